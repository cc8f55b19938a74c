/* Stand-in for the StartApp ad SDK's interstitial: logs what it would show; fetches nothing. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void load() {
	}

	public void show() {
		Log.i("StartApp", "shows the interstitial");
	}
}

/* Stand-in for the StartApp ad SDK's interstitial: logs what it would load and show; fetches nothing. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void load() {
		Log.i("StartApp", "loads an interstitial");
	}

	public void show() {
		Log.i("StartApp", "shows the interstitial");
	}
}

/*
 * Stand-in for the Mobclix ad SDK's full-screen ad: logs what it would load and show, and answers
 * at once through the listener's success path. Fetches nothing.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.util.Log;

public class MobclixFullScreenAdView {
	private MobclixFullScreenAdViewListener listener;

	public MobclixFullScreenAdView(Activity activity) {
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		Log.i("Mobclix", "loads a full-screen ad");
		listener.onFinishLoad(this);
	}

	public void displayRequestedAd() {
		Log.i("Mobclix", "shows the full-screen ad");
		listener.onPresentAd(this);
		listener.onDismissAd(this);
	}
}

/*
 * Stand-in for the Airpush ad SDK's smart wall: logs what it would show, then reports it shown
 * and closed at once. Fetches nothing.
 */
package com.rrjqutru.arfjrvxb87856;

import android.app.Activity;
import android.util.Log;

public class ApSmartWall {
	private final AdCallbackListener listener;

	public ApSmartWall(Activity activity, AdCallbackListener listener) {
		this.listener = listener;
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "shows the smart wall");
		listener.onSmartWallAdShowing();
		listener.onSmartWallAdClosed();
	}
}

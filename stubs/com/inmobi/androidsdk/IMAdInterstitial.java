/*
 * Stand-in for the InMobi ad SDK's interstitial: logs what it would load and show, and answers
 * at once through the listener's success path; it is READY once loaded. Fetches nothing.
 */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.util.Log;

public class IMAdInterstitial {
	public enum State {
		READY
	}

	private final String appId;
	private IMAdInterstitialListener listener;
	private State state;

	public IMAdInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public void loadNewAd() {
		Log.i("InMobi", "loads an interstitial for " + appId);
		state = State.READY;
		listener.onAdRequestLoaded(this);
	}

	public void show() {
		Log.i("InMobi", "shows the interstitial for " + appId);
		listener.onShowAdScreen(this);
		listener.onDismissAdScreen(this);
	}
}

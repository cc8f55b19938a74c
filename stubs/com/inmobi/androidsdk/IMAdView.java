/* Stand-in for the InMobi ad SDK's banner view: an empty View that logs the banner it would load. */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class IMAdView extends View {
	private final int adSize;
	private final String appId;

	public IMAdView(Activity activity, int adSize, String appId) {
		super(activity);
		this.adSize = adSize;
		this.appId = appId;
	}

	public void setIMAdRequest(IMAdRequest request) {
	}

	public void loadNewAd(IMAdRequest request) {
		Log.i("InMobi", "loads a banner of size " + adSize + " for " + appId);
	}
}

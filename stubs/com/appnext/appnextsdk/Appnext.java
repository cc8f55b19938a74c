/* Stand-in for the Appnext ad SDK: logs the banner it would add; fetches nothing. */
package com.appnext.appnextsdk;

import android.app.Activity;
import android.util.Log;

public class Appnext {
	private String appId;

	public Appnext(Activity activity) {
	}

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void addMoreGamesLeft(String placementId) {
		Log.i("Appnext", "adds the more-games banner on the left for app " + appId + ", placement " + placementId);
	}
}

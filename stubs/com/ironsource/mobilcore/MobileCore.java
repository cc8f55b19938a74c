/*
 * Stand-in for the MobileCore ad SDK: logs what it would show, and the offer wall confirms at
 * once when a callback is given. Fetches nothing.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		Log.i("MobileCore", "shows the offer wall");
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
		}
	}
}

/* Stand-in for the InMobi ad SDK's interstitial listener. */
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {
	void onShowAdScreen(IMAdInterstitial ad);

	void onLeaveApplication(IMAdInterstitial ad);

	void onDismissAdScreen(IMAdInterstitial ad);

	void onAdRequestLoaded(IMAdInterstitial ad);

	void onAdRequestFailed(IMAdInterstitial ad, IMAdRequest.ErrorCode errorCode);
}

/* Stand-in for the Airpush ad SDK's smart-wall listener. */
package com.rrjqutru.arfjrvxb87856;

public interface AdCallbackListener {
	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onSDKIntegrationError(String error);

	void onAdError(String error);
}

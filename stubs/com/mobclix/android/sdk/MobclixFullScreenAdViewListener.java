/* Stand-in for the Mobclix ad SDK's full-screen ad listener. */
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	void onFinishLoad(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	String keywords();

	String query();

	void onDismissAd(MobclixFullScreenAdView view);

	void onPresentAd(MobclixFullScreenAdView view);
}

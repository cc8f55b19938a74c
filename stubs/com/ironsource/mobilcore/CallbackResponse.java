/* Stand-in for the MobileCore ad SDK's offer-wall callback. */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		CLOSED
	}

	void onConfirmation(TYPE type);
}

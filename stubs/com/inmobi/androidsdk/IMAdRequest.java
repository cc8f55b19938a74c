/* Stand-in for the InMobi ad SDK's ad request: carries nothing; fetches nothing. */
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
	}
}

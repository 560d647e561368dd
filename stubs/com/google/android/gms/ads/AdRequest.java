// Stand-in for the mobile ads SDK's AdRequest (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

/**
 * A request for one ad.
 */
public class AdRequest
{
	/** Error code of a load that found no ad to show */
	static final int ERROR_CODE_NO_FILL=3;

	AdRequest() {
	}

	/** Builds a request. */
	public static class Builder
	{
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

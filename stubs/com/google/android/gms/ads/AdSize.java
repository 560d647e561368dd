// Stand-in for the mobile ads SDK's AdSize (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

/**
 * Size of a banner ad.
 */
public final class AdSize
{
	public static final AdSize BANNER=new AdSize();

	private AdSize() {
	}
}

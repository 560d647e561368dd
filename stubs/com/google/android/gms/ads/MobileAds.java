// Stand-in for the mobile ads SDK's MobileAds (com.google.android.gms:play-services-ads, not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Starts the ads SDK; the stand-in has nothing to start.
 */
public final class MobileAds
{
	public static void initialize(Context context, String appId) {
	}
}

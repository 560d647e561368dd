// Stand-in for the location SDK's settings client (com.google.android.gms:play-services-location, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ab;

/**
 * Checks location settings through Android's LocationManager: the check succeeds while the GPS or
 * network provider is on, and otherwise fails with a resolvable status 6 that opens the settings.
 */
public final class e
{
	private final Activity activity;

	private e(Activity activity) {
		this.activity=activity;
	}

	/** Returns the settings client of the activity. */
	public static e a(Activity activity) {
		return new e(activity);
	}

	/** Checks the location settings. */
	public com.google.android.gms.b.e a(g request) {
		LocationManager manager=(LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			return new com.google.android.gms.b.e(new h(), null);
		return new com.google.android.gms.b.e(null, new ab(6));
	}
}

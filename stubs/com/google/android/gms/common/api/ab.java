// Stand-in for the play services ResolvableApiException (com.google.android.gms:play-services-base, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

/**
 * Failure that the user can resolve: location is off, and the location settings turn it on.
 */
public class ab extends q
{
	public ab(int status) {
		super(status);
	}

	/** Starts the resolution; its result comes to the activity under requestCode. */
	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
	}
}

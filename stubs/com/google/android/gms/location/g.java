// Stand-in for the location SDK's location settings request and its builder (com.google.android.gms:play-services-location, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.location;

/**
 * Builds the location settings request that e checks; it is its own result.
 */
public final class g
{
	/** Adds a location request. */
	public g a(LocationRequest request) {
		return this;
	}

	/** Sets whether location must be on (true: a check fails while it is off). */
	public g a(boolean alwaysShow) {
		return this;
	}

	/** Returns the request. */
	public g a() {
		return this;
	}
}

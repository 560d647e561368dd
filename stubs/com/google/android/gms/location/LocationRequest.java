// Stand-in for the location SDK's LocationRequest (com.google.android.gms:play-services-location, not on Maven Central). Member names are the SDK's obfuscated ones.
package com.google.android.gms.location;

/**
 * Quality of service for location updates: priority and update intervals. The settings check of
 * this stand-in only asks whether location is on, so the values are not kept.
 */
public final class LocationRequest
{
	/** Creates a request. */
	public static LocationRequest a() {
		return new LocationRequest();
	}

	/** Sets the priority. */
	public LocationRequest a(int priority) {
		return this;
	}

	/** Sets the update interval in ms. */
	public LocationRequest a(long intervalMs) {
		return this;
	}

	/** Sets the fastest update interval in ms. */
	public LocationRequest b(long intervalMs) {
		return this;
	}
}

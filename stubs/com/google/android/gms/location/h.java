// Stand-in for the location SDK's location settings response (com.google.android.gms:play-services-location, not on Maven Central).
package com.google.android.gms.location;

/**
 * Result of a location settings check that found location on.
 */
public final class h
{
	h() {
	}
}

package com.jalvilix.core.util;

/**
 * Device id for analytics. This build has no id service, so there is no id.
 */
public class AdvertisingIdProvider {
	public static String getId() {
		return null;
	}
}

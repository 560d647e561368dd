/*
 * Holds one public int constant set in the static initializer.
 */
package com.jalvilix.gstompercommon;

public final class LayoutResourceIds
{
	public static final int layoutId;

	static
	{
		layoutId = 0x7F0C0004;
	}
}

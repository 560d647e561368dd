/*
 * Holds one public int constant set in the static initializer.
 */
package com.jalvilix.gstompercommon;

public final class IdResourceIds
{
	public static final int targetId;

	static
	{
		targetId = 0x7F0A0000;
	}
}

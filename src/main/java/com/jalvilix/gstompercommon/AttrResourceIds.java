/*
 * Holds three public int constants whose fixed values are assigned once in the static initializer.
 */
package com.jalvilix.gstompercommon;

public final class AttrResourceIds
{
	public static final int attrFirst;

	public static final int attrSecond;
	
	public static final int attrThird;

	static
	{
		attrFirst = 0x7F04001D;
		attrSecond = 0x7F04001E;
		attrThird = 0x7F04001F;
	}
}

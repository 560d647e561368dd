package com.jalvilix.gstompercommon;

/**
 * Screen numbers for showScreen(int), numbered with PageIds.
 */
public final class ScreenIds
{
	public static final int detailScreen = 6;
}

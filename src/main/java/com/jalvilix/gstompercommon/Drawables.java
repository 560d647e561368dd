package com.jalvilix.gstompercommon;

/**
 * Icon of the sample dialogs (R.drawable).
 */
public final class Drawables
{
	public static final int
		alertIcon = R.drawable.alertIcon;
}

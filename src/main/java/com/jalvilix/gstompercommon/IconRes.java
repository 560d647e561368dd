/*
 * Six drawable resource ids gathered as public int constants; the class has no methods or state of
 * its own.
 */
package com.jalvilix.gstompercommon;

/**
 * Promo icons shown on supported devices (R.drawable).
 */
public final class IconRes
{
	public static final int
		adFreeIcon = R.drawable.adFreeIcon,
		fullVersionIcon = R.drawable.fullVersionIcon,
		rhythmIcon = R.drawable.rhythmIcon,
		studioIcon = R.drawable.studioIcon,
		unlimitedIcon = R.drawable.unlimitedIcon,
		vaIcon = R.drawable.vaIcon;
}

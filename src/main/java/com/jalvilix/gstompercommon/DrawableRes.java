/*
 * Gathers drawable resource ids for dialog icons and promo art into public constants, so other
 * code can refer to them through this one class.
 */
package com.jalvilix.gstompercommon;

/**
 * Dialog icons and promo art (R.drawable).
 */
public final class DrawableRes
{
	/**
	 * Each value is the R.drawable id of the same name, so renaming or removing a drawable breaks
	 * the build here.
	 */
	public static final int
		adFreeIcon = R.drawable.adFreeIcon,
		alertIcon = R.drawable.alertIcon,
		dialogIcon = R.drawable.dialogIcon,
		fullVersionIcon = R.drawable.fullVersionIcon,
		h = R.drawable.h,
		i = R.drawable.i,
		rhythmIcon = R.drawable.rhythmIcon,
		rhythmPromoBackground = R.drawable.rhythmPromoBackground,
		studioIcon = R.drawable.studioIcon,
		studioPromoBackground = R.drawable.studioPromoBackground,
		unlimitedIcon = R.drawable.unlimitedIcon,
		vaBeastPromoBackground = R.drawable.vaBeastPromoBackground,
		vaIcon = R.drawable.vaIcon;
}

package com.jalvilix.gstompercommon;

import android.graphics.drawable.Drawable;

/**
 * The app the fallback banner promotes: its icon, banner background and package.
 */
class PromoInfo {
	Drawable icon;
	Drawable background;
	String label;
}

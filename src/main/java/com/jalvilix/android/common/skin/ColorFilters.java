package com.jalvilix.android.common.skin;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Colour filters of the skin: the overlay tint and the level meter colours from low to high. */
public class ColorFilters {
	public static final ColorFilter overlayFilter = new PorterDuffColorFilter(0x40FFFFFF, PorterDuff.Mode.SRC_ATOP);

	/** Green through yellow to red, in 16 steps. */
	public static LightingColorFilter[] createLevelFilters() {
		LightingColorFilter[] filters = new LightingColorFilter[16];
		for (int i = 0; i < filters.length; i++) {
			int red = Math.min(255, i * 34), green = Math.min(255, (15 - i) * 34);
			filters[i] = new LightingColorFilter(0, 0xFF000000 | red << 16 | green << 8);
		}
		return filters;
	}
}

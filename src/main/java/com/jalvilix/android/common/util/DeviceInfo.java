package com.jalvilix.android.common.util;

import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/** Screen facts and the screen background (the design's image, or a plain dark colour). */
public class DeviceInfo {
	private static String backgroundImage;
	private static int backgroundFilterColorAdd;

	/** The same, under the name the tempo screen uses. */
	public static Drawable getBackground() {
		return backgroundDrawable();
	}

	/** A new background drawable with the design's colour added. */
	public static Drawable backgroundDrawable() {
		Drawable d = backgroundImage == null ? new ColorDrawable(0xFF202428)
				: new BitmapDrawable(DrawableSource.context().getResources(), BitmapFactory.decodeFile(backgroundImage));
		if (backgroundFilterColorAdd != 0) d.setColorFilter(new LightingColorFilter(0xFFFFFF, backgroundFilterColorAdd));
		return d;
	}

	public static void setBackgroundImage(String path) {
		backgroundImage = path;
	}

	public static void clearBackgroundImage() {
		backgroundImage = null;
	}

	public static void setBackgroundFilterColorAdd(int color) {
		backgroundFilterColorAdd = color;
	}

	public static DisplayMetrics metrics() {
		return DrawableSource.context().getResources().getDisplayMetrics();
	}

	/** Pixels per density-independent pixel. */
	public static float getScale() {
		return metrics().density;
	}

	/** Rough speed class of the device: half its processor count. */
	public static float getPerformanceRating() {
		return Runtime.getRuntime().availableProcessors() / 2f;
	}
}

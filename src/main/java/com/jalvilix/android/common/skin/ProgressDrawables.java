package com.jalvilix.android.common.skin;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/** Progress bar drawables made from skin images. */
public class ProgressDrawables {
	/** Background, then secondary and primary progress clipped from the left. */
	public static Drawable createLayered(Drawable background, Drawable primary, Drawable secondary) {
		LayerDrawable d = new LayerDrawable(new Drawable[] {background,
				new ClipDrawable(secondary, Gravity.LEFT, ClipDrawable.HORIZONTAL),
				new ClipDrawable(primary, Gravity.LEFT, ClipDrawable.HORIZONTAL)});
		d.setId(0, android.R.id.background);
		d.setId(1, android.R.id.secondaryProgress);
		d.setId(2, android.R.id.progress);
		return d;
	}
}

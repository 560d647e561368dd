package com.jalvilix.android.common.util;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

/**
 * Builds button skins: a background with an icon centred on it, and icons coloured like the
 * button text (normal, pressed/checked, or one fixed colour of the tint table).
 */
public class DrawableFactory {
	/**
	 * The background alone when there is no overlay; an icon is centred (shrunk, keeping its shape,
	 * to fit the button), a nine-patch mask covers it all.
	 */
	public static Drawable combine(Drawable background, Drawable overlay) {
		if (overlay == null) return background;
		LayerDrawable d = new LayerDrawable(new Drawable[] {background, overlay}) {
			@Override
			protected void onBoundsChange(Rect bounds) {
				Drawable icon = getDrawable(1);
				int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
				if (w > 0 && h > 0 && !(icon instanceof NinePatchDrawable)) {
					float scale = Math.min(1f, Math.min((float) bounds.width() / w, (float) bounds.height() / h));
					setLayerSize(1, Math.round(w * scale), Math.round(h * scale));
				}
				super.onBoundsChange(bounds);
			}
		};
		if (!(overlay instanceof NinePatchDrawable)) d.setLayerGravity(1, Gravity.CENTER);
		return d;
	}

	/** combine and loadIconOverlay under the names the tempo screen uses. */
	public static Drawable compose(Drawable background, Drawable overlay) {
		return combine(background, overlay);
	}

	public static Drawable scaledIcon(int size, String name, boolean checkable) {
		return loadIconOverlay(size, name, checkable);
	}

	/** An icon in the text colour, in the pressed text colour while pressed (or checked, for a checkable button). */
	public static Drawable icon(String name, boolean checkable) {
		return loadIconOverlay(1, name, checkable);
	}

	/** An icon in one colour of the tint table (0 normal, 1 pressed, 2 accent, 3 dim, 4 disabled). */
	public static Drawable icon(String name, int tint) {
		return loadIcon(1, name, tint);
	}

	/** As {@link #icon(String, boolean)}, size times as big. */
	public static Drawable loadIconOverlay(int size, String name, boolean checkable) {
		Drawable pressed = tinted(size, name, AppInfo.pressedTextColors[0]);
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] {android.R.attr.state_pressed}, pressed);
		if (checkable) d.addState(new int[] {android.R.attr.state_checked}, pressed);
		d.addState(new int[0], tinted(size, name, AppInfo.textColors[0]));
		return d;
	}

	/** As {@link #icon(String, int)}, size times as big. */
	public static Drawable loadIcon(int size, String name, int tint) {
		int[] colors = {AppInfo.textColors[0], AppInfo.pressedTextColors[0], AppInfo.accentTextColors[0],
				AppInfo.dimTextColors[0], AppInfo.disabledTextColors[0]};
		return tinted(size, name, colors[tint]);
	}

	static Drawable tinted(int size, String name, int color) {
		Drawable icon = DrawableSource.loadDrawable(name, true);
		if (size != 1 && icon instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) icon).getBitmap();
			icon = new BitmapDrawable(DrawableSource.context().getResources(),
					Bitmap.createScaledBitmap(b, b.getWidth() * size, b.getHeight() * size, true));
		}
		icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		icon.setAlpha(DrawableSource.fgAlpha);
		return icon;
	}
}

package com.jalvilix.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Skin images by file name from the app's assets. Names ending in ".9.png" are nine-patches with
 * their one-pixel border of black marks (top/left: stretch, bottom/right: content).
 */
public class DrawableSource {
	public static int designId;
	public static boolean invertedScheme;
	/** Alpha of foreground images (icons), 0..255. */
	public static int fgAlpha = 255;
	/** Graphics settings, -1 = automatic. */
	public static int cacheMode = -1;
	public static int classOverride = -1;
	/** Plain on/off images instead of the step images. */
	public static boolean useClassicSkin;
	private static int filterColorAdd;

	/** A colour added to every skin image (0 = none). */
	public static void setFilterColorAdd(int color) {
		filterColorAdd = color;
	}

	/** A skin image, with the design's colour added. */
	public static Drawable load(String name) {
		return loadDrawable(name, false);
	}

	/** An image; plain keeps its own colours. */
	public static Drawable loadDrawable(String name, boolean plain) {
		Drawable d = decode(name);
		if (!plain && filterColorAdd != 0) d.setColorFilter(new LightingColorFilter(0xFFFFFF, filterColorAdd));
		return d;
	}

	/** load and loadStateful under the names the tempo screen uses. */
	public static Drawable single(String name) {
		return load(name);
	}

	public static Drawable states(String on, String off, boolean checkable) {
		return loadStateful(on, off, checkable);
	}

	/** on shows while pressed (and, for a checkable button, while checked), off otherwise. */
	public static Drawable loadStateful(String on, String off, boolean checkable) {
		StateListDrawable d = new StateListDrawable();
		addStates(d, on, off, checkable);
		return d;
	}

	public static Drawable statesWithDisabled(String on, String off, String disabled, boolean checkable) {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] {-android.R.attr.state_enabled}, load(disabled));
		addStates(d, on, off, checkable);
		return d;
	}

	/** A drawable of the app's resources, of its own: colouring or tinting it leaves the others alone. */
	public static Drawable fromResource(int id) {
		Context c = context();
		return c.getResources().getDrawable(id, c.getTheme()).mutate();
	}

	/** Side margin of level bars in pixels. */
	public static int getMargin() {
		return Math.round(2 * context().getResources().getDisplayMetrics().density);
	}

	static void addStates(StateListDrawable d, String on, String off, boolean checkable) {
		d.addState(new int[] {android.R.attr.state_pressed}, load(on));
		if (checkable) d.addState(new int[] {android.R.attr.state_checked}, load(on));
		d.addState(new int[0], load(off));
	}

	static Drawable decode(String name) {
		Context c = context();
		Bitmap bitmap;
		try {
			InputStream in = c.getAssets().open(name);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + name, e);
		}
		if (!name.endsWith(".9.png")) return new BitmapDrawable(c.getResources(), bitmap);
		int w = bitmap.getWidth() - 2, h = bitmap.getHeight() - 2;
		int[] top = marks(bitmap, 1, 0, 1, 0, w), left = marks(bitmap, 0, 1, 0, 1, h);
		int[] bottom = marks(bitmap, 1, h + 1, 1, 0, w), right = marks(bitmap, w + 1, 1, 0, 1, h);
		Rect padding = new Rect(0, 0, 0, 0);
		if (bottom.length > 0) padding.set(bottom[0], 0, w - bottom[bottom.length - 1], 0);
		if (right.length > 0) { padding.top = right[0]; padding.bottom = h - right[right.length - 1]; }
		int colors = (top.length / 2 + 1) * (left.length / 2 + 1);
		ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (top.length + left.length + colors)).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1).put((byte) top.length).put((byte) left.length).put((byte) colors);
		chunk.putInt(0).putInt(0).putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom).putInt(0);
		for (int x : top) chunk.putInt(x);
		for (int y : left) chunk.putInt(y);
		for (int i = 0; i < colors; i++) chunk.putInt(1);
		Bitmap inner = Bitmap.createBitmap(bitmap, 1, 1, w, h);
		return new NinePatchDrawable(c.getResources(), inner, chunk.array(), padding, name);
	}

	/** Starts and ends of the black runs along one border line, in inner-image coordinates. */
	static int[] marks(Bitmap b, int x, int y, int dx, int dy, int n) {
		int[] runs = new int[n + 1];
		int count = 0;
		boolean in = false;
		for (int i = 0; i <= n; i++) {
			boolean black = i < n && b.getPixel(x + i * dx, y + i * dy) == Color.BLACK;
			if (black != in) { runs[count++] = i; in = black; }
		}
		int[] result = new int[count];
		System.arraycopy(runs, 0, result, 0, count);
		return result;
	}

	/** The application: no screen hands its context to the skin, so it is asked for where Android keeps it. */
	static Context context() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

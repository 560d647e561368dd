/*
 * Loads nine-patch images through DrawableSource and checks two things: the padding read from
 * their border marks, and which image a state list draws when pressed and when only checked.
 */
package com.jalvilix.android.common.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableSourceTest {
	@Test
	public void ninePatchTakesItsPaddingFromTheBorderMarks() {
		Rect padding = new Rect();
		DrawableSource.load("rbutton_on.9.png").getPadding(padding);
		assertEquals(new Rect(3, 3, 3, 3), padding);
	}

	@Test
	public void stateListShowsOnWhilePressedAndOffOtherwise() {
		Drawable d = DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false);
		d.setState(new int[] {android.R.attr.state_pressed});
		// Pressed draws the first image. Checked alone falls back to the second image, so the two
		// sampled pixels differ.
		assertEquals(0xFFD06010, centre(d));
		d.setState(new int[] {android.R.attr.state_checked});
		assertEquals(0xFF404448, centre(d));
	}

	/**
	 * Draws the drawable into a 40 by 20 bitmap and samples the middle pixel at (20, 10).
	 */
	static int centre(Drawable d) {
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, 40, 20);
		d.draw(new Canvas(b));
		return b.getPixel(20, 10);
	}
}

package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Base of the view holders: their posted tasks swap a view's look through one helper.
 */
public class BasePanel
{
	/**
	 * Puts the drawable behind the view, as the screens do when they build it.
	 */
	public static void setButtonDrawable(View view, Drawable drawable)
	{
		view.setBackground(drawable);
	}

	/**
	 * Shows a state number through the level of the view's background (a level-list in the skin).
	 */
	public static void setLevel(View view, int level)
	{
		view.getBackground().setLevel(level);
	}
}

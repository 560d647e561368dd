/*
 * Chooses one button's drawable from a two-theme set. setThemeOn copies the on or off theme's four
 * drawables into working fields, and selectDrawable picks among those by the active, alternate and
 * pressed flags. Drawable, enable and playing changes are stored and then applied by posted tasks.
 * setThemeOn must run before selectDrawable, because the working fields start as null.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.view.CustomButton;

public class SkinnedButtonState extends BasePanel
{
	public CustomButton button;
	public Drawable disabledDrawable;
	public Drawable themeOffPrimary;
	public Drawable themeOffSecondary;
	public Drawable themeOffTertiary;
	public Drawable themeOffQuaternary;
	public Drawable themeOnPrimary;
	public Drawable themeOnSecondary;
	public Drawable themeOnTertiary;
	public Drawable themeOnQuaternary;

	Drawable primaryDrawable;
	Drawable secondaryDrawable;
	Drawable tertiaryDrawable;
	Drawable quaternaryDrawable;

	boolean themeOn;
	boolean enabledFlag;
	Drawable currentDrawable;

	public void setButtonEnabled(boolean enabled)
	{
		enabledFlag = enabled;
		button.post(enableTask);
	}

	public void setCurrentDrawable(Drawable drawable)
	{
		currentDrawable = drawable;
		button.post(drawableTask);
	}

	/**
	 * The disabled drawable takes priority over everything else. For example, enabled, pressed,
	 * active and alternate give quaternaryDrawable, while not pressed, alternate and inactive give
	 * primaryDrawable.
	 */
	public void selectDrawable(boolean isActive, boolean isAlternate, boolean isPressed)
	{
		// enabledFlag is set only by setButtonEnabled, so call that before selecting a drawable
		// for a newly enabled button.
		if (!enabledFlag)
		{
			setCurrentDrawable(disabledDrawable);
		}
		else
		{
			if (isPressed)
			{
				if (isActive)
					setCurrentDrawable(isAlternate ? quaternaryDrawable : secondaryDrawable);
				else
					setCurrentDrawable(isAlternate ? tertiaryDrawable : primaryDrawable);
			}
			else
			{
				if (isAlternate)
					setCurrentDrawable(isActive ? quaternaryDrawable : primaryDrawable);
				else
					setCurrentDrawable(isActive ? secondaryDrawable : primaryDrawable);
			}
		}
	}

	public void setThemeOn(boolean themeOnFlag)
	{
		themeOn = themeOnFlag;

		// pick the drawable set of the chosen theme
		if (themeOn)
		{
			primaryDrawable = themeOnPrimary;
			secondaryDrawable = themeOnSecondary;
			tertiaryDrawable = themeOnTertiary;
			quaternaryDrawable = themeOnQuaternary;
		}
		else
		{
			primaryDrawable = themeOffPrimary;
			secondaryDrawable = themeOffSecondary;
			tertiaryDrawable = themeOffTertiary;
			quaternaryDrawable = themeOffQuaternary;
		}
	}

	/**
	 * Reloads the working drawables from the theme fields, so theme drawables reassigned since the
	 * last setThemeOn take effect; it does not repaint the button.
	 */
	public void refreshTheme()
	{
		setThemeOn(themeOn);
	}

	private Runnable enableTask = new SkinnedEnableTask(this);

	private Runnable drawableTask = new SkinnedDrawableTask(this);

	boolean playing;

	private Runnable playTask = new SkinnedPlayTask(this);

	/**
	 * frames the step while the play position is on it
	 */
	public void setPlaying(boolean isPlaying)
	{
		playing = isPlaying;
		button.post(playTask);
	}
}

package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomPaddingButton;

/**
 * One step of the step grid: a button with a seek bar under it and the images of every step state,
 * plain and with the step mask.
 */
public class KnobControl extends BasePanel
{
	public CustomPaddingButton button;
	public VerticalSeekBar valueButton;
	public String label;
	public String subLabel;
	public Drawable offDrawable, offMaskedDrawable, disabledDrawable;
	public Drawable onDrawable, onMaskedDrawable, accentDrawable, accentMaskedDrawable;
	public Drawable onAndAccentDrawable, onAndAccentMaskedDrawable, steppedDrawable, steppedMaskedDrawable;
	public Drawable notedDrawable, halftoneOffDrawable;

	/**
	 * Shows the step number, with the note name under it where there is one, on the off image.
	 */
	public void init()
	{
		button.setText(subLabel == null ? label : label + "\n" + subLabel);
		setButtonDrawable(button, offDrawable);
	}
}

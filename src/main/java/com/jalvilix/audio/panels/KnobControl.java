package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panel.widgets.StepPad;

/**
 * One step of the step grid: a button with a seek bar under it and the images of every step state,
 * plain and with the step mask.
 */
public class KnobControl extends StepPad
{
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
		bar = valueButton;
		button.setText(subLabel == null ? label : label + "\n" + subLabel);
		setButtonDrawable(button, offDrawable);
	}

	/** Keeps the step number as the text and shows the state through the step images. */
	@Override
	public void show()
	{
		super.show();
		button.setText(subLabel == null ? label : label + "\n" + subLabel);
		Drawable image;
		if (!stepEnabled)
			image = disabledDrawable;
		else if (keyMode)
			image = keyOn ? notedDrawable : halftoneOffDrawable;
		else if (enabled && accent)
			image = shaded ? onAndAccentMaskedDrawable : onAndAccentDrawable;
		else if (enabled)
			image = shaded ? onMaskedDrawable : onDrawable;
		else if (accent)
			image = shaded ? accentMaskedDrawable : accentDrawable;
		else
			image = shaded ? offMaskedDrawable : offDrawable;
		setButtonDrawable(button, image);
	}
}

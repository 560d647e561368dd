/*
 * Drives an icon button, a label button and a channel text view. Each setter records state in
 * package fields and posts a reused task that applies it on the view's thread. Each label setter
 * passes a drawable, a label, a line limit and a wrap flag through applyLabel. It also records
 * whether the label uses an on/off style (active) and whether the icon uses the alternate active
 * drawable (alternate). setOnState repaints only while an on/off style label is showing.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;

public class LabeledButtonState extends BasePanel
{
	public CustomButton iconButton;
	public CustomButton labelButton;
	public Drawable idleDrawable;
	public Drawable activeDrawable;
	public Drawable activeAltDrawable;
	public Drawable firstStateDrawable;
	public Drawable secondStateDrawable;
	public Drawable offDrawable;
	public Drawable onDrawable;
	public Drawable thirdStateDrawable;
	public Drawable fourthStateDrawable;
	public CharSequence labelPrimary;
	public CharSequence labelSecondary;
	public CharSequence labelSelected;
	public CharSequence labelActive;
	public CharSequence labelAlt;
	public CharSequence labelAltSecondary;
	public CharSequence labelLevel;

	Drawable currentDrawable;
	CharSequence currentLabel;
	int maxLines;
	boolean wrapText;

	public Handler handler;

	boolean active = false;
	boolean toggled = false;
	boolean alternate = false;

	/**
	 * Changes only the icon; the label button is left as it is.
	 */
	public void setToggled(boolean toggledFlag)
	{
		toggled = toggledFlag;
		iconButton.post(iconTask);
	}

	/**
	 * Shows the idle drawable whenever the button is not toggled. When toggled, it shows
	 * activeAltDrawable after setAlternateState, setAlternateSecondState or setLevelState, and
	 * activeDrawable otherwise.
	 */
	void refreshIcon()
	{
		if (alternate)
			setButtonDrawable(iconButton, toggled ? activeAltDrawable : idleDrawable);
		else
			setButtonDrawable(iconButton, toggled ? activeDrawable : idleDrawable);
	}

	void applyLabel(Drawable drawable, CharSequence text, int lines, boolean wrap)
	{
		currentDrawable = drawable;
		currentLabel = text;
		maxLines = lines;
		wrapText = wrap;
		labelButton.post(labelTask);
	}

	/**
	 * Ignored after setFirstState and the other setters that clear active, so an on/off drawable
	 * never replaces their fixed skin.
	 */
	public void setOnState(boolean isOn)
	{
		if (active)
		{
			currentDrawable = (isOn ? onDrawable : offDrawable);
			labelButton.post(labelTask);
		}
	}

	public void setFirstState()
	{
		active = false;
		// alternate is set after the post, but only refreshIcon reads it, and that runs from
		// setToggled's task rather than the label task.
		applyLabel(firstStateDrawable, labelPrimary, 2, false);
		alternate = false;
	}

	public void setSecondState()
	{
		active = false;
		applyLabel(secondStateDrawable, labelSecondary, 2, false);
		alternate = false;
	}

	public void setActiveLabel(boolean isOn)
	{
		active = true;
		applyLabel(isOn ? onDrawable : offDrawable, labelActive, 2, true);
		alternate = false;
	}

	public void setSelectedState(boolean isOn)
	{
		active = true;
		applyLabel(isOn ? onDrawable : offDrawable, labelSelected, 2, true);
		alternate = false;
	}

	public void setAlternateState()
	{
		active = false;
		applyLabel(thirdStateDrawable, labelAlt, 1, true);
		alternate = true;
	}

	public void setAlternateSecondState()
	{
		active = false;
		applyLabel(fourthStateDrawable, labelAltSecondary, 1, true);
		alternate = true;
	}

	public void setLevelState()
	{
		active = false;
		applyLabel(thirdStateDrawable, labelLevel, 1, true);
		alternate = true;
	}

	private Runnable iconTask = new IconRefreshTask(this);

	private Runnable labelTask = new LabelUpdateTask(this);

	public DynamicTextView channelText;
	int midiChannel;

	private Runnable channelTask = new LabeledChannelTask(this);

	/**
	 * 0..15, shown from 1
	 */
	public void setMidiChannel(int channel)
	{
		midiChannel = channel;
		channelText.post(channelTask);
	}
}

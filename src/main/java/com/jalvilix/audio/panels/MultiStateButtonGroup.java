/*
 * Manages a state button, a toggle button and a text button; setters write package fields and post
 * reused tasks that read them when run on the view's thread. States -1 to 2, each with an active
 * flag, select one of eight drawables for stateButton. The six option setters choose the text
 * button's drawable, label and wrap flag, and the show…Mode methods map track pad modes onto those
 * options. labelEnabled marks the two options whose skin follows an on/off value, which
 * refreshLabelDrawable can update later.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomToggleButton;

public class MultiStateButtonGroup extends BasePanel
{
	public CustomButton allocateButton;
	public CustomButton freeButton;
	public CustomPaddingButton stateButton;
	public CustomPaddingButton textButton;
	public CustomToggleButton toggleButton;
	public Drawable stateNoneDrawable;
	public Drawable stateNoneActiveDrawable;
	public Drawable stateZeroDrawable;
	public Drawable stateZeroActiveDrawable;
	public Drawable stateOneDrawable;
	public Drawable stateOneActiveDrawable;
	public Drawable stateTwoDrawable;
	public Drawable stateTwoActiveDrawable;
	public Drawable toggleOnDrawable;
	public Drawable toggleOffDrawable;
	public Drawable firstDrawable;
	public Drawable secondDrawable;
	public Drawable thirdDrawable;
	public Drawable fourthDrawable;
	public Drawable offDrawable;
	public Drawable onDrawable;

	public CharSequence firstLabel;
	public CharSequence secondLabel;
	public CharSequence thirdLabel;
	public CharSequence fourthLabel;
	public CharSequence offLabel;
	public CharSequence onLabel;

	Drawable currentDrawable;
	CharSequence currentLabel;
	boolean wrapLabel;

	/**
	 * -1 selects the "none" drawables without highlight, and remains the stored state until
	 * showValue or setLevel runs.
	 */
	int state = -1;
	boolean checkedFlag;
	boolean activeFlag;
	/**
	 * ToggleDrawableTask uses this flag to choose toggleOnDrawable over toggleOffDrawable; it is
	 * independent of checkedFlag, which sets the toggle's checked state.
	 */
	boolean toggleDrawableFlag;

	public Handler handler;

	/**
	 * States 0, 1 and 2 highlight stateButton and -1 does not; any other value leaves the button
	 * untouched. For example, state 1 with isActive true applies stateOneActiveDrawable.
	 */
	void applyState(int state, boolean isActive)
	{
		switch (state)
		{
		case -1:
			setButtonDrawable(stateButton, isActive ? stateNoneActiveDrawable : stateNoneDrawable);
			stateButton.setHighlighted(false);
			break;

		case 0:
			setButtonDrawable(stateButton, isActive ? stateZeroActiveDrawable : stateZeroDrawable);
			stateButton.setHighlighted(true);
			break;

		case 1:
			setButtonDrawable(stateButton, isActive ? stateOneActiveDrawable : stateOneDrawable);
			stateButton.setHighlighted(true);
			break;

		case 2:
			setButtonDrawable(stateButton, isActive ? stateTwoActiveDrawable : stateTwoDrawable);
			stateButton.setHighlighted(true);
			break;
		}
	}

	/**
	 * Keeps the previous activeFlag, so showValue(2) after setLevel(0, true) shows
	 * stateTwoActiveDrawable.
	 */
	public void showValue(int newState)
	{
		state = newState;
		stateButton.post(stateTask);
	}

	public void setLevel(int newState, boolean active)
	{
		state = newState;
		activeFlag = active;
		stateButton.post(stateTask);
	}

	public void setLinked(boolean isChecked)
	{
		checkedFlag = isChecked;
		toggleButton.post(toggleCheckTask);
	}

	public void setTrigAccentChained(boolean on)
	{
		toggleDrawableFlag = on;
		toggleButton.post(toggleDrawableTask);
	}

	void applyLabel(Drawable drawable, CharSequence text, boolean wrap)
	{
		currentDrawable = drawable;
		currentLabel = text;
		wrapLabel = wrap;
		textButton.post(labelTask);
	}

	/**
	 * Has an effect only after setThirdOption or setFourthOption; only the drawable changes, and
	 * the label text stays as it was.
	 */
	public void refreshLabelDrawable(boolean isOn)
	{
		if (labelEnabled)
		{
			currentDrawable = (isOn ? onDrawable : offDrawable);
			textButton.post(labelTask);
		}
	}

	boolean labelEnabled = false;

	public void setFirstOption()
	{
		labelEnabled = false;
		applyLabel(firstDrawable, firstLabel, false);
	}

	public void setSecondOption()
	{
		labelEnabled = false;
		applyLabel(secondDrawable, secondLabel, false);
	}

	public void setThirdOption(boolean isOn)
	{
		labelEnabled = true;
		// Pairs onLabel with the on or off drawable, while setFourthOption pairs offLabel with
		// them; both options wrap and leave labelEnabled set.
		applyLabel((isOn ? onDrawable : offDrawable), onLabel, true);
	}

	public void setFourthOption(boolean isOn)
	{
		labelEnabled = true;
		applyLabel((isOn ? onDrawable : offDrawable), offLabel, true);
	}

	/**
	 * Uses thirdLabel with thirdDrawable and wrapping; setSixthOption does the same with the
	 * fourth pair, and both clear labelEnabled.
	 */
	public void setFifthOption()
	{
		labelEnabled = false;
		applyLabel(thirdDrawable, thirdLabel, true);
	}

	public void setSixthOption()
	{
		labelEnabled = false;
		applyLabel(fourthDrawable, fourthLabel, true);
	}

	private Runnable stateTask = new MultiStateRefreshTask(this);

	private Runnable toggleCheckTask = new ToggleCheckTask(this);

	private Runnable toggleDrawableTask = new ToggleDrawableTask(this);

	private Runnable labelTask = new ButtonTextTask(this);

	/** The step sequencer's group has no MIDI channel view: the channel is only kept. */
	int midiChannel;

	public void setMidiChannel(int channel)
	{
		midiChannel = channel;
	}

	/**
	 * The track pad mode on the mode button, as MixerPanel.sendRowAction names modes 0..5: on and
	 * selected (lit while a track is selected), mute, solo, play sound and play sound active.
	 */
	public void showShiftMode(int track)
	{
		// A track index of 0 or more selects onDrawable; -1 or any other negative value selects
		// offDrawable.
		setThirdOption(track >= 0);
	}

	public void showAlternateMode(int track)
	{
		setFourthOption(track >= 0);
	}

	public void showStopMode()
	{
		setSecondOption();
	}

	public void showLockMode()
	{
		setFirstOption();
	}

	public void showDrumMode()
	{
		setFifthOption();
	}

	public void showClearMode()
	{
		setSixthOption();
	}
}

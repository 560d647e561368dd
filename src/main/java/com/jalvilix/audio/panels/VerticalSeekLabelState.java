/*
 * Drives several buttons, two seek bars and a channel view. These are a title button with an
 * on/off label and icon, a subtitle and an enable button chosen by a state code of 6, 12 or 24,
 * and a state button for levels -1 to 2. There are also a text button for six label modes and a
 * master section whose changes all go through one posted task. Every setter records values in
 * package fields and posts a reused task, so the view thread applies whatever the fields hold when
 * that task runs. multiSelect marks the two modes whose text button skin follows an on/off value.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.DynamicTextView;

public class VerticalSeekLabelState extends BasePanel
{
	public VerticalSeekBar seekBar;
	public CustomButton titleButton;
	public CustomButton subtitleButton;
	public CustomButton textButton;
	public CustomButton enableButton;
	public CustomPaddingButton stateButton;
	public Drawable iconOnDrawable;
	public Drawable iconOffDrawable;
	public Drawable normalDrawable;
	public Drawable altDrawable;
	public Drawable offDrawable;
	public Drawable onDrawable;
	public Drawable thirdDrawable;
	public Drawable fourthDrawable;

	public CharSequence labelOn;
	public CharSequence labelOff;
	public CharSequence firstLabel;
	public CharSequence secondLabel;
	public CharSequence thirdLabel;
	public CharSequence fourthLabel;
	public CharSequence fifthLabel;
	public CharSequence sixthLabel;
	public CharSequence labelFor24;
	public CharSequence labelFor12;
	public CharSequence labelFor6;

	public Drawable minusOneDrawable;
	public Drawable minusOneActiveDrawable;
	public Drawable zeroDrawable;
	public Drawable zeroActiveDrawable;
	public Drawable oneDrawable;
	public Drawable oneActiveDrawable;
	public Drawable twoDrawable;
	public Drawable twoActiveDrawable;

	Drawable currentDrawable;
	CharSequence currentLabel;
	int maxLines;
	boolean wrapText;
	/**
	 * Stays -1 until setSelection or setLevel runs; applyState draws -1 without highlight.
	 */
	int selection = -1;
	boolean stateActive;
	int stateCode;

	public Handler handler;

	boolean multiSelect = false;
	boolean labelOnFlag;
	boolean iconOnFlag;

	/**
	 * Both flags are applied together by one posted task, so the title text and the icon can show
	 * different states.
	 */
	public void setLabelFlags(boolean isOn, boolean iconOn)
	{
		labelOnFlag = isOn;
		iconOnFlag = iconOn;

		titleButton.post(labelTask);
	}

	/**
	 * Codes other than 6, 12 and 24 are stored but change no view when SeekStateTask runs.
	 */
	public void setStateCode(int code)
	{
		stateCode = code;
		subtitleButton.post(stateTask);
	}

	/**
	 * Only -1 to 2 change stateButton. For example, newState 2 with isActive false applies
	 * twoDrawable with highlight, and 5 leaves the button as it was.
	 */
	void applyState(int newState, boolean isActive)
	{
		switch (newState)
		{
		case -1:
			setButtonDrawable(stateButton, isActive ? minusOneActiveDrawable : minusOneDrawable);
			stateButton.setHighlighted(false);
			break;

		case 0:
			setButtonDrawable(stateButton, isActive ? zeroActiveDrawable : zeroDrawable);
			stateButton.setHighlighted(true);
			break;

		case 1:
			setButtonDrawable(stateButton, isActive ? oneActiveDrawable : oneDrawable);
			stateButton.setHighlighted(true);
			break;

		case 2:
			setButtonDrawable(stateButton, isActive ? twoActiveDrawable : twoDrawable);
			stateButton.setHighlighted(true);
			break;
		}
	}

	public void setSelection(int newState)
	{
		selection = newState;
		stateButton.post(selectTask);
	}

	/**
	 * setSelection keeps the previous stateActive, so setSelection(0) after setLevel(1, true)
	 * shows zeroActiveDrawable.
	 */
	public void setLevel(int newState, boolean active)
	{
		selection = newState;
		stateActive = active;
		stateButton.post(selectTask);
	}

	void applyLabel(Drawable drawable, CharSequence text, int maxLines, boolean wrap)
	{
		currentDrawable = drawable;
		currentLabel = text;
		this.maxLines = maxLines;
		this.wrapText = wrap;
		textButton.post(textTask);
	}

	/**
	 * Acts only after setThirdMode or setFourthMode; in the other modes the fixed skin stays.
	 */
	public void refreshDrawable(boolean isOn)
	{
		if (multiSelect)
		{
			currentDrawable = (isOn ? onDrawable : offDrawable);
			textButton.post(textTask);
		}
	}

	public void setFirstMode()
	{
		multiSelect = false;
		applyLabel(normalDrawable, firstLabel, 1, false);
	}

	public void setSecondMode()
	{
		multiSelect = false;
		applyLabel(altDrawable, secondLabel, 1, false);
	}

	/**
	 * Shows fourthLabel on up to two lines, while setFourthMode shows thirdLabel on one line; both
	 * modes turn multiSelect on.
	 */
	public void setThirdMode(boolean isOn)
	{
		multiSelect = true;
		applyLabel((isOn ? onDrawable : offDrawable), fourthLabel, 2, true);
	}

	public void setFourthMode(boolean isOn)
	{
		multiSelect = true;
		applyLabel((isOn ? onDrawable : offDrawable), thirdLabel, 1, true);
	}

	public void setFifthMode()
	{
		multiSelect = false;
		applyLabel(thirdDrawable, fifthLabel, 1, true);
	}

	public void setSixthMode()
	{
		multiSelect = false;
		applyLabel(fourthDrawable, sixthLabel, 1, true);
	}

	private Runnable labelTask = new SeekLabelTask(this);

	private Runnable stateTask = new SeekStateTask(this);

	private Runnable selectTask = new SeekSelectTask(this);

	private Runnable textTask = new SeekLabelUpdateTask(this);

	// the master section shape: label, value, step and source buttons, the clock display, the
	// MIDI channel
	public CustomButton labelView;
	public CustomButton valueView;
	public CustomButton incrementButton;
	public CustomButton decrementButton;
	public CustomButton sourceButton;
	public VerticalSeekBar display;
	public DynamicTextView channelText;
	boolean autoStop;
	/**
	 * Written by the master setters, each of which posts the same masterTask through sourceButton.
	 */
	int stopValue, midiChannel, value, sourceMode;

	private Runnable masterTask = new SeekMasterTask(this);

	/**
	 * the source button lights while the clock stops by itself; the display marks the stop value
	 */
	public void setAutoStop(boolean on, int value)
	{
		autoStop = on;
		stopValue = value;
		sourceButton.post(masterTask);
	}

	/** The slot grid's size (6, 12 or 24), shown on the zoom button as its state code. */
	public void setBankSize(int size)
	{
		// Goes through setStateCode, so SeekStateTask chooses the subtitle label and enables
		// enableButton for 6 and 12 but not for 24; any other size changes nothing.
		setStateCode(size);
	}

	/**
	 * 0..15, shown from 1
	 */
	public void setMidiChannel(int channel)
	{
		midiChannel = channel;
		sourceButton.post(masterTask);
	}

	/**
	 * the mode button names the track pads' mode 0..5 by its label
	 */
	public void showMode(int mode)
	{
		// Mode 2 maps to setFourthMode and mode 3 to setThirdMode, both with the off drawable; any
		// value outside 0 to 4, including negatives, falls through to setSixthMode. For example,
		// showMode(3) shows fourthLabel on two lines with offDrawable and turns multiSelect on.
		switch (mode)
		{
		case 0:
			setFirstMode();
			break;
		case 1:
			setSecondMode();
			break;
		case 2:
			setFourthMode(false);
			break;
		case 3:
			setThirdMode(false);
			break;
		case 4:
			setFifthMode();
			break;
		default:
			setSixthMode();
		}
	}

	public void showValue(int newValue)
	{
		value = newValue;
		sourceButton.post(masterTask);
	}

	/**
	 * source modes 0..4: mute, solo, record, tie, sync; shown as the source button's skin level
	 */
	public void showSyncMode(int newValue)
	{
		// Stores both the value and source mode 4 before posting once, so the task sees them
		// together.
		value = newValue;
		sourceMode = 4;
		sourceButton.post(masterTask);
	}

	/**
	 * Changes only the source mode; value keeps whatever showValue or showSyncMode last stored.
	 */
	public void showMuteMode()
	{
		sourceMode = 0;
		sourceButton.post(masterTask);
	}

	public void showSoloMode()
	{
		sourceMode = 1;
		sourceButton.post(masterTask);
	}

	public void showRecordMode()
	{
		sourceMode = 2;
		sourceButton.post(masterTask);
	}

	public void showTieMode()
	{
		sourceMode = 3;
		sourceButton.post(masterTask);
	}
}

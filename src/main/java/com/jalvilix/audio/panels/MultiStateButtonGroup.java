package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * each setter stores its values and posts a task for the view it changes; the tasks read the
 * fields when they run
 */
public class MultiStateButtonGroup extends BasePanel
{
	public CustomButton firstButton;
	public CustomButton secondButton;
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

	/**
	 * The group as the step sequencer screen fills it: the track pad mode button with a skin and a
	 * text per mode (solo, mute, on, on selected, play sound, play sound active), the accent toggle,
	 * allocate and free, and the FX send button with none and sends 1 to 3, plain and selected.
	 * joinViews hands them over.
	 */
	public CustomPaddingButton modeButton, fxButton;
	public CustomButton allocateButton, freeButton;
	public Drawable soloDrawable, muteDrawable, onSelectedDrawable, playSoundDrawable, playSoundActiveDrawable;
	public CharSequence soloText, muteText, onText, selectedText, playSoundText, playSoundActiveText;
	public Drawable toggleDrawable, toggleSelectedDrawable;
	public Drawable fxNoneDrawable, fxNoneSelectedDrawable, fx1Drawable, fx1SelectedDrawable, fx2Drawable,
			fx2SelectedDrawable, fx3Drawable, fx3SelectedDrawable;

	/**
	 * Takes the screen's views as the ones the tasks and the mixer panel use: the mode button is
	 * the text button and the multi-mute label, the toggle the accent button, allocate and free the
	 * first (apply) and second (clear) buttons, the FX button the state (reset) button. The mode
	 * skins become the option skins: solo, mute, on/on selected, play sound, play sound active.
	 * Run once, as onDrawable changes its meaning.
	 */
	public void joinViews()
	{
		textButton = modeButton;
		muteLabel = modeButton;
		accentButton = toggleButton;
		firstButton = allocateButton;
		applyButton = allocateButton;
		secondButton = freeButton;
		clearButton = freeButton;
		stateButton = fxButton;
		resetButton = fxButton;
		stateNoneDrawable = fxNoneDrawable;
		stateNoneActiveDrawable = fxNoneSelectedDrawable;
		stateZeroDrawable = fx1Drawable;
		stateZeroActiveDrawable = fx1SelectedDrawable;
		stateOneDrawable = fx2Drawable;
		stateOneActiveDrawable = fx2SelectedDrawable;
		stateTwoDrawable = fx3Drawable;
		stateTwoActiveDrawable = fx3SelectedDrawable;
		toggleOffDrawable = toggleDrawable;
		toggleOnDrawable = toggleSelectedDrawable;
		firstDrawable = soloDrawable;
		firstLabel = soloText;
		secondDrawable = muteDrawable;
		secondLabel = muteText;
		offDrawable = onDrawable;
		onDrawable = onSelectedDrawable;
		onLabel = onText;
		offLabel = selectedText;
		thirdDrawable = playSoundDrawable;
		thirdLabel = playSoundText;
		fourthDrawable = playSoundActiveDrawable;
		fourthLabel = playSoundActiveText;
	}

	Drawable currentDrawable;
	CharSequence currentLabel;
	boolean wrapLabel;

	/**
	 * starts at -1, the "none" drawable
	 */
	int state = -1;
	boolean checkedFlag;
	boolean activeFlag;
	boolean toggleDrawableFlag;

	public Handler handler;

	/**
	 * only -1 to 2 are drawn, any other value leaves the button unchanged; -1 is the only
	 * unhighlighted state, and isActive picks the active variant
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
	 * keeps the previous activeFlag
	 */
	public void setState(int newState)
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

	/**
	 * posts on every call, even when the value is unchanged
	 */
	public void setChecked(boolean isChecked)
	{
		checkedFlag = isChecked;
		toggleButton.post(toggleCheckTask);
	}

	public void setToggleOn(boolean on)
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
	 * only after setThirdOption or setFourthOption; otherwise ignored so the fixed option drawable
	 * stays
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

	/**
	 * the third option always shows onLabel and the fourth offLabel; isOn only picks the drawable
	 */
	public void setThirdOption(boolean isOn)
	{
		labelEnabled = true;
		applyLabel((isOn ? onDrawable : offDrawable), onLabel, true);
	}

	public void setFourthOption(boolean isOn)
	{
		labelEnabled = true;
		applyLabel((isOn ? onDrawable : offDrawable), offLabel, true);
	}

	/**
	 * the fifth and sixth options wrap but ignore refreshLabelDrawable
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

	// the edit row shape: accent, apply, clear and reset buttons, the multi-mute label, the MIDI
	// channel and the value
	public CustomButton accentButton;
	public CustomButton applyButton;
	public CustomButton clearButton;
	public CustomButton resetButton;
	public CustomButton muteLabel;
	public DynamicTextView channelText;
	public DynamicTextView valueText;
	boolean linked, layoutReady, trigAccentChained;
	int midiChannel, value, editMode;

	private Runnable editTask = new MultiStateEditTask(this);

	/**
	 * a linked (frozen) edit lights the apply button
	 */
	public void setLinked(boolean isLinked)
	{
		linked = isLinked;
		accentButton.post(editTask);
	}

	public void setLayoutReady(boolean ready)
	{
		layoutReady = ready;
		accentButton.post(editTask);
	}

	public void setTrigAccentChained(boolean chained)
	{
		trigAccentChained = chained;
		accentButton.post(editTask);
	}

	/**
	 * 0..15, shown from 1
	 */
	public void setMidiChannel(int channel)
	{
		midiChannel = channel;
		accentButton.post(editTask);
	}

	public void showValue(int newValue)
	{
		value = newValue;
		accentButton.post(editTask);
	}

	/**
	 * edit modes 0..5: stop, lock, drum, clear, shift, alternate; shown as the clear button's skin
	 * level (shift and alternate also show their track)
	 */
	public void showShiftMode(int newValue)
	{
		value = newValue;
		editMode = 4;
		accentButton.post(editTask);
	}

	public void showAlternateMode(int newValue)
	{
		value = newValue;
		editMode = 5;
		accentButton.post(editTask);
	}

	public void showStopMode()
	{
		editMode = 0;
		accentButton.post(editTask);
	}

	public void showLockMode()
	{
		editMode = 1;
		accentButton.post(editTask);
	}

	public void showDrumMode()
	{
		editMode = 2;
		accentButton.post(editTask);
	}

	public void showClearMode()
	{
		editMode = 3;
		accentButton.post(editTask);
	}
}

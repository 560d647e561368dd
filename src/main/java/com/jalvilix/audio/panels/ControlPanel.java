/*
 * Drives a control screen of seek bars, text views, a slot row and six option buttons. Some
 * setters store values in fields and post a reused task to a view, so the widgets change on the UI
 * thread when the task runs, with the latest values. Others write to widgets at once:
 * setValueText, setHours, setMinutes, setCount, setMode and setSelectedSlot. Several of these are
 * also what the posted tasks call. setState packs value, page, step, count and mode into one
 * refresh that applies them in turn.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.util.ParamFormatter;

public class ControlPanel extends BasePanel {
	public Drawable iconDefault;
	public Drawable iconModeC;
	public Drawable iconModeD;
	public Drawable iconModeE;
	public Drawable iconModeF;
	public Drawable iconModeG;
	public Drawable iconModeH;
	public Drawable iconAlt;
	public View panelView;
	public VerticalSeekBar volumeSeekBar;
	public VerticalSeekBar levelSeekBar;
	public VerticalSeekBar gainSeekBar;
	public DynamicTextView titleTextView;
	public DynamicTextView valueText;
	public CustomButton loopButton;
	public CustomButton resetButton;
	public CustomButton upButton;
	public CustomButton lastButton;
	public CustomButton downButton;
	public CustomButton quantizeButton;
	public CustomButton tapButton;
	public CustomButton optionButtonOne;
	public CustomButton optionButtonTwo;
	public CustomButton optionButtonThree;
	public CustomButton optionButtonFour;
	public CustomButton optionButtonFive;
	public CustomButton optionButtonSix;
	public CustomPaddingButton padButton;
	public HorizontalSeekBar firstSeekBar;
	public HorizontalSeekBar secondSeekBar;
	public HorizontalSeekBar thirdSeekBar;
	public CustomButton nudgeLeftButton;
	public CustomButton nudgeRightButton;
	public Drawable iconSlot1;
	public Drawable iconSlot2;
	public Drawable iconSlot3;
	public Drawable iconSlot4;
	public DynamicTextView firstText;
	public DynamicTextView secondText;
	public DynamicTextView thirdText;
	public DynamicTextView hoursText;
	public DynamicTextView minutesText;
	public DynamicTextView countText;
	public CharSequence labelDefault;
	public CharSequence labelShort;
	public CharSequence labelLong;
	public ToggleCell[] slotArray = new ToggleCell[4];
	public boolean controlsEnabled;
	/**
	 * These fields hand values from the setters to the posted tasks. value is shared by setValue
	 * and setState, so whichever of them stored it last decides what both tasks show.
	 */
	float value;
	CharSequence titleText;
	int pageNumber, stepNumber, countValue, modeValue;

	private Runnable enableTask = new ControlPanelEnableTask(this);

	public void setControlsEnabled(boolean enabled) {
		controlsEnabled = enabled;
		// The first seek bar only serves as the view the task is posted through. The task enables
		// or disables all three bars and their texts.
		firstSeekBar.post(enableTask);
	}
	
	/**
	 * Writes the formatted value straight to valueText, so it has to run on the UI thread, as it
	 * does when the value and refresh tasks call it.
	 */
	public void setValueText(float amount) {
		valueText.setText(ParamFormatter.format(amount, false));
	}
	
	private Runnable valueTask = new ControlPanelValueTask(this);

	public void setValue(float amount) {
		value = amount;
		valueText.post(valueTask);
	}

	private Runnable titleTask = new ControlPanelTitleTask(this);

	public void setTitleForMode(int modeNumber) {
		// Only modes 1, 5 and 10 pick a label. Any other mode keeps the previous titleText, which
		// is null before the first match, and the post below still runs and sets that text again.
		switch (modeNumber) {
		case 1:
			titleText = labelDefault;
			break;
		case 5:
			titleText = labelShort;
			break;
		case 10:
			titleText = labelLong;
			break;
		default:
			break;
		}
		
		titleTextView.post(titleTask);
	}

	public void setHours(int hours) {
		String out = String.valueOf(hours);
		// Pads to two digits: 7 becomes "07" and 12 stays "12". A negative one-digit value such as
		// -5 is already two characters long and is left as it is.
		if (out.length() < 2) out = "0" + out;
		hoursText.setText(out);
	}

	public void setMinutes(int minutes) {
		String out = String.valueOf(minutes);
		if (out.length() < 2) out = "0" + out;
		minutesText.setText(out);
	}

	/**
	 * Unlike the hours and minutes, the count is shown without padding.
	 */
	public void setCount(int count) {
		String out = String.valueOf(count);
		countText.setText(out);
	}
	
	// Highlights the option button that belongs to the given mode; other modes leave the buttons unchanged
	public void setMode(int flags) {
		// Each listed value gives exactly one of the six buttons its mode icon and highlight, and
		// gives the other five their plain icons. The mapping is 4 to button one, 8 to two, 16 to
		// three, 3 to four, 6 to five and 12 to six. iconDefault and iconAlt are the plain icons
		// of buttons five and six.
		switch(flags) {
		default:
			break;
		case 4:
			setButtonDrawable(optionButtonOne, iconModeC);
			setButtonDrawable(optionButtonTwo, iconSlot2);
			setButtonDrawable(optionButtonThree, iconSlot3);
			setButtonDrawable(optionButtonFour, iconSlot4);
			setButtonDrawable(optionButtonFive, iconDefault);
			setButtonDrawable(optionButtonSix, iconAlt);
			optionButtonOne.setHighlighted(true);
			optionButtonTwo.setHighlighted(false);
			optionButtonThree.setHighlighted(false);
			optionButtonFour.setHighlighted(false);
			optionButtonFive.setHighlighted(false);
			optionButtonSix.setHighlighted(false);
			break;
		case 8:
			setButtonDrawable(optionButtonOne, iconSlot1);
			setButtonDrawable(optionButtonTwo, iconModeD);
			setButtonDrawable(optionButtonThree, iconSlot3);
			setButtonDrawable(optionButtonFour, iconSlot4);
			setButtonDrawable(optionButtonFive, iconDefault);
			setButtonDrawable(optionButtonSix, iconAlt);
			optionButtonOne.setHighlighted(false);
			optionButtonTwo.setHighlighted(true);
			optionButtonThree.setHighlighted(false);
			optionButtonFour.setHighlighted(false);
			optionButtonFive.setHighlighted(false);
			optionButtonSix.setHighlighted(false);
			break;
		case 16:
			setButtonDrawable(optionButtonOne, iconSlot1);
			setButtonDrawable(optionButtonTwo, iconSlot2);
			setButtonDrawable(optionButtonThree, iconModeE);
			setButtonDrawable(optionButtonFour, iconSlot4);
			setButtonDrawable(optionButtonFive, iconDefault);
			setButtonDrawable(optionButtonSix, iconAlt);
			optionButtonOne.setHighlighted(false);
			optionButtonTwo.setHighlighted(false);
			optionButtonThree.setHighlighted(true);
			optionButtonFour.setHighlighted(false);
			optionButtonFive.setHighlighted(false);
			optionButtonSix.setHighlighted(false);
			break;
		case 3:
			setButtonDrawable(optionButtonOne, iconSlot1);
			setButtonDrawable(optionButtonTwo, iconSlot2);
			setButtonDrawable(optionButtonThree, iconSlot3);
			setButtonDrawable(optionButtonFour, iconModeF);
			setButtonDrawable(optionButtonFive, iconDefault);
			setButtonDrawable(optionButtonSix, iconAlt);
			optionButtonOne.setHighlighted(false);
			optionButtonTwo.setHighlighted(false);
			optionButtonThree.setHighlighted(false);
			optionButtonFour.setHighlighted(true);
			optionButtonFive.setHighlighted(false);
			optionButtonSix.setHighlighted(false);
			break;
		case 6:
			setButtonDrawable(optionButtonOne, iconSlot1);
			setButtonDrawable(optionButtonTwo, iconSlot2);
			setButtonDrawable(optionButtonThree, iconSlot3);
			setButtonDrawable(optionButtonFour, iconSlot4);
			setButtonDrawable(optionButtonFive, iconModeG);
			setButtonDrawable(optionButtonSix, iconAlt);
			optionButtonOne.setHighlighted(false);
			optionButtonTwo.setHighlighted(false);
			optionButtonThree.setHighlighted(false);
			optionButtonFour.setHighlighted(false);
			optionButtonFive.setHighlighted(true);
			optionButtonSix.setHighlighted(false);
			break;
		case 12:
			setButtonDrawable(optionButtonOne, iconSlot1);
			setButtonDrawable(optionButtonTwo, iconSlot2);
			setButtonDrawable(optionButtonThree, iconSlot3);
			setButtonDrawable(optionButtonFour, iconSlot4);
			setButtonDrawable(optionButtonFive, iconDefault);
			setButtonDrawable(optionButtonSix, iconModeH);
			optionButtonOne.setHighlighted(false);
			optionButtonTwo.setHighlighted(false);
			optionButtonThree.setHighlighted(false);
			optionButtonFour.setHighlighted(false);
			optionButtonFive.setHighlighted(false);
			optionButtonSix.setHighlighted(true);
			break;
		}
	}
	
	private Runnable refreshTask = new ControlPanelRefreshTask(this);
	
	/**
	 * All five fields are stored before the single post, so the refresh task repaints value,
	 * hours, minutes, count and option buttons from one set. The value field is shared with
	 * setValue.
	 */
	public void setState(float value, int pageNumber, int stepNumber, int countValue, int modeValue) {
		this.value = value;
		this.pageNumber = pageNumber;
		this.stepNumber = stepNumber;
		this.countValue = countValue;
		this.modeValue = modeValue;
		valueText.post(refreshTask);
	}

	/**
	 * Checks the given slot's cell and clears the others.
	 */
	public void setSelectedSlot(int slot) {
		// slotArray starts with four empty entries, so all four must be filled before this is
		// called. A slot outside 0 to 3 clears every cell.
		for (int i = 0; i < slotArray.length; i++)
			slotArray[i].setChecked(i == slot);
	}
}

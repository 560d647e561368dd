package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A mixer strip: fader, meter, title/mute/solo/send buttons, and its option row that a tap shows or
 * hides.
 */
public class Pad extends BasePanel {
	public VerticalSeekBar fader, slider;
	public StereoMeter meter;
	public CustomToggleButton muteButton, soloButton;
	public CustomButton optionsButton, sendButton, titleButton;
	public View optionRow;
	public int knobValue;
	public boolean stripFlag, optionsShown, knobOn, slotsEnabled = true;
	String title;
	int indicator, color;

	private final Runnable refreshTask = new PadTask(this);

	public void setKnobValue(int knobValue) {
		this.knobValue = knobValue;
		fader.post(refreshTask);
	}

	public void setStripFlag(boolean stripFlag) {
		this.stripFlag = stripFlag;
		fader.post(refreshTask);
	}

	/** Shows the name of the module on the strip's title. */
	public void setAppearance(String title) {
		this.title = title;
		titleButton.post(titleTask);
	}

	private final Runnable titleTask = new PadTitleTask(this);

	/** Sets the knob with its switch, as a full refresh does; setKnobValue moves the value only. */
	public void initKnob(int knobValue, boolean knobOn) {
		this.knobValue = knobValue;
		this.knobOn = knobOn;
		fader.post(refreshTask);
	}

	/** The track's colour, laid over the title. */
	public void setColor(int color) {
		this.color = color;
		fader.post(refreshTask);
	}

	/** The module's state (0 silent, 1 playing, 2 soloed) as the title's skin level. */
	public void setIndicator(int indicator) {
		this.indicator = indicator;
		fader.post(refreshTask);
	}

	/** The module's row check: with it off, the options button that opens the slot row is disabled. */
	public void setSlotsEnabled(boolean slotsEnabled) {
		this.slotsEnabled = slotsEnabled;
		fader.post(refreshTask);
	}

	/** The module's level on both bars of the strip's meter. */
	public void setMeterValue(int value) {
		meter.setLeft(value);
		meter.setRight(value);
	}

	public void toggleOptions() {
		optionsShown = !optionsShown;
		fader.post(refreshTask);
	}
}

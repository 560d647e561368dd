package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panel.view.EnvelopeSlot;

/**
 * A wheel panel (envelope/LFO): three wheels and the slot buttons, the selected slot and wheel
 * page, and a beat light that follows the MIDI clock.
 */
public class Envelope extends BasePanel {
	public VerticalSeekBar amountWheel, depthWheel, rateWheel, wheelA, wheelB, wheelC, stepButton;
	public CustomButton clearButton, copyButton, menuButton, nextButton, panelButton, prevButton;
	public CustomToggleButton toggle, syncToggle;
	public EnvelopeSlot[] slots;
	public boolean toggleChecked, clockRunning;
	/** The sync toggle's checked state, as its listener records it. */
	public boolean syncChecked;
	public int activeSlot, octave, wheelIndex, clockTicks;
	/** Mode lights, one bit each; the skin's level-list on menuButton shows them. */
	public int flags;

	private final Runnable refreshTask = new EnvelopeTask(this);

	public void setActiveSlot(int activeSlot) {
		this.activeSlot = activeSlot;
		panelButton.post(refreshTask);
	}

	public void setOctave(int octave) {
		this.octave = octave;
		panelButton.post(refreshTask);
	}

	public void setWheelIndex(int wheelIndex) {
		this.wheelIndex = wheelIndex;
		panelButton.post(refreshTask);
	}

	public void setArmed(boolean on) {
		flags = on ? flags | 1 : flags & ~1;
		panelButton.post(refreshTask);
	}

	public void setOptionA(boolean on) {
		flags = on ? flags | 2 : flags & ~2;
		panelButton.post(refreshTask);
	}

	public void setOptionB(boolean on) {
		flags = on ? flags | 4 : flags & ~4;
		panelButton.post(refreshTask);
	}

	private final Runnable clockTask = new EnvelopeClockTask(this);

	/** A MIDI clock tick (24 to a quarter note): the sync toggle lights on every other quarter. */
	public void onClock(long timestamp) {
		clockTicks++;
		syncToggle.post(clockTask);
	}

	/** Sync start: the beat count starts again. */
	public void onStart(byte type, long timestamp) {
		clockRunning = true;
		clockTicks = 0;
		syncToggle.post(clockTask);
	}

	/** Sync stop: the beat light goes off. */
	public void onStop(byte type, long timestamp) {
		clockRunning = false;
		syncToggle.post(clockTask);
	}
}

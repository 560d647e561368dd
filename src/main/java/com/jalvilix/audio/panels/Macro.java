/*
 * Keeps the macro panel's switch, position and mode-light state in fields; every setter stores its
 * argument, then posts the one shared MacroTask on bankButton, so all views redraw together from
 * the latest values. The single-bit setters each own one bit of flags, while setModelState
 * replaces the whole word.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The macro/arranger panel: edit switches, row and bank buttons, and the shared mode lights.
 */
public class Macro extends BasePanel {
	public CustomToggleButton accentSwitch, altSourceSwitch, extendedSwitch, slideSwitch;
	public CustomButton bankButton, clearButton, copyButton, pasteButton, recordButton, rowDownButton,
			rowUpButton;
	public boolean accentEnabled, altSourceEnabled, editEnabled, holdEnabled, accent, altSource, slide,
			stripFlag;
	public int row, bank, macroOption;
	/**
	 * Starts true, so the accent switch takes input until setAccentEnabled turns it off.
	 */
	public boolean accentSwitchEnabled = true;
	/** Mode lights, one bit each; the skin's level-list on recordButton shows them. */
	public int flags;

	private final Runnable refreshTask = new MacroTask(this);

	public void setAccentFlag(boolean accent) {
		this.accent = accent;
		bankButton.post(refreshTask);
	}

	/** The accent switch takes input only while the sequencer has accents. */
	public void setAccentEnabled(boolean accentSwitchEnabled) {
		// Stored as accentSwitchEnabled, the field MacroTask applies to the switch's enabled
		// state.
		this.accentSwitchEnabled = accentSwitchEnabled;
		bankButton.post(refreshTask);
	}

	public void setAltSource(boolean altSource) {
		this.altSource = altSource;
		bankButton.post(refreshTask);
	}

	public void setSlide(boolean slide) {
		this.slide = slide;
		bankButton.post(refreshTask);
	}

	/**
	 * This field, not a bit of flags, sets extendedSwitch's checked state.
	 */
	public void setStripFlag(boolean stripFlag) {
		this.stripFlag = stripFlag;
		bankButton.post(refreshTask);
	}

	/**
	 * Row only decides whether row up is enabled (row above 0); bank shows from 1.
	 */
	public void setPosition(int row, int bank) {
		this.row = row;
		this.bank = bank;
		bankButton.post(refreshTask);
	}

	public void setMacroOption(int macroOption) {
		this.macroOption = macroOption;
		bankButton.post(refreshTask);
	}

	/** All mode lights at once, as the model keeps them. */
	public void setModelState(int flags) {
		// A later single-bit setter changes only its own bit of this word.
		this.flags = flags;
		bankButton.post(refreshTask);
	}

	public void setExtendedMode(boolean on) {
		// Sets or clears bit 0 (value 1); e.g. flags 6 becomes 7 when on and stays 6 when off.
		flags = on ? flags | 1 : flags & ~1;
		bankButton.post(refreshTask);
	}

	public void setExtendedIndicator(boolean on) {
		flags = on ? flags | 2 : flags & ~2;
		bankButton.post(refreshTask);
	}

	public void setFlagEnabled(boolean on) {
		flags = on ? flags | 4 : flags & ~4;
		bankButton.post(refreshTask);
	}

	public void setSlideFlag(boolean on) {
		flags = on ? flags | 8 : flags & ~8;
		bankButton.post(refreshTask);
	}

	public void setStepEditAutoInit(boolean on) {
		flags = on ? flags | 16 : flags & ~16;
		bankButton.post(refreshTask);
	}

	public void setMonoLocked(boolean on) {
		flags = on ? flags | 32 : flags & ~32;
		bankButton.post(refreshTask);
	}

	public void setLinkVolumeFaders(boolean on) {
		flags = on ? flags | 64 : flags & ~64;
		bankButton.post(refreshTask);
	}

	public void setHoldEnabled(boolean on) {
		// Bit 7 (value 128), the highest here; with all eight bits on, flags is 255.
		flags = on ? flags | 128 : flags & ~128;
		bankButton.post(refreshTask);
	}
}

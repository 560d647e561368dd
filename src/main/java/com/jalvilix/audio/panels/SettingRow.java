package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A row of stored synth settings: numbers on value buttons (set by setValue0..setValue4)
 * and switches on toggles (set by setFlag0..setFlag3). A slot without a view is kept but not shown.
 */
public class SettingRow extends BasePanel {
	public View row;
	public final CustomButton[] valueButtons = new CustomButton[5];
	public final CustomToggleButton[] flagToggles = new CustomToggleButton[4];
	final int[] values = new int[5];
	final boolean[] flags = new boolean[4];

	private final Runnable rowTask = new SettingRowTask(this);

	private void setValue(int slot, int value) {
		values[slot] = value;
		row.post(rowTask);
	}

	private void setFlag(int slot, boolean on) {
		flags[slot] = on;
		row.post(rowTask);
	}

	public void setValue0(int value) {
		setValue(0, value);
	}

	public void setValue1(int value) {
		setValue(1, value);
	}

	public void setValue2(int value) {
		setValue(2, value);
	}

	public void setValue3(int value) {
		setValue(3, value);
	}

	public void setValue4(int value) {
		setValue(4, value);
	}

	public void setFlag0(boolean on) {
		setFlag(0, on);
	}

	public void setFlag1(boolean on) {
		setFlag(1, on);
	}

	public void setFlag2(boolean on) {
		setFlag(2, on);
	}

	public void setFlag3(boolean on) {
		setFlag(3, on);
	}
}

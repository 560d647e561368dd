package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A row of stored synth settings: numbers on value buttons (set by b, d, f, g, h in that order)
 * and switches on toggles (set by a, b, c, d). A slot without a view is kept but not shown.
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

	public void b(int value) {
		setValue(0, value);
	}

	public void d(int value) {
		setValue(1, value);
	}

	public void f(int value) {
		setValue(2, value);
	}

	public void g(int value) {
		setValue(3, value);
	}

	public void h(int value) {
		setValue(4, value);
	}

	public void a(boolean on) {
		setFlag(0, on);
	}

	public void b(boolean on) {
		setFlag(1, on);
	}

	public void c(boolean on) {
		setFlag(2, on);
	}

	public void d(boolean on) {
		setFlag(3, on);
	}
}

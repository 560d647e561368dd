/*
 * Each setter stores its field and posts one shared task on the apply-all toggle, which redraws
 * the wave selection and the toggle together.
 */
package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The wave selector: the selected wave button and the apply-to-all toggle.
 */
public class WaveSelector extends BasePanel {
	public View[] waveButtons;
	public CustomToggleButton applyAllToggle;
	public int index;
	public boolean applyToAll;

	private final Runnable refreshTask = new WaveSelectorTask(this);

	/**
	 * An index outside waveButtons leaves no wave button selected.
	 */
	public void select(int index) {
		this.index = index;
		applyAllToggle.post(refreshTask);
	}

	public void setApplyToAll(boolean applyToAll) {
		this.applyToAll = applyToAll;
		applyAllToggle.post(refreshTask);
	}
}

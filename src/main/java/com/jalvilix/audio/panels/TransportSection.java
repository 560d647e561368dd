package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The transport or stereo section: action and slider buttons, loop/run toggles, the selected value
 * and the second layer.
 */
public class TransportSection extends BasePanel {
	public CustomButton firstActionButton, secondActionButton, thirdActionButton, fourthActionButton,
			fifthActionButton, sixthActionButton, seventhActionButton, eighthActionButton,
			firstSliderButton, secondSliderButton;
	public CustomToggleButton loopToggle, runToggle, layerButton;
	public boolean layerActive, layerEnabled;
	/** The loop and run toggles' checked states, as their listeners record them. */
	public boolean loopChecked, runChecked;
	public int value;

	private final Runnable refreshTask = new TransportSectionTask(this);

	public void setLayerActive(boolean layerActive) {
		this.layerActive = layerActive;
		layerButton.post(refreshTask);
	}

	public void setLayerEnabled(boolean layerEnabled) {
		this.layerEnabled = layerEnabled;
		layerButton.post(refreshTask);
	}

	/** Value 1..8 selects that action button. */
	public void selectValue(int value) {
		this.value = value;
		layerButton.post(refreshTask);
	}
}

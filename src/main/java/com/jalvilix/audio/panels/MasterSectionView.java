package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The master strip: volume and pan sliders with labels, two toggles, return and effect meters.
 */
public class MasterSectionView extends BasePanel {
	public StereoMeter effectMeter, returnMeter;
	public CustomButton nextButton, prevButton, panLabel, volumeLabel;
	public VerticalSeekBar panSlider, volumeSlider;
	public CustomToggleButton primaryToggle, secondaryToggle;
	public boolean masterActive, primaryOn, secondaryOn;

	private final Runnable refreshTask = new MasterSectionViewTask(this);

	public void setMasterActive(boolean masterActive) {
		this.masterActive = masterActive;
		volumeSlider.post(refreshTask);
	}

	/** The master source's state (the gain reduction it reports) on the effect meter. */
	public void setSourceState(int sourceState) {
		effectMeter.setLeft(sourceState);
		effectMeter.setRight(sourceState);
	}

	public void setPrimaryOn(boolean primaryOn) {
		this.primaryOn = primaryOn;
		volumeSlider.post(refreshTask);
	}

	public void setSecondaryOn(boolean secondaryOn) {
		this.secondaryOn = secondaryOn;
		volumeSlider.post(refreshTask);
	}
}

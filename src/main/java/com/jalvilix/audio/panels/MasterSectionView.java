package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jalvilix.android.common.seekbar.VerticalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The master strip: volume and pan sliders with labels, two toggles, return and effect meters.
 */
public class MasterSectionView extends BasePanel {
	public StereoMeter effectMeter, returnMeter;
	public CustomButton nextButton, prevButton;
	/** The value labels (buttons, or the master mixer page's plain labels). */
	public TextView panLabel, volumeLabel;
	public VerticalSeekBar panSlider, volumeSlider;
	public CustomToggleButton primaryToggle, secondaryToggle;
	public boolean masterActive, primaryOn, secondaryOn;

	// the master mixer page's master section (its own names; joinSumMaster puts them under the names above)
	public VerticalProgressBar leftMeter, rightMeter;
	public CustomButton upperButton, lowerButton, actionButton;
	public CustomToggleButton playSoundToggle;
	public CustomPaddingToggleButton lockToggle;
	public Drawable upperOnDrawable, upperOffDrawable, lowerOnDrawable, lowerOffDrawable, actionDrawable, actionOnDrawable;

	/**
	 * The master mixer page's master section as bindPanels binds it: upper and lower are the
	 * previous and next buttons, play-sound and lock the two toggles, and its left and right bars
	 * show the master's meters.
	 */
	public void joinSumMaster() {
		prevButton = upperButton;
		nextButton = lowerButton;
		primaryToggle = playSoundToggle;
		secondaryToggle = lockToggle;
		StereoMeter meter = new StereoMeter();
		meter.leftBar = leftMeter;
		meter.rightBar = rightMeter;
		effectMeter = returnMeter = meter;
	}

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

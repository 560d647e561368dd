package com.jalvilix.audio.panels;

import android.widget.Spinner;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.xypad.XyPad;

/**
 * The synth control panel: effect switches, the sliders and bars of every section, and the
 * sections' button groups. The effect switches show the attached/playing/active/latched state.
 */
public class ControlPanel2 extends BasePanel {
	public CustomToggleButton attachToggle, playToggle, activeToggle, effectToggle, mainToggle;
	public boolean attachChecked, playChecked, activeChecked, effectChecked, mainChecked;
	public VerticalSeekBar auxSlider, auxSliderA, auxSliderB, mainSlider, mainSliderA, mainSliderB, mainSliderC,
			leftPanSlider, rightPanSlider, sendSlider, returnSlider,
			firstFilterSlider, secondFilterSlider, thirdFilterSlider, fourthFilterSlider, fifthFilterSlider,
			firstMixerSlider, secondMixerSlider, thirdMixerSlider, fourthMixerSlider, fifthMixerSlider,
			firstTransportSlider, secondTransportSlider, velocityBar, tuneBar, gainBar, swingBar, channelPanBar,
			padGainBar, reverbBar, envAmountBar, volumeBar, panBar;
	public HorizontalSeekBar pitchBar, panSpreadBar, balanceBar;
	public XyPad xyPad;
	public CustomButton mainValueButton, mainEditButton, leftPanButton, rightPanButton, panEditButton, sendButton,
			returnButton, instrumentToggle, voiceToggle;
	public Spinner bankSelector, partSelector;
	public ControlSection editorSection, envSection, levelSection, panSection, padSection, channelSection;
	public ValueSection mainSection, auxSection, auxControls, filterControls, mixerControls;
	public TransportSection transportControls, stereoControls;
	public ChannelPanel channels;
	public ToggleFlags toggles;
	public PadFlags stepFlags, routeControl;
	public ValueToggle sendControl, levelControl, channelToggle;
	public LaneEditor laneEditor;
	public WaveSelector waveSelector;
	boolean active, effectAttached, effectPlaying, effectActive, effectLatched;

	private final Runnable refreshTask = new ControlPanel2Task(this);

	/** An inactive panel takes no input on its switches. */
	public void setActive(boolean active) {
		this.active = active;
		attachToggle.post(refreshTask);
	}

	public void setEffectAttached(boolean effectAttached) {
		this.effectAttached = effectAttached;
		attachToggle.post(refreshTask);
	}

	public void setEffectPlaying(boolean effectPlaying) {
		this.effectPlaying = effectPlaying;
		attachToggle.post(refreshTask);
	}

	public void setEffectActive(boolean effectActive) {
		this.effectActive = effectActive;
		attachToggle.post(refreshTask);
	}

	/** A latched effect keeps running: the active toggle lights. */
	public void setEffectLatched(boolean effectLatched) {
		this.effectLatched = effectLatched;
		attachToggle.post(refreshTask);
	}
}

/*
 * Holds the synth control panel's views and parameter objects, plus five effect switch states.
 * Each setter stores one value and posts the single ControlPanel2Task through attachToggle;
 * View.post runs it on the UI thread, where it reads every stored field, so several setters in a
 * row end in the latest state whatever their order. attachToggle must be set before any setter is
 * called, since each one posts through it.
 */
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
public class ControlPanel2 extends SettingRow {
	/**
	 * Only the attach, play and active toggles are driven by the task; effectToggle and mainToggle
	 * are left untouched there.
	 */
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
	/** Shows the name of the patch the panel was filled from. */
	public CustomButton patchNameButton;
	/**
	 * Read by ControlPanel2Task; setPatchName stores it and posts the redraw.
	 */
	String patchName;
	public ControlSection editorSection, envSection, levelSection, panSection, padSection, channelSection;
	public ValueSection mainSection, auxSection, auxControls, filterControls, mixerControls;
	public TransportSection transportControls, stereoControls;
	public ChannelPanel channels;
	public ToggleFlags toggles;
	public PadFlags stepFlags, routeControl;
	public ValueToggle sendControl, levelControl, channelToggle;
	public LaneEditor laneEditor;
	public WaveSelector waveSelector;
	/** The patch parameters the refresh fills, each with its own view, then the stored settings. */
	public final ParamFader play = new ParamFader(), eqFrequency = new ParamFader(), partSwitch = new ParamFader(),
			volume = new ParamFader(), panpot = new ParamFader(), vibRate = new ParamFader(),
			vibDepth = new ParamFader(), vibSwitch = new ParamFader(), noteLow = new ParamFader(),
			noteHigh = new ParamFader(), velSens = new ParamFader(), velLevel = new ParamFader(),
			filterCutoff = new ParamFader(), filterResonance = new ParamFader(), mfxControlSelect = new ParamFader(),
			chnColorSendLevel = new ParamFader(), reverbSendLevel = new ParamFader(), eq1Freq = new ParamFader(),
			eq1Gain = new ParamFader(), eq2Freq = new ParamFader(), eq2Gain = new ParamFader(),
			mfxCtrlSrc = new ParamFader(), portaMentoTime = new ParamFader(), modDepth = new ParamFader(),
			awmDepth = new ParamFader(), pmodDepth = new ParamFader(), fmodDepth = new ParamFader(),
			cutOffKF = new ParamFader(), resKF = new ParamFader(), pkfCutoff = new ParamFader(),
			priority = new ParamFader(), panDir = new ParamFader(), pkfResonance = new ParamFader();
	/**
	 * Final, so each of these objects is made once with the panel and the reference never changes
	 * afterwards.
	 */
	public final OffsetFader rdelay = new OffsetFader(), rdepth = new OffsetFader(), chnDepth = new OffsetFader();
	public final ParamPad drumNotes = new ParamPad(), sendLevels = new ParamPad();
	public final SettingRow arpSettings = new SettingRow(), partArpSettings = new SettingRow(),
			drumKit3Settings = new SettingRow(), kit2Settings = new SettingRow(),
			o = new SettingRow(), r = new SettingRow(), v = new SettingRow(), B = new SettingRow(), F = new SettingRow(),
			L = new SettingRow(), au = new SettingRow();
	/**
	 * All start false: until setActive(true) the three switches take no input, and until their
	 * setters run they show unchecked and unlit.
	 */
	boolean active, effectAttached, effectPlaying, effectActive, effectLatched;

	/**
	 * One shared task; several posts before it runs each redraw the same latest state.
	 */
	private final Runnable refreshTask = new ControlPanel2Task(this);

	/** An inactive panel takes no input on its switches. */
	public void setActive(boolean active) {
		// Disables attach, play and active together; their checked states stay as stored.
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
		// Only checks the active toggle; latching is shown separately as a highlight, so the two
		// are independent.
		this.effectActive = effectActive;
		attachToggle.post(refreshTask);
	}

	/** Takes the patch the stored settings came from: its name. */
	public void setPatchName(String patchName) {
		this.patchName = patchName;
		attachToggle.post(refreshTask);
	}

	/** A latched effect keeps running: the active toggle lights. */
	public void setEffectLatched(boolean effectLatched) {
		// Only highlights the active toggle and leaves its checked state alone.
		this.effectLatched = effectLatched;
		attachToggle.post(refreshTask);
	}
}

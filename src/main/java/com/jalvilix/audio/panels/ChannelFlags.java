package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.seekbar.HorizontalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalProgressBar;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;

/**
 * One effect channel's controls. The screens build it in one of three shapes: a knob-set slot
 * (enable check, two sliders or the XY pad, four options), a channel strip (effect name, labels
 * and four switches), or a pad strip (volume/pan, accent/slide/filter/link toggles, low/high).
 * Each shape has its own task, posted through one of its own views.
 */
public class ChannelFlags extends BasePanel {
	public int trackIndex;
	public XyPad xyPad;
	public StereoMeter inputMeter, outputMeter, sideMeter;

	// knob-set slot
	public CustomToggleButton enableCheck, firstOption, secondOption, thirdOption, fourthOption;
	public VerticalSeekBar firstSlider, secondSlider;
	public CustomButton firstSliderButton, secondSliderButton, modeButton, firstActionButton,
			secondActionButton;
	public boolean checkedState, firstChecked, secondChecked, thirdChecked, fourthChecked;
	int checkState;
	boolean slidersEnabled, optionsEnabled;

	// channel strip
	public CustomToggleButton mainToggle, firstToggle, secondToggle, thirdToggle, fourthToggle;
	public VerticalSeekBar sliderA, sliderB;
	public TextView sliderALabel, sliderBLabel;
	public CustomButton selectButton, previousButton, nextButton, waveButton;
	public View headerView, bodyView;
	public DynamicTextView titleText;
	public VerticalProgressBar meterLeft, meterRight;
	public HorizontalProgressBar positionBar;
	/** Skins kept for later swaps: normal and disabled toggles, the LFO shapes (normal, selected, disabled), the two buttons off and on. */
	public Drawable firstToggleSkin, firstToggleDisabledSkin, secondToggleSkin, secondToggleDisabledSkin, thirdToggleSkin, thirdToggleDisabledSkin,
			triangleSkin, sawSkin, pulseSkin, randomSkin, randomSmoothSkin, triplePeakSkin, sineSkin,
			triangleSelectedSkin, sawSelectedSkin, pulseSelectedSkin, randomSelectedSkin, randomSmoothSelectedSkin, triplePeakSelectedSkin, sineSelectedSkin,
			triangleDisabledSkin, sawDisabledSkin, pulseDisabledSkin, randomDisabledSkin, randomSmoothDisabledSkin, triplePeakDisabledSkin, sineDisabledSkin,
			primaryOffSkin, primaryOnSkin, secondaryOffSkin, secondaryOnSkin;
	public boolean mainFlag, firstFlag, secondFlag, thirdFlag, fourthFlag;
	int swapMode, variant;
	boolean switchOn, xyPadMode, xyPadLayout, hasFirstSwitch, firstOn, hasSecondSwitch, secondOn, thirdOn,
			extended;
	String effectName, label1, label2, label3, label4;

	// pad strip
	public CustomToggleButton enableToggle, accentToggle, slideToggle, filterToggle, linkToggle;
	public VerticalSeekBar volumeSlider, panSlider;
	/** The value labels (buttons, or the master mixer page's plain labels). */
	public TextView volumeLabel, panLabel;
	public CustomButton randomButton, lowButton, highButton;
	public boolean enableChecked, accentChecked, slideChecked, filterChecked, linkChecked;
	int muteState, mode;
	byte value;
	boolean locked, lockIndicator, inverted;
	String altOnLabel, altOffLabel, onLabel, offLabel;

	// the master mixer page's sum FX strip (its own names; joinSumStrip puts them under the names above)
	public View panel, panelAlt;
	public CustomToggleButton smallToggle, onToggle, soloToggle, muteToggle, playSoundToggle;
	public DynamicTextView labelTop, labelBottom, titleLabel;
	public VerticalProgressBar levelMeter, levelMeter2;
	public HorizontalProgressBar progressBar;
	public CustomButton nameButton, routeButton, resetButton, lockButton;
	public Drawable onDrawable, onDisabledDrawable, soloOn, soloDisabled, muteOn, muteDisabled,
			lcTriangleOn, lcSawOn, lcPulseOn, lcRandomOn, lcRandomSmoothOn, lcTriplePeakOn, lcSineOn,
			lcTriangleSel, lcSawSel, lcPulseSel, lcRandomSel, lcRandomSmoothSel, lcTriplePeakSel, lcSineSel,
			lcTriangleDis, lcSawDis, lcPulseDis, lcRandomDis, lcRandomSmoothDis, lcTriplePeakDis, lcSineDis,
			resetOff, resetOn, lockOff, lockOn2;

	/**
	 * The sum FX strip is bound as a pad strip and redrawn as a channel strip (bindPanels and the
	 * mixer's strip refreshes), so its views and skins also go under those shapes' names; its two
	 * level bars are the strip's input and output meter.
	 */
	public void joinSumStrip() {
		headerView = panel;
		bodyView = panelAlt;
		mainToggle = enableToggle = smallToggle;
		sliderA = volumeSlider;
		sliderB = panSlider;
		sliderALabel = volumeLabel = labelTop;
		sliderBLabel = panLabel = labelBottom;
		titleText = titleLabel;
		meterLeft = levelMeter;
		meterRight = levelMeter2;
		positionBar = progressBar;
		selectButton = nameButton;
		firstToggle = accentToggle = onToggle;
		secondToggle = slideToggle = soloToggle;
		thirdToggle = filterToggle = muteToggle;
		waveButton = randomButton = routeButton;
		previousButton = lowButton = resetButton;
		nextButton = highButton = lockButton;
		fourthToggle = linkToggle = playSoundToggle;
		firstToggleSkin = onDrawable;
		firstToggleDisabledSkin = onDisabledDrawable;
		secondToggleSkin = soloOn;
		secondToggleDisabledSkin = soloDisabled;
		thirdToggleSkin = muteOn;
		thirdToggleDisabledSkin = muteDisabled;
		triangleSkin = lcTriangleOn;
		sawSkin = lcSawOn;
		pulseSkin = lcPulseOn;
		randomSkin = lcRandomOn;
		randomSmoothSkin = lcRandomSmoothOn;
		triplePeakSkin = lcTriplePeakOn;
		sineSkin = lcSineOn;
		triangleSelectedSkin = lcTriangleSel;
		sawSelectedSkin = lcSawSel;
		pulseSelectedSkin = lcPulseSel;
		randomSelectedSkin = lcRandomSel;
		randomSmoothSelectedSkin = lcRandomSmoothSel;
		triplePeakSelectedSkin = lcTriplePeakSel;
		sineSelectedSkin = lcSineSel;
		triangleDisabledSkin = lcTriangleDis;
		sawDisabledSkin = lcSawDis;
		pulseDisabledSkin = lcPulseDis;
		randomDisabledSkin = lcRandomDis;
		randomSmoothDisabledSkin = lcRandomSmoothDis;
		triplePeakDisabledSkin = lcTriplePeakDis;
		sineDisabledSkin = lcSineDis;
		primaryOffSkin = resetOff;
		primaryOnSkin = resetOn;
		secondaryOffSkin = lockOff;
		secondaryOnSkin = lockOn2;
		StereoMeter meter = new StereoMeter();
		meter.leftBar = levelMeter;
		meter.rightBar = levelMeter2;
		inputMeter = outputMeter = meter;
	}

	private final Runnable slotTask = new ChannelFlagsSlotTask(this);
	private final Runnable stripTask = new ChannelFlagsStripTask(this);
	private final Runnable padTask = new ChannelFlagsPadTask(this);

	/** 1 checks the enable check, 0 clears it. */
	public void setCheckState(int checkState) {
		this.checkState = checkState;
		enableCheck.post(slotTask);
	}

	public void setSlidersEnabled(boolean enabled) {
		slidersEnabled = enabled;
		enableCheck.post(slotTask);
	}

	public void setOptionsEnabled(boolean enabled) {
		optionsEnabled = enabled;
		enableCheck.post(slotTask);
	}

	/** 1 swaps the parameter pairs: the labels trade places. */
	public void setSwapMode(int swapMode) {
		this.swapMode = swapMode;
		mainToggle.post(stripTask);
	}

	/** The XY pad replaces the two sliders. */
	public void setXyPadMode(boolean xyPadMode) {
		this.xyPadMode = xyPadMode;
		mainToggle.post(stripTask);
	}

	/** The option toggle shows the pad layout. */
	public void setXyPadLayout(boolean xyPadLayout) {
		this.xyPadLayout = xyPadLayout;
		mainToggle.post(stripTask);
	}

	/**
	 * Shows an effect: its name, the four parameter labels, which LFO switches it has and their
	 * states (efx 0..2), its variant (0 no LFO, 2 LFO with tempo sync), the LFO shape (efx 3) and
	 * whether it is inverted (efx 4), and whether its extended controls show.
	 */
	public void setEffect(String name, String label1, String label2, String label3, String label4,
			boolean hasFirstSwitch, boolean firstOn, boolean hasSecondSwitch, boolean secondOn, int variant,
			boolean thirdOn, byte value, boolean inverted, boolean extended) {
		effectName = name;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.hasFirstSwitch = hasFirstSwitch;
		this.firstOn = firstOn;
		this.hasSecondSwitch = hasSecondSwitch;
		this.secondOn = secondOn;
		this.variant = variant;
		this.thirdOn = thirdOn;
		this.value = value;
		this.inverted = inverted;
		this.extended = extended;
		mainToggle.post(stripTask);
	}

	/** The effect's bypass (parameter 2 at 1): the enable toggle shows it off. */
	public void setSwitchOn(boolean switchOn) {
		this.switchOn = switchOn;
		mainToggle.post(stripTask);
	}

	/** 0 shows the strip on, anything else muted. */
	public void setMuteState(int muteState) {
		this.muteState = muteState;
		enableToggle.post(padTask);
	}

	/** A locked strip takes no input on its sliders. */
	public void setLocked(boolean locked) {
		this.locked = locked;
		enableToggle.post(padTask);
	}

	public void setLockIndicator(boolean lockIndicator) {
		this.lockIndicator = lockIndicator;
		enableToggle.post(padTask);
	}

	/** 0 low, 1 high; the mode picks which label pair the labels show. */
	public void setMode(int mode) {
		this.mode = mode;
		enableToggle.post(padTask);
	}

	public void applyLabels(String altOn, String altOff, String on, String off) {
		altOnLabel = altOn;
		altOffLabel = altOff;
		onLabel = on;
		offLabel = off;
		enableToggle.post(padTask);
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
		postShape();
	}

	/** The random amount, or on a channel strip the LFO shape. */
	public void setValue(byte value) {
		this.value = value;
		postShape();
	}

	private void postShape() {
		if (enableToggle != null)
			enableToggle.post(padTask);
		else
			mainToggle.post(stripTask);
	}
}

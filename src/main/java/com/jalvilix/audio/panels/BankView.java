package com.jalvilix.audio.panels;

import android.os.Handler;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;

/**
 * The bank row. The screens build it in one of two shapes: the accent row (four toggles, four
 * buttons and the master value) or the pad row (sticky, auto-init, multi-mute and repeat
 * toggles, reset/step/play/mode buttons). The shared mode lights are a level-list on the
 * action button or on the sticky toggle.
 */
public class BankView extends BasePanel {
	public Handler handler;

	// accent row
	public CustomToggleButton firstToggle, secondToggle, thirdToggle, fourthToggle;
	public CustomButton firstButton, secondButton, thirdButton, fourthButton, actionButton;
	int labelMode, masterValue;

	// pad row
	public CustomToggleButton stickyToggle, autoInitToggle, multiMuteToggle, repeatToggle;
	public CustomButton resetButton, stepButton, playButton, modeButton;
	public boolean glideChecked, muteChecked, repeatChecked, stepChecked;
	int padMode, playState, playMode;
	boolean muted;

	// the FX panel's master row (the accent row's controls, with its menu, info and screen)
	public CustomPaddingButton menuButton;
	public DynamicTextView infoText;
	public View screenView;
	/** Skins and texts kept for later swaps. */
	public Drawable leftSkin, leftSelectedSkin, rightSkin, rightSelectedSkin, screenSkin, screenDisabledSkin, soloSkin, muteSkin, playSkin,
			multiMuteSkin, multiMuteSelectedSkin, fxChainOffSkin, fxChain12Skin, fxChain23Skin, fxChain123Skin;
	public String muteText, soloText, playText;

	// the master mixer page's bank row (its own names; joinSumBank puts them under the pad row's)
	public CustomPaddingToggleButton lockToggle;
	public CustomToggleButton viewToggle, editToggle;
	public DynamicTextView statusLabel;
	public View screen;
	public CustomButton upButton, downButton, stateButton, shortcutButton;
	public Drawable viewToggleDrawable, viewToggleSelDrawable, editToggleDrawable, editToggleSelDrawable, screenDrawable,
			screenDisabledDrawable, soloDrawable, muteDrawable, playDrawable, multiMuteDrawable, multiMuteSelDrawable;

	/**
	 * The master mixer page's bank row is bound as the pad row (bindPanels): lock, view and edit
	 * are its sticky, auto-init and repeat toggles, up, down and the shortcut its reset, step and
	 * play buttons, the state button its mode button.
	 */
	public void joinSumBank() {
		stickyToggle = lockToggle;
		autoInitToggle = viewToggle;
		repeatToggle = editToggle;
		resetButton = upButton;
		stepButton = downButton;
		playButton = shortcutButton;
		modeButton = stateButton;
		infoText = statusLabel;
		screenView = screen;
		leftSkin = viewToggleDrawable;
		leftSelectedSkin = viewToggleSelDrawable;
		rightSkin = editToggleDrawable;
		rightSelectedSkin = editToggleSelDrawable;
		screenSkin = screenDrawable;
		screenDisabledSkin = screenDisabledDrawable;
		soloSkin = soloDrawable;
		muteSkin = muteDrawable;
		playSkin = playDrawable;
		multiMuteSkin = multiMuteDrawable;
		multiMuteSelectedSkin = multiMuteSelDrawable;
	}

	/** Mode lights, one bit each. */
	public int flags;
	int row, bank;

	private final Runnable refreshTask = new BankViewTask(this);

	private void setFlag(int bit, boolean on) {
		flags = on ? flags | bit : flags & ~bit;
		post();
	}

	private void post() {
		(firstToggle != null ? (View) firstToggle : stickyToggle).post(refreshTask);
	}

	public void setAccentFlag(boolean on) {
		setFlag(1, on);
	}

	public void setSlideFlag(boolean on) {
		setFlag(2, on);
	}

	public void setExtendedMode(boolean on) {
		setFlag(4, on);
	}

	public void setFlagEnabled(boolean on) {
		setFlag(8, on);
	}

	public void setStepEditAutoInit(boolean on) {
		setFlag(16, on);
	}

	public void setAltSource(boolean on) {
		setFlag(32, on);
	}

	public void setMonoLocked(boolean on) {
		setFlag(64, on);
	}

	public void setExtendedFlag(boolean on) {
		setFlag(128, on);
	}

	public void setExtendedControls(boolean on) {
		setFlag(256, on);
	}

	public void setFineMode(boolean on) {
		setFlag(512, on);
	}

	public void setExtendedIndicator(boolean on) {
		setFlag(1024, on);
	}

	public void setLinkActive(boolean on) {
		setFlag(2048, on);
	}

	public void setSyncFlags(boolean on) {
		setFlag(4096, on);
	}

	public void setPosition(int row, int bank) {
		this.row = row;
		this.bank = bank;
		post();
	}

	public void setLabelMode(int labelMode) {
		this.labelMode = labelMode;
		post();
	}

	public void setMasterValue(int masterValue) {
		this.masterValue = masterValue;
		post();
	}

	/** Pad mode 0..2: enable, mute, trigger. */
	public void showEnableMode() {
		padMode = 0;
		post();
	}

	public void showMuteMode() {
		padMode = 1;
		post();
	}

	public void showTriggerMode() {
		padMode = 2;
		post();
	}

	/** Transport 0..2: stopped, playing, stepping. */
	public void showStopState() {
		playState = 0;
		post();
	}

	public void showPlayState() {
		playState = 1;
		post();
	}

	public void showStepState() {
		playState = 2;
		post();
	}

	/** The engine's play mode, on the pad row's play button. */
	public void setPlayMode(int playMode) {
		this.playMode = playMode;
		post();
	}

	public void refreshMute(boolean muted) {
		this.muted = muted;
		post();
	}
}

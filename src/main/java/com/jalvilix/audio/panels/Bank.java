package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;

/**
 * One pad of a pad bank: the pad, its option button and the track button; a played step flashes the
 * pad.
 */
public class Bank extends BasePanel {
	public CustomButton padButton, trackButton;
	/** The view under the pad (the FX panel's info view); a click on it switches the bank. */
	public DynamicSolidTwWithToolTip optionButton;
	/** The FX panel's pad slot: the skins of its states. */
	public Drawable toolTip, padState, disabledSkin, offSkin, soloSkin, muteSkin, playingSkin, playingSoloSkin, playingMuteSkin;
	boolean available = true;
	String infoText;
	private final Runnable slotTask = new BankSlotTask(this);

	// the master mixer page's sum row (its own names; joinSumRow puts them under the names above)
	public CustomButton button;
	public DynamicSolidTwWithToolTip nameLabel;
	public Drawable meter, meterBar, disabledDrawable, offDrawable, soloDrawable, muteDrawable, playOn, playSolo, playMute;

	/**
	 * A sum row is both a slot (its button and label shown enabled or not) and a track button
	 * (bindTrackButtons), so its views and skins also go under those names.
	 */
	public void joinSumRow() {
		padButton = trackButton = button;
		optionButton = nameLabel;
		toolTip = meter;
		padState = meterBar;
		disabledSkin = disabledDrawable;
		offSkin = offDrawable;
		soloSkin = soloDrawable;
		muteSkin = muteDrawable;
		playingSkin = playOn;
		playingSoloSkin = playSolo;
		playingMuteSkin = playMute;
	}

	/** A sum row past the available channels is disabled (the row is joined first). */
	public void setActive(boolean active) {
		joinSumRow();
		setAvailable(active);
	}

	/** The text under a sum row's button. */
	public void setValueText(String text) {
		joinSumRow();
		setInfoText(text);
	}

	public Bank() {
	}

	/** A slot holding its skins (the FX panel and the mixer keep nine). */
	public Bank(int skinCount) {
	}

	/** A slot past the end of the bank is disabled and shows the disabled skin. */
	public void setAvailable(boolean available) {
		this.available = available;
		padButton.post(slotTask);
	}

	public void setInfoText(String text) {
		infoText = text;
		padButton.post(slotTask);
	}
	boolean active, flagged, triggerMode, highlighted, enabled, selected;
	int color, activity, level;

	private final Runnable padTask = new BankPadTask(this);
	private final Runnable trackTask = new BankTrackTask(this);

	/** A pad: on, flagged, and marked in the trigger display mode. */
	public void setState(boolean active, boolean flagged, boolean triggerMode) {
		this.active = active;
		this.flagged = flagged;
		this.triggerMode = triggerMode;
		padButton.post(padTask);
	}

	/** The module's level, shown on the pad. */
	public void setLevel(int level) {
		this.level = level;
		padButton.post(padTask);
	}

	/** Lights the pad while its module has steps on. */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		padButton.post(padTask);
	}

	/** The track's activity state, as the track button's skin level. */
	public void setActivity(int activity) {
		this.activity = activity;
		trackButton.post(trackTask);
	}

	/** A track button: enabled, its colour, and lit while selected. */
	public void setState(boolean enabled, int color, boolean selected) {
		this.enabled = enabled;
		this.color = color;
		this.selected = selected;
		trackButton.post(trackTask);
	}

	private Runnable flashTask;

	private Runnable releaseTask;

	/** Lets go of the pad now, e.g. at the half step after a played one. */
	public void onRelease() {
		if (releaseTask == null) releaseTask = new PressReleaseTask(padButton);
		padButton.post(releaseTask);
	}

	/** Lights the pad for a moment. */
	public void flash() {
		if (flashTask == null) flashTask = new FlashTask(padButton);
		padButton.post(flashTask);
	}
}

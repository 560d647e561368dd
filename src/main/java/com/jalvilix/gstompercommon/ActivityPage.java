package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.MasterSectionView;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * The master mixer page's base: BasePanel under the names the master mixer page and its
 * listeners use (most are AutomationPanel's helpers under another name), the page's dialog, and
 * the master panel's rows.
 */
public abstract class ActivityPage extends BasePanel {
	/** The page's mixer panel (controller), under the name the listeners use. */
	final MixerPanel mixerPanel;
	/** The dialog on screen; a preset row's dismiss listener clears it. */
	Dialog dialog;
	/** The master panel once built; showMasterPanel builds it only while this is null. */
	RelativeLayout masterLayout;
	/** Rows the master panel shows. */
	int masterRows;
	/** Touch feedback of the page's buttons: the page's host, with touchMode's style. */
	final View.OnTouchListener touchListener = host;

	public ActivityPage(GstomperBaseActivity activity, Integer pageIndex) {
		super(activity, pageIndex);
		mixerPanel = controller;
	}

	/** The feedback style that goes with touchListener. */
	int touchMode() {
		return getSelectionStyle();
	}

	/**
	 * The page root takes the app background (AutomationPanel does the same at this point); the
	 * device metrics passed in are the ones the background is already made for.
	 */
	void setMetrics(View root, DisplayMetrics metrics) {
		applyBackground(root, DeviceInfo.backgroundDrawable());
	}

	/** A section frame (AutomationPanel's applySectionStyle). */
	void setupDial(View dial) {
		applySectionStyle(dial);
	}

	/** Touch controls: haptic feedback on or off (setupInput). */
	void setInteractive(View control, boolean haptic) {
		setupInput(control, haptic);
	}

	/** Meters, labels and rows the session redraws (prepareView). */
	void styleMeter(View meter) {
		prepareView(meter);
	}

	void styleLabel(View label) {
		prepareView(label);
	}

	void styleRow(View row) {
		prepareView(row);
	}

	void setButtonDrawable(View button, Drawable background) {
		applyBackground(button, background);
	}

	void setLabel(CustomButton button, String text) {
		setButtonLabel(button, text);
	}

	/** A sum row's meter: the tooltip background of its label. */
	Drawable createMeterView(DynamicSolidTwWithToolTip label, int style) {
		return createToolTip(label, style);
	}

	/** A sum row's meter bar: a tooltip background not set on any view. */
	Drawable createMeter(int style) {
		return createEmptyToolTip(style);
	}

	/** Key under which the session keeps the page's number label. */
	int createNumberHost() {
		return getPageKey();
	}

	/** The two sum effects, one line each ("SUM FX1: Reverb"; "-" for none). */
	View createFxView() {
		MixerModel mixer = controller.mixerModel();
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < 2; i++) {
			EffectSettings settings = mixer.channels[i].mixer.getSettings();
			lines.append(i == 0 ? "" : "\n").append("SUM FX").append(i + 1).append(": ").append(settings == null ? "-" : settings.name);
		}
		return createTextView(lines);
	}

	/** The master's volume and pan. */
	View createMasterView() {
		MixerModel mixer = controller.mixerModel();
		return createTextView("MASTER: Vol " + mixer.master.synth.getValue(0) + "\nMASTER: Pan " + mixer.master.synth.getValue(1));
	}

	private View createTextView(CharSequence text) {
		TextView view = new TextView(activity);
		setupTextView(view);
		view.setText(text);
		applyPadding(view, gapWide, gapWide, gapWide, gapWide);
		return view;
	}

	/**
	 * Hands the sum strips, the bank row and the master section to the session (bindPanels),
	 * after putting their views under the names the session binds.
	 */
	void bindMixer(ChannelFlags[] strips, BankView banks, MasterSectionView master) {
		for (ChannelFlags strip : strips)
			strip.joinSumStrip();
		banks.joinSumBank();
		master.joinSumMaster();
		controller.bindPanels(strips, banks, master);
	}

	/** The master panel shows the master's state: the master strip is redrawn for it. */
	void bindMaster(View panel, View header, int rows) {
		masterRows = rows;
		controller.refreshMainToggles();
	}

	/** The master panel's title: prefix and the master's name, also set as the panel's description. */
	String labelFor(RelativeLayout panel, String prefix) {
		String label = prefix + getResources().getString(StringRes.masterName);
		panel.setContentDescription(label);
		return label;
	}

	/** Row row of the master panel; -1 is the panel itself. */
	View rowFor(RelativeLayout panel, int row) {
		return row < 0 ? panel : panel.getChildAt(row);
	}

	/** The master panel is built: it shows rows rows, and is not built again. */
	void setMasterRows(RelativeLayout panel, int rows) {
		masterLayout = panel;
		masterRows = rows;
	}
}

package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * The step sequencer panel as its listeners see it: the mixer panel the rows are bound to, the
 * tracker that reports the track pad's actions, and the LED panel's tap and menu.
 */
public abstract class ApiPanel extends BaseDialogController {
	/** The page's mixer panel (controller), under the name the listeners use. */
	final MixerPanel mixerPanel;
	/** Reports the track pad's buttons and mode changes to the activity. */
	final TrackPadTracker tracker;
	/** Touch feedback of the panel's buttons: the page's host, with the page's style. */
	final View.OnTouchListener pressStyle = host;

	public ApiPanel(GstomperBaseActivity ac, int layout) {
		super(ac, layout);
		mixerPanel = controller;
		tracker = new TrackPadTracker(ac);
	}

	/** The rows show the session's tracks and steps, as edited on the other pages, when the page comes up. */
	@Override
	public void refresh() {
		mixerPanel.refreshRowsFromEngine();
		mixerPanel.refreshKeyboardSteps();
	}

	/** Sets the step row skins that fit the current track pad mode. */
	abstract void applyRowDrawables();

	/** The feedback style that goes with pressStyle. */
	int pressColor() {
		return getSelectionStyle();
	}

	/** A value display inside its frame (see linkTextView). */
	void attachLabel(View frame, DynamicTextView text, int mode) {
		linkTextView(frame, text, mode);
	}

	/** A button's label (see setButtonLabel). */
	void setLabel(CustomButton button, String text) {
		setButtonLabel(button, text);
	}

	/** The tooltip background of a row label, set on the label and returned for the row. */
	Drawable viewTextStyle(DynamicSolidTwWithToolTip label, int style) {
		return createToolTip(label, style);
	}

	/** A tooltip background of the style, not set on any view. */
	Drawable textStyle(int style) {
		return createEmptyToolTip(style);
	}

	/** A tap on the LED panel moves the edit position one bar on, after the last back to the first. */
	void selectPanel(ButtonGroupPanel leds) {
		mixerPanel.setPosition(mixerPanel.editBar + 1, true);
		leds.container.showHint("Edit-Pos: " + (mixerPanel.editBar + 1));
	}

	/** The LED panel's menu: one entry per bar of the pattern; a choice moves the edit position there. */
	Dialog buildPanelDialog(ButtonGroupPanel leds) {
		String[] bars = new String[mixerPanel.getBarCount()];
		for (int i = 0; i < bars.length; i++) bars[i] = formatTrackNumber(i);
		return new AlertBuilder(activity).setItems(bars, new PanelMenuClickListener(mixerPanel)).create();
	}
}

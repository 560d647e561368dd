package com.jalvilix.gstompercommon;

import com.jalvilix.audio.panel.MixerPanel;

/**
 * What the FX chain list's reset works on: the panel with its open dialog, and the panel's mixer
 * (engine) whose model holds the effects.
 */
class FxChainEditor {
	final AutomationPanel panel;
	final MixerPanel engine;

	FxChainEditor(AutomationPanel panel) {
		this.panel = panel;
		engine = panel.controller;
	}

	/** Closes the panel's dialog, whose choice is taken. */
	void clearPending() {
		panel.dismissDialog();
	}
}

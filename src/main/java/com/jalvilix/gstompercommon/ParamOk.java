package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.panel.MixerPanel;

/**
 * Assigns the chosen master parameters to the automation target the picker was opened for (part
 * index -1: the master).
 */
class ParamOk extends MasterParamOk {
	final AutomationTarget target;

	ParamOk(MasterMixerPage owner, StringIntBuffer params, Resources res, AutomationTarget target) {
		super(owner, params, res);
		this.target = target;
	}

	@Override
	void apply(int row) {
		MixerPanel panel = owner.controller;
		panel.getTarget().apply(param(row), -1, target, panel.outputIndex, panel.outputLevel, panel.outputPan);
	}
}

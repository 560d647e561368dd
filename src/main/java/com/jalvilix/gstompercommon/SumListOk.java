package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.panel.MixerPanel;

import java.util.ArrayList;

/**
 * Assigns the chosen sum FX and master parameters to the automation target the picker was opened
 * for (part index: the FX channel, or -1 for the master).
 */
class SumListOk extends MasterSelectionOk {
	final AutomationTarget target;

	SumListOk(MasterMixerPage owner, String[] names, Resources res, AutomationTarget target) {
		super(owner, names, res);
		this.target = target;
	}

	@Override
	ArrayList take() {
		return takeSumItems();
	}

	@Override
	void apply(int row) {
		MixerPanel panel = owner.controller;
		panel.getTarget().apply(sumParam(row, 4), row < 8 ? row / 4 : -1, target, panel.outputIndex, panel.outputLevel, panel.outputPan);
	}
}

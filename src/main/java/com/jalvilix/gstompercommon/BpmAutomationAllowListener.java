/*
 * Confirm handler that turns BPM automation on, saves that choice in the default shared
 * preferences under "allwBpmAutomation", then calls setState(1) on the target reached through the
 * parent chain and refreshes the engine.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvilix.audio.effect.ParamSender;

class BpmAutomationAllowListener implements DialogInterface.OnClickListener {
	final AutomationChoiceListener parent;

	BpmAutomationAllowListener(AutomationChoiceListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(parent.parent.host.activity);
		// The static flag is set first because its value is what gets written, so the stored value
		// and the in-memory value always match; apply() writes in the background.
		ParamSender.allowBpmAutomation = true;
		SharedPreferences.Editor localEditor= localSharedPreferences.edit();
		localEditor.putBoolean("allwBpmAutomation", ParamSender.allowBpmAutomation);
		localEditor.apply();

		parent.parent.target.setState(1);
		parent.parent.host.engine.refresh();
	}
}

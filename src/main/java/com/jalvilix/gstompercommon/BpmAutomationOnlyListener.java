/*
 * Confirm handler that turns BPM automation on and saves it to the default shared preferences,
 * then clears automation 1 on the target of the ParamClearConfirmListener behind its parent and
 * refreshes the engine.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvilix.audio.effect.ParamSender;

class BpmAutomationOnlyListener implements DialogInterface.OnClickListener {
	final ParamClearActionListener parent;

	BpmAutomationOnlyListener(ParamClearActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(parent.parent.host.activity);
		// The flag must be set before the write, since the preference receives the flag's current
		// value.
		ParamSender.allowBpmAutomation = true;
		SharedPreferences.Editor localEditor= localSharedPreferences.edit();
		localEditor.putBoolean("allwBpmAutomation", ParamSender.allowBpmAutomation);
		localEditor.apply();

		parent.parent.target.clearAutomation(1);
		parent.parent.host.engine.refresh();
	}
}

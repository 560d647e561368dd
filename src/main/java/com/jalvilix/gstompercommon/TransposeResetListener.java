/*
 * Resets note transpose to zero in three places: the static ParamSender.noteTranspose, the stored
 * "midiNoteTranspose" preference and the label, which shows ParamFormatter.format(0) through
 * StringRes.noteTransposeFormat.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.util.ParamFormatter;

class TransposeResetListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	final SharedPreferences prefs;
	final TextView transposeLabel;
	final Resources resources;

	TransposeResetListener(
			GlobalSettingsActivity owner, SharedPreferences prefs, TextView transposeLabel, Resources resources) {
		this.owner = owner;
		this.prefs = prefs;
		this.transposeLabel = transposeLabel;
		this.resources = resources;
	}

	@Override
	public void onClick(View v) {
		// The static changes before the preference write is queued, so the running value is zero
		// at once even while the write is pending.
		ParamSender.noteTranspose = 0;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("midiNoteTranspose", 0);
		ed.apply();
		transposeLabel.setText(resources.getString(StringRes.noteTransposeFormat, ParamFormatter.format(0)));
	}

}

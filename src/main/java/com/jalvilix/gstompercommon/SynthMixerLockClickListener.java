/*
 * Lock toggle handler for the synth mixer channel. Turning the lock on asks for confirmation while
 * the showLockSynthMixerChConfirm preference is true, which is its default. Turning it off, or
 * turning it on with that prompt disabled, sets SampleEditor's static flag at once.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomToggleButton;

class SynthMixerLockClickListener implements View.OnClickListener {
	final PanelHost panel;
	final Resources resources;
	final CustomToggleButton toggle;
	SynthMixerLockClickListener(final PanelHost panel, Resources resources, final CustomToggleButton toggle) {
		this.panel = panel;
		this.resources = resources;
		this.toggle = toggle;
	}
	public void onClick(View v) {
		final boolean checked = ((CompoundButton) v).isChecked();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(panel.context);
		boolean showDialog = prefs.getBoolean("showLockSynthMixerChConfirm", true);
		if (showDialog && checked) {
			// showConfirm receives the preference key and two callbacks. ApplyCheckedCallback
			// stores the checked state, and UncheckCallback unchecks the toggle; showConfirm
			// decides which one runs.
			DialogUtils.showConfirm(
				panel.context,
				resources.getString(StringRes.lockSynthMixerChTitle),
				resources.getString(StringRes.lockSynthMixerChMessage),
				"showLockSynthMixerChConfirm",
				new ApplyCheckedCallback(this, checked),
				new UncheckCallback(this)
			);
		}
		else {
			SampleEditor.synthMixerChLocked = checked;
		}
	}
}

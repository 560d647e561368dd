/*
 * Handles a tap on a track's pure MIDI toggle. When the track's pending flag is false and the
 * showPureMidiConfirm preference is true, a confirm-or-cancel dialog decides the outcome through
 * PureMidiConfirmCallback and PureMidiCancelCallback. Otherwise the toggle's state is stored at
 * once, and the mixer is marked changed and refreshed.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.effect.EffectModule;

class PureMidiToggleClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final EffectModule settings;
	final int index;
	final Resources resources;
	final CustomToggleButton toggle;
	
	PureMidiToggleClickListener(SynthDialogBase owner, EffectModule settings, int index, Resources resources, CustomToggleButton toggle)
	{
		this.owner = owner;
		this.settings = settings;
		this.index = index;
		this.resources = resources;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view)
	{
		// CompoundButton flips its checked state before calling onClick, so enabled is the state
		// the user has just asked for.
		boolean enabled = ((CompoundButton)view).isChecked();
		boolean showWarning = PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("showPureMidiConfirm", true);
		// The warning is needed only while pending is false. A tap made while pending is already
		// true, such as switching it back off, skips the dialog.
		boolean warningNeeded = !settings.pending;
		if (showWarning && warningNeeded)
		{
			String trackNumber = ErrorReporter.formatTrackLabel(index);
			DialogUtils.showConfirmWithCancel(owner.context, resources.getString(StringRes.pureMidiConfirmTitle, trackNumber),
    				resources.getString(StringRes.pureMidiConfirmText, trackNumber),
    				"showPureMidiConfirm", new PureMidiConfirmCallback(this, enabled), new PureMidiCancelCallback(this));
		}
		else
		{
			settings.pending = enabled;
			owner.mixer.markChanged();
			owner.mixer.refresh();
		}
	}
}

/*
 * Handles clicks on the pure MIDI toggle for one track. The new checked state becomes the
 * settings' pending flag, after which the controller is marked changed and its view refreshed.
 * When confirmation is due, the change goes through a dialog instead: its confirm callback does
 * the same steps, and its cancel callback clears the flag and unchecks the toggle.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.effect.EffectModule;

class PureMidiClickListener implements View.OnClickListener {
    final CustomToggleButton toggle;
    final int index;
    final BaseDialogController owner;
    final EffectModule settings;
    final Resources resources;

    PureMidiClickListener(BaseDialogController owner, EffectModule settings, int index, Resources resources, CustomToggleButton toggle) {
        this.owner = owner;
        this.settings = settings;
        this.index = index;
        this.resources = resources;
        this.toggle = toggle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        boolean state = ((CompoundButton) v).isChecked();
        boolean confirm = PreferenceManager.getDefaultSharedPreferences(owner.activity).getBoolean("showPureMidiConfirm", true);
        // A prompt appears only when the preference is on and the flag is currently false; any
        // click while the flag is true, or with the preference off, applies at once.
        if (!confirm || settings.pending) {
            settings.pending = state;
            owner.controller.markChanged();
            owner.controller.refreshView();
        } else {
            String pad = ErrorReporter.formatTrackNumber(index);
            DialogUtils.showConfirm(owner.activity, resources.getString(StringRes.pureMidiConfirmTitle, pad), resources.getString(StringRes.pureMidiConfirmMessage, pad), "showPureMidiConfirm", new PureMidiConfirmCallback2(this, state), new PureMidiCancelCallback2(this));
        }
    }
}

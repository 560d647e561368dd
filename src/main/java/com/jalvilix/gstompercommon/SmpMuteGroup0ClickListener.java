package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;

/**
 * Writes a checkbox's new state into the model's muteGroup0 array at the captured index and marks
 * the controller changed. The write happens before any dialog, so the change stands whatever the
 * user does with the dialog.
 */
class SmpMuteGroup0ClickListener implements View.OnClickListener {
    final int index;
    final BaseDialogController owner;
    final Resources resources;

    SmpMuteGroup0ClickListener(BaseDialogController dialogs, int index, Resources resources) {
        this.owner = dialogs;
        this.index = index;
        this.resources = resources;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        boolean state = ((CompoundButton) v).isChecked();
        owner.controller.model.muteGroup0[index] = state;
        owner.controller.markChanged();
        boolean confirm = PreferenceManager.getDefaultSharedPreferences(owner.activity).getBoolean("showSmpMuteGroupConfirm", true);
        // The dialog appears only when a slot is switched on and the showSmpMuteGroupConfirm
        // preference is still true; unchecking never shows it.
        if (confirm && state)
            DialogUtils.showConfirm(owner.activity, resources.getString(StringRes.smpMuteGroupConfirmTitle), resources.getString(StringRes.smpMuteGroupConfirmMessage), "showSmpMuteGroupConfirm");
    }
}

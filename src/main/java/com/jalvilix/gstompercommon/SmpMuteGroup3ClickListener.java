package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;

/**
 * Writes a checkbox's new state into the model's muteGroup3 array at the captured index and marks
 * the controller changed. The write happens before any dialog, so the change stands whatever the
 * user does with the dialog.
 */
class SmpMuteGroup3ClickListener implements View.OnClickListener {
    final int index;
    final BaseDialogController owner;
    final Resources resources;

    SmpMuteGroup3ClickListener(BaseDialogController dialogs, int index,Resources resources ) {
        this.owner = dialogs;
        this.index = index;
        this.resources = resources;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        boolean z = ((CompoundButton) v).isChecked();
        owner.controller.model.muteGroup3[index] = z;
        owner.controller.markChanged();
        boolean confirmOn = PreferenceManager.getDefaultSharedPreferences(owner.activity).getBoolean("showSmpMuteGroupConfirm", true);
        // The dialog appears only when a slot is switched on and the showSmpMuteGroupConfirm
        // preference is still true; unchecking never shows it.
        if (confirmOn && z)
            DialogUtils.showConfirm(owner.activity, resources.getString(StringRes.smpMuteGroupConfirmTitle), resources.getString(StringRes.smpMuteGroupConfirmMessage), "showSmpMuteGroupConfirm");
    }
}

package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

/**
 * Unchecks all twenty option boxes of the copy options dialog, the hidden ones too; the
 * counterpart of SelectAllListener.
 */
class DeselectAllListener implements View.OnClickListener {
    final SelectionDialogs owner;
    final CheckBox[] checkBoxes;

    DeselectAllListener(SelectionDialogs owner, CheckBox... checkBoxes) {
        this.owner = owner;
        this.checkBoxes = checkBoxes;
    }

    public void onClick(View v) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }
}

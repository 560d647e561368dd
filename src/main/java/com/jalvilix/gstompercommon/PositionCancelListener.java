package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;

/**
 * Cancel of SelectionDialogs' position list: with no stored choice the all-positions radio is
 * checked again and the other radio's label reset; a stored choice stays in effect.
 */
class PositionCancelListener implements DialogInterface.OnCancelListener {
    final SelectionDialogs owner;
    final RadioButton positionAll;
    final RadioButton position;
    final Resources resources;

    PositionCancelListener(SelectionDialogs owner, RadioButton positionAll, RadioButton position, Resources resources) {
        this.owner = owner;
        this.positionAll = positionAll;
        this.position = position;
        this.resources = resources;
    }

    public void onCancel(DialogInterface dialog) {
        if (owner.selectedPositions == null) {
            positionAll.setChecked(true);
            position.setChecked(false);
            position.setText(resources.getString(StringRes.labelSelectedPositions));
        }
    }
}

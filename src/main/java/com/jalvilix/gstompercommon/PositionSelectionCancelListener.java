/*
 * Runs when the position picker is cancelled. If no positions had been confirmed before, it
 * returns the radio pair to current position and resets the label.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;

class PositionSelectionCancelListener implements DialogInterface.OnCancelListener {
    private final TrackCopyDialogs owner;
    private final RadioButton rbCurrent;
    private final RadioButton rbOther;
    private final Resources resources;

    PositionSelectionCancelListener(TrackCopyDialogs owner, RadioButton rbCurrent, RadioButton rbOther, Resources resources) {
        this.owner = owner;
        this.rbCurrent = rbCurrent;
        this.rbOther = rbOther;
        this.resources = resources;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A selection confirmed in an earlier picker survives the cancel, and the radio buttons
        // stay as they are.
        if (owner.selectedIndices == null) {
            rbCurrent.setChecked(true);
            rbOther.setChecked(false);
            rbOther.setText(resources.getString(StringRes.selectedPositions));
        }
    }

}

/*
 * Confirms the position picker. It turns the owner's pendingPositions into selectedIndices, which
 * later track copies pass to copyTrack. It also updates the selected-positions radio label. An
 * empty choice resets both the selection and the radio buttons.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.ArrayList;

class PositionSelectionConfirmListener implements DialogInterface.OnClickListener {
    private final TrackCopyDialogs owner;
    private final RadioButton rbCurrent;
    private final RadioButton rbOther;
    private final Resources resources;

    PositionSelectionConfirmListener(TrackCopyDialogs owner, RadioButton rbCurrent, RadioButton rbOther, Resources resources) {
        this.owner = owner;
        this.rbCurrent = rbCurrent;
        this.rbOther = rbOther;
        this.resources = resources;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final ArrayList list = owner.pendingPositions;
        owner.pendingPositions = null;
        // A null list means this picker's positions were already taken, so nothing changes.
        if (list == null) return;
        if (list.isEmpty()) {
            // Confirming with nothing checked clears the selection, so copies fall back to the
            // current position.
            owner.selectedIndices = null;
            rbCurrent.setChecked(true);
            rbOther.setChecked(false);
            rbOther.setText(resources.getString(StringRes.selectedPositions));
            Toast.makeText(owner.activity, resources.getString(StringRes.noPositionSelected), Toast.LENGTH_LONG).show();
        }
        else {
            final int[] selPositions = new int[list.size()];
            for (int i2 = 0; i2 < list.size(); i2++) selPositions[i2] = ((Integer) list.get(i2)).intValue();

            final StringBuffer sb = new StringBuffer();
            for (int i3 = 0; i3 < selPositions.length; i3++) {
                if (i3 > 0) sb.append(',');
                // Positions are shown one-based, so stored indices 0 and 3 appear as 1,4 in the
                // label.
                sb.append(String.valueOf(selPositions[i3] + 1));
            }

            // Stores the array that CopyOkListener passes on as owner.selectedIndices.
            owner.selectedIndices = selPositions;
            rbOther.setText(resources.getString(StringRes.selectedPositions) + " (" + sb.toString() + ")");
        }
    }

}

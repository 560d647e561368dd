/*
 * Clicking the current-position radio button drops any chosen positions and restores the plain
 * label on the selected-positions button.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;

class ResetPositionSelectionListener implements View.OnClickListener {
    private final TrackCopyDialogs owner;
    private final RadioButton rbOther;
    private final Resources resources;

    ResetPositionSelectionListener(TrackCopyDialogs owner, RadioButton rbOther, Resources resources) {
        this.owner = owner;
        this.rbOther = rbOther;
        this.resources = resources;
    }

    @Override
    public void onClick(View view) {
        // With selectedIndices null, later copies receive no position list, and a reopened picker
        // starts unchecked.
        owner.selectedIndices = null;
        rbOther.setText(resources.getString(StringRes.selectedPositions));
    }
}

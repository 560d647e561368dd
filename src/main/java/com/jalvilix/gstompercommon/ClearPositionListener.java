/*
 * Click handler for the radio button that chooses all positions. It drops the owner's chosen
 * positions and resets the other radio button's label to its plain text.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;

class ClearPositionListener implements View.OnClickListener {
    final SelectionDialogs owner;
    final RadioButton radioButton;
    final Resources resources;

    ClearPositionListener(SelectionDialogs owner, RadioButton radioButton, Resources resources) {
        this.owner = owner;
        this.radioButton = radioButton;
        this.resources = resources;
    }

    public void onClick(View view) {
        // Null, not an empty array, means no specific positions; showPositionListDialog then has
        // nothing to restore.
        owner.selectedPositions = null;
        radioButton.setText(resources.getString(StringRes.labelSelectedPositions));
    }
}

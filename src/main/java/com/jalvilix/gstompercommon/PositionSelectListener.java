/*
 * Positive-button handler of the position list dialog. It turns the checked rows into the owner's
 * selectedPositions and shows them one-based in the radio label. With nothing checked, it falls
 * back to all positions and shows a toast.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.ArrayList;

class PositionSelectListener implements DialogInterface.OnClickListener {
    final SelectionDialogs owner;
    final RadioButton positionAll;
    final RadioButton position;
    final Resources resources;

    PositionSelectListener(SelectionDialogs owner, RadioButton positionAll, RadioButton position, Resources resources) {
        this.owner = owner;
        this.positionAll = positionAll;
        this.position = position;
        this.resources = resources;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        ArrayList list = owner.positionChoices;
        // The listener takes over the shared list and nulls the field; showPositionListDialog
        // creates a new list each time it opens.
        owner.positionChoices = null;
        // An empty selection checks the all-positions radio, unchecks this one, restores the plain
        // label and clears selectedPositions.
        if (list.isEmpty()) {
            owner.selectedPositions = null;
            positionAll.setChecked(true);
            position.setChecked(false);
            position.setText(resources.getString(StringRes.labelSelectedPositions));
            Toast.makeText(owner.activity, resources.getString(StringRes.toastNoPositionSelected), Toast.LENGTH_LONG).show();
        } else {
            int[] choices = new int[list.size()];
            for (int i=0;i<list.size();i++) {
                choices[i] = (Integer) list.get(i);
            }
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<choices.length;i++) {
                if (i > 0) { sb.append(','); }

                // Positions are stored zero-based but shown one-based, so a stored [0, 3] labels
                // the button as "(1,4)" after the base text.
                sb.append(String.valueOf(choices[i]+1));
            }
            owner.selectedPositions = choices;
            position.setText(resources.getString(StringRes.labelSelectedPositions) + " (" + sb.toString() + ")");
        }
    }
}

/*
 * Copies the ListView's multiple-choice state into the owner's positionChoices, so after each tap
 * that list holds exactly the rows then checked.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Row listener of SelectionDialogs' position list: rebuilds positionChoices from the checked rows
 * on every click, in ascending order.
 */
class PositionChoiceClickListener implements AdapterView.OnItemClickListener {
    final SelectionDialogs owner;
    final ListView listView;
    final String[] itemNames;

    PositionChoiceClickListener(SelectionDialogs owner, ListView listView, String[] itemNames) {
        this.owner = owner;
        this.listView = listView;
        this.itemNames = itemNames;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rebuilt from scratch instead of updated from position, so a tap that unchecks a row
        // removes it too; rows 0 and 2 checked gives [0, 2].
        owner.positionChoices.clear();
        SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
        // Only indexes below itemNames.length are read; get returns false for rows never checked.
        for (int k=0;k<itemNames.length;k++) {
            if (sparseBooleanArray.get(k) == true) {
                owner.positionChoices.add(k);
            }
        }
    }
}

/*
 * Item click handler for the pattern list. After every click it rebuilds the owner's
 * patternChoices from the list view's checked positions.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PatternItemClickListener implements AdapterView.OnItemClickListener {
    final SelectionDialogs owner;
    final ListView listView;
    final String[] itemNames;

    PatternItemClickListener(SelectionDialogs owner, ListView listView, String[] itemNames) {
        this.owner = owner;
        this.listView = listView;
        this.itemNames = itemNames;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Clearing first and rescanning every row keeps the list ascending with no duplicates;
        // with rows 7 and 3 checked, the result is [3, 7].
        owner.patternChoices.clear();
        SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
        for (int k=0;k<itemNames.length;k++) {
            if (sparseBooleanArray.get(k) == true) {
                owner.patternChoices.add(k);
            }
        }
    }
}

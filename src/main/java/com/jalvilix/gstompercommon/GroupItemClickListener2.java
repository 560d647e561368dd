/*
 * Item click handler for the group list. After every click it rebuilds the owner's groupChoices
 * from the list view's checked positions, so the list mirrors the checks.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class GroupItemClickListener2 implements AdapterView.OnItemClickListener {
    final SelectionDialogs owner;
    final ListView listView;
    final String[] itemNames;

    GroupItemClickListener2(SelectionDialogs owner, ListView listView, String[] patches) {
        this.owner = owner;
        this.listView = listView;
        this.itemNames = patches;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Clearing first and rescanning every row keeps the list ascending and free of duplicates;
        // with rows 2 and 0 checked, the result is [0, 2].
        owner.groupChoices.clear();
        SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
        for (int k=0;k<itemNames.length;k++) {
            if (sparseBooleanArray.get(k) == true) {
                owner.groupChoices.add(k);
            }
        }
    }
}

/*
 * Item-click listener for a multi-choice parameter list that rebuilds owner.items from the
 * ListView's checked positions on every click, so items matches the current checks until the
 * confirm handler takes it.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ParamSelectionListener4 implements AdapterView.OnItemClickListener
{
    final BaseDialogController owner;
    final ListView listView;
    final StringIntBuffer settings;

    ParamSelectionListener4(BaseDialogController owner, ListView listView, StringIntBuffer settings) {
        this.owner = owner;
        this.listView = listView;
        this.settings = settings;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            owner.items.clear();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            // Scans positions 0 to settings.size - 1 and keeps those marked true, e.g. checks at 1
            // and 2 give items [1, 2].
            for (int i = 0; i < settings.size; i++) {
                if (checked.get(i)) owner.items.add(i);
            }
        } catch (NullPointerException ex) {} // items is null once the selection was confirmed
    }
}

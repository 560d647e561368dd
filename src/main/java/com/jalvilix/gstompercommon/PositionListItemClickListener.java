/*
 * Mirrors the checked rows of the slot list into the owner's pendingSlots. Every click rebuilds
 * the list from the ListView's checked positions, so it holds each checked slot index once, in
 * ascending order, for PositionCopyConfirmListener.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PositionListItemClickListener implements AdapterView.OnItemClickListener {
    private final TrackCopyDialogs owner;
    private final ListView listView;
    private final String[] slotNames;

    PositionListItemClickListener(TrackCopyDialogs owner, ListView listView, String[] slotNames) {
        this.owner = owner;
        this.listView = listView;
        this.slotNames = slotNames;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clearing first keeps unchecked rows out and stops duplicates when a row is clicked
        // again.
        owner.pendingSlots.clear();
        final SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        for (int i = 0; i < slotNames.length; i++) {
            boolean checked = checkedPositions.get(i);
            if (checked) {
                owner.pendingSlots.add(Integer.valueOf(i));
            }
        }
    }
}

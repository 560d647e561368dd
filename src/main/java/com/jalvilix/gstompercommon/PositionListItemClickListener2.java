/*
 * Mirrors the checked rows of the position picker into the owner's pendingPositions. Each click
 * rebuilds the list from the ListView's checked positions. PositionSelectionConfirmListener later
 * turns that list into selectedIndices.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PositionListItemClickListener2 implements AdapterView.OnItemClickListener {
    private final TrackCopyDialogs owner;
    private final ListView listView;
    private final String[] trackPositions;

    PositionListItemClickListener2(TrackCopyDialogs owner, ListView listView, String[] trackPositions) {
        this.owner = owner;
        this.listView = listView;
        this.trackPositions = trackPositions;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rebuilt on every click, so the list holds each checked zero-based position once,
        // ascending, including any positions pre-checked when the picker opened.
        owner.pendingPositions.clear();
        final SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        for (int i = 0; i < trackPositions.length; i++) {
            boolean checked = checkedPositions.get(i);
            if (checked) {
                owner.pendingPositions.add(Integer.valueOf(i));
            }
        }
    }
}

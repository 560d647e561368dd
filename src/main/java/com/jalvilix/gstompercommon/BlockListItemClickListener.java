/*
 * Keeps the owner's pendingBlocks in step with the checked rows of the block list. Each click
 * rebuilds the list from the ListView's checked positions, so it always holds the row indices
 * currently checked, in ascending order.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class BlockListItemClickListener implements AdapterView.OnItemClickListener {
    private final TrackCopyDialogs owner;
    private final ListView listView;
    private final String[] blockNames;

    BlockListItemClickListener(TrackCopyDialogs owner, ListView listView, String[] blockNames) {
        this.owner = owner;
        this.listView = listView;
        this.blockNames = blockNames;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rebuilding from scratch on every click means unchecking a row also drops it, and no
        // index is added twice.
        owner.pendingBlocks.clear();
        final SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        // Only indices below the number of block names are read; each row index is used as the
        // block number.
        for (int i = 0; i < blockNames.length; i++) {
            boolean checked = checkedPositions.get(i);
            if (checked) {
                owner.pendingBlocks.add(Integer.valueOf(i));
            }
        }
    }
}

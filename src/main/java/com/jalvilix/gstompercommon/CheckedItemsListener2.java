/*
 * Keeps the owner's itemList equal to the checked positions of the list view, rebuilding it from
 * scratch on each item click and scanning only the first params.size positions.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class CheckedItemsListener2 implements AdapterView.OnItemClickListener
    {
    final SynthDialogBase owner;
    final ListView listView;
    final StringIntBuffer params;

    CheckedItemsListener2(SynthDialogBase owner,
                          ListView listView,
                          StringIntBuffer params)
        {
        this.owner = owner;
        this.listView = listView;
        this.params = params;
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
        try
            {
            // The list is cleared before scanning, so unchecking an item drops its position on the
            // next click.
            owner.itemList.clear();
            SparseBooleanArray checked = listView.getCheckedItemPositions();

            // Positions are scanned from 0 upward. A null itemList, which the confirm listeners
            // leave after taking the selection, throws here and is silently ignored.
            for (int op = 0; op< params.size; op++)
                if (checked.get(op))
                    owner.itemList.add(op);
            }
        catch (NullPointerException ignored)
            {
            }
        }
    }

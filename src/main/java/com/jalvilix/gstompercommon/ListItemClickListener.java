/*
 * Forwards a click on a settings list row to the owner's pickItem, along with the slot and the
 * list.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GlobalSettingsActivity owner;
    final int slot;
    final ListView list;

    ListItemClickListener(GlobalSettingsActivity globalsettingsactivity, int i, ListView listview) {
        owner = globalsettingsactivity;
        slot = i;
        list = listview;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row position is shifted down by one, so row 0 becomes -1 and row 3 becomes 2.
        // OptionAdapter uses the same offset.
        owner.pickItem(slot, i - 1, list);
    }
}

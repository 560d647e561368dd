/*
 * Keeps the screen's selectedPositions equal to the list's checked rows: on every tap it clears
 * the list and re-adds each checked index below items.length, in ascending order.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListSelectionListener
implements AdapterView.OnItemClickListener
{
    final AutomationScreen owner;

    final ListView listView;
    final String[] items;
    
    ListSelectionListener(AutomationScreen owner,
            ListView listView, String[] items)
    {
        this.owner = owner;
        this.listView = listView;
        this.items = items;
    }

    public void onItemClick(AdapterView parent,
            View view, int position, long id)
    {
        // A NullPointerException, for example when OK has already taken and nulled
        // selectedPositions, is caught, and the tap then records nothing.
        try {
            owner.selectedPositions.clear();
            SparseBooleanArray booleans
            = listView.getCheckedItemPositions();
            for (int o = 0; o < items.length; ++o)
            {
                if (booleans.get(o))
                {
                    owner.selectedPositions.add(o);
                }
            }
        } catch (NullPointerException npe)
        {
        }
    }
}

/*
 * On click, refreshes the owner first, then passes the stored item index to the owner's callback
 * if one is set.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ItemActionListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final int index;

    ItemActionListener(SynthDialogBase owner,
                       int index)
        {
        this.owner = owner;
        this.index = index;
        }

    @Override
    public void onClick(View v)
        {
        owner.onRefresh();
        // A null callback is skipped, so the refresh still happens without one.
        if (owner.callback!=null)
            owner.callback.onItemAction(index);
        }
    }

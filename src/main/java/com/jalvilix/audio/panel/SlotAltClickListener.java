/*
 * Delegates a click to handleSlotAltClick, passing the current display mode, the edit mode, the
 * slot's button params and the view's context.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class SlotAltClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonParams item;

    SlotAltClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonParams item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        owner.handleSlotAltClick(owner.displayMode2, owner.editMode2, item, view.getContext());
    }
}

/*
 * Delegates a click to handleSlotClick, passing the current display mode, the edit mode, the
 * slot's button params and the view's context.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class SlotClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonParams item;

    SlotClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonParams item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        owner.handleSlotClick(owner.displayMode2, owner.editMode2, item, view.getContext());
    }
}

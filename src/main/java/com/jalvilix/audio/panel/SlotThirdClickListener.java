/*
 * Delegates a click to handleSlotThirdClick, passing the current display mode, the edit mode, the
 * slot's button params and the view's context.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class SlotThirdClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonParams item;

    SlotThirdClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonParams item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        owner.handleSlotThirdClick(owner.displayMode2, owner.editMode2, item, view.getContext());
    }
}

/*
 * Delegates a long press to handleSlotAltLongClick, passing the current display mode, the edit
 * mode, the slot's params and the context. It always consumes the press.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class SlotAltLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonParams item;

    SlotAltLongClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonParams item) {
        owner = panel;
        this.item = item;
    }

    public boolean onLongClick(View view)
    {
        owner.handleSlotAltLongClick(owner.displayMode2, owner.editMode2, item, view.getContext());
        return true;
    }
}

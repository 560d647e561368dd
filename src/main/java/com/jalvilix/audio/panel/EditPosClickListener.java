/*
 * Moves the edit position one step back and shows the resulting position as a hint on the group's
 * container.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class EditPosClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonGroupPanel item;

    EditPosClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonGroupPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        // editBar is read only after stepping, so the hint shows the position reached.
        owner.stepBackward();
        // The position is shown one-based; editBar 0 displays as "Edit-Pos: 1".
        item.container.showHint("Edit-Pos: " + String.valueOf(1 + owner.editBar));
    }
}

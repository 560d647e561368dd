/*
 * Clears the current channel in the mixer model, then redraws the row values and the track notes.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    ClearClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        // Edit mode is closed first, so the clear never happens while it is active.
        if (owner.editMode2)
            owner.exitEditMode();

        owner.mixerModel().clear(owner.currentChannel);
        owner.refreshRowValues();
        owner.refreshTrackNotes();
    }
}

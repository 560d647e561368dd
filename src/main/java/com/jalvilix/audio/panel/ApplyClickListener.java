/*
 * Applies the panel's current note settings to the current channel through the mixer model, then
 * redraws the row values and the track notes.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ApplyClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    ApplyClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        // Edit mode is left before applyNotes runs, so the model is changed outside it.
        if (owner.editMode2)
            owner.exitEditMode();
        owner.mixerModel().applyNotes(owner.currentChannel, owner.baseOctave2, owner.chainMode, owner.editBar, owner.selectedFlags);
        owner.refreshRowValues();
        owner.refreshTrackNotes();
    }
}

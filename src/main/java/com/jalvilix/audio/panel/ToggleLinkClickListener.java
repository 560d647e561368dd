/*
 * Toggles the link of the current channel in the mixer model, then redraws the rows and the track
 * notes.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ToggleLinkClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    ToggleLinkClickListener(MixerPanel panel) {
        owner = panel;
    }

    public void onClick(View view)
    {
        // The flag is true only in edit mode with an editable track; && skips isTrackEditable
        // outside edit mode.
        owner.mixerModel().toggleLink(owner.currentChannel, owner.editMode2 && owner.mixerModel().isTrackEditable(owner.currentChannel));
        owner.refreshRowValues();
        owner.refreshTrackNotes();
    }
}

/*
 * Steps adjustTarget through 0, 1, 2 and back to 0, passes the new value to the channel strip, and
 * refreshes the track notes.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ModeClickListener2 implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ChannelStrip item;

    ModeClickListener2(MixerPanel panel, com.jalvilix.audio.panels.ChannelStrip item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        int i = owner.adjustTarget + 1;
        // Example: 2 + 1 = 3 is above 2, so the target wraps to 0. This keeps it within the cases
        // the increment and decrement switches handle.
        if (i > 2)
            i = 0;
        owner.adjustTarget = i;
        item.setAdjustTarget(i);
        owner.refreshTrackNotes();
    }
}

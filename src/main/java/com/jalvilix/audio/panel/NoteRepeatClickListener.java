/*
 * Sends the key's note on the current channel with velocity 127, then schedules the panel's
 * refresh task 20 ms later.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class NoteRepeatClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final int index;

    NoteRepeatClickListener(MixerPanel panel, int index)
    {
        owner = panel;
        this.index = index;
    }

    public void onClick(View view)
    {
        // Example: index 4 at base octave 3 gives 4 + (1 + 3) * 12 = 52.
        byte byte0 = (byte)(index + (1 + owner.baseOctave2) * 12);
        owner.routeSendNote(owner.currentChannel, byte0, (byte)127, true);
        view.postDelayed(owner.refreshTask, 20L);
    }
}

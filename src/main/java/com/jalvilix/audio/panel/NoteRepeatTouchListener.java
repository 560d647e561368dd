/*
 * When a note key is released, releases the same note on the current channel and schedules the
 * refresh task 20 ms later. It is the counterpart of NoteRepeatClickListener.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

class NoteRepeatTouchListener implements OnReleaseListener
{
    final MixerPanel owner;
    final int index;

    NoteRepeatTouchListener(MixerPanel panel, int index)
    {
        owner = panel;
        this.index = index;
    }

    @Override
    public void onRelease(View view)
    {
        // The note uses the same formula as on press, so it matches the started note as long as
        // baseOctave2 has not changed in between.
        byte byte0 = (byte)(index + (1 + owner.baseOctave2) * 12);
        owner.releaseNote(owner.currentChannel, byte0, true);
        view.postDelayed(owner.refreshTask, 20L);
    }
}

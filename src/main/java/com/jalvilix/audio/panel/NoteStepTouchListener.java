/*
 * On key release, passes the key's note to onParamSet for the current channel, but only while the
 * static notePreview flag is set. The refresh task is scheduled 20 ms later in every case.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

class NoteStepTouchListener implements OnReleaseListener
{
    final MixerPanel owner;
    final int index;

    NoteStepTouchListener(MixerPanel panel, int index)
    {
        owner = panel;
        this.index = index;
    }

    @Override
    public void onRelease(View view)
    {
        if (MixerPanel.notePreview)
        {
            // Example: index 0 at base octave 0 gives (1 + 0) * 12 = 12.
            byte byte0 = (byte)(index + (1 + owner.baseOctave2) * 12);
            owner.onParamSet(owner.currentChannel, byte0, true);
        }
        view.postDelayed(owner.refreshTask, 20L);
    }
}

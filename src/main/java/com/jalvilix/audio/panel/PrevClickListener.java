/*
 * Lowers the base octave by one through setBaseOctave, passing true as the second argument.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PrevClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    PrevClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        owner.setBaseOctave(owner.baseOctave2 - 1, true);
    }
}

/*
 * Calls onTrackPanChanged on the panel with the current channel on each click.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ResetClickListener3 implements View.OnClickListener
{
    final MixerPanel owner;

    ResetClickListener3(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        owner.onTrackPanChanged(owner.currentChannel);
    }
}

/*
 * Calls refreshTrackPressed on the panel each time it runs.
 */
package com.jalvilix.audio.panel;

class UpdateRunnable implements Runnable
{
    final MixerPanel owner;

    UpdateRunnable(MixerPanel panel)
    {
        owner = panel;
    }

    public void run()
    {
        owner.refreshTrackPressed();
    }
}

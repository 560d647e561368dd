/*
 * Calls the panel's updatePressedStates each time it runs, so it can be posted to a view or
 * handler.
 */
package com.jalvilix.audio.panel;

class RefreshRunnable implements Runnable
{
    final MixerPanel owner;

    RefreshRunnable(MixerPanel panel)
    {
        owner = panel;
    }

    public void run()
    {
        owner.updatePressedStates();
    }
}

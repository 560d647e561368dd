/*
 * On long press, runs the panel's command for the current display mode and returns its result, so
 * the long press is consumed only when handleCommand returns true.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class MuteLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;

    MuteLongClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public boolean onLongClick(View view)
    {
        boolean flag = owner.handleCommand(owner.displayMode2);
        // The multi-mute hint, read from the model after the command, is shown only for display
        // modes 0 and 1; other modes show no hint.
        switch (owner.displayMode2)
        {
            case 0:
            case 1:
                ((CustomButton) view).showHint("Multi-Mute: " + (owner.model.multiMute ? "ON" : "OFF"));
                break;
        }
        return flag;
    }
}

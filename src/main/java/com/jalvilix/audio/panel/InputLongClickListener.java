/*
 * On long press, toggles the current channel's track input and shows the result as a hint: true
 * reads as input 2, false as input 1.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class InputLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;

    InputLongClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public boolean onLongClick(View view)
    {
        boolean flag = owner.toggleTrackInput(owner.currentChannel);
        ((CustomButton) view).showHint("Input: " + (flag ? "2" : "1"));
        // Returning true consumes the long press.
        return true;
    }
}

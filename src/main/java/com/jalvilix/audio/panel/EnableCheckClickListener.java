/*
 * Copies a compound button's checked state into the panel's clockRunning flag and into the channel
 * panel's expanded state, then redraws the panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class EnableCheckClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ChannelPanel item;

    EnableCheckClickListener(MixerPanel panel, com.jalvilix.audio.panels.ChannelPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        boolean checked = ((CompoundButton)view).isChecked();
        // Both states are set before redraw is called, so the redraw starts from the new values.
        owner.clockRunning = checked;
        item.setExpanded(checked);
        owner.redraw();
    }
}

/*
 * On long press, passes the negation of active2 to the panel's link setter. It then shows ON or
 * OFF from active2 as read after the call.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class LinkPosLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonGroupPanel item;

    LinkPosLongClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonGroupPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public boolean onLongClick(View view)
    {
        owner.setEditPlayPosLinked(!owner.active2, view.getContext());
        item.container.showHint("Link Edit/Play-Pos: " + (owner.active2 ? "ON" : "OFF"));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

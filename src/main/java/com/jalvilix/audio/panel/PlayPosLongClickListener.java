/*
 * On long press, asks the panel to move the play position one bar back, then shows the one-based
 * position as a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PlayPosLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonGroupPanel item;

    PlayPosLongClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonGroupPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public boolean onLongClick(View view)
    {
        owner.setPlayPosition(owner.playBar - 1);
        // playBar is read back after the setter; for example, playBar 0 displays as "Play-Pos: 1".
        item.container.showHint("Play-Pos: " + String.valueOf(1 + owner.playBar));
        return true;
    }
}

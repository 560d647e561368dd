/*
 * Forwards every click to trigger() on the action button given at construction, so each instance
 * serves exactly one button.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ActionButton item;

    ActionClickListener3(MixerPanel panel, com.jalvilix.audio.panels.ActionButton item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        item.trigger();
    }
}

/*
 * Mirrors a compound button's checked state into two places: the button group panel's checked
 * field and the panel's accent-chained setting.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class CheckedToggleClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ButtonGroupPanel item;

    CheckedToggleClickListener(MixerPanel panel, com.jalvilix.audio.panels.ButtonGroupPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public void onClick(View view)
    {
        // The cast assumes the listener is attached only to a CompoundButton.
        boolean checked = ((CompoundButton)view).isChecked();
        // The group's flag is written before the panel setter runs.
        item.checked = checked;
        owner.setAccentChained(checked);
    }
}

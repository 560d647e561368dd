/*
 * On long press, flips the panel's step auto-init setting and shows the new state as a hint on the
 * pressed toggle button.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class AutoInitLongClickListener2 implements View.OnLongClickListener
{
    final MixerPanel owner;

    AutoInitLongClickListener2(MixerPanel panel)
    {
        owner = panel;
    }

    public boolean onLongClick(View view)
    {
        owner.setStepEditAutoInit(!owner.controlsBound, view.getContext());
        ((CustomToggleButton) view).showHint("Auto-Init Steps: " + (owner.controlsBound ? "ON" : "OFF"));
        // Returning true consumes the long press, so Android fires no ordinary click after it.
        return true;
    }
}

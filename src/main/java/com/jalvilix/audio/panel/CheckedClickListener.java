/*
 * Passes the checked state of the clicked compound button, with the view's context, to the panel's
 * setEditMode2.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class CheckedClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    CheckedClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        // The view must be a CompoundButton, or the cast throws.
        boolean checked = ((CompoundButton)view).isChecked();
        owner.setEditMode2(checked, view.getContext());
    }
}

package com.jalvilix.gstompercommon;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * Flips the model's muteGroup2Selected flag on a long press and marks the controller changed. It
 * then swaps the button background to the on or off drawable to match and refreshes the button.
 * Returning true marks the long press as consumed.
 */
class Toggle2LongClickListener implements View.OnLongClickListener {
    final CustomToggleButton button;
    final Drawable offIcon;
    final Drawable onIcon;
    final BaseDialogController owner;

    Toggle2LongClickListener(BaseDialogController dialogs, CustomToggleButton button, Drawable onIcon, Drawable offIcon) {
        this.owner = dialogs;
        this.button = button;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        boolean state;
        // The if/else is a negation: false becomes true and true becomes false.
        if (!owner.controller.model.muteGroup2Selected)
            state = true;
        else
            state = false;
        owner.controller.model.muteGroup2Selected = state;
        owner.controller.markChanged();
        DialogUtils.setBackground(button, state ? onIcon : offIcon);
        button.refresh();
        return true;
    }
}

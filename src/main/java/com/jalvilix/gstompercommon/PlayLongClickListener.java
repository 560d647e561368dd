package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * On long press, sends the PLAY_LONG action code to the mixer panel page's activity and returns
 * true, so the long click counts as handled.
 */
class PlayLongClickListener implements View.OnLongClickListener {
    final MixerPanelPage owner;

    PlayLongClickListener(MixerPanelPage panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        owner.activity.performAction(ActionCodes.PLAY_LONG);
        return true;
    }
}

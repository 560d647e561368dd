package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * Rebuilds the page's slot grid, and names the mode on the mode button, when the side controls report
 * a new display mode (message 0) or a new grid size or page (message 1).
 */
class PanelHandler extends Handler {
    final MixerPanelPage owner;

    PanelHandler(MixerPanelPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.buildButtonGrid();
        owner.controller.refreshMasterMode();
    }
}

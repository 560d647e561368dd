package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Sends the PLAY_HELP action code to the activity of the owning mixer panel page whenever the view
 * is clicked.
 */
class PlayHelpClickListener implements View.OnClickListener {
    final MixerPanelPage owner;

    PlayHelpClickListener(MixerPanelPage panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.activity.performAction(ActionCodes.PLAY_HELP);
    }
}

/*
 * Click handler for the show all button of the options dialog. It reveals the additional options
 * panel, plus the range panel in copy mode 0, and then hides the button itself.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.Button;

class ShowPanelListener implements View.OnClickListener {
    final SelectionDialogs owner;
    final int mode;
    final View panel;
    final Button button;

    ShowPanelListener(SelectionDialogs owner, int mode, View panel, Button button) {
        this.owner = owner;
        this.mode = mode;
        this.panel = panel;
        this.button = button;
    }

    public void onClick(View v) {
        // Only copy mode 0 has the range panel revealed; other modes leave it as inflated.
        if (mode == 0)
        {
            View copyOptionsRangeView = panel.findViewById(ViewIds.copyOptionsRange);
            copyOptionsRangeView.setVisibility(View.VISIBLE);
        }

        View copyOptionsAdditionalView = panel.findViewById(ViewIds.copyOptionsAdditional);
        copyOptionsAdditionalView.setVisibility(View.VISIBLE);

        // Hiding the button makes this a one-shot action, and nothing here hides the panels again.
        button.setVisibility(View.GONE);
    }
}

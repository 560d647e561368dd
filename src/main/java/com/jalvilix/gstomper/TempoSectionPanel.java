/*
 * An automation screen that builds its base layout first, then creates this edition's controls for
 * its page index, whose attach puts any free banner in the activity's title bar.
 */
package com.jalvilix.gstomper;

import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.AutomationScreen;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

public class TempoSectionPanel extends AutomationScreen {

    public TempoSectionPanel(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
    }

    @Override
    public void setupLayout(RelativeLayout parentLayout) {
        super.setupLayout(parentLayout);

        controls = ControlsFactory.create(activity, pageIndex);
        controls.attach(parentLayout);
    }

}

package com.jalvilix.gstomper;

import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.AutomationPanel;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

public class HSectionPanel extends AutomationPanel {

    public HSectionPanel(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
    }

    @Override
    public void setupLayout(RelativeLayout parentLayout) {
        super.setupLayout(parentLayout);

        controls = ControlsFactory.create(activity, pageIndex);
        controls.attach(parentLayout);
    }

}

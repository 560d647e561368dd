package com.jalvilix.gstomper;

import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.StepSequencerPanel;

public class ApiSectionPanel extends StepSequencerPanel {

    public ApiSectionPanel(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
    }

    @Override
    public void setupLayout(RelativeLayout parentLayout) {
        super.setupLayout(parentLayout);

        controls = ControlsFactory.create(activity, pageIndex);
        controls.attach(parentLayout);
    }

}

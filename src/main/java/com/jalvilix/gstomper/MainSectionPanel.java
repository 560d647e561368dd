package com.jalvilix.gstomper;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.BaseMixerScreen;
import com.jalvilix.gstompercommon.Capabilities;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

public class MainSectionPanel extends BaseMixerScreen {

    public MainSectionPanel(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
    }

    @Override
    public void setupLayout(RelativeLayout parentLayout) {
        super.setupLayout(parentLayout);

        controls = ControlsFactory.create(activity, pageIndex);
        controls.attach(parentLayout);

        extraHandler = new ExtraPanel(activity, pageIndex);
        extraHandler.setupLayout(parentLayout);

        // run the startup checks only once
        if (Capabilities.startupPending) {
            Capabilities.startupPending = false;

            Handler h = new MainSectionHandler(this);

            Thread cap_thread = new Thread(new StartupCheckTask(this, h));

            cap_thread.start();
        }
    }

}

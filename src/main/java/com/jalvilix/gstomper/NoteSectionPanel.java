/*
 * A note grid screen that gets a synth track menu for the same page index, then after its base
 * layout is built puts this edition's banner, if one is free, in the title bar.
 */
package com.jalvilix.gstomper;

import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.NoteGridScreen;

/**
 * The note grid page, with the synth track menus it owns.
 */
public class NoteSectionPanel extends NoteGridScreen {

    public NoteSectionPanel(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
        synthMenu = new SynthTrackMenu(activity, controlsPageIndex);
    }

    @Override
    public void setupLayout(RelativeLayout parentLayout) {
        super.setupLayout(parentLayout);

        // The banner stays in the title bar until detach is called on these controls.
        controls = ControlsFactory.create(activity, pageIndex);
        controls.attach(parentLayout);
    }

}

package com.jalvilix.gstomper;

import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.SynthDialogBase;

/**
 * The synth tracks' menus: each track's setup tabs, rename, and the mod wheel and pitch bend setups.
 */
public class SynthTrackMenu extends SynthDialogBase {

    public SynthTrackMenu(GstomperBaseActivity activity, int controlsPageIndex) {
        super(activity, controlsPageIndex);
    }

}

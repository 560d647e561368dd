package com.jalvilix.gstomper;

import android.content.Intent;
import android.os.Bundle;

import com.jalvilix.android.common.util.ActivityConfig;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.gstompercommon.ActionCodes;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

/**
 * Base class of the main activities.  Goes back to the init activity if the
 * audio engine has not been initialized yet.
 */
abstract class LaunchActivity extends GstomperBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        if (!AudioEngine.isInitialized()) {
            prepareRestart();

            Intent ii = new Intent(this, GstomperInit.class);

            startActivity(ii);
        } else {
            if (AppInfo.isPortraitMode) {
                initLayout(
                    GstomperInit.class,
                    GstomperMainLandscape.class,
                    GstomperMainPortrait.class,
                    null,
                    new PortraitLayoutBuilder(this),
                    ActionCodes.DEFAULT
                );
            } else {
                initLayout(
                    GstomperInit.class,
                    GstomperMainLandscape.class,
                    GstomperMainPortrait.class,
                    new LandscapeLayoutBuilder(this),
                    null,
                    ActionCodes.DEFAULT
                );
            }
            setSampleEditor(new SampleEditPanel(this, new ActivityConfig()));
        }
    }
}

/*
 * Restores immersive mode: when the system UI reports the full-screen flag cleared, it posts the
 * activity's immersive runnable to the activity's handler.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final BaseInitActivity activity;

    SystemUiVisibilityListener (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange (int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.handler.post(activity.immersiveRunnable);
        }
    }

}

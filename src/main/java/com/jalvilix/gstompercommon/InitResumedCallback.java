/*
 * Callback that resumes the activity's initialisation and then clears the activity's
 * pendingCallback reference.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class InitResumedCallback implements Callback {

    final BaseInitActivity activity;

    InitResumedCallback (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke () {
        activity.resumeInit();
        activity.pendingCallback = null;
    }

}

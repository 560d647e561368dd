/*
 * Callback that completes the activity's initialisation and then clears the activity's
 * pendingCallback reference.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class InitFinishedCallback implements Callback {

    final BaseInitActivity activity;

    InitFinishedCallback (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke () {
        activity.finishInit();
        activity.pendingCallback = null;
    }

}

package com.jalvilix.gstompercommon;

import com.jalvilix.core.Callback;

class InitFinishedCallback implements Callback {

    final BaseInitActivity activity;

    InitFinishedCallback (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete () {
        activity.finishInit();
        // Cleared after finishInit so the activity holds no spent callback.
        activity.pendingCallback = null;
    }

}

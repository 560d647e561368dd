package com.jalvilix.gstomper;

import com.jalvilix.util.thread.CoreUtils;

class InitPollingTask implements Runnable {
    final GstomperInit init;

    InitPollingTask(GstomperInit init) {
        this.init = init;
    }

    @Override
    public void run() {
             while (init.isInitializing()) {
            CoreUtils.sleep(200);
        }
    }
}

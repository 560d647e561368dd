package com.jalvilix.gstomper;

import com.jalvilix.core.thread.ThreadUtils;

class InitPollingTask implements Runnable {
    final GstomperInit init;

    InitPollingTask(GstomperInit init) {
        this.init = init;
    }

    @Override
    public void run() {
             while (init.isInitializing()) {
            ThreadUtils.sleep(200);
        }
    }
}

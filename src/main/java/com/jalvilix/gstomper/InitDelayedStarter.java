package com.jalvilix.gstomper;

class InitDelayedStarter implements Runnable {
    final GstomperInit init;

    InitDelayedStarter(GstomperInit init) {
        this.init = init;
    }

    @Override
    public void run() {
        init.startProgress();
    }
}

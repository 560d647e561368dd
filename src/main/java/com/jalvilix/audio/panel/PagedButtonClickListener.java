package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

import com.jalvilix.util.time.Stopwatch;

class PagedButtonClickListener implements View.OnClickListener {
    PagedButtonClickListener(MixerPanel parent, int i, Handler h) {
        owner=parent;
        index=i;
        handler=h;
        // Each listener owns its own Stopwatch, so taps are tracked separately per row index.
        tracker=new Stopwatch();
    }

    final MixerPanel owner;
    final int index;
    final Stopwatch tracker;
    final Handler handler;

    @Override
    public void onClick(View v) {
        // This uses displayMode3, read at click time, instead of rowMode.
        owner.onRowPressed(index,owner.displayMode3,handler,tracker,v);
    }
}

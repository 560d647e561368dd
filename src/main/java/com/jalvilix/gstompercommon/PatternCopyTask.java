/*
 * Worker-thread body of a pattern copy. It starts an edit and sets the copy source from the
 * confirming listener's mode, options and selection. It then copies into each chosen pattern with
 * a progress callback, finishes the copy, refreshes views and ends progress.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;

import com.jalvilix.util.Callback;

class PatternCopyTask implements Runnable {
    final PatternConfirmListener owner;
    final int[] indices;
    final Handler handler;

    PatternCopyTask(PatternConfirmListener owner, int[] indices, Handler handler) {
        this.owner = owner;
        this.indices = indices;
        this.handler = handler;
    }

    @Override
    public void run() {
        Callback callback = new PatternProgressCallback(this);
        owner.owner.synth.beginEdit();
        owner.owner.synth.setCopySource(owner.mode, owner.settings, owner.selection);
        owner.owner.synth.copyTo(indices, callback);
        // The done message is posted before finishCopy and refreshViews, so the toast may show
        // while those still run.
        handler.sendEmptyMessage(0);
        owner.owner.synth.finishCopy();
        owner.owner.synth.refreshViews();
        System.gc();
        System.gc();
        owner.owner.manager.finishProgress();
    }
}

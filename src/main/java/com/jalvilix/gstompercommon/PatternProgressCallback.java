/*
 * Callback that advances the shared progress display by one step each time the copy invokes it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class PatternProgressCallback implements Callback {
    final PatternCopyTask owner;

    PatternProgressCallback(PatternCopyTask owner) {
        this.owner = owner;
    }

    @Override
    public void invoke() {
        owner.owner.owner.manager.advanceProgress(1);
    }
}

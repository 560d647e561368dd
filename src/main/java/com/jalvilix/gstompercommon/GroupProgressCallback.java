/*
 * Callback that advances the shared progress display by one step each time the copy invokes it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class GroupProgressCallback implements Callback {
    final GroupCopyTask owner;

    GroupProgressCallback(GroupCopyTask owner) {
        this.owner = owner;
    }

    @Override
    public void invoke() {
        owner.owner.owner.manager.advanceProgress(1);
    }

}

/*
 * On confirm, stores the toggle state captured at click time as the pending flag, marks the
 * controller changed and refreshes its view.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class PureMidiConfirmCallback2 implements Callback {
    final PureMidiClickListener parent;
    final boolean checked;

    PureMidiConfirmCallback2(PureMidiClickListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override // com.jalvilix.util.Callback
    public void invoke() {
        parent.settings.pending = checked;
        parent.owner.controller.markChanged();
        parent.owner.controller.refreshView();
    }
}

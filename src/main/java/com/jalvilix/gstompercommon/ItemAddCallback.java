/*
 * Dialog callback for ItemAddClickListener; when the dialog reports done, the editor's onItemAdded
 * runs.
 */
package com.jalvilix.gstompercommon;

class ItemAddCallback implements DialogCallback {
    final ItemAddClickListener parent;
    ItemAddCallback(ItemAddClickListener parent) { this.parent = parent; }

    @Override
    public void onDone() {
        parent.controller.onItemAdded();
    }
}

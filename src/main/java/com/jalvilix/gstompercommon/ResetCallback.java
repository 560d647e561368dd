/*
 * Dialog callback whose onDone refreshes the sample view of its owning
 * SecondItemAddClickListener's controller.
 */
package com.jalvilix.gstompercommon;

class ResetCallback implements DialogCallback {
    final SecondItemAddClickListener owner;

    ResetCallback(SecondItemAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.controller.refreshSampleView();
    }
}

/*
 * Runnable that shows a non-cancelable alert whose title and message are both formatted with the
 * number 2. Its OK button has no action.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

final class LimitDialog implements Runnable {

    @Override
    public void run() {
        // The same literal 2 fills both format strings, so a different number must be changed in
        // both places.
        new AlertBuilder(MidiDeviceManager.activity).setTitle(MidiDeviceManager.activity.getString(StringResources.LIMIT_TITLE, new Object[]{Integer.valueOf(2)})).setMessage(MidiDeviceManager.activity.getString(StringResources.LIMIT_MESSAGE, new Object[]{Integer.valueOf(2)})).setIcon(PrimaryResIds.id).setCancelable(false).setPositiveButton(MidiDeviceManager.activity.getString(StringResources.OK), new OkClickListener(this)).show();
    }

}

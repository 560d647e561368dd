/*
 * Clears the routes of one mode after the user confirms. It stores a blank MidiRoute in slot -1
 * and in every numbered slot of that mode, then redraws the list.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.midi.MidiRoute;
import com.jalvilix.audio.panel.MixerPanel;

class ClearConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ClearConfirmClickListener parent;

    ClearConfirmListener(ClearConfirmClickListener clearconfirmclicklistener) {
        parent = clearconfirmclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // One new route object is passed to every storeRoute call below.
        MidiRoute midiroute = new MidiRoute();
        switch (parent.mode) {
        default:
            break;

        // Mode 1 uses MixerPanel.sizeOne slots; slot -1 is written as well as slots 0 to
        // sizeOne-1.
        case 1:
            parent.owner.storeRoute(parent.mode, -1, midiroute);
            for (int k = 0; k < MixerPanel.sizeOne; k++) {
                parent.owner.storeRoute(parent.mode, k, midiroute);
            }

            break;

        // Mode 2 does the same over MixerPanel.sizeTwo slots.
        case 2:
            parent.owner.storeRoute(parent.mode, -1, midiroute);
            for (int j = 0; j < MixerPanel.sizeTwo; j++) {
                parent.owner.storeRoute(parent.mode, j, midiroute);
            }

            break;
        }
        // Runs for every mode, including ones that stored nothing.
        parent.owner.refreshList(parent.list, parent.mode);
    }
}

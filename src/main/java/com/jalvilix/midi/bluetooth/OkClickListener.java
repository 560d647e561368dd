/*
 * OK-button handler for the limit dialog; it keeps its dialog but performs no action on click.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
        final LimitDialog owner;

        OkClickListener(LimitDialog limitDialog) {
            this.owner = limitDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

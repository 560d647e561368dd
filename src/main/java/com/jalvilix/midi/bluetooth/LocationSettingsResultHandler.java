/*
 * Handles the location-settings check started by requestLocationSettings. When task.a returns
 * without throwing q, scanning starts through startRequest; when it throws, the exception's code
 * decides what happens next.
 */
package com.jalvilix.midi.bluetooth;

import android.content.IntentSender;

class LocationSettingsResultHandler implements com.google.android.gms.b.a {
    final LocationPermissionHelper helper;

    LocationSettingsResultHandler(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(com.google.android.gms.b.e task) {
        try {
            com.google.android.gms.location.h response = (com.google.android.gms.location.h) task.a(com.google.android.gms.common.api.q.class);
            helper.startRequest();
        } catch (com.google.android.gms.common.api.q exception) {
            switch (exception.a()) {
                case 6: // resolution required
                    try {
                        com.google.android.gms.common.api.ab resolvable = (com.google.android.gms.common.api.ab) exception;
                        // Request code 99999873 is matched in onActivityResult, which reruns
                        // checkPermissions on RESULT_OK. A failed cast or send here, or any code
                        // other than 6, leaves scanning off and does nothing more.
                        resolvable.a(helper.activity, 99999873);
                    } catch (IntentSender.SendIntentException e) {
                    } catch (ClassCastException e) {
                    }

                    break;
            }
        }
    }
}

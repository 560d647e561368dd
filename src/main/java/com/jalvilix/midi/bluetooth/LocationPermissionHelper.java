package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.BluetoothUtils;
import com.jalvilix.android.common.util.PermissionRequest;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

/**
 * Requests location permission and checks that location services are enabled before
 * scanning for Bluetooth LE MIDI devices through {@link MidiDeviceManager}.
 */
@TargetApi(23)
public abstract class LocationPermissionHelper {
    Activity activity;
    protected PermissionRequest permissionRequest = null;

    /**
     * Constructor.
     *
     * @param activity The form or activity that needs to request location permission.
     */
    public LocationPermissionHelper(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Called with <code>true</code> when scanning for Bluetooth MIDI devices starts and with
     * <code>false</code> when it ends or is cancelled.
     * @param enable <code>true</code> if scanning has started.
     */
    protected abstract void setEnabled(boolean enable);

    /**
     * Starts scanning for Bluetooth MIDI devices.
     */
    void startRequest() {
        // DisableCallback reports setEnabled(false) when the scan times out.
        MidiDeviceManager.startScanning(new DisableCallback(this));
        setEnabled(true);
    }

    /**
     * enable only decides whether setEnabled(false) is reported; dismiss passes false, so no
     * callback happens then.
     */
    void cancelRequest(boolean enable) {
        MidiDeviceManager.stopScanning();

        if (enable) {
            setEnabled(false);
        }
    }

    // Checks the location settings; the result is handled by LocationSettingsResultHandler.
    final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.a();
        locationRequest.a(100);
        locationRequest.a(10000L);
        locationRequest.b(5000L);

        com.google.android.gms.location.g builder = new com.google.android.gms.location.g().a(locationRequest);
        builder.a(true);

        com.google.android.gms.location.e.a(activity).a(builder.a()).a(new LocationSettingsResultHandler(this));
    }

    void showRationaleDialog() {
        Resources resources = activity.getResources();
        final AlertDialog.Builder builder = new AlertBuilder(activity)
                .setIcon(PrimaryResIds.id)
                .setTitle(resources.getString(StringResources.locationTitle))
                .setMessage(resources.getString(StringResources.locationMessage, AppInfo.appName))
                .setPositiveButton(resources.getString(StringResources.okButton), new DismissListener(this));

        // Retry is offered only while a pending request says a rationale should be shown; OK just
        // closes the dialog.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (permissionRequest != null) && permissionRequest.shouldShowRationale()) {
            builder.setNeutralButton(resources.getString(StringResources.retryButton), new RetryListener(this));
        }

        builder.create().show();
    }

    /**
     * Requests location permission. When granted, the location settings are checked;
     * when denied, a rationale dialog is shown.
     */
    protected void requestPermission() {
        // Both callbacks clear permissionRequest once they have run.
        permissionRequest = new PermissionRequest(activity,
                3,
                new PermissionGrantedCallback(this),
                new PermissionDeniedCallback(this));

        permissionRequest.request();
    }

    public void checkPermissions() {
        // With Bluetooth off nothing else is checked; only an enable request is made.
        if (BluetoothUtils.isEnabled(activity)) {
            // Before API 23 there are no runtime permissions, so scanning starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            } else {
                startRequest();
            }
        } else {
            BluetoothUtils.requestEnable(activity);
        }
    }

    public void dismiss() {
        cancelRequest(false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99999873 is the code LocationSettingsResultHandler uses. Either code reruns the whole
        // check on RESULT_OK; other codes and cancelled results do nothing.
        if (requestCode == 2846) {
            if (resultCode == Activity.RESULT_OK) {
                checkPermissions();
            }
        } else if (requestCode == 99999873) {
            if (resultCode == Activity.RESULT_OK) {
                checkPermissions();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results are forwarded only while a request is pending.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

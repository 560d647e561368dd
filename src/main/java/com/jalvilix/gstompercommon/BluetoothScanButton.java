package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.jalvilix.midi.bluetooth.LocationPermissionHelper;

/**
 * The MIDI tab's scan button: a press checks Bluetooth and the scan permissions, then scans for
 * Bluetooth LE MIDI devices (each one found is offered to attach); the button shows the scan
 * until it times out (reported from the timer's thread, so the button is redrawn on its own).
 */
class BluetoothScanButton extends LocationPermissionHelper implements View.OnClickListener, Runnable {
	final Button button;
	boolean scanning;

	BluetoothScanButton(Activity activity, Button button) {
		super(activity);
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		checkPermissions();
	}

	@Override
	protected void setEnabled(boolean enable) {
		scanning = enable;
		button.post(this);
	}

	@Override
	public void run() {
		button.setEnabled(!scanning);
		button.setText(scanning ? R.string.midiScanningLabel : R.string.midiScanLabel);
	}
}

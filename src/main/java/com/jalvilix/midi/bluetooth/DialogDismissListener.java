/*
 * Removes the attach dialog's entry from pendingDialogsByAddress whenever the dialog closes,
 * whether by a button or by dismissDialogsFor, so the entry does not outlive the dialog.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final BluetoothConfirmRunnable owner;

	DialogDismissListener(BluetoothConfirmRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		MidiDeviceManager.pendingDialogsByAddress.remove(owner.address);
	}
}

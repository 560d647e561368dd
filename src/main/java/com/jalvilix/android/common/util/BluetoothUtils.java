package com.jalvilix.android.common.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

/** The Bluetooth adapter and asking the user to switch it on. */
public class BluetoothUtils {
	/** Request code of the enable request; its result comes back to onActivityResult. */
	static final int REQUEST_ENABLE = 2846;

	public static BluetoothAdapter getAdapter(Context context) {
		return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	public static boolean isEnabled(Context context) {
		BluetoothAdapter adapter = getAdapter(context);
		return adapter != null && adapter.isEnabled();
	}

	public static void requestEnable(Activity activity) {
		activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE);
	}
}

package com.jalvilix.android.common.util;

import android.os.Environment;
import android.os.StatFs;

/** Free space on the shared storage the app records to. */
public class StorageInfo {
	/** In megabytes. */
	public static int getFreeSpace() {
		return (int) (new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() >> 20);
	}
}

package com.jalvilix.audio.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's data folders: the primary one on the main storage and, where the device has one, a
 * secondary one on removable storage (else the primary again).
 */
public class StoragePaths {
	static File primaryDir;
	static File secondaryDir;

	/**
	 * Creates the data folder dataPath on each storage; throws DataPathException when the primary
	 * one cannot be made.
	 */
	public static void init(Context context, String dataPath) {
		File[] roots = context.getExternalFilesDirs(null);
		File root = roots.length > 0 && roots[0] != null ? roots[0] : context.getFilesDir();
		primaryDir = new File(root, dataPath);
		if (!primaryDir.isDirectory() && !primaryDir.mkdirs())
			throw new DataPathException("Cannot create " + primaryDir);
		secondaryDir = primaryDir;
		if (roots.length > 1 && roots[1] != null) {
			File dir = new File(roots[1], dataPath);
			if (dir.isDirectory() || dir.mkdirs())
				secondaryDir = dir;
		}
	}

	public static File getPrimaryDir() {
		return primaryDir;
	}

	public static File getSecondaryDir() {
		return secondaryDir;
	}
}

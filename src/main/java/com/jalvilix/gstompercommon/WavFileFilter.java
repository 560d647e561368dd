package com.jalvilix.gstompercommon;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the WAV files of a folder.
 */
class WavFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase(java.util.Locale.US).endsWith(".wav");
	}
}

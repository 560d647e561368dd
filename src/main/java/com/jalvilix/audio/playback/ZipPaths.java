package com.jalvilix.audio.playback;

/**
 * Paths of the form "archive.zip/entry/name" that name an entry inside a zip file.
 */
public class ZipPaths {
	static final String MARK = ".zip/";

	public static boolean isZipEntry(String path) {
		return path != null && path.toLowerCase().contains(MARK);
	}

	public static String getZipPath(String path) {
		return path.substring(0, path.toLowerCase().indexOf(MARK) + MARK.length() - 1);
	}

	public static String getEntryName(String path) {
		return path.substring(path.toLowerCase().indexOf(MARK) + MARK.length());
	}
}

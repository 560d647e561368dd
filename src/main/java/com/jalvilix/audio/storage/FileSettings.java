package com.jalvilix.audio.storage;

/**
 * How files are saved: with a backup of the file replaced, and in packed (compressed) formats.
 */
public class FileSettings {
	public static boolean autoBackupFiles = true;
	public static boolean packedFileFormats = false;
}

package com.jalvilix.core.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * File helpers.
 */
public class FileUtil {
	// Unbuffered data stream on the file; a file that cannot be opened throws RuntimeException.
	public static DataOutputStream openOutput(String path, boolean append) {
		try {
			return new DataOutputStream(new FileOutputStream(path, append));
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	// Deletes the file, or a folder with everything in it when recursive.
	public static void delete(String path, boolean recursive) {
		File file = new File(path);
		if (recursive && file.isDirectory()) {
			for (File child : file.listFiles()) delete(child.getPath(), true);
		}
		file.delete();
	}
}

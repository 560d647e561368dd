package com.jalvilix.audio.engine;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files for the engine; a source path starting with "assets:" is read from the app's
 * assets, any other from storage.
 */
public class AssetFiles {
	static final String ASSET_PREFIX = "assets:";
	final Context context;

	public AssetFiles(Context context) {
		this.context = context;
	}

	public InputStream open(String path) throws IOException {
		if (path.startsWith(ASSET_PREFIX))
			return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
		return new FileInputStream(path);
	}

	/**
	 * Copies from to the file to, creating its folder; failures are thrown as RuntimeException.
	 */
	public void copy(String from, String to) {
		File out = new File(to);
		File dir = out.getParentFile();
		if (dir != null)
			dir.mkdirs();
		byte[] buf = new byte[8192];
		try {
			InputStream in = open(from);
			try {
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = in.read(buf)) > 0)
						os.write(buf, 0, n);
				} finally {
					os.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			out.delete();
			throw new RuntimeException("Cannot copy " + from + " to " + to, e);
		}
	}
}

package com.jalvilix.audio.io;

import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.audio.sample.SampleInfo;

/**
 * Sample files by path: the SampleInfo a path names, and whether a sample from it is loaded.
 */
public class SampleFiles {
	/**
	 * The info of the sample at path, without reading the file: the name is the last part of the
	 * path without its extension, e.g. "kick" for "/sdcard/kits/kick.wav".
	 */
	public static SampleInfo parseInfo(String path) {
		SampleInfo info = new SampleInfo();
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		info.name = dot > 0 ? name.substring(0, dot) : name;
		info.path = path;
		info.file = path;
		return info;
	}

	public static boolean isLoaded(String path) {
		for (PatchController controller : SampleLoader.loaded.values())
			if (path.equals(controller.info.path) && !controller.sample.unloaded)
				return true;
		return false;
	}
}

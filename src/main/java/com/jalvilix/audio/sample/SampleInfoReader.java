package com.jalvilix.audio.sample;

import com.jalvilix.audio.io.SampleFiles;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the format of a WAV file (its fmt chunk and the size of its data chunk) into a
 * SampleInfo without decoding the frames.
 */
public class SampleInfoReader {
	public static SampleInfo read(String path) {
		SampleInfo info = SampleFiles.parseInfo(path);
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
			try {
				SampleFactory.readHeader(in, info, path);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read sample " + path, e);
		}
		return info;
	}
}

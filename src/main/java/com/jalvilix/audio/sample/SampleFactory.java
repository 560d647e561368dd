package com.jalvilix.audio.sample;

import com.jalvilix.audio.playback.Sample;
import com.jalvilix.common.ProgressListener;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Decodes WAV samples (RIFF/WAVE, PCM 8, 16 or 24 bit, mono or stereo) into Samples.
 */
public class SampleFactory {

	public static SampleInfo emptySample() {
		return new SampleInfo();
	}

	public static Sample loadFromFile(String file, ProgressListener progressListener) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				return decode(in, file, progressListener);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read sample " + file, e);
		}
	}

	public static Sample loadFromZip(String zipPath, String entry, ProgressListener progressListener) {
		try {
			ZipFile zip = new ZipFile(zipPath);
			try {
				ZipEntry e = zip.getEntry(entry);
				if (e == null)
					throw new IOException("no entry " + entry);
				return decode(zip.getInputStream(e), entry, progressListener);
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read sample " + entry + " in " + zipPath, e);
		}
	}

	static int readIntLE(DataInputStream in) throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	static int readShortLE(DataInputStream in) throws IOException {
		return Short.reverseBytes(in.readShort()) & 0xFFFF;
	}

	/**
	 * Reads the fmt chunk and decodes the data chunk; other chunks are skipped.
	 */
	public static Sample decode(InputStream stream, String name, ProgressListener progressListener) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
		if (readIntLE(in) != 0x46464952)
			throw new IOException(name + ": not a RIFF file");
		readIntLE(in);
		if (readIntLE(in) != 0x45564157)
			throw new IOException(name + ": not a WAVE file");
		SampleInfo info = new SampleInfo();
		info.name = name;
		info.path = name;
		boolean haveFormat = false;
		while (true) {
			int id, size;
			try {
				id = readIntLE(in);
			} catch (EOFException e) {
				throw new IOException(name + ": no data chunk");
			}
			size = readIntLE(in);
			if (id == 0x20746d66) {
				info.formatType = readShortLE(in);
				info.channelCount = readShortLE(in);
				info.sampleRate = readIntLE(in);
				readIntLE(in);
				readShortLE(in);
				info.bitDepth = readShortLE(in);
				in.skipBytes(size - 16 + (size & 1));
				haveFormat = true;
			} else if (id == 0x61746164) {
				if (!haveFormat)
					throw new IOException(name + ": data before fmt");
				if (info.formatType != 1 || info.channelCount < 1 || info.channelCount > 2
						|| (info.bitDepth != 8 && info.bitDepth != 16 && info.bitDepth != 24))
					throw new IOException(name + ": unsupported format " + info.formatType + "/" + info.bitDepth
							+ " bit/" + info.channelCount + " ch");
				int bytes = info.bitDepth / 8;
				info.frameCount = size / (bytes * info.channelCount);
				return readFrames(in, info, bytes, progressListener);
			} else {
				in.skipBytes(size + (size & 1));
			}
		}
	}

	static Sample readFrames(DataInputStream in, SampleInfo info, int bytes, ProgressListener progressListener)
			throws IOException {
		int channels = info.channelCount;
		Sample sample = new Sample(info, channels, info.frameCount);
		if (progressListener != null)
			progressListener.onStart();
		byte[] frame = new byte[bytes * channels];
		for (int i = 0; i < sample.length; i++) {
			in.readFully(frame);
			float[][] block = sample.blocks[i / sample.blockSize];
			int k = i % sample.blockSize;
			for (int c = 0; c < channels; c++) {
				int o = c * bytes;
				float v;
				if (bytes == 1)
					v = ((frame[o] & 0xFF) - 128) / 128f;
				else if (bytes == 2)
					v = (short) ((frame[o] & 0xFF) | (frame[o + 1] << 8)) / 32768f;
				else
					v = ((frame[o] & 0xFF) | ((frame[o + 1] & 0xFF) << 8) | (frame[o + 2] << 16)) / 8388608f;
				block[c][k] = v;
			}
			if (progressListener != null && k == 0)
				progressListener.onProgress((int) (100L * i / sample.length));
		}
		if (progressListener != null)
			progressListener.onProgress(100);
		return sample;
	}
}

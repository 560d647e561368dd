/*
 * Turns WAV files or zip entries into Samples: both load methods open a stream, call decode and
 * wrap any IOException in a RuntimeException. decode fills a SampleInfo through readHeader, which
 * stops at the start of the data chunk, rejects formats it cannot decode, and leaves readFrames to
 * read the frames into the Sample's blocks.
 */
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
 * Decodes WAV samples (RIFF/WAVE, PCM 8, 16 or 24 bit or 32 bit float, mono or stereo) into Samples.
 */
public class SampleFactory {

	/** The sample of a part that has none loaded: no file, no frames, an empty name. */
	public static SampleInfo emptySample() {
		SampleInfo info = new SampleInfo();
		info.name = "";
		return info;
	}

	public static Sample loadFromFile(String file, ProgressListener progressListener) {
		try {
			InputStream in = new FileInputStream(file);
			// The finally closes the file whether decoding succeeds or fails.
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
		// Masked to unsigned, so 0xFFFF reads as 65535, not -1.
		return Short.reverseBytes(in.readShort()) & 0xFFFF;
	}

	/**
	 * Reads the fmt chunk and decodes the data chunk; other chunks are skipped.
	 */
	public static Sample decode(InputStream stream, String name, ProgressListener progressListener) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
		SampleInfo info = new SampleInfo();
		info.name = name;
		info.path = name;
		readHeader(in, info, name);
		// Accepts PCM of 8, 16 or 24 bits and float of 32 bits, in 1 or 2 channels; 16-bit with 3
		// channels is rejected.
		if ((info.formatType != 1 && info.formatType != 3) || info.channelCount < 1 || info.channelCount > 2
				|| (info.formatType == 1 && info.bitDepth != 8 && info.bitDepth != 16 && info.bitDepth != 24)
				|| (info.formatType == 3 && info.bitDepth != 32))
			throw new IOException(name + ": unsupported format " + info.formatType + "/" + info.bitDepth
					+ " bit/" + info.channelCount + " ch");
		return readFrames(in, info, info.bitDepth / 8, progressListener);
	}

	/**
	 * Reads the RIFF/WAVE header up to the start of the data chunk into info, frameCount taken
	 * from the data chunk's size.
	 */
	static void readHeader(DataInputStream in, SampleInfo info, String name) throws IOException {
		if (readIntLE(in) != 0x46464952)
			throw new IOException(name + ": not a RIFF file");
		readIntLE(in);
		if (readIntLE(in) != 0x45564157)
			throw new IOException(name + ": not a WAVE file");
		boolean haveFormat = false;
		while (true) {
			int id, size;
			try {
				id = readIntLE(in);
			} catch (EOFException e) {
				// Only running out at a chunk id means no data chunk; an end of stream anywhere
				// else propagates as EOFException.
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
				// Skips what the fmt chunk holds beyond 16 bytes plus its pad byte: a size of 18
				// skips 2.
				in.skipBytes(size - 16 + (size & 1));
				haveFormat = true;
			} else if (id == 0x61746164) {
				if (!haveFormat || info.bitDepth < 8 || info.channelCount < 1)
					throw new IOException(name + ": data before fmt");
				// For example 176400 bytes of 16-bit stereo, 4 bytes a frame, give 44100 frames;
				// the stream is left at the first frame.
				info.frameCount = size / (info.bitDepth / 8 * info.channelCount);
				return;
			} else {
				// Chunks of odd size are followed by a pad byte.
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
			// readFully throws EOFException if the data is shorter than frameCount says.
			in.readFully(frame);
			float[][] block = sample.blocks[i / sample.blockSize];
			int k = i % sample.blockSize;
			for (int c = 0; c < channels; c++) {
				int o = c * bytes;
				float v;
				// Each value is assembled little-endian with its top byte unmasked so it carries
				// the sign; 8-bit PCM is unsigned around 128 (0 gives -1), and 24-bit values are
				// divided by 2^23, so bytes 00 00 80 give -1.
				if (info.formatType == 3)
					v = Float.intBitsToFloat((frame[o] & 0xFF) | ((frame[o + 1] & 0xFF) << 8)
							| ((frame[o + 2] & 0xFF) << 16) | (frame[o + 3] << 24));
				else if (bytes == 1)
					v = ((frame[o] & 0xFF) - 128) / 128f;
				else if (bytes == 2)
					v = (short) ((frame[o] & 0xFF) | (frame[o + 1] << 8)) / 32768f;
				else
					v = ((frame[o] & 0xFF) | ((frame[o + 1] & 0xFF) << 8) | (frame[o + 2] << 16)) / 8388608f;
				block[c][k] = v;
			}
			// Progress is reported at the start of each block: 100000 frames report 0 and then 65
			// at frame 65536.
			if (progressListener != null && k == 0)
				progressListener.onProgress((int) (100L * i / sample.length));
		}
		if (progressListener != null)
			progressListener.onProgress(100);
		return sample;
	}
}

/*
 * Records through an AudioRecord on a background thread: start reserves a 44-byte header in the
 * file and starts run, which turns each read of interleaved 16-bit values into little-endian bytes
 * for the file, float peaks for InputSource.levels and frames for SilenceMonitor. stop ends the
 * loop and releases the input; finish then writes the header from the byte count and closes the
 * file. The running flag is read on the recording thread and cleared from another, so it is
 * volatile.
 */
package com.jalvilix.audio.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jalvilix.audio.dsp.analysis.input.SilenceMonitor;
import com.jalvilix.audio.naming.NameUtils;
import com.jalvilix.audio.recording.source.InputSource;
import com.jalvilix.audio.sample.SampleRecord;
import com.jalvilix.common.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a 16-bit PCM WAV file named after a SampleRecord (folder, name), on
 * a thread of its own; the input meter and the silence count are fed as it goes.
 */
public class SampleRecorder implements Runnable {
	public final SampleRecord record;
	final File file;
	AudioRecord input;
	RandomAccessFile out;
	Thread thread;
	volatile boolean running;
	int dataBytes;
	IOException error;

	public SampleRecorder(SampleRecord record) {
		this.record = record;
		// The data written is always 16-bit, so bytesPerSecond in the header matches it.
		record.bitDepth = 16;
		file = new File(NameUtils.join(record.folder, record.name));
	}

	/** Opens the input and the file (with room for the header) and starts taking frames. */
	public void start() {
		int channels = record.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
		int size = Math.max(AudioRecord.getMinBufferSize(record.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT), 4096);
		// whole frames of 16-bit values only
		int frame = record.channelCount == 1 ? 2 : 4;
		// Trims the buffer to whole frames: 4098 bytes in stereo become 4096.
		size -= size % frame;
		try {
			file.getParentFile().mkdirs();
			out = new RandomAccessFile(file, "rw");
			// Truncates any older file of that name before the header space is reserved.
			out.setLength(0);
			out.write(new byte[44]);
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		}
		input = new AudioRecord(MediaRecorder.AudioSource.MIC, record.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT, size);
		input.startRecording();
		// Set before the thread starts so its loop does not end at once.
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	public boolean isReady() {
		return running && input != null && input.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
	}

	@Override
	public void run() {
		int channels = record.channelCount == 1 ? 1 : 2;
		short[] buffer = new short[2048 * channels];
		byte[] bytes = new byte[buffer.length * 2];
		float[][] frames = new float[channels][2048];
		try {
			while (running) {
				int read = input.read(buffer, 0, buffer.length);
				// read counts values, not frames; zero or a negative error code is skipped.
				if (read <= 0)
					continue;
				float left = 0, right = 0;
				for (int i = 0; i < read; i++) {
					bytes[2 * i] = (byte) buffer[i];
					bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
					float v = buffer[i] / 32768f;
					// Values are interleaved: in stereo value 5 is channel 1 of frame 2.
					frames[i % channels][i / channels] = v;
					if (i % channels == 0)
						left = Math.max(left, Math.abs(v));
					else
						right = Math.max(right, Math.abs(v));
				}
				InputSource.levels.left = left;
				InputSource.levels.right = channels == 1 ? left : right;
				SilenceMonitor.process(frames, read / channels, 2 * channels);
				out.write(bytes, 0, read * 2);
				dataBytes += read * 2;
			}
		} catch (IOException e) {
			// The error ends the loop and is kept for finish, which deletes the file and rethrows
			// it.
			error = e;
			running = false;
		}
	}

	/** Stops taking frames; the file stays open until finish. */
	public void stop() {
		running = false;
		if (thread != null)
			try {
				// Waits for the last read to end, so no write to out follows.
				thread.join();
			} catch (InterruptedException e) {
			}
		thread = null;
		if (input != null) {
			input.stop();
			input.release();
			input = null;
		}
		InputSource.levels.clear();
	}

	/** Stops if still running, writes the WAV header and closes the file. */
	public void finish(ProgressListener progress) {
		// Stopping first makes dataBytes final before it goes into the header.
		stop();
		if (out == null)
			return;
		if (progress != null)
			progress.onStart();
		try {
			// A failed recording leaves no file; the IOException rethrown here is wrapped by the
			// catch below.
			if (error != null) {
				out.close();
				file.delete();
				throw error;
			}
			int channels = record.channelCount == 1 ? 1 : 2;
			out.seek(0);
			out.writeInt(0x52494646);
			// The RIFF size counts all but the first 8 bytes: one second of 44100 Hz stereo gives
			// 176400 data bytes and 176436 here.
			out.writeInt(Integer.reverseBytes(36 + dataBytes));
			out.writeInt(0x57415645);
			out.writeInt(0x666d7420);
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) channels));
			out.writeInt(Integer.reverseBytes(record.sampleRate));
			out.writeInt(Integer.reverseBytes(record.bytesPerSecond()));
			out.writeShort(Short.reverseBytes((short) (channels * 2)));
			out.writeShort(Short.reverseBytes((short) 16));
			out.writeInt(0x64617461);
			out.writeInt(Integer.reverseBytes(dataBytes));
			out.close();
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		} finally {
			// Clearing out makes a second finish return early.
			out = null;
		}
		if (progress != null)
			progress.onProgress(100);
	}

	public String getPath() {
		return file.getPath();
	}
}

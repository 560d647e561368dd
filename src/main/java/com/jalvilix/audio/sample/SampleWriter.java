package com.jalvilix.audio.sample;

import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.playback.Sample;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a Sample as a WAV file (RIFF/WAVE) in an export format: PCM 8, 16 or 24 bit or 32 bit
 * float, mono or stereo, at the format's sample rate (linear interpolation when the sample's own
 * rate differs), to the format's location and name.
 */
public class SampleWriter {
	public static void write(Sample sample, ExportFormat format) {
		File file = new File(format.location, format.name);
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			try {
				write(sample, format, 1f, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		}
	}

	/** Writes the WAV to out, each value times gain; out is flushed, not closed. */
	public static void write(Sample sample, ExportFormat format, float gain, OutputStream stream) throws IOException {
		DataOutputStream out = new DataOutputStream(stream);
		int channels = format.channels == 1 ? 1 : 2;
		int bytes = format.bitDepth / 8;
		int rate = sample.format != null && sample.format.sampleRate > 0 ? sample.format.sampleRate : format.sampleRate;
		double step = (double) rate / format.sampleRate;
		int frames = (int) ((sample.length - 1) / step) + 1;
		int dataSize = frames * channels * bytes;
		out.writeInt(0x52494646);
		out.writeInt(Integer.reverseBytes(36 + dataSize + (dataSize & 1)));
		out.writeInt(0x57415645);
		out.writeInt(0x666d7420);
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) (format.floatingPoint ? 3 : 1)));
		out.writeShort(Short.reverseBytes((short) channels));
		out.writeInt(Integer.reverseBytes(format.sampleRate));
		out.writeInt(Integer.reverseBytes(format.sampleRate * channels * bytes));
		out.writeShort(Short.reverseBytes((short) (channels * bytes)));
		out.writeShort(Short.reverseBytes((short) format.bitDepth));
		out.writeInt(0x64617461);
		out.writeInt(Integer.reverseBytes(dataSize));
		for (int i = 0; i < frames; i++) {
			double pos = i * step;
			for (int c = 0; c < channels; c++) {
				float v;
				if (channels == 1 && sample.channelCount == 2)
					v = (frame(sample, 0, pos) + frame(sample, 1, pos)) / 2;
				else
					v = frame(sample, Math.min(c, sample.channelCount - 1), pos);
				v = Math.max(-1f, Math.min(1f, v * gain));
				if (format.floatingPoint)
					out.writeInt(Integer.reverseBytes(Float.floatToIntBits(v)));
				else if (bytes == 1)
					out.writeByte(Math.round(v * 127) + 128);
				else {
					int s = (int) Math.round(v * (bytes == 2 ? 32767.0 : 8388607.0));
					for (int b = 0; b < bytes; b++)
						out.writeByte(s >> (8 * b));
				}
			}
		}
		if ((dataSize & 1) == 1)
			out.writeByte(0);
		out.flush();
	}

	/** The value of channel c at fractional frame pos, interpolated between its two frames. */
	static float frame(Sample sample, int c, double pos) {
		int i = (int) pos;
		float a = sample.blocks[i / sample.blockSize][c][i % sample.blockSize];
		if (i + 1 >= sample.length)
			return a;
		float b = sample.blocks[(i + 1) / sample.blockSize][c][(i + 1) % sample.blockSize];
		return a + (float) (pos - i) * (b - a);
	}
}

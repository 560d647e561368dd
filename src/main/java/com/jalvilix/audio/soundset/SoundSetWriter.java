package com.jalvilix.audio.soundset;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.sample.SampleWriter;
import com.jalvilix.common.ProgressListener;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a sound set: a zip holding the sample of each part that has one as entry "n.wav" (n the
 * part's index; 16 bit at the sample's own rate, scaled to full scale when normalize is set), and
 * entry "parts": the part count, then per part its name, its sample entry ("" without one), its
 * parameters and mod parameters (each a length and the bytes), then the ten options (false
 * without options). SampleLoader reads such samples by "set.zip/n.wav" paths; SoundSetReader
 * reads the set back.
 */
public class SoundSetWriter {
	public static void save(MixerModel model, String path, boolean normalize, ProgressListener progress) {
		StepSequencerPart[] parts = model.parts;
		progress.onStart();
		try {
			ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
			try {
				String[] entries = new String[parts.length];
				for (int i = 0; i < parts.length; i++) {
					Sample sample = parts[i].controller == null ? null : parts[i].controller.sample;
					if (sample != null) {
						entries[i] = i + ".wav";
						zip.putNextEntry(new ZipEntry(entries[i]));
						ExportFormat format = new ExportFormat();
						format.sampleRate = sample.format.sampleRate;
						format.channels = sample.channelCount;
						SampleWriter.write(sample, format, normalize ? 1f / peak(sample) : 1f, zip);
						zip.closeEntry();
					}
					progress.onProgress(100 * (i + 1) / (parts.length + 1));
				}
				zip.putNextEntry(new ZipEntry("parts"));
				DataOutputStream out = new DataOutputStream(zip);
				out.writeInt(parts.length);
				for (int i = 0; i < parts.length; i++) {
					out.writeUTF(parts[i].getDisplayName());
					out.writeUTF(entries[i] == null ? "" : entries[i]);
					// the values the faders and knobs left on the part's sound
					parts[i].storeParams();
					out.writeInt(parts[i].params.length);
					out.write(parts[i].params);
					out.writeInt(parts[i].flags.length);
					out.write(parts[i].flags);
				}
				SoundSetOptions o = model.settings == null ? new SoundSetOptions() : model.settings;
				boolean[] options = { o.firstOption, o.secondOption, o.thirdOption, o.fourthOption, o.fifthOption,
						o.sixthOption, o.seventhOption, o.eighthOption, o.ninthOption, o.tenthOption };
				for (boolean option : options)
					out.writeBoolean(option);
				out.flush();
				zip.closeEntry();
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot write sound set " + path, e);
		}
		progress.onProgress(100);
	}

	/** The largest absolute value of the sample, at least the smallest one normalizing may raise. */
	static float peak(Sample sample) {
		float peak = 1f / 32768;
		for (float[][] block : sample.blocks)
			for (float[] channel : block)
				for (float v : channel)
					peak = Math.max(peak, Math.abs(v));
		return peak;
	}
}

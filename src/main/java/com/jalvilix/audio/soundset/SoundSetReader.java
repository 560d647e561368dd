package com.jalvilix.audio.soundset;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.io.SampleFiles;
import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.sample.SampleInfo;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads a sound set that SoundSetWriter wrote into the parts of a model: each part gets its name,
 * parameters and mod parameters, and the sample of its entry (played from the zip, by a
 * "set.zip/n.wav" path) or none; the ten options become the model's settings.
 */
public class SoundSetReader {
	public static void load(MixerModel model, String path) {
		try {
			ZipFile zip = new ZipFile(path);
			try {
				ZipEntry entry = zip.getEntry("parts");
				if (entry == null)
					throw new IOException(path + ": not a sound set");
				DataInputStream in = new DataInputStream(new BufferedInputStream(zip.getInputStream(entry)));
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					String name = in.readUTF(), sample = in.readUTF();
					byte[] params = new byte[in.readInt()];
					in.readFully(params);
					byte[] flags = new byte[in.readInt()];
					in.readFully(flags);
					if (i >= model.parts.length)
						continue;
					StepSequencerPart part = model.parts[i];
					part.params = params;
					part.flags = flags;
					SampleInfo info = sample.length() > 0 ? SampleFiles.parseInfo(path + "/" + sample) : SampleFactory.emptySample();
					info.name = name;
					if (sample.length() > 0) {
						part.attachPatchPlain(info);
					} else {
						part.releaseController();
						part.patch = info;
					}
					part.activate();
				}
				SoundSetOptions o = new SoundSetOptions();
				o.firstOption = in.readBoolean();
				o.secondOption = in.readBoolean();
				o.thirdOption = in.readBoolean();
				o.fourthOption = in.readBoolean();
				o.fifthOption = in.readBoolean();
				o.sixthOption = in.readBoolean();
				o.seventhOption = in.readBoolean();
				o.eighthOption = in.readBoolean();
				o.ninthOption = in.readBoolean();
				o.tenthOption = in.readBoolean();
				model.settings = o;
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read sound set " + path, e);
		}
	}
}

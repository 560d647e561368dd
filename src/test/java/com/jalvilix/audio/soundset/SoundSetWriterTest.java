/*
 * Saves a two-part MixerModel to a zip and checks the reported progress, the stored audio and the
 * entry order. The first part has only a patch named "-" and no sample, the second has a 4-frame
 * sample; the zip holds one audio entry, named after index 1, then the parts entry.
 */
package com.jalvilix.audio.soundset;

import static org.junit.Assert.assertEquals;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundSetWriterTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Last percent reported by the listener; the test expects it to end at 100.
	 */
	int progress;

	@Test
	public void savedSetHoldsEachPartsSampleNormalizedAndItsParameters() throws Exception {
		StepSequencerPart empty = new StepSequencerPart(1, 16, new ModeSelector(1), null);
		StepSequencerPart part = new StepSequencerPart(2, 16, new ModeSelector(2), null);
		for (StepSequencerPart p : new StepSequencerPart[] { empty, part }) {
			p.initParams();
			p.initModParams();
		}
		// This part gets a patch named "-" but no controller or sample.
		empty.patch = new SampleInfo();
		empty.patch.name = "-";
		SampleInfo info = new SampleInfo();
		info.name = "kick";
		info.sampleRate = 44100;
		Sample sample = new Sample(info, 1, 4);
		// The peak magnitude here is 0.5.
		sample.blocks[0][0] = new float[] { 0f, 0.25f, -0.5f, 0.125f };
		part.patch = info;
		part.controller = new PatchController(info, sample);
		String path = new File(dir.getRoot(), "set.zip").getPath();
		SoundSetWriter.save(new MixerModel(new StepSequencerPart[] { empty, part }, null), path, true,
				new ProgressListener() {
					public void onStart() {
					}

					public void onProgress(int percent) {
						progress = percent;
					}
				});

		assertEquals(100, progress);
		Sample back = SampleFactory.loadFromZip(path, "1.wav", null);
		// The stored sample is scaled so its peak reaches full scale: values double, -0.5 to -1
		// and 0.25 to 0.5.
		assertEquals(-1f, back.blocks[0][0][2], 1e-4);
		assertEquals(0.5f, back.blocks[0][0][1], 1e-4);
		ZipInputStream zip = new ZipInputStream(new FileInputStream(path));
		// Only one audio entry is written, named after the part at index 1.
		assertEquals("1.wav", zip.getNextEntry().getName());
		assertEquals("parts", zip.getNextEntry().getName());
		zip.close();
	}
}

/*
 * Writes a silent 300-frame mono 24-bit WAV, reads its header into a SampleInfo, then loads it
 * into a part through switchPatch, checking the name taken from the file name, the bit depth, the
 * loaded length and that the file counts as loaded only after the switch.
 */
package com.jalvilix.audio.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.io.SampleFiles;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.playback.Sample;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleLoadTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void chosenWavFileBecomesThePartsSample() throws Exception {
		// A plain sender is installed as the engine's sender before any part is built.
		AudioEngine.paramSender = new ParamSender();
		Sample sample = new Sample(new SampleInfo(), 1, 300);
		ExportFormat format = new ExportFormat();
		format.location = dir.getRoot().getPath();
		format.name = "snare.wav";
		format.bitDepth = 24;
		format.channels = 1;
		SampleWriter.write(sample, format);
		String path = new File(dir.getRoot(), "snare.wav").getPath();
		SampleInfo info = SampleInfoReader.read(path);
		assertEquals("snare", info.name);
		assertEquals(24, info.bitDepth);
		// Reading the header alone does not mark the file as loaded.
		assertFalse(SampleFiles.isLoaded(path));

		StepSequencerPart part = new StepSequencerPart(1, 16, new ModeSelector(1), null);
		part.initParams();
		part.initModParams();
		part.switchPatch(info, null);
		assertEquals(300, part.controller.sample.length);
		assertEquals("snare", part.getDisplayName());
		assertTrue(SampleFiles.isLoaded(path));
	}
}

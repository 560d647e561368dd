/*
 * Round-trips a stereo sample through a 16-bit WAV export and a load, checking rate, channel count
 * and every frame.
 */
package com.jalvilix.audio.sample;

import static org.junit.Assert.assertEquals;

import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.playback.Sample;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleWriterTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void exportedWavDecodesToTheSameFrames() throws Exception {
		SampleInfo info = new SampleInfo();
		info.sampleRate = 22050;
		Sample sample = new Sample(info, 2, 100);
		for (int i = 0; i < 100; i++) {
			// Left runs from -50/64 to 49/64, inside ±1, and right is left negated and halved.
			sample.blocks[0][0][i] = (i - 50) / 64f;
			sample.blocks[0][1][i] = -sample.blocks[0][0][i] / 2;
		}
		ExportFormat format = new ExportFormat();
		format.location = dir.getRoot().getPath();
		format.name = "out.wav";
		format.sampleRate = 22050;
		format.bitDepth = 16;
		format.channels = 2;
		SampleWriter.write(sample, format);

		String path = new File(dir.getRoot(), "out.wav").getPath();
		Sample back = SampleFactory.loadFromFile(path, null);
		assertEquals(22050, back.format.sampleRate);
		assertEquals(2, back.channelCount);
		for (int i = 0; i < 100; i++) {
			// A 16-bit step is 1/32768, about 3e-5, so 1e-4 covers the quantisation.
			assertEquals(sample.blocks[0][0][i], back.blocks[0][0][i], 1e-4);
			assertEquals(sample.blocks[0][1][i], back.blocks[0][1][i], 1e-4);
		}
	}
}

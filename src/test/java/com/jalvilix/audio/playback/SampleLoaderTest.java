/*
 * Builds a 16-bit stereo WAV in memory with an odd-sized extra chunk before the data, writes it
 * and loads it through SampleLoader, checking frame count, channels, rate and per-channel float
 * values.
 */
package com.jalvilix.audio.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalvilix.audio.sample.SampleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class SampleLoaderTest {
	@Test
	public void wavFileDecodesToFloatFrames() throws Exception {
		short[] pcm = { 0, 16384, -32768, 32767, 8192, -8192 }; // 3 stereo frames
		ByteBuffer b = ByteBuffer.allocate(44 + 8 + 12 + 2).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size counts everything after its own 8-byte header: 66 - 8 = 58.
		b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("WAVE".getBytes());
		// Standard PCM fmt chunk: format 1, 2 channels, 22050 Hz, 4 bytes per frame, 16 bits.
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(22050)
				.putInt(22050 * 4).putShort((short) 4).putShort((short) 16);
		// A reader that skips only the stated size of 1 would land one byte before the data chunk.
		b.put("LIST".getBytes()).putInt(1).put((byte) 0).put((byte) 0); // odd chunk, padded
		b.put("data".getBytes()).putInt(12);
		for (short s : pcm)
			b.putShort(s);
		File f = File.createTempFile("sample", ".wav");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		out.write(b.array(), 0, b.position());
		out.close();
		SampleInfo info = new SampleInfo();
		info.name = "s";
		info.path = info.file = f.getPath();

		Sample sample = SampleLoader.loadSample(info, null);

		assertEquals(3, sample.length);
		assertEquals(2, sample.channelCount);
		assertEquals(22050, sample.format.sampleRate);
		// Interleaved samples split by channel and divide by 32768: left 0, -32768, 8192 become 0,
		// -1, 0.25; right 16384, 32767, -8192 become 0.5, 32767/32768, -0.25.
		assertArrayEquals(new float[] { 0f, -1f, 0.25f }, sample.blocks[0][0], 1e-6f);
		assertArrayEquals(new float[] { 0.5f, 32767 / 32768f, -0.25f }, sample.blocks[0][1], 1e-6f);
	}
}

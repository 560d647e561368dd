/*
 * Keeps decoded frames in blocks of at most blockSize frames per channel, so no single array holds
 * a long sample whole; the constructor allocates empty blocks that SampleFactory.readFrames fills,
 * and read swaps in the blocks and format of a newly decoded file.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;

/**
 * Decoded sample frames as floats -1..1, stored in blocks of blockSize frames:
 * blocks[block][channel][frame].
 */
public class Sample {
	public static final int BLOCK_SIZE = 65536;
	public float[][][] blocks;
	public int blockSize = BLOCK_SIZE;
	public int blockCount;
	public int channelCount;
	public int length;
	public SampleInfo format;
	public boolean unloaded;

	public Sample(SampleInfo format, int channelCount, int length) {
		this.format = format;
		this.channelCount = channelCount;
		this.length = length;
		// Rounds up: 100000 frames give (100000 + 65535) / 65536 = 2 blocks, and a length of 0
		// gives none.
		blockCount = (length + blockSize - 1) / blockSize;
		blocks = new float[blockCount][channelCount][];
		// Every block is full except the last, which holds the rest: 34464 frames in the example
		// above.
		for (int b = 0; b < blockCount; b++)
			for (int c = 0; c < channelCount; c++)
				blocks[b][c] = new float[Math.min(blockSize, length - b * blockSize)];
	}

	/**
	 * Replaces the frames with those of the WAV file at path.
	 */
	public void read(String path, ProgressListener progressListener) {
		Sample other = SampleFactory.loadFromFile(path, progressListener);
		blocks = other.blocks;
		blockCount = other.blockCount;
		channelCount = other.channelCount;
		length = other.length;
		format = other.format;
		unloaded = false;
	}
}

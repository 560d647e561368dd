package com.jalvilix.gstompercommon;

import com.jalvilix.audio.playback.Sample;

/**
 * The sample editor's edits. Each returns a new Sample and leaves the one it is given unchanged,
 * so the editor can keep that one for undo. Ranges are in frames, from inclusive, to exclusive.
 */
class SampleEdits {
	static float get(Sample sample, int channel, int frame) {
		return sample.blocks[frame / sample.blockSize][channel][frame % sample.blockSize];
	}

	/** The frames of each channel as one array. */
	static float[][] frames(Sample sample) {
		float[][] out = new float[sample.channelCount][sample.length];
		for (int c = 0; c < sample.channelCount; c++)
			for (int b = 0; b < sample.blockCount; b++)
				System.arraycopy(sample.blocks[b][c], 0, out[c], b * sample.blockSize, sample.blocks[b][c].length);
		return out;
	}

	/** A sample of the same format holding these frames. */
	static Sample build(Sample format, float[][] frames) {
		Sample out = new Sample(format.format, frames.length, frames.length == 0 ? 0 : frames[0].length);
		for (int c = 0; c < out.channelCount; c++)
			for (int b = 0; b < out.blockCount; b++)
				System.arraycopy(frames[c], b * out.blockSize, out.blocks[b][c], 0, out.blocks[b][c].length);
		return out;
	}

	/** The clip's channel for channel c of the target: a mono clip feeds every channel. */
	static float[] channel(float[][] clip, int c) {
		return clip[Math.min(c, clip.length - 1)];
	}

	static Sample copy(Sample sample, int from, int to) {
		float[][] in = frames(sample);
		float[][] out = new float[in.length][to - from];
		for (int c = 0; c < in.length; c++)
			System.arraycopy(in[c], from, out[c], 0, to - from);
		return build(sample, out);
	}

	static Sample delete(Sample sample, int from, int to) {
		float[][] in = frames(sample);
		float[][] out = new float[in.length][in[0].length - (to - from)];
		for (int c = 0; c < in.length; c++) {
			System.arraycopy(in[c], 0, out[c], 0, from);
			System.arraycopy(in[c], to, out[c], from, in[c].length - to);
		}
		return build(sample, out);
	}

	/**
	 * Deletes the range and crossfades over xfade frames: the frames before the range fade out
	 * while those after it fade in, so the cut leaves no click.
	 */
	static Sample smoothDelete(Sample sample, int from, int to, int xfade) {
		float[][] in = frames(sample);
		xfade = Math.min(xfade, Math.min(from, in[0].length - to));
		float[][] out = new float[in.length][in[0].length - (to - from) - xfade];
		for (int c = 0; c < in.length; c++) {
			System.arraycopy(in[c], 0, out[c], 0, from - xfade);
			for (int i = 0; i < xfade; i++) {
				float g = (i + 0.5f) / xfade;
				out[c][from - xfade + i] = in[c][from - xfade + i] * (1 - g) + in[c][to + i] * g;
			}
			System.arraycopy(in[c], to + xfade, out[c], from, in[c].length - to - xfade);
		}
		return build(sample, out);
	}

	static Sample insert(Sample sample, int at, Sample clip) {
		float[][] in = frames(sample), add = frames(clip);
		float[][] out = new float[in.length][in[0].length + clip.length];
		for (int c = 0; c < in.length; c++) {
			System.arraycopy(in[c], 0, out[c], 0, at);
			System.arraycopy(channel(add, c), 0, out[c], at, clip.length);
			System.arraycopy(in[c], at, out[c], at + clip.length, in[c].length - at);
		}
		return build(sample, out);
	}

	/**
	 * Adds the clip from frame at on, each of the two scaled by gain; the sample grows when the
	 * clip runs past its end.
	 */
	static Sample mix(Sample sample, int at, Sample clip, float gain) {
		float[][] in = frames(sample), add = frames(clip);
		float[][] out = new float[in.length][Math.max(in[0].length, at + clip.length)];
		for (int c = 0; c < in.length; c++) {
			float[] a = channel(add, c);
			for (int i = 0; i < out[c].length; i++) {
				float v = i < in[c].length ? in[c][i] : 0;
				if (i >= at && i < at + a.length)
					v += a[i - at];
				out[c][i] = v * gain;
			}
		}
		return build(sample, out);
	}

	/** Writes the clip over the frames from at on; the sample grows when the clip runs past its end. */
	static Sample overwrite(Sample sample, int at, Sample clip) {
		float[][] in = frames(sample), add = frames(clip);
		float[][] out = new float[in.length][Math.max(in[0].length, at + clip.length)];
		for (int c = 0; c < in.length; c++) {
			System.arraycopy(in[c], 0, out[c], 0, in[c].length);
			System.arraycopy(channel(add, c), 0, out[c], at, clip.length);
		}
		return build(sample, out);
	}

	/** Silences the range. */
	static Sample mute(Sample sample, int from, int to) {
		float[][] out = frames(sample);
		for (float[] ch : out)
			java.util.Arrays.fill(ch, from, to, 0f);
		return build(sample, out);
	}

	/** Scales the range so its loudest frame reaches full level. */
	static Sample normalize(Sample sample, int from, int to) {
		float[][] out = frames(sample);
		float peak = 0;
		for (float[] ch : out)
			for (int i = from; i < to; i++)
				peak = Math.max(peak, Math.abs(ch[i]));
		if (peak > 0)
			for (float[] ch : out)
				for (int i = from; i < to; i++)
					ch[i] /= peak;
		return build(sample, out);
	}

	/** Fades the range in (rising) or out, linearly. */
	static Sample fade(Sample sample, int from, int to, boolean in) {
		float[][] out = frames(sample);
		for (float[] ch : out)
			for (int i = from; i < to; i++) {
				float g = (float) (i - from) / (to - from);
				ch[i] *= in ? g : 1 - g;
			}
		return build(sample, out);
	}
}

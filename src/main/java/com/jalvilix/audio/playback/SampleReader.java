/*
 * Renders a Sample's blocks into two output buffers at a rate scaled from the sample's own rate to
 * the engine's, interpolating linearly between frames. renderInto walks a fractional read offset
 * through the current block and moves to the next block when the offset runs past the end. Through
 * the RenderResult it reports how many output frames were written and how many source frames were
 * consumed, so the caller can advance its own position.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;

/**
 * Renders a Sample into buffers, resampled from its own rate to the engine's rate.
 *
 */
public class SampleReader {

    public Sample sample;
    /**
     * Source frames consumed per output frame; setSample sets it to the sample rate over the
     * engine rate, so a 22050 Hz sample on a 44100 Hz engine steps 0.5 frames per output frame.
     */
    public float rateScale = 1.0f;

    public SampleReader () {
        reset();
    }


    public void setSample (Sample sample) {
        this.sample = sample;
        rateScale = 1.0f * sample.format.sampleRate / AudioEngine.instance.getSampleRate();
    }

    /**
     * Resets only the rate scale; the sample stays set.
     */
    public void reset () {
        rateScale = 1.0f;
    }

    /**
     * An unloaded sample, or a start position at or past the end, writes nothing and reports zero
     * frames and zero advance.
     */
    public void renderInto (float[][] buffers, float position, int bufferSize, RenderResult rr) {
        if (sample.unloaded) {
            rr.advance = 0;
            rr.frames = 0;
            return;
        }

        if (position >= sample.length) {
            rr.advance = 0;
            rr.frames = 0;
            return;
        }

        int channelCount = sample.channelCount;
        int blockSize = sample.blockSize;
        final float[][][] body = sample.blocks;

        float sample0, pitch = rateScale;
        int samplePosition = (int) position;
        float lerp = position - samplePosition;
        // With blockSize 1024 and position 1023.5, blockPosition is 1023, blockIndex is 0 and
        // blockOffset is 1023.5.
        int blockPosition = samplePosition % blockSize,                                   // 0, 1, ..., blockSize-1
            blockIndex = (samplePosition - blockPosition) / blockSize,                    // 0, 1, ..., blocks.length-1
            framesRendered = 0;
        float blockOffset = blockPosition + lerp;    // read position inside the current block

        float[] b0 = body[blockIndex][0];
        float[] b1 = channelCount == 1 ? null : body[blockIndex][1];
        int blockLenUpper = b0.length;
        // Both output buffers are written even for a mono sample, so buffers must hold at least
        // two channels.
        float[] buf0 = buffers[0];
        float[] buf1 = buffers[1];

        // From here on, position counts the source frames consumed and is returned as rr.advance.
        position = 0;

        if (channelCount == 1)
            while (framesRendered < bufferSize && blockPosition < blockLenUpper) {

                position += pitch;

                sample0 = b0[blockPosition];

                if (lerp > 0) { // interpolate!
                    if (blockPosition < (blockLenUpper - 1))
                        sample0 = sample0 + (b0[blockPosition + 1] - sample0) * lerp;
                    else if (blockIndex < body.length-1)
                        sample0 = sample0 + (body[blockIndex + 1][0][0] - sample0) * lerp;
                }

                // A mono sample is copied to both output channels.
                buf0[framesRendered] =
                buf1[framesRendered] = sample0;

                ++framesRendered;

                blockOffset += pitch;
                blockPosition = (int) blockOffset;
                lerp = blockOffset - blockPosition;

                // Continuing the example at pitch 1, blockOffset 1024.5 passes the block length,
                // so reading moves to block 1 at offset 0.5; rendering stops once no block is
                // left.
                if (blockPosition >= blockLenUpper) {
                    blockIndex++;
                    blockOffset -= blockLenUpper;
                    blockPosition = (int) blockOffset;

                    if (blockIndex >= sample.blockCount)
                        break;

                    b0 = body[blockIndex][0];
                    if (channelCount == 2)
                        b1 = body[blockIndex][1];
                    blockLenUpper = b0.length;
                }
            }
        else
            while (framesRendered < bufferSize && blockPosition < blockLenUpper)
            {
                position += pitch;

                // Only channels 0 and 1 are read; any further channels are not rendered.
                sample0 = b0[blockPosition];
                float sampleR = b1[blockPosition];

                if (lerp > 0) { // interpolate!
                    if (blockPosition < (blockLenUpper - 1)) {
                        sample0 += (b0[blockPosition + 1] - sample0) * lerp;
                        sampleR += (b1[blockPosition + 1] - sampleR) * lerp;

                    } else if (blockIndex < body.length-1) {
                        sample0 += (body[blockIndex + 1][0][0] - sample0) * lerp;
                        sampleR += (body[blockIndex + 1][1][0] - sampleR) * lerp;
                    }
                }

                buf0[framesRendered] = sample0;
                buf1[framesRendered] = sampleR;

                ++framesRendered;

                blockOffset += pitch;
                blockPosition = (int) blockOffset;
                lerp = blockOffset - blockPosition;

                if (blockPosition >= blockLenUpper) {
                    blockIndex++;
                    blockOffset -= blockLenUpper;
                    blockPosition = (int) blockOffset;

                    if (blockIndex >= sample.blockCount)
                        break;

                    b0 = body[blockIndex][0];
                    if (channelCount == 2)
                        b1 = body[blockIndex][1];
                    blockLenUpper = b0.length;
                }
            }

        rr.advance = position;
        rr.frames = framesRendered;
    }

}

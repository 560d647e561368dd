/*
 * Maps a flat frame position onto a Sample's blocks of per-channel float arrays so one value can
 * be read, with optional linear interpolation, or written. It can also move a position to a nearby
 * zero crossing. Both zero-cross searches scan every channel through sampleAt and keep the
 * smallest move any channel needs. Either search may fall back once to searching in the other
 * direction. The Interpolator methods forward to sampleAt and to the Sample's length and format
 * rate.
 */
package com.jalvilix.audio.playback;

/**
 * Direct access to a Sample.
 *
 */
public class SampleAccess implements Interpolator {

    /**
     * setSampleAt writes straight into this Sample's block arrays.
     */
    private Sample sample;


    public SampleAccess (Sample sample) {
        this.sample = sample;
    }

    // Reads one channel's value at a position, optionally interpolated; 0 outside the sample.
    float sampleAt(float samplePosition, int channel, boolean smooth) {
        int blockSize = sample.blockSize;
        final float[][][] body = sample.blocks;

        float lerp;
        float sample0 = 0;
        int blockIndex = 0;

        if (samplePosition < 0) {
            return 0;
        }

        // Splits the position into a frame index and a fraction, then into a block and an offset:
        // with blockSize 1024, 2050.25 gives position 2050, lerp 0.25, blockPosition 2 and
        // blockIndex 2.
        int position = (int) samplePosition;
        lerp = samplePosition - position;

        int blockPosition = position % blockSize;                           // 0, 1, ..., blockSize-1
        blockIndex = (position - blockPosition) / blockSize;          // 0, 1, ..., blocks.length-1

        if (blockIndex > body.length - 1)
            return 0; // out of range

        float[] b0 = body[blockIndex][channel];

        // The offset is checked against this block's own array length, not against blockSize.
        if (blockPosition > b0.length - 1)
            return 0; // out of range

        sample0 = b0[blockPosition];

        // Blends toward the next frame, taken from the next block's first frame at a block end;
        // the very last frame of the last block is returned unblended.
        if (smooth && lerp > 0) { // interpolate!
            if (blockPosition < (b0.length - 1))
                sample0 = sample0 + (b0[blockPosition + 1] - sample0) * lerp;
            else if (blockIndex < body.length - 1)
                sample0 = sample0 + (body[blockIndex + 1][channel][0] - sample0) * lerp;
        }

        return sample0;
    }

    void setSampleAt (int samplePosition, int channel, float value) {
        int blockSize = sample.blockSize;
        final float[][][] body = sample.blocks;

        // Uses the same position-to-block mapping as sampleAt; negative or out-of-range positions
        // are ignored without error.
        if (samplePosition < 0)
            return;

        int blockPosition = samplePosition % blockSize;                           // 0, 1, ..., blockSize-1
        int blockIndex = (samplePosition - blockPosition) / blockSize;          // 0, 1, ..., blocks.length-1

        if (blockIndex > body.length - 1)
            return;

        float[] b0 = body[blockIndex][channel];

        if (blockPosition > b0.length - 1)
            return;

        b0[blockPosition] = value;
    }


    /**
     * Moves a position backward to the nearest zero crossing found in any channel.
     *
     * @param mid start position
     * @param distance search range in milliseconds
     * @param seekAfter search forward if nothing was found backward
     * @return the adjusted position, clamped to the sample
     */
    public int findZeroCrossBefore (int mid, int distance, boolean seekAfter) {
        int endPosition = sample.length - 1;

        final int sampleRate = getSampleRate();
        float sample0;
        int currCrossMove = Integer.MAX_VALUE,
                moveCount = 1, neg = 0;
        // Converts the search range from milliseconds to frames in int arithmetic: 10 ms at 44100
        // Hz gives 441 frames.
        int sampleCount = distance * sampleRate / 1000;

        
        // Limits the scan to mid frames so it never goes below frame 0.
        if ((mid - sampleCount) < 0) {
            sampleCount = mid + 1 - 1;
        }

        // search backward...

        boolean fR, zR;
        // Per channel, fR records that a positive value was seen and zR that a zero was seen,
        // starting with the value at mid itself.
        for (int c = 0; c < sample.channelCount; ++c) {
            neg =  0;
            fR = false;
            zR = false;

            sample0 = sampleAt(mid, c, false);
            if (sample0 > 0) {
                fR = true;
            } else if (sample0 == 0) {
                zR  = true;
            }

            // Stops at the first backward step where a positive run meets zero, or where a
            // positive or zero run meets a negative value, and records i-1, the last frame before
            // the change. For mid 100 with values 0.3, 0.1 and -0.2 at 100, 99 and 98, the change
            // comes at i 2, so the move is 1 and mid becomes 99.
            for (int i = moveCount; i < sampleCount; ++i) {
                sample0 = sampleAt(mid - i, c, false);
                if (sample0 > 0) {
                    fR = true;
                } else if (sample0 == 0) {
                    if (fR) {
                        neg = i-1;
                        if (neg < currCrossMove)
                            currCrossMove = neg;
                        break;
                    }
                    zR = true;
                } else {
                    if (fR || zR)
                    {
                        neg = i-1;
                        if (neg < currCrossMove)
                            currCrossMove = neg;
                        break;
                    }
                }
            }
        }

        // Uses the smallest move over all channels. If none was found it may search forward once,
        // passing false so that search cannot turn back again.
        if (currCrossMove < Integer.MAX_VALUE)
            mid -= currCrossMove;
        else if (seekAfter && mid > 0)
            mid = findZeroCrossAfter(mid, distance, false);


        // Clamps the result to the frame range 0..length-1.
        if (mid < 0)
            mid = 0;
        else if (mid > endPosition)
            mid = endPosition;

        return mid;
        
    }

    // Moves a position forward to the nearest zero crossing found in any channel.
    public int findZeroCrossAfter (int mid, int distance, boolean seekBefore) {
        int endPosition = sample.length - 1;

        final int sampleRate = getSampleRate();
        float sample0;
        int neg = 0, currCrossMove = Integer.MAX_VALUE,
                moveCount = 1;
        int sampleCount = distance * sampleRate / 1000;

        // Limits the forward scan so it ends at the last frame.
        if ((mid + sampleCount) > endPosition) {
            sampleCount = endPosition - mid;
        }

        // search forward...

        boolean fR, zR;
        // Mirrors the backward search with the signs swapped: fR records a negative value, and a
        // crossing is a negative run meeting zero, or a negative or zero run meeting a positive
        // value.
        for (int c = 0; c < sample.channelCount; ++c) {
            neg =  0;
            fR = false;
            zR = false;

            sample0 = sampleAt(mid, c, false);
            if (sample0 < 0) {
                fR = true;
            } else if (sample0 == 0) {
                zR  = true;
            }

            for (int i = moveCount; i < sampleCount; ++i) {
                sample0 = sampleAt(mid + i, c, false);
                if (sample0 < 0) {
                    fR = true;
                } else if (sample0 == 0) {
                    if (fR) {
                        neg = i-1;
                        if (neg < currCrossMove)
                            currCrossMove = neg;
                        break;
                    }
                    zR = true;
                } else {
                    if (fR || zR)
                    {
                        neg = i-1;
                        if (neg < currCrossMove)
                            currCrossMove = neg;
                        break;
                    }
                }
            }
        }

        // The smallest forward move over all channels wins; otherwise one backward search may
        // follow, with its own fallback turned off.
        if (currCrossMove < Integer.MAX_VALUE)
            mid += currCrossMove;
        else if (seekBefore && mid < endPosition)
            mid = findZeroCrossBefore(mid, distance, false);


        if (mid < 0)
            mid = 0;
        else if (mid > endPosition)
            mid = endPosition;

        return mid;


    }

    @Override
    public float getSample (float position, int channel, boolean smooth) {
        return sampleAt(position, channel, smooth);
    }

    @Override
    public int getLength () {
        return sample.length;
    }


    @Override
    public int getSampleRate () {
        return sample.format.sampleRate;
    }

    public int getChannelCount() {
        return sample.channelCount;
    }
}

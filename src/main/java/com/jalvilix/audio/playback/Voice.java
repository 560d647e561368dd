/*
 * Plays one Sample through a SampleReader into the caller's buffers, tracking a fractional frame
 * position between a start and an end, with optional looping. render asks the reader for a full
 * buffer and then advances. If the end is reached, it either wraps back to the loop point through
 * renderPartial or silences the tail and resets. A position of -1 marks the voice finished, and
 * start or startWith must run before render.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.voice.VoiceBase;

/**
 * Reads and renders blocks from a Sample (used by a VoiceController).
 *
 */
public class Voice extends VoiceBase {

    private SampleReader reader;
    private RenderResult renderResult = new RenderResult();
    private float[] silenceBuffer;
    private float[][] tempBuffer;

    /**
     * gainTarget is the frame position a loop wraps back to; lastPosition holds the position saved
     * by the last reset.
     */
    float position, startValue, endPosition, lastPosition, gainTarget;
    boolean looping;

    private boolean released;

    public Voice (AudioEngine audioEngine) {
        reset();

        silenceBuffer =  AudioEngine.instance.silence;
        tempBuffer = new float[audioEngine.getChannelCount()][audioEngine.getBufferSize()];
    }

    @Override
    public boolean isActive() {
        return !isFinished();
    }

    @Override
    public void release () {
        released = true;
    }

    @Override
    public void reset () {
        reader = null;
        // Saves the position before clearing it, so VoiceController.getPosition can still report
        // where playback stopped.
        lastPosition = position;
        position = -1;
        startValue = -1;
        endPosition = -1;
        looping = false;
        gainTarget = -1;
        released = false;
    }

    public void start (SampleReader reader) {
        this.reader = reader;
        position =
        startValue = 0;
        endPosition = reader.sample.length - 1;
        looping =  false;
        gainTarget = startValue;
        lastPosition = -1;
        released = false;
    }

    public void startWith (SampleReader reader, float startValue, float endValue, boolean looped, float gainTarget) {
        this.reader = reader;
        position =
        this.startValue = startValue;
        endPosition = endValue;
        looping = looped;
        this.gainTarget = gainTarget;
        lastPosition = -1;
        released = false;
    }

    /**
     * Fills the last positionLeft frames of buffer, starting at offset bufferSize - positionLeft,
     * by rendering again from the loop point gainTarget into tempBuffer. A RuntimeException from
     * the reader resets the voice.
     */
    private void renderPartial (float[][] buffer, int bufferSize, int positionLeft) {
        int offset = bufferSize - positionLeft;
        position = gainTarget;

        if (positionLeft <= bufferSize)  // continue from the loop start
            try {
                reader.renderInto(tempBuffer, position, positionLeft, renderResult);
                int framesRenderedTemp = renderResult.frames;
                for (int c = 0; c < buffer.length; ++c) {
                    System.arraycopy(tempBuffer[c], 0, buffer[c], offset, framesRenderedTemp);
                }

                position += renderResult.advance;

            } catch (RuntimeException re) {
                renderResult.frames = 0;
                reset();
            }
    }

    public void render (float[][] buffer, int bufferSize) {
        int framesRendered = 0, positionLeft = bufferSize;


        try {
            reader.renderInto(buffer, position, positionLeft, renderResult);
        } catch (RuntimeException re) {
            renderResult.frames = 0;
        }

        framesRendered = renderResult.frames;

        // A short render means the sample ran out; a released voice also stops here even when the
        // buffer was filled.
        if (released || framesRendered < positionLeft) { // not enough frames? (or released?)

            position += renderResult.advance;

            if (looping && !released)
                renderPartial(buffer, bufferSize, positionLeft - framesRendered);

            else {           // no more loops? clear rest & reset
                int remaining = positionLeft - framesRendered;
                if (remaining > 0)
                    for (float[] b : buffer)
                        System.arraycopy(silenceBuffer, 0, b, framesRendered, remaining);

                reset();
            }
        } else { // all frames there!
            position += renderResult.advance;

            // With endPosition 999 and the position advanced to 1010 at rate 1, the overshoot is
            // 10. A looping voice re-renders the last 10 frames from the loop point; otherwise
            // those frames are silenced before the reset.
            if (position > endPosition) {
                if (looping)
                    renderPartial(buffer, bufferSize, (int) (position - (endPosition + 1)));
                else {
                    int overshoot = (int) (position - (endPosition + 1));
                    if (overshoot > 0) {
                        int offset = bufferSize - overshoot;
                        if (offset >= 0)
                            for (float[] channel : buffer)
                                System.arraycopy(silenceBuffer, 0, channel, offset, overshoot);
                    }

                    reset();
                }
            }
        }
    }

    public boolean isFinished() {
        return position == -1;
    }

}

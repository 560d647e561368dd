/*
 * Drives a VoiceEngine with a small state machine that places the start, a change or the stop of
 * playback at an exact frame within a render buffer. state tracks the player's life (pending,
 * active, fading out or inactive), and mode selects what render does with the next buffer. The
 * schedule and release calls set a mode and a pendingCount in frames, and render counts that down,
 * applying the action when it falls inside the current buffer. reset switches to silent mode and
 * marks the player finished; engine must be set before start.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.voice.VoiceBase;

/**
 * A voice that starts, glides, jumps and stops its engine at scheduled frame offsets.
 *
 */
public class VoicePlayer extends VoiceBase {
    /**
     * pendingCount is the number of frames left before the delayed start or the scheduled action
     * takes effect.
     */
    private int state = 0, mode = 0, pendingCount;

    public VoiceEngine engine;

    public int sampleIndex, loopStart, loopEnd, rate;

    private float[] silence;
    private float[][] buffers;
    /**
     * Target start and end values held for a scheduled jump or glide.
     */
    private float pendingStart, pendingEnd;

    public VoicePlayer() {
        reset();

        silence =  AudioEngine.instance.silence;
        buffers =  AudioEngine.instance.tempBuffers;
    }

    public void start (int sampleId, float startValue, float endValue, int loopStart, int loopEnd, int rate, float gainTarget, float[] targets, int fadeIn) {

        this.sampleIndex = sampleId;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
        this.rate = rate;

        // The engine is started in both cases; a nonzero fadeIn only delays its output by that
        // many frames of silence.
        if (fadeIn == 0) {
            engine.start(startValue, endValue, rate, gainTarget, targets, true);
            state = STATE_ACTIVE;
            mode = MODE_RENDER;
        } else {
            engine.start(startValue, endValue, rate, gainTarget, targets, true);
            state = STATE_PENDING;
            mode = MODE_PENDING;
            pendingCount = fadeIn;
        }


    }

    public void scheduleGlide(float start, float end, int delayFrames) {
        // A glide to the value the engine already starts at only switches to plain rendering,
        // which also drops any scheduled action.
        if (start == end && start == engine.startValue)
            mode = MODE_RENDER;
        else if (delayFrames == 0) {
            engine.start(start, end, rate, -1, null, false);
            state = STATE_ACTIVE;
            mode = MODE_RENDER;
        } else {
            pendingStart = start;
            pendingEnd = end;
            mode = MODE_SCHEDULE_GLIDE;
            pendingCount = delayFrames;
        }
    }

    public void scheduleJump(float start, float end, int delayFrames) {
        if (start == end && start == engine.startValue)
            mode = MODE_RENDER;

        else if (delayFrames == 0) {
            engine.jump(start, end);
            state = STATE_ACTIVE;
            mode = MODE_RENDER;
        }
        else {
            pendingStart = start;
            pendingEnd = end;
            mode = MODE_SCHEDULE_JUMP;
            pendingCount = delayFrames;
        }
    }

    /**
     * A still-pending player is reset at once. An active or fading player stops now for fadeOut 0,
     * or after fadeOut frames otherwise. An inactive player is left unchanged.
     */
    public void releaseAfter (int fadeOut) {
        switch (state) {
            case STATE_PENDING: reset(); break;
            case STATE_ACTIVE:
            case STATE_FADE_OUT:
                if (fadeOut == 0) {
                    state = STATE_INACTIVE;
                    engine.reset();
                    mode = MODE_RENDER;
                } else {
                    state = STATE_FADE_OUT;
                    mode = MODE_SCHEDULE_STOP;
                    pendingCount = fadeOut;
                }
                break;
        }
    }

    /**
     * Marks an active player inactive and releases the engine if it is still active, or resets it
     * otherwise. In any other state only an active engine is released. Any scheduled action is
     * dropped.
     */
    public void stopSafely () {

        if (state == STATE_ACTIVE) {
            state = STATE_INACTIVE;

            if (engine.isActive())
                engine.release();
            else {
                engine.reset();
            }
        } else if (engine.isActive())
            engine.release();

        mode = MODE_RENDER;
    }

    /**
     * Modes 3 to 5 each carry a pending action and are handled by the default branch of render.
     */
    private static final int
            STATE_PENDING = 1,
            STATE_ACTIVE = 2,
            STATE_FADE_OUT = 3,
            STATE_INACTIVE = 0,

            MODE_RENDER = 0,
            MODE_PENDING = 1,
            MODE_SILENT = 2,

            MODE_SCHEDULE_JUMP = 4,
            MODE_SCHEDULE_STOP = 3,
            MODE_SCHEDULE_GLIDE = 5
    ;

    public boolean isPlaying() {
        switch (state) {
            case STATE_PENDING:
            case STATE_ACTIVE:
                return true;
        }
        return false;
    }

    public void render (float[][] buffer, int bufferSize) {

        switch (mode) {
            case MODE_RENDER:
                // When the engine reports no more output, the player resets and renders silence
                // from then on.
                if (!engine.render(buffer, bufferSize))
                    reset();
                break;

            // With bufferSize 256 and 56 frames of delay, the engine renders 200 frames at the
            // start of the buffer. These are moved to 56..255 and then 0..55 is silenced;
            // System.arraycopy handles the overlapping move. A delay equal to the buffer size
            // silences the whole buffer and leaves 0, so the next buffer renders fully.
            case MODE_PENDING: {
                int p = pendingCount;
                if (p < bufferSize) {
                    float[] left = buffer[0];
                    float[] right = buffer[1];
                    state = STATE_ACTIVE;
                    int bufferSize1 = bufferSize - p;
                    pendingCount = 0;
                    mode = MODE_RENDER;

                    if (!engine.render(buffer, bufferSize1))
                        reset();

                    // move the rendered frames behind the delay, then silence the delay
                    System.arraycopy(left, 0, left, p, bufferSize1);
                    System.arraycopy(right, 0, right, p, bufferSize1);
                    System.arraycopy(silence, 0, left, 0, p);
                    System.arraycopy(silence, 0, right, 0, p);

                    break;
                }

                for (float[] channel : buffer)
                    System.arraycopy(silence, 0, channel, 0, bufferSize);

                pendingCount -= bufferSize;
                break;
            }

            case MODE_SILENT:
                System.arraycopy(silence, 0, buffer[0], 0, bufferSize);
                System.arraycopy(silence, 0, buffer[1], 0, bufferSize);
                break;

            // The first p frames keep the current behavior, which is silence while pending and the
            // engine otherwise. Then the scheduled stop, jump or glide is applied and the
            // remaining frames are rendered.
            default: {
                int p = pendingCount;
                if (p < bufferSize) {
                    // pending, but shall stop or transition after pending count
                    int bufferSize1 = bufferSize - p;

                    if (state == STATE_PENDING) {
                        System.arraycopy(silence, 0, buffer[0], 0, p);
                        System.arraycopy(silence, 0, buffer[1], 0, p);
                    } else if (!engine.render(buffer, p)) {
                        reset();

                        System.arraycopy(silence, 0, buffer[0], p, bufferSize1);
                        System.arraycopy(silence, 0, buffer[1], p, bufferSize1);
                        break;
                    }

                    switch (mode) {
                        case MODE_SCHEDULE_STOP:
                            switch (state) { case STATE_ACTIVE: case STATE_FADE_OUT:
                                state = STATE_INACTIVE;
                                engine.reset();
                            }
                            break;
                        case MODE_SCHEDULE_JUMP:
                            engine.jump(pendingStart, pendingEnd);
                            state = STATE_ACTIVE;
                            break;
                        case MODE_SCHEDULE_GLIDE:
                            engine.start(pendingStart, pendingEnd, rate, -1, null, false);
                            state = STATE_ACTIVE;
                            break;
                    }

                    pendingCount = 0;
                    mode = MODE_RENDER;

                    // The engine writes from index 0, so the rest is rendered into the shared temp
                    // buffers and copied in at offset p.
                    if (!engine.render(buffers, bufferSize1))
                        reset();

                    // now copy from temp to buffer
                    System.arraycopy(buffers[0], 0, buffer[0], p, bufferSize1);
                    System.arraycopy(buffers[1], 0, buffer[1], p, bufferSize1);

                    break;
                }

                // The action falls beyond this buffer, so the whole buffer keeps the current
                // behavior and the count drops by bufferSize.
                if (state == STATE_PENDING) {
                    System.arraycopy(silence, 0, buffer[0], 0, bufferSize);
                    System.arraycopy(silence, 0, buffer[1], 0, bufferSize);
                }
                else if (!engine.render(buffer, bufferSize))
                    reset();

                pendingCount -= bufferSize;
                break;
            }
        }
    }

    /**
     * Only reset clears sampleIndex. stopSafely and releaseAfter leave it set, so the player stays
     * active until render resets it after the engine's output ends, or until reset is called
     * directly.
     */
    public boolean isFinished() {
        return sampleIndex == -1;
    }

    @Override
    public boolean isActive() {
        return !isFinished();
    }

    @Override
    public void reset () {
        state = STATE_INACTIVE;
        sampleIndex = -1;
        loopStart = 0;
        loopEnd = -1;
        rate = -1;
        pendingCount = 0;
        mode = MODE_SILENT;
    }

    @Override
    public void release() {
        releaseAfter(0);
    }
}

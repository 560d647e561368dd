/*
 * Wraps one Voice and one Filter. play or playWith starts the voice on a fresh SampleReader for
 * the given Sample, and a null Sample is ignored. The setters change the running voice, and
 * process renders the voice and then filters the same buffers in place. init must run first, since
 * every other method uses the voice it creates.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.filter.Filter;

public class VoiceController {
    Voice voice;
    public Filter filter;

    public void init(AudioEngine audioEngine) {
        voice = new Voice(audioEngine);
        filter = new Filter();
    }

    public void play(Sample sample) {
        if (sample != null) {
            SampleReader reader = new SampleReader();
            reader.setSample(sample);
            voice.start(reader);
        }
    }

    public void playWith(Sample sample, float startValue, float endValue, boolean looped, float gainTarget) {
        if (sample != null) {
            SampleReader reader = new SampleReader();
            reader.setSample(sample);
            voice.startWith(reader, startValue, endValue, looped, gainTarget);
        }
    }

    /**
     * Each setter acts only while the voice is active, so calls made after playback ends have no
     * effect.
     */
    public void setLooping (boolean looping) {
        if (isActive())
            voice.looping = looping;
    }

    public void release () {
        if (isActive())
            voice.release();
    }

    public float getPosition () {
        // Falls back to the position saved by the last reset, and then to 0.
        return (voice.position >= 0 ? voice.position : (voice.lastPosition >= 0 ? voice.lastPosition : 0));
    }

    public void setPosition (float position) {
        if (isActive())
            voice.position = position;
    }

    public void setGainTarget (float value) {
        if (isActive()) {
            // Sets both the loop point and the start value, and jumps forward to that value if
            // playback is still before it.
            voice.gainTarget =
            voice.startValue = value;
            if (value > voice.position)
                setPosition(value);
        }
    }

    public void setEndPosition (float value) {
        if (isActive())
            voice.endPosition = value;
    }

    public boolean isActive() {
        return voice.isActive();
    }

    public void process(float[][] buffer, int bufferSize) {
        voice.render(buffer, bufferSize);
        filter.process(buffer, bufferSize);
    }
}

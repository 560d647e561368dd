/*
 * Declares the abstract base for a processor module that plays samples. It holds a
 * VoiceController, a SampleSource and a label style. Event processing, segment, region, curve,
 * loop, mapping and step selection are left to subclasses.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.AudioModule;
import com.jalvilix.audio.AudioProcessor;
import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.effect.unit.SampleSource;
import com.jalvilix.common.data.Callback;

public abstract class Synthesizer extends AudioModule implements AudioProcessor {
    public VoiceController voice;
    public SampleSource source;
    /** The label style a strip shows for this processor. */
    public final com.jalvilix.audio.ui.style.TrackStyle baseStyle = new com.jalvilix.audio.ui.style.TrackStyle();

    public abstract void processEvents (Callback callback);

    public abstract void setSegment (EffectSlot segment);


    public abstract void setModule(AudioModule step);

    public abstract void setCurve (Curve curve);

    public abstract void setLoop (boolean loop);

    public abstract void setMapping (int[] positions);



    public abstract int getVoiceCount ();

    /**
     * Adds nothing to AudioModule's update; the value is passed on unchanged.
     */
    @Override
    protected void update(int value) {
        super.update(value);
    }



    public abstract void setRegion(EffectSlot startPosition);


    public abstract int getStepCount ();
    public abstract void selectIndex (int index);
    public abstract Curve getCurveAt (int index);
    public abstract EffectSlot getStartSegment(int i);
    public abstract EffectSlot getEndSegment(int i);
}

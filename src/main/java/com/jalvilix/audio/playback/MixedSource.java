/*
 * Mixes a set of registered curves through effect slots into one stereo output, then passes it
 * through layers, envelopes, a SampleSource and a voice. Curves, effect slots (voices) and layers
 * each have their own array and are also entered in one shared slots array, whose positions route
 * incoming parameter events. init must run first, because it creates the buses, envelopes and
 * empty arrays. For each block, selectIndex renders every curve into the engine's shared buffers
 * and routes it to a slot or the main bus. It then sums the slot returns, applies the post chain
 * chosen by the oneShot, retrigger and bypass switches, and records peak levels.
 */
package com.jalvilix.audio.playback;

import com.jalvilix.audio.AudioModule;
import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.settings.EffectSettings;
import com.jalvilix.audio.effect.unit.SampleSource;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.metering.LevelPair;
import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.audio.mix.Envelope;
import com.jalvilix.audio.mix.MixBus;
import com.jalvilix.audio.mix.MixSettings;

import java.util.Arrays;

public class MixedSource extends Synthesizer
{
    public Envelope pitchEnvelope;
    public Envelope filterEnvelope;
    public Envelope ampEnvelope;
    /** Peaks of the last block: into the effect slots, back from them, and of the output. */
    public final LevelPair effectLevels = new LevelPair();
    public final LevelPair returnLevels = new LevelPair();
    public final LevelPair mainLevels = new LevelPair();

    /**
     * Main bus: reset at the start of each block, it sums routed curves and unchained slot
     * returns, then is written back into the output buffers.
     */
    private MixBus filter;
    private MixSettings settings;

    /**
     * Sums the signal before the voice and the voice output, so the voice adds to the mix instead
     * of replacing it.
     */
    private MixBus lfo;

    /**
     * Static parameter 0: zeroes the filter and pitch envelope levels and skips settings and
     * source.
     */
    private boolean oneShot;
    /**
     * Static parameter 1: runs the layers before the envelopes instead of after them.
     */
    private boolean retrigger;

    /**
     * Effect slots that curves reach by their target index; processed in array order.
     */
    private EffectSlot[] voices;
    private EffectSlot[] layers;
    private Curve[] effects;

    /**
     * Every registered module (curves, effect slots and layers), held at the index setModule
     * stamps on it; processEvents dispatches by that index.
     */
    private AudioModule[] slots;

    /**
     * Indices of the curves to mix, or null for all of them; it is searched with
     * Arrays.binarySearch, so it must be sorted ascending.
     */
    private int[] selection = null;

    /**
     * Engine buffers shared by all curves: each curve renders over the previous one's output, so
     * each must be routed before the next renders.
     */
    private float[][] outputBuffers;

    private float[] zeros;

    /**
     * Set by setLoop; while a selection is set, it clears the layers and skips everything after
     * the main bus.
     */
    boolean bypassed;

    /**
     * Must be called before any other method, because the setters and selectIndex use the arrays,
     * buses and envelopes created here.
     */
    public void init(AudioEngine callback)
    {
        super.applyBlockSize(14);
        outputBuffers = callback.getBuffers();

        zeros = callback.silence;

        filter = new MixBus(callback);
        settings = new MixSettings();

        lfo = new MixBus(callback);
        ampEnvelope = new Envelope(callback);
        filterEnvelope = new Envelope(callback);
        pitchEnvelope = new Envelope(callback);

        source = new SampleSource();
        source.init(callback);

        slots = new AudioModule[0];

        effects = new Curve[0];
        voices = new EffectSlot[0];
        layers = new EffectSlot[0];

        voice = new VoiceController();
        voice.init(callback);
        voice.filter.setMode((byte) 0);
        voice.filter.setAmount((byte) 85);
    }

    @Override
    public void setModule(AudioModule slot)
    {
        // Each registration grows the array by one and stamps the slot with its position.
        // processEvents looks up events by that index, so registration order fixes event targets.
        AudioModule[] temp = new AudioModule[slots.length + 1];
        for (int i = 0; i < slots.length; i++) temp[i] = slots[i];
        int index = temp.length - 1;

        slot.setIndex(index);
        temp[index] = slot;

        slots = temp;
    }

    /**
     * Adds the curve to effects, which selectIndex and setMapping index, and to slots. Example:
     * setCurve(a) then setSegment(b) puts a at effects[0] and slots index 0, and b at voices[0]
     * and slots index 1.
     */
    @Override
    public void setCurve(Curve effect)
    {
        Curve[] temp = new Curve[effects.length + 1];
        for (int i = 0; i < effects.length; i++) temp[i] = effects[i];
        temp[temp.length - 1] = effect;

        effects = temp;

        setModule(effect);
    }

    /**
     * Same pattern for effect slots, which curves address by target.
     */
    @Override
    public void setSegment(EffectSlot voice)
    {
        EffectSlot[] temp = new EffectSlot[voices.length + 1];
        for (int i = 0; i < voices.length; i++) temp[i] = voices[i];
        temp[temp.length - 1] = voice;

        voices = temp;

        setModule(voice);
    }

    /**
     * Same pattern for layers, which run after the main bus is written.
     */
    @Override
    public void setRegion(EffectSlot layer)
    {
        EffectSlot[] temp = new EffectSlot[layers.length + 1];
        for (int i = 0; i < layers.length; i++) temp[i] = layers[i];
        temp[temp.length - 1] = layer;

        layers = temp;

        setModule(layer);
    }

    @Override
    public Curve getCurveAt(int index)
    {
        return effects[index];
    }

    /**
     * Stores the selection by reference, then resets each slot's and layer's settings, each curve
     * and the source; null selects every curve.
     */
    @Override
    public void setMapping(int[] map)
    {
        selection = map;

        for (EffectSlot segment : voices)
        {
            EffectSettings p = segment.getSettings();
            if (p != null) p.reset();
        }

        for (EffectSlot region : layers)
        {
            EffectSettings p = region.getSettings();
            if (p != null) p.reset();
        }

        for (Curve segment : effects)
        {
            segment.stop();
            segment.reset();
        }

        source.reset();
    }

    @Override
    public void setLoop(boolean loop)
    {
        bypassed = loop;
    }

    @Override
    public void selectIndex(int samples)
    {
        // Renders one block of samples, and the result stays in the engine buffers.
        float[][] buffer = outputBuffers;
        int numeffs = effects.length;
        boolean doVo = voice.isActive();

        // With no curves and an inactive voice, the output is only zero-filled and no levels are
        // updated.
        if (numeffs == 0 && !doVo)
        {
            for (float[] buf : buffer)
                System.arraycopy(zeros, 0, buf, 0, samples);
            return;
        }

        filter.reset();
        for (EffectSlot segment : voices) segment.prepare();

        if (AudioEngine.meter != null) AudioEngine.meter.clear();

        boolean skip = (selection == null);

        for (int i = 0; i < numeffs; i++)
        {
            Curve s = effects[i];
            // Each curve overwrites the shared buffers; curves left out of the selection are still
            // rendered, just not mixed.
            s.render(buffer, samples);

            int type = s.getRouting();
            // without a selection every curve is mixed; routing type 2 is always mixed
            if (!skip && type != 2 && Arrays.binarySearch(selection, i) < 0)
                continue;

            // A non-negative target picks an effect slot: type 1 goes through mix and type 2
            // through mixDirect, while other types, and any negative target, go to the main bus.
            // Example: target 0 with type 1 feeds voices[0].
            if (s.target >= 0)
            {
                if (type == 1)
                    voices[s.target].mix(buffer, samples);
                else if (type == 2)
                    voices[s.target].mixDirect(buffer, samples);
                else
                    filter.add(buffer, samples);
            }
            else
                filter.add(buffer, samples);
        }

        // A chained slot's output, left in buffer by process, is mixed into the next slot's input
        // instead of the main bus; fed carries this over one iteration. Example: with slots A
        // (chained) and B, A feeds B and only B reaches the main bus.
        boolean fed = false;
        for (EffectSlot voice : voices)
        {
            if (fed)
            {
                voice.mix(buffer, samples);
                fed = false;
            }

            voice.process(buffer, samples);

            if (voice.chained)
                fed = true;
            else
                filter.add(buffer, samples);
        }
        // Effect and return peaks are the per-channel maximum over all slots.
        effectLevels.clear();
        returnLevels.clear();
        for (EffectSlot voice : voices)
        {
            effectLevels.left = Math.max(effectLevels.left, voice.inputLevels.left);
            effectLevels.right = Math.max(effectLevels.right, voice.inputLevels.right);
            returnLevels.left = Math.max(returnLevels.left, voice.outputLevels.left);
            returnLevels.right = Math.max(returnLevels.right, voice.outputLevels.right);
        }
        // The main bus sum becomes the signal for everything below.
        filter.writeTo(buffer, samples);

        clear();

        // With a selection and bypass both set, the layers are cleared and no envelope, settings,
        // source or voice runs, so the main bus mix is the output.
        if (!skip && bypassed)
        {
            for (EffectSlot layer : layers)
                layer.clear();
        }
        else
        {
            if (retrigger)
            {
                for (EffectSlot layer : layers)
                {
                    if (layer.muted)
                    {
                        layer.clear();
                        // A muted layer is cleared and its in and out envelope levels are zeroed.
                        layer.inEnvelope.levelLeft = layer.outEnvelope.levelLeft = layer.inEnvelope.levelRight = layer.outEnvelope.levelRight = 0.0f;
                    }
                    else
                    {
                        layer.process(buffer, samples);
                    }
                }

                if (oneShot)
                {
                    // oneShot zeroes the filter and pitch envelope levels instead of running them,
                    // and skips settings and source.
                    filterEnvelope.levelLeft = pitchEnvelope.levelLeft = filterEnvelope.levelRight = pitchEnvelope.levelRight = 0.0f;
                    if (!doVo) ampEnvelope.process(buffer, samples);
                }
                else
                {
                    filterEnvelope.process(buffer, samples);

                    settings.process(buffer, samples);
                    if (source.enabled) source.process(buffer, samples);

                    pitchEnvelope.process(buffer, samples);
                    if (!doVo)
                    {
                        // Without the voice, the amp envelope takes the pitch envelope's levels
                        // instead of being processed here.
                        ampEnvelope.levelLeft = pitchEnvelope.levelLeft;
                        ampEnvelope.levelRight = pitchEnvelope.levelRight;
                    }
                }
            }
            else //normal behaviour
            {
                // Envelopes, settings and source run first, then the layers, then the amp envelope
                // unless the voice runs.
                if (oneShot)
                {
                    filterEnvelope.levelLeft = pitchEnvelope.levelLeft = filterEnvelope.levelRight = pitchEnvelope.levelRight = 0.0f;
                }
                else
                {
                    filterEnvelope.process(buffer, samples);

                    settings.process(buffer, samples);
                    if (source.enabled) source.process(buffer, samples);

                    pitchEnvelope.process(buffer, samples);
                }

                for (EffectSlot layer : layers)
                {
                    if (layer.muted)
                    {
                        layer.clear();
                        layer.inEnvelope.levelLeft = layer.outEnvelope.levelLeft = layer.inEnvelope.levelRight = layer.outEnvelope.levelRight = 0.0f;
                    }
                    else
                    {
                        layer.process(buffer, samples);
                    }
                }

                if (!doVo) ampEnvelope.process(buffer, samples);
            }

            if (doVo)
            {
                // The lfo bus sums the signal before and after the voice, giving the dry signal
                // plus the voice output; the amp envelope runs last.
                lfo.reset();

                lfo.add(buffer, samples);
                voice.process(buffer, samples);
                lfo.add(buffer, samples);
                lfo.writeTo(buffer, samples);

                ampEnvelope.process(buffer, samples);
            }
        }
        // Output peaks are taken on every path except the early zero-fill return.
        EffectSlot.peak(mainLevels, buffer, samples);
    }

    @Override
    public EffectSlot getStartSegment(int select)
    {
        return voices[select];
    }

    @Override
    public int getVoiceCount()
    {
        return voices.length;
    }

    @Override
    public EffectSlot getEndSegment(int select)
    {
        return layers[select];
    }

    @Override
    public int getStepCount()
    {
        return layers.length;
    }

    /**
     * Parameter map shared with setParameter: 0 is gain, 1 is pan, and 2 to 11 are the source's
     * settings in the same order; values are narrowed to byte, and any other index throws.
     */
    @Override
    public byte getValue(int param)
    {
        byte value;

        switch (param)
        {
            case 0:
                value = settings.gain;
                break;
            case 1:
                value = settings.pan;
                break;
            case 2:
                value = (byte) source.getInputGain();
                break;
            case 3:
                value = (byte) source.getOutputGain();
                break;
            case 4:
                value = (byte) source.getThreshold();
                break;
            case 5:
                value = (byte) source.getRatio();
                break;
            case 6:
                value = (byte) source.getAttack();
                break;
            case 7:
                value = (byte) source.getRelease();
                break;
            case 8:
                value = (byte) source.getKnee();
                break;
            case 9:
                value = (byte) source.getMakeup();
                break;
            case 10:
                value = (byte) source.getMix();
                break;
            case 11:
                value = (byte) source.getLookahead();
                break;

            default:
                throw new RuntimeException("ERROR: The parameter: " + param + " is not supported for this audiSource!");
        }

        return value;
    }

    @Override
    public void setParameter(int param, byte value)
    {
        switch (param)
        {
            case 0:
                settings.setGain(value);
                break;
            case 1:
                settings.setPan(value);
                break;
            case 2:
                source.setInputGain(value);
                break;
            case 3:
                source.setOutputGain(value);
                break;
            case 4:
                source.setThreshold(value);
                break;
            case 5:
                source.setRatio(value);
                break;
            case 6:
                source.setAttack(value);
                break;
            case 7:
                source.setRelease(value);
                break;
            case 8:
                source.setKnee(value);
                break;
            case 9:
                source.setMakeup(value);
                break;
            case 10:
                source.setMix(value);
                break;
            case 11:
                source.setLookahead(value);
                break;

            default:
                throw new RuntimeException("ERROR: The parameter: " + param + " is not supported for this audiSource!");
        }
    }

    /**
     * Switch map shared with setStaticParameter: 0 is oneShot, 1 is retrigger, and 2 to 7 are
     * source switches and settings; booleans read back as 1 or 0.
     */
    @Override
    public byte getSwitch(int param)
    {
        byte value;

        switch (param)
        {
            case 0:
                value = (byte) (oneShot ? 1 : 0);
                break;
            case 1:
                value = (byte) (retrigger ? 1 : 0);
                break;
            case 2:
                value = (byte) (source.active ? 1 : 0);
                break;
            case 3:
                value = (byte) (source.autoMakeup ? 1 : 0);
                break;
            case 4:
                value = (byte) (source.sidechain ? 1 : 0);
                break;
            case 5:
                value = (byte) source.mode;
                break;
            case 6:
                value = (byte) source.band;
                break;
            case 7:
                value = (byte) (source.stereoLink ? 1 : 0);
                break;

            default:
                throw new RuntimeException("ERROR: The static parameter: " + param + " is not supported for this audiSource!");
        }

        return value;
    }

    /**
     * Only a value of exactly 1 turns a switch on, so 2 or -1 turns it off; mode and band take the
     * raw byte.
     */
    @Override
    public void setStaticParameter(int param, byte value)
    {
        switch (param)
        {
            case 0:
                oneShot = (value == 1);
                break;
            case 1:
                retrigger = (value == 1);
                break;
            case 2:
                source.setActive(value == 1);
                break;
            case 3:
                source.setAutoMakeup(value == 1);
                break;
            case 4:
                source.setSidechain(value == 1);
                break;
            case 5:
                source.setMode(value);
                break;
            case 6:
                source.setBand(value);
                break;
            case 7:
                source.setStereoLink(value == 1);
                break;

            default:
                throw new RuntimeException("ERROR: The static parameter: " + param + " is not supported for this audiSource!");
        }
    }

    /**
     * Drains the event list: each non-null event among the first size entries goes to the module
     * at its track index, and track -1 skips dispatch. Every entry is then nulled, and size is
     * reset to 0 so the list can be refilled. A track at or beyond the number of registered
     * modules throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void processEvents(com.jalvilix.common.data.Callback callback)
    {
        int size = callback.size;
        ParamEvent[] list = (ParamEvent[]) callback.items;

        for (int i = 0; i < size; i++)
        {
            ParamEvent event = list[i];
            if (event == null) continue;

            if (event.track != -1) slots[event.track].handleEvent(event);
            // Taken, the event goes back to its pool.
            event.recycle();
            list[i] = null;
        }

        callback.size = 0;
    }
}

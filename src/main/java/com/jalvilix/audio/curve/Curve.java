package com.jalvilix.audio.curve;

import com.jalvilix.audio.AudioModule;
import com.jalvilix.audio.effect.EventPool;
import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.audio.metering.LevelPair;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.unit.VoiceUnit;

/**
 * The sound a sequencer part or patch plays: its parameters, mod parameters and flags, its level,
 * the two insert effect slots, and the events pool its part posts from. In the mix it renders
 * its voices and is routed by routing (0 mix bus, 1 into insert slot target, 2 dry past it).
 */
public class Curve extends AudioModule {
	public int id;
	public EventPool eventPool = new EventPool(64);
	public EffectSlot[] slots;
	public float level = 1f;
	public int target = -1;
	public int routing = 0;
	public final VoiceUnit voices = new VoiceUnit();
	/** Peak levels of the last block it rendered (its output meter). */
	public final LevelPair outputLevels = new LevelPair();
	protected final byte[] params;
	protected final byte[] modParams;
	protected final byte[] flags;

	public Curve(int id, int paramCount, int modCount, int flagCount) {
		this.id = id;
		params = new byte[paramCount];
		modParams = new byte[modCount];
		flags = new byte[flagCount];
		slots = new EffectSlot[] { new EffectSlot(2, id, eventPool), new EffectSlot(2, id, eventPool) };
	}

	public void setLevel(float level) {
		this.level = level;
	}

	public byte getParam(int index) {
		return params[index];
	}

	public void setParam(int index, byte value) {
		params[index] = value;
	}

	/** A flag the mixer's channel panel keeps among the parameters (its toggles' 0 or 1). */
	public byte getMode(int index) {
		return params[index];
	}

	public byte getModParam(int index) {
		return modParams[index];
	}

	public void setModParam(int index, byte value) {
		modParams[index] = value;
	}

	public byte getFlag(int index) {
		return flags[index];
	}

	public void setFlag(int index, byte value) {
		flags[index] = value;
	}

	/**
	 * A parameter event (type 3) from the sequencer sets the parameter it names.
	 */
	@Override
	public void handleEvent(ParamEvent event) {
		if (event.type == 3)
			setParam(event.paramIndex, event.value);
	}

	public int getRouting() {
		return routing;
	}

	/** A note of its sequence or its keys: a voice starts on it. */
	public void play(int note, int velocity) {
		voices.play(note, velocity);
	}

	/** Its note-off: the voice on the note ends. */
	public void release(int note) {
		voices.release(note);
	}

	public void render(float[][] buffers, int frames) {
		voices.render(buffers, frames);
		EffectSlot.peak(outputLevels, buffers, frames);
	}

	public void stop() {
		voices.stop();
	}

	public void reset() {
		voices.reset();
	}
}

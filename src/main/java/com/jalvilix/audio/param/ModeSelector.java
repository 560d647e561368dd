package com.jalvilix.audio.param;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.SampleReader;
import com.jalvilix.audio.playback.Voice;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * The sound of a drum part: a sample patch played with the part's 33 parameters and 14 mod
 * parameters; update() applies changed parameters and a queued patch. A note (event type 0) plays
 * the bound sample from its start, transposed by the note (param 14) against 60 and at the
 * note's velocity times the part's level (param 27).
 */
public class ModeSelector extends Curve {
	/** Share (percent) of the dynamic range a sample's velocity spans, set in the global settings. */
	static int velocityRange = 100;
	public final PatchBinding binding = new PatchBinding();
	/** Share of full velocity a step without a velocity lock plays at. */
	public float velocityScale = 1f;
	public float tempo;
	PatchController queued;
	final SampleReader reader = new SampleReader();
	/** Made at the first note, once the engine runs. */
	Voice voice;
	float gain;

	public ModeSelector(int id) {
		super(id, 33, 14, 0);
	}

	public void update() {
		if (queued != null) {
			binding.controller = queued;
			queued = null;
		}
		velocityScale = params[1] / 100f;
	}

	public void refresh() {
		update();
	}

	public void setTempo(float tempo) {
		this.tempo = tempo;
	}

	/**
	 * Velocity offset of param 27 around its neutral 100, as a share of full velocity.
	 */
	public float getVelocityOffset() {
		return (params[27] - 100) / 100f;
	}

	/** Info of the sample the part plays now (null while none is bound). */
	public SampleInfo getSourceMode() {
		return binding.controller == null ? null : binding.controller.info;
	}

	public void attachController(PatchController controller) {
		queued = null;
		binding.controller = controller;
	}

	public void queueController(PatchController controller) {
		queued = controller;
	}

	public static int getVelocityRange() {
		return velocityRange;
	}

	public static void setVelocityRange(int range) {
		velocityRange = range;
	}

	/** The step mode (param 9) after the current one, wrapping over the 6 step modes. */
	public int nextValue() {
		return (params[9] + 1) % 6;
	}

	/** Texts of the 0..100 controller values (11 primary, 12 secondary), 50 the middle. */
	public String formatPrimaryValue(int value) {
		return ParamFormatter.format(value - 50);
	}

	public String formatSecondaryValue(int value) {
		return ParamFormatter.format(value - 50);
	}

	@Override
	public void handleEvent(ParamEvent event) {
		if (event.type != 0) {
			super.handleEvent(event);
			return;
		}
		if (binding.controller == null)
			return;
		reader.setSample(binding.controller.sample);
		reader.rateScale *= (float) Math.pow(2, (params[14] - 60) / 12.0);
		if (voice == null)
			voice = new Voice(AudioEngine.instance);
		voice.start(reader);
		gain = level * params[27] / 127f * event.secondaryValue / 127f;
	}

	@Override
	public void render(float[][] buffers, int frames) {
		if (voice == null || !voice.isActive()) {
			super.render(buffers, frames);
			return;
		}
		voice.render(buffers, frames);
		for (float[] buffer : buffers)
			for (int i = 0; i < frames; i++)
				buffer[i] *= gain;
		EffectSlot.peak(outputLevels, buffers, frames);
	}

	@Override
	public void stop() {
		super.stop();
		if (voice != null)
			voice.reset();
	}
}

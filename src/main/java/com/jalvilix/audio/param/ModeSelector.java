package com.jalvilix.audio.param;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.playback.PatchController;

/**
 * The sound of a drum part: a sample patch played with the part's 33 parameters and 14 mod
 * parameters; update() applies changed parameters and a queued patch.
 */
public class ModeSelector extends Curve {
	public final PatchBinding binding = new PatchBinding();
	/** Share of full velocity a step without a velocity lock plays at. */
	public float velocityScale = 1f;
	public float tempo;
	PatchController queued;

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

	public void attachController(PatchController controller) {
		queued = null;
		binding.controller = controller;
	}

	public void queueController(PatchController controller) {
		queued = controller;
	}
}

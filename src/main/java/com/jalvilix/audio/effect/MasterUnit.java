package com.jalvilix.audio.effect;

/**
 * The master output's unit: its three parameters as scenes set them.
 */
public class MasterUnit extends EffectUnit {
	public MasterUnit() {
		super(3);
	}
}

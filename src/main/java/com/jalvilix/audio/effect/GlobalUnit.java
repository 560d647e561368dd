package com.jalvilix.audio.effect;

/**
 * The set's global unit: parameter 1 is the wide (two-slot) tempo value.
 */
public class GlobalUnit extends EffectUnit {
	public GlobalUnit() {
		super(3);
	}
}

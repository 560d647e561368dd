package com.jalvilix.audio.settings;

import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.playback.PatchController;

/**
 * Puts a loaded sample into a layer's settings with its full play range.
 */
public class SettingsApplier {
	public static void apply(ModSettings settings, PatchController loaded) {
		settings.sample = loaded == null ? null : loaded.sample;
		settings.start = 0f;
		settings.end = settings.sample == null ? 0f : settings.sample.length - 1;
	}
}

package com.jalvilix.audio.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EffectSettingsTest {
	/** The channel equalizer has no sliders and no send switch; the other effects have both. */
	@Test
	public void equalizerHasNoExtendedControlsOrSendSwitch() {
		EffectSettings eq = new EffectSettings("Equalizer (2-Band)");
		EffectSettings delay = new EffectSettings("Stereo Delay");
		assertFalse(eq.extended || eq.hasSecondSwitch);
		assertTrue(delay.extended && delay.hasSecondSwitch);
	}
}

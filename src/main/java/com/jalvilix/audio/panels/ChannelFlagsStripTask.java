/*
 * Redraws a channel strip of ChannelFlags from every field its strip setters stored, so one run
 * covers any mix of earlier calls. It sets the name, the bypass toggle, the three LFO switches,
 * the wave button's shape skin, the lit pair button and whether the pad or the sliders show.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows a channel strip's effect, labels, switches and layout.
 */
class ChannelFlagsStripTask implements Runnable {
	final ChannelFlags panel;

	ChannelFlagsStripTask(ChannelFlags owner) {
		panel = owner;
	}

	public void run() {
		// Only swapMode 1 counts as swapped.
		final boolean swap = panel.swapMode == 1;
		panel.selectButton.setText(panel.effectName);
		// Checked means not bypassed, so switchOn true clears the toggle.
		panel.mainToggle.setChecked(!panel.switchOn);
		// the labels of the pair shown come first (the mixer swaps them)
		panel.sliderALabel.setText(panel.label1);
		panel.sliderBLabel.setText(panel.label2);
		show(panel.firstToggle, panel.firstOn, panel.hasFirstSwitch, panel.firstToggleSkin, panel.firstToggleDisabledSkin);
		show(panel.secondToggle, panel.secondOn, panel.hasSecondSwitch, panel.secondToggleSkin, panel.secondToggleDisabledSkin);
		// The third switch takes input only for variant 2.
		show(panel.thirdToggle, panel.thirdOn, panel.variant == 2, panel.thirdToggleSkin, panel.thirdToggleDisabledSkin);
		// the LFO shape: its selected skin while inverted, its disabled one without an LFO
		Drawable[] shapes = panel.variant == 0
				? new Drawable[] { panel.triangleDisabledSkin, panel.sawDisabledSkin, panel.pulseDisabledSkin, panel.randomDisabledSkin,
						panel.randomSmoothDisabledSkin, panel.triplePeakDisabledSkin, panel.sineDisabledSkin }
				: panel.inverted
						? new Drawable[] { panel.triangleSelectedSkin, panel.sawSelectedSkin, panel.pulseSelectedSkin, panel.randomSelectedSkin,
								panel.randomSmoothSelectedSkin, panel.triplePeakSelectedSkin, panel.sineSelectedSkin }
						: new Drawable[] { panel.triangleSkin, panel.sawSkin, panel.pulseSkin, panel.randomSkin, panel.randomSmoothSkin,
								panel.triplePeakSkin, panel.sineSkin };
		// The skins run triangle, saw, pulse, random, random smooth, triple peak, sine for value 0
		// to 6; a value outside that range, say -1 or 9, falls back to index 0, the triangle.
		panel.waveButton.setBackground(shapes[panel.value >= 0 && panel.value < 7 ? panel.value : 0]);
		panel.waveButton.setEnabled(panel.variant != 0);
		// the primary and secondary buttons light for the parameter pair the controls show
		panel.previousButton.setBackground(swap ? panel.primaryOffSkin : panel.primaryOnSkin);
		panel.nextButton.setBackground(swap ? panel.secondaryOnSkin : panel.secondaryOffSkin);
		panel.fourthToggle.setChecked(panel.xyPadLayout);
		// The pad and the sliders never show together; GONE also frees their layout space.
		panel.xyPad.setVisibility(panel.xyPadMode ? View.VISIBLE : View.GONE);
		panel.sliderA.setVisibility(panel.xyPadMode ? View.GONE : View.VISIBLE);
		panel.sliderB.setVisibility(panel.xyPadMode ? View.GONE : View.VISIBLE);
	}

	/**
	 * The checked state is set even on a disabled switch, which then wears its disabled skin; a
	 * view that is not a CompoundButton throws ClassCastException.
	 */
	static void show(View toggle, boolean on, boolean enabled, Drawable skin, Drawable disabledSkin) {
		((android.widget.CompoundButton) toggle).setChecked(on);
		toggle.setEnabled(enabled);
		toggle.setBackground(enabled ? skin : disabledSkin);
	}
}

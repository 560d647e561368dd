package com.jalvilix.audio.panels;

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
		final boolean swap = panel.swapMode == 1;
		panel.selectButton.setText(panel.effectName);
		panel.selectButton.setChecked(panel.switchOn);
		panel.sliderALabel.setText(swap ? panel.label3 : panel.label1);
		panel.sliderBLabel.setText(swap ? panel.label4 : panel.label2);
		panel.firstToggle.setVisibility(panel.hasFirstSwitch ? View.VISIBLE : View.INVISIBLE);
		panel.firstToggle.setChecked(panel.firstOn);
		panel.secondToggle.setVisibility(panel.hasSecondSwitch ? View.VISIBLE : View.INVISIBLE);
		panel.secondToggle.setChecked(panel.secondOn);
		panel.thirdToggle.setChecked(panel.thirdOn);
		panel.fourthToggle.setChecked(panel.fourthOn);
		panel.fourthToggle.setVisibility(panel.extended ? View.VISIBLE : View.INVISIBLE);
		BasePanel.setLevel(panel.selectButton, panel.variant);
		panel.mainToggle.setChecked(panel.xyPadLayout);
		panel.xyPad.setVisibility(panel.xyPadMode ? View.VISIBLE : View.GONE);
		panel.sliderA.setVisibility(panel.xyPadMode ? View.GONE : View.VISIBLE);
		panel.sliderB.setVisibility(panel.xyPadMode ? View.GONE : View.VISIBLE);
	}
}

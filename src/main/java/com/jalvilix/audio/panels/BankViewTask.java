package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

/**
 * Shows the bank row's state on whichever shape the screen built.
 */
class BankViewTask implements Runnable {
	final BankView panel;

	BankViewTask(BankView owner) {
		panel = owner;
	}

	public void run() {
		if (panel.firstToggle != null) {
			BasePanel.setLevel(panel.actionButton, panel.flags);
			// the pads' mode (0 solo, 1 mute, 2 play) on the play mode button, the chain on its button
			panel.firstButton.setBackground(panel.padMode == 0 ? panel.soloSkin : panel.padMode == 1 ? panel.muteSkin : panel.playSkin);
			panel.firstButton.setText(panel.padMode == 0 ? panel.soloText : panel.padMode == 1 ? panel.muteText : panel.playText);
			Drawable[] chains = { panel.fxChainOffSkin, panel.fxChain12Skin, panel.fxChain23Skin, panel.fxChain123Skin };
			panel.thirdButton.setBackground(chains[panel.masterValue & 3]);
			panel.fourthButton.setText(String.valueOf(panel.row + 1));
		} else {
			BasePanel.setLevel(panel.stickyToggle, panel.flags);
			BasePanel.setLevel(panel.modeButton, panel.padMode);
			BasePanel.setLevel(panel.playButton, panel.playState);
			panel.playButton.setText(String.valueOf(panel.playMode));
			panel.autoInitToggle.setHighlighted(panel.muted);
		}
	}
}

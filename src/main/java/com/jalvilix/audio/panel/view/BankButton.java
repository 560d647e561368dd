package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's bank button (MixerPanel.stepBanks), which the panel declares but never fills or reads.
 */
public class BankButton {
}

package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's pad button (MixerPanel.firstPads, fourthPads, secondPads, thirdPads), which the panel declares but never fills or reads.
 */
public class PadButton {
}

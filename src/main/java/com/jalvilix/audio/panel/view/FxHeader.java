package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's fx header (MixerPanel.fourthFxHeader, fxHeader, secondFxHeader, thirdFxHeader), which the panel declares but never fills or reads.
 */
public class FxHeader {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's fader strip (MixerPanel.faderStrips), which the panel declares but never fills or reads.
 */
public class FaderStrip {
}

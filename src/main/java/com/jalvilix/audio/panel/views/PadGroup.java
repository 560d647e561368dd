package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's pad group (MixerPanel.padGroup), which the panel declares but never fills or reads.
 */
public class PadGroup {
}

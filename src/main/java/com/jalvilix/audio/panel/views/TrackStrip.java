package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's track strip (MixerPanel.trackStrip), which the panel declares but never fills or reads.
 */
public class TrackStrip {
}

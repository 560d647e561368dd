package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's track strip view (MixerPanel.trackStrips), which the panel declares but never fills or reads.
 */
public class TrackStripView {
}

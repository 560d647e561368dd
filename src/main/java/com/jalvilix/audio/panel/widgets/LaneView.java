package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's lane view (MixerPanel.laneViews), which the panel declares but never fills or reads.
 */
public class LaneView {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's pad grid (MixerPanel.firstGrid, fourthGrid, padGrid, secondGrid, thirdGrid), which the panel declares but never fills or reads.
 */
public class PadGrid {
}

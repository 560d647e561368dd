package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's pad cell (MixerPanel.padCells, secondPadCells), which the panel declares but never fills or reads.
 */
public class PadCell {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's chain panel (MixerPanel.chainPanel), which the panel declares but never fills or reads.
 */
public class ChainPanel {
}

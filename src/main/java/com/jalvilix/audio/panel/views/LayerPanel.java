package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's layer panel (MixerPanel.layerPanels), which the panel declares but never fills or reads.
 */
public class LayerPanel {
}

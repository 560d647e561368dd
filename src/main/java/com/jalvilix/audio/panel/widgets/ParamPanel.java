package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's param panel (MixerPanel.paramPanel), which the panel declares but never fills or reads.
 */
public class ParamPanel {
}

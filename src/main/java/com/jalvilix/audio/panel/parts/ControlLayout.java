package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's control layout (MixerPanel.controlLayout), which the panel declares but never fills or reads.
 */
public class ControlLayout {
}

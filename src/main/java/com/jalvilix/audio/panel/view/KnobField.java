package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's knob field (MixerPanel.knobFields), which the panel declares but never fills or reads.
 */
public class KnobField {
}

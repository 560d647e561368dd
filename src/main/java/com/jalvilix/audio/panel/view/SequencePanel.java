package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's sequence panel (MixerPanel.sequencePanel), which the panel declares but never fills or reads.
 */
public class SequencePanel {
}

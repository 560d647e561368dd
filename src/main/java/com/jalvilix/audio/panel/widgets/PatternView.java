package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's pattern view (MixerPanel.patternView), which the panel declares but never fills or reads.
 */
public class PatternView {
}

package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's pattern panel (MixerPanel.patternPanel), which the panel declares but never fills or reads.
 */
public class PatternPanel {
}

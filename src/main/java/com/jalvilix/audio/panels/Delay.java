package com.jalvilix.audio.panels;

/**
 * The mixer panel's delay (MixerPanel.arrangement), which the panel declares but never fills or reads.
 */
public class Delay {
}

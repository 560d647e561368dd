package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's insert panel (MixerPanel.insertPanel), which the panel declares but never fills or reads.
 */
public class InsertPanel {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's note panel (MixerPanel.notePanel), which the panel declares but never fills or reads.
 */
public class NotePanel {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's editor panel (MixerPanel.editorPanel), which the panel declares but never fills or reads.
 */
public class EditorPanel {
}

package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's editor state (MixerPanel.editorState), which the panel declares but never fills or reads.
 */
public class EditorState {
}

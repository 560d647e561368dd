package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's toolbar view (MixerPanel.toolbarView), which the panel declares but never fills or reads.
 */
public class ToolbarView {
}

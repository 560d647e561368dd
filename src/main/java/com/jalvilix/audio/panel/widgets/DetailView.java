package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's detail view (MixerPanel.detailView), which the panel declares but never fills or reads.
 */
public class DetailView {
}

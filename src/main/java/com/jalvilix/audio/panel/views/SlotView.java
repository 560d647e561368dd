package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's slot view (MixerPanel.slotViews), which the panel declares but never fills or reads.
 */
public class SlotView {
}

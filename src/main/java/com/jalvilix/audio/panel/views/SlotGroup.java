package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's slot group (MixerPanel.slotGroups), which the panel declares but never fills or reads.
 */
public class SlotGroup {
}

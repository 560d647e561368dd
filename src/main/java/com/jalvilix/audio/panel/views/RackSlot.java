package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's rack slot (MixerPanel.rackSlots), which the panel declares but never fills or reads.
 */
public class RackSlot {
}

package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's slot entry (MixerPanel.slotEntries), which the panel declares but never fills or reads.
 */
public class SlotEntry {
}

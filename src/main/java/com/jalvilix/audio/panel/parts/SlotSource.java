package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's slot source (MixerPanel.slotSource), which the panel declares but never fills or reads.
 */
public class SlotSource {
}

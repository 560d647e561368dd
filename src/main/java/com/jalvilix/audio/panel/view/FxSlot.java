package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's fx slot (MixerPanel.fourthFxSlots, fxSlots, secondFxSlots, thirdFxSlots), which the panel declares but never fills or reads.
 */
public class FxSlot {
}

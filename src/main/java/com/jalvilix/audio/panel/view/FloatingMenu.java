package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's floating menu (MixerPanel.floatingMenu, secondFloatingMenu, thirdFloatingMenu), which the panel declares but never fills or reads.
 */
public class FloatingMenu {
}

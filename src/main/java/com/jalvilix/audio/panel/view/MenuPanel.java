package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's menu panel (MixerPanel.mainMenu, sourceMenu, targetMenu), which the panel declares but never fills or reads.
 */
public class MenuPanel {
}

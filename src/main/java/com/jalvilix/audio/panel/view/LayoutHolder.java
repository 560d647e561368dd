package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's layout holder (MixerPanel.layoutHolder), which the panel declares but never fills or reads.
 */
public class LayoutHolder {
}

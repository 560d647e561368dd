package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's dial group (MixerPanel.dialGroup, secondDialGroup, thirdDialGroup), which the panel declares but never fills or reads.
 */
public class DialGroup {
}

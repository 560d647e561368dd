package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's channel row (MixerPanel.channelRows), which the panel declares but never fills or reads.
 */
public class ChannelRow {
}

package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's effect tab (MixerPanel.effectTabs), which the panel declares but never fills or reads.
 */
public class EffectTab {
}

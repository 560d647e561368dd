package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's automation row (MixerPanel.automationRows), which the panel declares but never fills or reads.
 */
public class AutomationRow {
}

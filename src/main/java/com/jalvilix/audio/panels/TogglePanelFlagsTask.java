package com.jalvilix.audio.panels;

/**
 * Shows the edit flags on the bar's toggles.
 */
class TogglePanelFlagsTask implements Runnable {
    final TogglePanel panel;

    TogglePanelFlagsTask(TogglePanel owner) {
        panel = owner;
    }

    public void run() {
        panel.firstToggle.setChecked(panel.accentFlag);
        panel.firstToggle.setHighlighted(panel.trigAccentChained);
        BasePanel.setLevel(panel.fourthToggle, panel.viewMode);
        panel.fifthToggle.setChecked(panel.extendedMode);
        panel.sixthToggle.setHighlighted(panel.stepEditAutoInit);
        panel.seventhToggle.setHighlighted(panel.slideFlag);
    }
}

package com.jalvilix.audio.panels;

/**
 * Shows the step mode and the edit flags on the bar's toggles.
 */
class TogglePanelFlagsTask implements Runnable {
    final TogglePanel panel;

    TogglePanelFlagsTask(TogglePanel owner) {
        panel = owner;
    }

    public void run() {
        // the step-mode toggles (accent 2, microstep 4, option 5, note edit 1) show whether their
        // mode is the one in force; the second toggle is the metronome's and keeps its own state
        panel.firstToggle.setChecked(panel.viewMode == 2);
        panel.firstToggle.setHighlighted(panel.trigAccentChained);
        panel.thirdToggle.setChecked(panel.viewMode == 4);
        panel.fourthToggle.setChecked(panel.viewMode == 5);
        panel.fifthToggle.setChecked(panel.viewMode == 1);
        panel.sixthToggle.setHighlighted(panel.stepEditAutoInit);
        panel.seventhToggle.setHighlighted(panel.slideFlag);
    }
}

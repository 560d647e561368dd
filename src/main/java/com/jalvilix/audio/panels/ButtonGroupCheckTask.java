/*
 * Copies the panel's checked flag onto its toggle button when the post made by setEnabledState
 * runs.
 */
package com.jalvilix.audio.panels;

class ButtonGroupCheckTask implements Runnable {
    final ButtonGroupPanel panel;

    ButtonGroupCheckTask(ButtonGroupPanel groupPanel) {
        panel = groupPanel;
    }

    public void run() {
        panel.toggleButton.setChecked(panel.checked);
    }
}

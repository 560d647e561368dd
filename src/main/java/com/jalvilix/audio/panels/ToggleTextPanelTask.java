/*
 * The text follows on, choosing textOn or textOff. The drawable and the highlight both follow
 * highlighted, with iconOn when highlighted and iconOff when not.
 */
package com.jalvilix.audio.panels;

class ToggleTextPanelTask implements Runnable {
    final ToggleTextPanel panel;

    ToggleTextPanelTask(ToggleTextPanel togglePanel) {
        panel = togglePanel;
    }

    public void run() {
        panel.toggleButton.setText(panel.on ? panel.textOn : panel.textOff);
        BasePanel.setButtonDrawable(panel.toggleButton, panel.highlighted ? panel.iconOn : panel.iconOff);
        panel.toggleButton.setHighlighted(panel.highlighted);
    }
}

/*
 * Sets the toggle button's drawable to iconActive when the panel's enabled flag is set, and to
 * iconMuted otherwise.
 */
package com.jalvilix.audio.panels;

class ButtonGroupToggleTask implements Runnable {
    final ButtonGroupPanel panel;

    ButtonGroupToggleTask(ButtonGroupPanel groupPanel) {
        panel = groupPanel;
    }

    public void run() {
        BasePanel.setButtonDrawable(panel.toggleButton, panel.enabled ? panel.iconActive : panel.iconMuted);
    }
}

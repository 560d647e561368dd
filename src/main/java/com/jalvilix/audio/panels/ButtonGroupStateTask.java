/*
 * Applies a button group's stored edit, position and bank state to whichever of its views exist.
 * Each group is skipped when its view or array is null, so one task serves several screen layouts.
 */
package com.jalvilix.audio.panels;

import android.view.View;

/**
 * Shows the detail/loop state on whichever of those views the screen built.
 */
class ButtonGroupStateTask implements Runnable {
    final ButtonGroupPanel panel;

    ButtonGroupStateTask(ButtonGroupPanel groupPanel) {
        panel = groupPanel;
    }

    public void run() {
        if (panel.toggleButton != null) {
            panel.toggleButton.setChecked(panel.editMode);
            panel.toggleButton.setHighlighted(panel.editState);
            BasePanel.setLevel(panel.toggleButton, panel.stateLevel);
        }
        if (panel.positionButton != null) {
            // The position is shown counting from 1, so a stored 0 reads 1.
            panel.positionButton.setText(String.valueOf(panel.playPosition + 1));
            panel.positionButton.setActivated(panel.playPosLinked);
            // Only positionButton is null-checked, so positionAltButton must be set too whenever
            // positionButton is.
            BasePanel.setLevel(panel.positionAltButton, panel.linkMode);
        }
        if (panel.secondaryViews != null) {
            for (View v : panel.secondaryViews) {
                v.setActivated(panel.flatBank);
                BasePanel.setLevel(v, panel.bankOption);
            }
        }
        if (panel.primaryViews != null) {
            for (View v : panel.primaryViews) {
                v.setSelected(panel.running);
                v.setActivated(panel.playPosLinked);
            }
        }
    }
}

/*
 * Sets a drawable on each primary view of the panel, using the index, exclusive flag and flags
 * array that setHighlight stored, when the posted run comes up.
 */
package com.jalvilix.audio.panels;

import android.view.View;

class ButtonGroupHighlightTask implements Runnable {
    final ButtonGroupPanel panel;

    ButtonGroupHighlightTask(ButtonGroupPanel groupPanel) {
        panel = groupPanel;
    }

    public void run() {
        int len = panel.primaryViews.length;
        for (int i = 0; i < len; i++) {
            View cell = panel.primaryViews[i];
            // In exclusive mode the highlighted cell gets iconOn and every other cell gets
            // iconAlt, so flags is never read. For example, three cells with index 1 give iconAlt,
            // iconOn, iconAlt.
            if (i == panel.highlightIndex) {
                BasePanel.setButtonDrawable(cell, panel.exclusive ? panel.iconOn : panel.iconNormal);
            } else if (panel.exclusive) {
                BasePanel.setButtonDrawable(cell, panel.iconAlt);
            } else {
                // When not exclusive, flags is read at each index except the highlighted one. For
                // example, flags {true, false, false} with index 1 gives iconHighlight,
                // iconNormal, iconDim.
                BasePanel.setButtonDrawable(cell, panel.flags[i] ? panel.iconHighlight : panel.iconDim);
            }
        }
    }
}

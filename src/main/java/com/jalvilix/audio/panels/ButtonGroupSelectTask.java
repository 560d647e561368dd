/*
 * Gives the secondary view at selectedIndex iconSelected and every other view iconOff. An index
 * outside the array leaves all of them at iconOff.
 */
package com.jalvilix.audio.panels;

class ButtonGroupSelectTask implements Runnable {
    final ButtonGroupPanel panel;

    ButtonGroupSelectTask(ButtonGroupPanel groupPanel) {
        panel = groupPanel;
    }

    public void run() {
        int len = panel.secondaryViews.length;
        for (int i = 0; i < len; i++) {
            BasePanel.setButtonDrawable(panel.secondaryViews[i], i == panel.selectedIndex ? panel.iconSelected : panel.iconOff);
        }
    }
}

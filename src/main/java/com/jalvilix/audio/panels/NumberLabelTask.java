/*
 * Shows the string setNumber built, the number plus one (0 shows "1"), in numberText.
 */
package com.jalvilix.audio.panels;

class NumberLabelTask implements Runnable {
    final NumberLabel panel;

    NumberLabelTask(NumberLabel numberLabel) {
        panel = numberLabel;
    }

    public void run() {
        panel.numberText.setText(panel.numberValue);
    }
}

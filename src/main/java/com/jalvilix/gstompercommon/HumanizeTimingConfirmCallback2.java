/*
 * Applies a humanize-timing step once the confirm dialog raised by HumanizeTimingClickListener2 is
 * accepted, doing the same as that listener's direct path.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.util.Callback;

class HumanizeTimingConfirmCallback2 implements Callback {
    final HumanizeTimingClickListener2 parent;
    final int value;

    HumanizeTimingConfirmCallback2(HumanizeTimingClickListener2 parent, int value) {
        this.parent = parent;
        this.value = value;
    }

    @Override // com.jalvilix.util.Callback
    public void invoke() {
        parent.settings.stepIndex = value;
        parent.owner.controller.markChanged();
        // Step 0 shows the off label and an inactive button; any other step marks the button
        // active and fills the on format with that step's label.
        ErrorReporter.setButtonState(parent.button, parent.settings.stepIndex != 0, parent.settings.stepIndex == 0 ? parent.resources.getString(StringRes.humanizeTimingOff) : parent.resources.getString(StringRes.humanizeTimingOnFormat, EffectModule.stepLabels[parent.settings.stepIndex]));
    }
}

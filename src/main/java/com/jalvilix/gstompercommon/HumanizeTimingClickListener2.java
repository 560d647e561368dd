/*
 * Advances a humanize-timing step setting on click, asking for confirmation first when the setting
 * would go from off (step 0) to on and the preference allows the prompt. The new step is either
 * applied at once or handed to HumanizeTimingConfirmCallback2, which applies it the same way once
 * confirmed. Applying means storing the step, marking the controller changed and updating the
 * button's active state and label.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.EffectModule;

class HumanizeTimingClickListener2 implements View.OnClickListener {
    final CustomButton button;
    final int index;
    final BaseDialogController owner;
    final EffectModule settings;
    final Resources resources;

    HumanizeTimingClickListener2(BaseDialogController dialogs, EffectModule settings, int index, Resources resources, CustomButton button) {
        this.owner = dialogs;
        this.settings = settings;
        this.index = index;
        this.resources = resources;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        boolean needsConfirm;
        int nextIndex = settings.nextStep();
        boolean confirm = PreferenceManager.getDefaultSharedPreferences(owner.activity).getBoolean("showHumanizeTimingConfirm", true);
        // Confirmation is needed only when turning on, that is when the current step is 0 and the
        // next is not; for example, 0 to 1 needs it, while 1 to 0 does not.
        if (settings.stepIndex != 0 || nextIndex == 0)
            needsConfirm = false;
        else
            needsConfirm = true;
        if (confirm && needsConfirm) {
            String pad = ErrorReporter.formatTrackNumber(index);
            DialogUtils.showConfirm(owner.activity, resources.getString(StringRes.humanizeTimingConfirmTitle, pad), resources.getString(StringRes.humanizeTimingConfirmMessage, pad), "showHumanizeTimingConfirm", new HumanizeTimingConfirmCallback2(this, nextIndex), true);
        } else {
            settings.stepIndex = nextIndex;
            owner.controller.markChanged();
            ErrorReporter.setButtonState(button, settings.stepIndex != 0, settings.stepIndex == 0 ? resources.getString(StringRes.humanizeTimingOff) : resources.getString(StringRes.humanizeTimingOnFormat, EffectModule.stepLabels[settings.stepIndex]));
        }
        // The event is logged for every off-to-on click, whether the step went through the dialog
        // or was applied directly because the preference is off.
        if (needsConfirm) {
            owner.activity.trackEvent("Sequencer", "HumanizeTiming");
        }
    }
}

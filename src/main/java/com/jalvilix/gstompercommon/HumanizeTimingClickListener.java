/*
 * Advances a track's humanize-timing step when its button is tapped. Moving from step 0 to a
 * nonzero step asks for confirmation while the showHumanizeTimingConfirm preference is true, which
 * is its default. In that case HumanizeTimingConfirmCallback applies the new step. Otherwise the
 * step is applied here: the mixer is marked changed and the button's state and label are updated.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.EffectModule;

class HumanizeTimingClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final EffectModule settings;
	final int index;
	final Resources resources;
	final CustomButton button;
	
	HumanizeTimingClickListener(SynthDialogBase owner, EffectModule settings, int index, Resources resources, CustomButton button)
	{
		this.owner = owner;
		this.settings = settings;
		this.index = index;
		this.resources = resources;
		this.button = button;
	}

	@Override
	public void onClick(View view)
	{
		int newStepIndex = settings.nextStep();
		boolean showWarning = PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("showHumanizeTimingConfirm", true);
		// Only leaving step 0 needs the warning. With stepIndex 0 and a new index of 2 it is
		// needed, while going from 2 to 3, or back to 0, is applied directly.
		boolean warningNeeded = (settings.stepIndex == 0 && newStepIndex != 0);
		if (showWarning && warningNeeded)
		{
			String trackNumber = ErrorReporter.formatTrackLabel(index);
			DialogUtils.showConfirm(owner.context, resources.getString(StringRes.humanizeTimingConfirmTitle, trackNumber),
    				resources.getString(StringRes.humanizeTimingConfirmText, trackNumber),
    				"showHumanizeTimingConfirm", new HumanizeTimingConfirmCallback(this, newStepIndex), true);
		}
		else
		{
			settings.stepIndex = newStepIndex;
			owner.mixer.markChanged();
			// The button shows as active for any nonzero step and uses the off text at 0;
			// otherwise it uses the on text filled with stepLabels of the current step.
			ErrorReporter.setButtonState(button, settings.stepIndex != 0,
    				(settings.stepIndex == 0 ? resources.getString(StringRes.humanizeTimingOff) : resources.getString(StringRes.humanizeTimingOn, EffectModule.stepLabels[settings.stepIndex])));
		}
		// The event is logged whenever the step leaves 0, whether or not the dialog was shown.
		if (warningNeeded)
		{
			owner.context.trackEvent("Sequencer", "HumanizeTiming");
		}
	}
}

/*
 * Applies a confirmed humanize-timing change. It stores the step index chosen by
 * HumanizeTimingClickListener, marks the mixer changed and updates the button's state and label
 * the same way the listener's direct path does.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.util.Callback;

class HumanizeTimingConfirmCallback implements Callback
{
	final HumanizeTimingClickListener owner;
	final int index;
	
	HumanizeTimingConfirmCallback(HumanizeTimingClickListener owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void invoke()
	{
		owner.settings.stepIndex = index;
		owner.owner.mixer.markChanged();
		ErrorReporter.setButtonState(owner.button, owner.settings.stepIndex != 0,
				(owner.settings.stepIndex == 0 ? owner.resources.getString(StringRes.humanizeTimingOff) : owner.resources.getString(StringRes.humanizeTimingOn, EffectModule.stepLabels[owner.settings.stepIndex])));
	}
}

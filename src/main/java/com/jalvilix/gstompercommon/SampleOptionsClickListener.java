/*
 * Applies a sound-set options dialog. On its positive button, it copies the ten check boxes into
 * the SoundSetOptions, attaches those options to the sample, and hands the sample to the editor's
 * commitSample with slot and replace. Boxes map strictly by constructor order, first box to
 * firstOption through tenth box to tenthOption, so the caller must pass them in that order.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.CheckBox;

class SampleOptionsClickListener implements DialogInterface.OnClickListener {

	final SampleEditor activity;
	final com.jalvilix.audio.soundset.SoundSetOptions settings;
	final CheckBox firstOptionBox;
	final CheckBox secondOptionBox;
	final CheckBox thirdOptionBox;
	final CheckBox fourthOptionBox;
	final CheckBox fifthOptionBox;
	final CheckBox sixthOptionBox;
	final CheckBox seventhOptionBox;
	final CheckBox eighthOptionBox;
	final CheckBox ninthOptionBox;
	final CheckBox tenthOptionBox;
	final com.jalvilix.audio.effect.MixerModel sample;
	final int slot;
	final boolean replace;

	SampleOptionsClickListener(final SampleEditor editor, final com.jalvilix.audio.soundset.SoundSetOptions settings, final CheckBox firstOptionBox,
			final CheckBox secondOptionBox, final CheckBox thirdOptionBox, final CheckBox fourthOptionBox, final CheckBox fifthOptionBox,
			final CheckBox sixthOptionBox, final CheckBox seventhOptionBox, final CheckBox eighthOptionBox, final CheckBox ninthOptionBox, final CheckBox tenthOptionBox,
			final com.jalvilix.audio.effect.MixerModel sample, final int slot, final boolean replace) {
		activity = editor;
		this.settings = settings;
		this.firstOptionBox = firstOptionBox;
		this.secondOptionBox = secondOptionBox;
		this.thirdOptionBox = thirdOptionBox;
		this.fourthOptionBox = fourthOptionBox;
		this.fifthOptionBox = fifthOptionBox;
		this.sixthOptionBox = sixthOptionBox;
		this.seventhOptionBox = seventhOptionBox;
		this.eighthOptionBox = eighthOptionBox;
		this.ninthOptionBox = ninthOptionBox;
		this.tenthOptionBox = tenthOptionBox;
		this.sample = sample;
		this.slot = slot;
		this.replace = replace;
	}

	/**
	 * Box states are read at click time, not when the listener was built, so toggles made while
	 * the dialog was open are included.
	 */
	@Override public void onClick(final DialogInterface dialog, final int which) {
		settings.firstOption = firstOptionBox.isChecked();
		settings.secondOption = secondOptionBox.isChecked();
		settings.thirdOption = thirdOptionBox.isChecked();
		settings.fourthOption = fourthOptionBox.isChecked();
		settings.fifthOption = fifthOptionBox.isChecked();
		settings.sixthOption = sixthOptionBox.isChecked();
		settings.seventhOption = seventhOptionBox.isChecked();
		settings.eighthOption = eighthOptionBox.isChecked();
		settings.ninthOption = ninthOptionBox.isChecked();
		settings.tenthOption = tenthOptionBox.isChecked();
		// Compares by reference: only a sample that is the engine's active model is released
		// before its options change. Any other sample is left as it is.
		if (sample == activity.engine.getActiveModel()) sample.release();
		sample.settings = settings;
		// commitSample runs last, so it sees the new settings object on the sample.
		activity.commitSample(sample, slot, replace);
	}
}

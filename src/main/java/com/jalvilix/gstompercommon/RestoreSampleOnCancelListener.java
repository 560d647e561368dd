/*
 * When a dialog is cancelled, commits the sample's pending patch. If restoreOriginal is set, it
 * also marks the sample for reload and invalidates the engine's samples.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class RestoreSampleOnCancelListener implements DialogInterface.OnCancelListener {

	final SampleEditor owner;
	final com.jalvilix.audio.effect.StepSequencerPart sample;
	final boolean restoreOriginal;

	RestoreSampleOnCancelListener(final SampleEditor owner, final com.jalvilix.audio.effect.StepSequencerPart sample, final boolean restoreOriginal) {
		this.owner = owner;
		this.sample = sample;
		this.restoreOriginal = restoreOriginal;
	}

	@Override public void onCancel(final DialogInterface dialog) {
		try {
			sample.commitPendingPatch();
			if (restoreOriginal) {
				sample.needsReload = true;
				owner.engine.invalidateSamples();
			}
		} catch (final RuntimeException e) {
			ErrorReporter.showError(owner.context, "Unable to restore the original Sample!", e);
		}
	}
}

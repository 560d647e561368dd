/*
 * Handles a chosen file on the calling thread. It stops playback, reverts the sample's pending
 * patch, updates slot and invalidates samples in the engine, records path as
 * SampleEditor.lastPath, and then notifies the change.
 */
package com.jalvilix.gstompercommon;

class SampleFileSelectedCallback implements com.jalvilix.gstompercommon.filebrowser.FileSelectionListener {

	final SampleEditor owner;
	final com.jalvilix.audio.effect.StepSequencerPart sample;
	final int slot;

	SampleFileSelectedCallback(final SampleEditor owner, final com.jalvilix.audio.effect.StepSequencerPart sample, final int slot) {
		this.owner = owner;
		this.sample = sample;
		this.slot = slot;
	}

	@Override public void onFileSelected(final String path) {
		owner.stopPlayback();
		sample.revertPendingPatch();
		owner.engine.updateSlot(slot);
		owner.engine.invalidateSamples();
		SampleEditor.lastPath = path;
		owner.engine.notifyChanged();
	}
}

/*
 * File-browser callback that hands the chosen path, together with the stored sample and overwrite
 * flag, to the owner's loadSampleFile. It adds no checks of its own, so the path arrives exactly
 * as received.
 */
package com.jalvilix.gstompercommon;

class PathSelectedCallback implements com.jalvilix.gstompercommon.filebrowser.FileSelectionListener {

	final SampleEditor owner;
	final com.jalvilix.audio.effect.MixerModel sample;
	final boolean overwrite;

	PathSelectedCallback(final SampleEditor owner, final com.jalvilix.audio.effect.MixerModel sample, final boolean overwrite) {
		this.owner = owner;
		this.sample = sample;
		this.overwrite = overwrite;
	}

	@Override public void onFileSelected(final String path) {
		owner.loadSampleFile(sample, path, overwrite);
	}
}

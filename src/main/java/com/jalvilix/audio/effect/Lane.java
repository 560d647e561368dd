/*
 * Ties a sample to a ModSettings snapshot that is attached to a ParamTable slot while armed. A new
 * source is loaded as pending after the current settings are copied into savedSnapshot;
 * commitSource then makes it the preset source, while revertSource reloads the preset and passes
 * the saved copy to setFrom. connect applies a patch controller's settings, passes the prior copy
 * back to setFrom, and re-attaches the snapshot if playback was armed.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.playback.Connectable;
import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.settings.SettingsApplier;
import com.jalvilix.common.ProgressListener;

/**
 * Holds the settings bound to a {@link SampleInfo}, keeping a saved copy of the
 * {@link ModSettings} so a pending change can be reverted.
 */
public class Lane implements Connectable {
	public SampleInfo presetSource;
	private SampleInfo pendingSource;
	public ModSettings snapshot;
	public ModSettings savedSnapshot;
	/**
	 * Set by startPlayback and resumePlayback, cleared by stopPlayback; connect reads it to decide
	 * whether to re-attach.
	 */
	private boolean armed;
	ParamTable target;
	int slot;

	public Lane(ParamTable paramTable, int k) {
		snapshot = new ModSettings();
		armed = false;
		target = paramTable;
		slot = k;
	}

	public void bindSource(SampleInfo primary) {
		// The load result is applied to snapshot before presetSource is set.
		SettingsApplier.apply(snapshot, SampleLoader.load(this, primary, false, null));
		presetSource = primary;
	}

	public void startPlayback() {
		target.attach(snapshot, slot);
		// Unlike resumePlayback, this also forgets any pending source, so a later revertSource
		// returns without doing anything.
		pendingSource = null;
		armed = true;
	}

	public void resumePlayback() {
		target.attach(snapshot, slot);
		armed = true;
	}

	public void stopPlayback() {
		if (target != null) {
			target.detach(snapshot, slot);
		}
		armed = false;
	}

	public void unbind() {
		SampleLoader.release(this);
		snapshot.sample = null;
	}

	public void bindWithUndo(SampleInfo primary, ProgressListener progressListener) {
		ModSettings modsettings = snapshot;
		// The copy is taken before the pending load changes snapshot, so savedSnapshot holds the
		// pre-change settings that revertSource brings back.
		ModSettings modsettings1 = new ModSettings();
		modsettings1.setFrom(modsettings);
		SettingsApplier.apply(modsettings, SampleLoader.loadPending(this, primary, true, true, progressListener));
		pendingSource = primary;
		savedSnapshot = modsettings1;
	}

	public void bindAndPlay(SampleInfo primary, ProgressListener progressListener) {
		ModSettings modsettings = snapshot;
		ModSettings modsettings1 = new ModSettings();
		modsettings1.setFrom(modsettings);
		// Same steps as bindWithUndo; only the third loadPending argument differs, false here.
		SettingsApplier.apply(modsettings, SampleLoader.loadPending(this, primary, false, true, progressListener));
		pendingSource = primary;
		savedSnapshot = modsettings1;
	}

	public void revertSource() {
		if (pendingSource == null) {
			return;
		}
		// With no preset to return to, the snapshot is detached from its slot and the sample
		// released.
		if (presetSource == null) {
			target.detach(snapshot, slot);
			unbind();
		} else {
			SampleLoader.discardPending();
			ModSettings modsettings = snapshot;
			SettingsApplier.apply(modsettings, SampleLoader.load(this, presetSource, false, null));
			// After the preset is reloaded, the saved copy is passed to setFrom, and then the
			// backup and the pending source are dropped.
			modsettings.setFrom(savedSnapshot);
			savedSnapshot = null;
			pendingSource = null;
		}
	}

	public void commitSource() {
		if (pendingSource != null) {
			presetSource = pendingSource;
			pendingSource = null;
			SampleLoader.commitPending();
		}
	}

	@Override
	public void connect(PatchController connection, SampleInfo primary) {
		ModSettings modsettings = snapshot;
		ModSettings modsettings1 = new ModSettings();
		modsettings1.setFrom(modsettings);
		SettingsApplier.apply(modsettings, connection);
		// The copy taken before the apply is passed back through setFrom, the same step
		// revertSource uses with savedSnapshot.
		modsettings.setFrom(modsettings1);
		presetSource = primary;
		if (armed) {
			startPlayback();
		}
	}

	@Override
	public SampleInfo getOutput() {
		return presetSource;
	}

	public void copyFrom(Lane otherLane) {
		presetSource = otherLane.presetSource;
		// presetSource, pendingSource and savedSnapshot become the same references as otherLane's,
		// while snapshot stays this lane's own object and only has its contents copied.
		pendingSource = otherLane.pendingSource;
		savedSnapshot = otherLane.savedSnapshot;
		snapshot.copyFrom(otherLane.snapshot);
	}
}

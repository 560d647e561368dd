package com.jalvilix.gstompercommon;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;

/**
 * The synth page of the main activity as its synth track menus see it: the select row copies the
 * track's arpeggio, the switch row mutes or unmutes it, edit opens it in the note grid and bounce
 * goes to the sample editor.
 */
class SynthTrackPage extends SynthTrackPanel {
	final GstomperBaseActivity activity;
	final SampleEditor editor;

	SynthTrackPage(GstomperBaseActivity activity, SampleEditor editor) {
		this.activity = activity;
		this.editor = editor;
		selector = new TrackCopyDialogs(activity, editor.progress, new OwnerRefreshCallback(editor));
	}

	@Override
	public void bounceTrack(int track, int sample) {
		editor.bounceTrack(track, sample);
	}

	@Override
	public void editItem(int track) {
		MixerPanel panel = (MixerPanel) AudioEngine.activePanel;
		panel.selectTrack(track);
		// the track pads, the keys, the step pads and the channel panel show it, as a pad's select does
		panel.updateTrackKnobs();
		panel.refreshKeys();
		panel.refreshTrackDetails();
		activity.showPage(GstomperBaseActivity.NOTE_GRID_PAGE);
	}

	@Override
	public void toggleItem(int track) {
		((MixerPanel) AudioEngine.activePanel).togglePatchMuted(track, -1);
	}
}

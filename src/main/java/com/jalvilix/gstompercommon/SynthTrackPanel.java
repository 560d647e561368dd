package com.jalvilix.gstompercommon;

/**
 * The synth page the synth track menus act on: the copy dialogs of its tracks, and bouncing,
 * editing and switching by track.
 */
public abstract class SynthTrackPanel {
	public TrackCopyDialogs selector;

	public abstract void bounceTrack(int track, int sample);

	public abstract void editItem(int track);

	public abstract void toggleItem(int track);
}

package com.jalvilix.gstompercommon;

/**
 * The sample page a track menu works on: the copy dialogs its copy rows open, and level selection
 * and bouncing by track.
 */
public abstract class TrackPanel {
	public SampleDialogHelper target;

	public abstract void selectLevel(int track);

	public abstract void bounceSample(int track);

	public abstract void bounceTrack(int track, int sample);
}

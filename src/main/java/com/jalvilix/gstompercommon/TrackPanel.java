package com.jalvilix.gstompercommon;

/**
 * The sample page a track menu works on: its slot selector, and level selection and bouncing by
 * track.
 */
public abstract class TrackPanel {
	public SlotSelector target;

	public abstract void selectLevel(int track);

	public abstract void bounceSample(int track);

	public abstract void bounceTrack(int track, int sample);
}

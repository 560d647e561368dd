package com.jalvilix.audio.ui.style;

/**
 * How a track is drawn: the colour of its pads and buttons.
 */
public class TrackStyle {
	public int color;
}

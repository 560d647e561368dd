package com.jalvilix.audio.panels;

/**
 * The input strip: its level meter.
 */
public class Panner extends BasePanel {
	public StereoMeter meter;
}

package com.jalvilix.gstompercommon;

import com.jalvilix.audio.effect.ParamSender;

/**
 * The working values a new process starts from.
 */
public class AppModel {
	/** The tempo starts at the stored default tempo. */
	public void applyDefaults() {
		ParamSender.bpm = ParamSender.defaultBpm;
	}
}

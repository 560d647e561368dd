package com.jalvilix.audio;

import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.common.data.Callback;

/**
 * Carries the events the sequencer parts post during a step to the engine, which drains
 * eventQueue (a ParamEvent[] list) into its modules.
 */
public class NoteDispatcher {
	public final Callback eventQueue;

	public NoteDispatcher(int capacity) {
		eventQueue = new Callback(ParamEvent.class, capacity);
	}
}

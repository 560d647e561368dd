/*
 * Keeps a byte copy of a MixerModel's parameters and extra flags, moves them to and from that
 * model, and sends them through the engine's shared param sender. Slots 1 and 2 together hold one
 * 16-bit value, so the loops skip slot 2 and treat slot 1 as the wide value. saveAndCopyFrom keeps
 * the model's state as a backup before another buffer's values are copied in; restoreAndApply or
 * refreshFromSource put that backup back. Per step, emitEvents and applyStep read the grid of
 * tracks and send each value that is not the -128 unset marker.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.engine.AudioEngine;

public class ParamBuffer extends EffectBase {
	public MixerModel source;
	byte[] savedParams;
	byte[] savedExtra;

	public ParamBuffer(int paramCount, int trackLimit, MixerModel model) {
		super(paramCount, trackLimit, 3, 0);
		source = model;
		// The pool is the one owned by AudioEngine.paramSender, so events obtained here come from
		// the pool the sender also holds.
		eventPool = AudioEngine.paramSender.eventPool;
	}

	public void releaseSource() {
		source = null;
	}

	/** Automation state: 0 off, 1 recording/playing the steps' values. */
	public int state;

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Removes every step's value of param (both halves of the wide value in slots 1 and 2).
	 */
	public void clearAutomation(int param) {
		clearParam(param);
		if (param == 1)
			clearParam(2);
	}

	public void pushToSource() {
		for (int i = 0; i < paramCount; i++) {
			source.setParam(i, params[i]);
		}
		for (int i = 0; i < flagCount; i++) {
			source.setExtraParam(i, flags[i]);
		}
	}

	public void pullFromSource() {
		// Until the arrays are created, the null checks turn each half of this method into a
		// no-op.
		if (params != null) {
			for (int i = 0; i < paramCount; i++) {
				switch (i) {
					case 2:
						break;
					case 1:
						// 16-bit value stored little-endian in slots 1 and 2
						short pitch = (short) (AudioEngine.paramSender.getPitch() * 10);
						params[1] = (byte) (pitch & 0xFF);
						params[2] = (byte) (pitch >>> 8 & 0xFF);
						break;
					default:
						params[i] = source.getParam(i);
				}
			}
		}
		if (flags != null) {
			for (int i = 0; i < flagCount; i++) {
				flags[i] = source.getExtraParam(i);
			}
		}
	}

	public void createParams() {
		params = new byte[paramCount];
		params[0] = 0;
		// Both halves at -128 make the wide value -32640, the unset marker that emitEvents and
		// applyStep check.
		params[1] = -128;
		params[2] = -128;
	}

	public void createExtraParams() {
		flags = new byte[flagCount];
	}

	/**
	 * The backup holds the arrays themselves, not copies; copyFrom afterwards installs fresh
	 * clones, so the backup is not altered by it.
	 */
	private void saveState() {
		pullFromSource();
		savedParams = params;
		savedExtra = flags;
	}

	/**
	 * Returns false without changes when no backup exists; otherwise the backup becomes current
	 * and is dropped, so a second call returns false.
	 */
	private boolean restoreState() {
		if (savedParams != null) {
			params = savedParams;
			flags = savedExtra;
			clearBackup();
			return true;
		}
		return false;
	}

	public void restoreAndApply() {
		if (restoreState()) {
			initAndPush();
			applyAll();
		}
	}

	public void saveAndCopyFrom(ParamBuffer buffer) {
		// Only the first call saves, so repeated copies keep the state from before the first one.
		if (savedParams == null) {
			saveState();
		}
		copyFrom(buffer, true);
	}

	public void clearBackup() {
		savedParams = null;
		savedExtra = null;
	}

	/**
	 * A null buffer resets to defaults.
	 */
	public void copyFrom(ParamBuffer buffer, boolean apply) {
		if (buffer == null) {
			resetDefaults(apply);
			return;
		}
		if (buffer.params != null) {
			// Cloned so later edits here never change the other buffer's arrays.
			params = buffer.params.clone();
		} else {
			createParams();
		}
		if (buffer.flags != null) {
			flags = buffer.flags.clone();
		} else {
			createExtraParams();
		}
		if (apply) {
			initAndPush();
			applyAll();
		}
	}

	public void resetDefaults(boolean apply) {
		createParams();
		createExtraParams();
		if (apply) {
			initAndPush();
			applyAll();
		}
	}

	public void initAndPush() {
		// Missing arrays are filled with defaults first, so pushToSource never reads null.
		if (params == null) {
			createParams();
		}
		if (flags == null) {
			createExtraParams();
		}
		pushToSource();
	}

	public void refreshFromSource() {
		if (!restoreState()) {
			pullFromSource();
		}
	}

	void emitEvents(NoteDispatcher dispatcher, int patternIndex, int trackIndex, boolean active) {
		// The pool is switched before the bounds checks, so it changes state even when no event is
		// emitted.
		if (active) {
			eventPool.activate();
		} else {
			eventPool.deactivate();
		}
		if (patternIndex < 0 || patternIndex >= grid.length) {
			return;
		}
		Track[] patternTracks = grid[patternIndex];
		if (patternTracks == null || trackIndex < 0 || trackIndex >= patternTracks.length) {
			return;
		}
		Track track = patternTracks[trackIndex];
		// Each event from this call is stamped with the sender's current position.
		int trackSeq = AudioEngine.paramSender.position;
		int length = track.data.length;
		for (int paramIndex = 0; paramIndex < length; paramIndex++) {
			switch (paramIndex) {
				case 2:
					break;
				case 1:
					short pitch = track.getPitch(paramIndex);
					// -32640 is the unset marker (both bytes -128)
					if (pitch != -32640) {
						ParamEvent event = (ParamEvent) eventPool.obtain();
						// When the pool has no free event, this wide change is skipped.
						if (event != null) {
							// Type 4 carries the wide value in shortValue; type 3 below carries a
							// byte in value.
							event.type = 4;
							event.paramIndex = paramIndex;
							event.shortValue = pitch;
							event.track = trackSeq;
							dispatcher.eventQueue.add(event);
						}
					}
					break;
				default:
					byte value = track.data[paramIndex];
					if (value != -128) {
						// Sent directly first, so a byte value still reaches the sender when the
						// pool returns null and no event is queued.
						AudioEngine.paramSender.sendParam(paramIndex, value, patternIndex, trackIndex);
						ParamEvent event = (ParamEvent) eventPool.obtain();
						if (event != null) {
							event.type = 3;
							event.paramIndex = paramIndex;
							event.value = value;
							event.track = trackSeq;
							dispatcher.eventQueue.add(event);
						}
					}
			}
		}
	}

	void applyStep(int patternIndex, int trackIndex, int lfoIndex, int adsrIndex) {
		// No bounds checks here: both indices must address an existing track, or the array access
		// throws.
		int length = grid[patternIndex][trackIndex].data.length;
		for (int paramIndex = 0; paramIndex < length; paramIndex++) {
			switch (paramIndex) {
				case 2:
					break;
				case 1:
					// Slot 1's wide value comes from resolveWideParam with the lfo and adsr
					// indices, and is only sent, not written into source.
					short pitch = resolveWideParam(paramIndex, patternIndex, trackIndex, lfoIndex, adsrIndex);
					if (pitch != -32640) {
						AudioEngine.paramSender.sendWideParam(paramIndex, pitch);
					}
					break;
				default:
					byte value = computeTrackValue(paramIndex, patternIndex, trackIndex, lfoIndex, adsrIndex);
					if (value != -128) {
						// Byte values are written into the model as well as sent.
						source.setParam(paramIndex, value);
						AudioEngine.paramSender.sendParam(paramIndex, value, patternIndex, trackIndex);
					}
			}
		}
	}

	public void applyAll() {
		// -1 for both toggle and type is passed on to each send call below.
		sendAllParams(-1, -1);
	}

	void sendAllParams(int toggle, int type) {
		MixerModel m = source;
		ParamSender sender = AudioEngine.paramSender;
		int length = paramCount;
		for (int i = 0; i < length; i++) {
			switch (i) {
				case 2:
					break;
				case 1:
					// Slots 1 and 2 are both skipped, so the wide value is not sent here.
					break;
				default:
					sender.sendParam(i, m.getParam(i), toggle, type);
			}
		}
		length = flagCount;
		for (int i = 0; i < length; i++) {
			sender.sendExtraParam(i, m.getExtraParam(i), toggle, type);
		}
		// After the parameters and flags, four control events with fixed numbers carry the model's
		// modes and enabled state, the last as 1 or 0.
		sender.sendControlEvent(102, (byte) m.outputMode, toggle, type, true);
		sender.sendControlEvent(103, (byte) m.inputMode, toggle, type, true);
		sender.sendControlEvent(104, (byte) m.routeMode, toggle, type, true);
		sender.sendControlEvent(99, (byte) (m.enabled ? 1 : 0), toggle, type, true);
	}
}

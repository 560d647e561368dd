package com.jalvilix.audio.automation;

import java.util.HashMap;

/**
 * Where an automation assignment made in a parameter dialog goes; the dialogs hand it on to the
 * automation store with the parameters they assign. The store (MixerPanel.getTarget()) keeps, per
 * parameter id and part index, the mode or target it was applied with and the output index, level
 * and pan that came with it.
 */
public class AutomationTarget {
	final HashMap<Long, int[]> routing = new HashMap<Long, int[]>();
	final HashMap<Long, AutomationTarget> targets = new HashMap<Long, AutomationTarget>();

	static Long key(int id, int index) {
		return Long.valueOf(((long) id << 32) | (index & 0xffffffffL));
	}

	public void apply(int id, int index, int mode, int outputIndex, int outputLevel, int outputPan) {
		routing.put(key(id, index), new int[] { mode, outputIndex, outputLevel, outputPan });
		targets.remove(key(id, index));
	}

	public void apply(int id, int index, AutomationTarget target, int outputIndex, int outputLevel, int outputPan) {
		routing.put(key(id, index), new int[] { -1, outputIndex, outputLevel, outputPan });
		targets.put(key(id, index), target);
	}

	public void remove(int id, int index) {
		routing.remove(key(id, index));
		targets.remove(key(id, index));
	}

	/** apply and remove under the names the synth dialogs use. */
	public void assignParam(int id, int index, AutomationTarget target, int outputIndex, int outputLevel, int outputPan) {
		apply(id, index, target, outputIndex, outputLevel, outputPan);
	}

	public void clearParam(int id, int index) {
		remove(id, index);
	}
}

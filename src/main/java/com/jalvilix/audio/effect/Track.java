/*
 * Stores one step of a pattern: byte parameter slots in data where -128 means unset, with pairs of
 * slots able to hold little-endian 16-bit values, plus step flags such as armed, tied and
 * velocity, and a list of up to twelve recorded notes. The notes sit in five parallel arrays that
 * are created on the first add and released when emptied, with count giving the used prefix. When
 * the list is full, a new note pushes out the oldest, which can be kept in a history list and
 * later replayed to the front. The flags and slot 14 each have a one-level save and restore.
 */
package com.jalvilix.audio.effect;

public class Track {
	public boolean armed;
	public boolean tied;
	public byte velocity;
	public byte pan;
	public byte mod;
	/** The step's offset (micro timing), shown on the pad. */
	public int offset;
	private boolean savedArmed = false;
	private boolean savedTied = false;
	private byte savedVelocity = 127;
	private byte savedPan = 0;
	private byte savedMod = 0;
	/**
	 * -128 means nothing held; restoreSlot writes this value back and then resets it to -128.
	 */
	private byte heldValue = -128;
	public byte[] data;
	/**
	 * Capped at 12 in the constructor; each step and history array gets this length.
	 */
	public final byte stepCount;
	public boolean skipped;
	public int count;
	public short[] durations;
	public byte[] notes;
	public byte[] velocities;
	public byte[] modulations;
	public boolean[] marks;
	/**
	 * History arrays are created on the first pushHistory and dropped by replayHistory or
	 * clearAll; historyCount is how many entries are valid, newest at index 0.
	 */
	private int historyCount;
	private short[] historyDurations;
	private byte[] historyNotes;
	private byte[] historyVelocities;
	private byte[] historyModulations;

	public Track(int dataSize, int steps) {
		data = new byte[dataSize];
		// A steps value above 12 becomes 12, so the list never holds more than 12 entries.
		stepCount = (byte) ((steps > 12) ? 12 : steps);
		// Starts with every data slot at -128, no steps, and velocity 127.
		resetAll();
	}

	public void resetVelocity() {
		setVelocity((byte) 127);
	}

	public void setVelocity(byte level) {
		velocity = level;
		// Any velocity change also returns pan and mod to 0.
		pan = 0;
		mod = 0;
	}

	public void saveState() {
		savedArmed = armed;
		savedTied = tied;
		savedVelocity = velocity;
		savedPan = pan;
		savedMod = mod;
	}

	public void restoreState() {
		armed = savedArmed;
		// Each saved field goes back to its default after use, so a second restore without a save
		// yields false, false, 127, 0 and 0.
		savedArmed = false;
		tied = savedTied;
		savedTied = false;
		velocity = savedVelocity;
		savedVelocity = 127;
		pan = savedPan;
		savedPan = 0;
		mod = savedMod;
		savedMod = 0;
	}

	public void saveSlot() {
		// Needs at least 15 data slots.
		heldValue = data[14];
	}

	public void restoreSlot() {
		data[14] = heldValue;
		heldValue = -128;
	}

	public void pushHistory(int stepIndex) {
		if (historyDurations == null) {
			historyCount = 0;
			historyDurations = new short[stepCount];
			historyNotes = new byte[stepCount];
			historyVelocities = new byte[stepCount];
			historyModulations = new byte[stepCount];
		}

		// Moves entries up one and drops the last; with stepCount 1 nothing moves and index 0 is
		// simply overwritten.
		System.arraycopy(historyDurations, 0, historyDurations, 1, stepCount - 1);
		System.arraycopy(historyNotes, 0, historyNotes, 1, stepCount - 1);
		System.arraycopy(historyVelocities, 0, historyVelocities, 1, stepCount - 1);
		System.arraycopy(historyModulations, 0, historyModulations, 1, stepCount - 1);

		// stepIndex must be valid in the step arrays, and those arrays must exist.
		historyDurations[0] = durations[stepIndex];
		historyNotes[0] = notes[stepIndex];
		historyVelocities[0] = velocities[stepIndex];
		historyModulations[0] = modulations[stepIndex];

		if (historyCount < stepCount) {
			historyCount++;
		}
	}

	public void replayHistory() {
		if (historyDurations == null) {
			return;
		}
		// Each history entry, newest first, is inserted at index 0, so the oldest ends up first:
		// entries h0 (newest) and h1 give h1, h0, then the existing steps.
		for (int i = 0; i < historyCount; i++) {
			if (durations == null) {
				allocArrays();
			}
			// Shifting up drops the last step when the list is full, and count then stays at
			// stepCount.
			System.arraycopy(durations, 0, durations, 1, stepCount - 1);
			System.arraycopy(notes, 0, notes, 1, stepCount - 1);
			System.arraycopy(velocities, 0, velocities, 1, stepCount - 1);
			System.arraycopy(modulations, 0, modulations, 1, stepCount - 1);
			System.arraycopy(marks, 0, marks, 1, stepCount - 1);

			durations[0] = historyDurations[i];
			notes[0] = historyNotes[i];
			velocities[0] = historyVelocities[i];
			modulations[0] = historyModulations[i];
			// Replayed steps come back unmarked.
			marks[0] = false;

			if (count < stepCount) {
				count++;
			}
		}
		// History is consumed: after a replay it is empty and unallocated.
		historyCount = 0;
		historyDurations = null;
		historyNotes = null;
		historyVelocities = null;
		historyModulations = null;
	}

	public void clearAll() {
		// Clears only the saved values and the history; current flags, data and steps are
		// untouched.
		savedArmed = false;
		savedTied = false;
		savedVelocity = 127;
		savedPan = 0;
		savedMod = 0;
		heldValue = -128;
		historyCount = 0;
		historyDurations = null;
		historyNotes = null;
		historyVelocities = null;
		historyModulations = null;
	}

	public Track copy() {
		// The constructor resets the new track, and the assignments below overwrite that.
		Track copy = new Track(data.length, stepCount);

		copy.armed = armed;
		copy.tied = tied;
		copy.velocity = velocity;
		copy.pan = pan;
		copy.mod = mod;
		copy.savedArmed = savedArmed;
		copy.savedTied = savedTied;
		copy.savedVelocity = savedVelocity;
		copy.savedPan = savedPan;
		copy.savedMod = savedMod;
		copy.heldValue = heldValue;
		copy.skipped = skipped;

		System.arraycopy(data, 0, copy.data, 0, data.length);

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// Steps are re-added with saveHistory false, so the copy keeps the marks but
				// starts with no history.
				copy.addStepFull(durations[i], notes[i], velocities[i], modulations[i], marks[i], false);
			}
		}
		return copy;
	}

	public byte addStep(short duration, byte note, byte velocity, byte modulation) {
		return addStepFull(duration, note, velocity, modulation, false, false);
	}

	private void allocArrays() {
		// Allocated together, and releaseArrays and removeStep null all five together, so a null
		// durations array means the whole list is absent.
		durations = new short[stepCount];
		notes = new byte[stepCount];
		velocities = new byte[stepCount];
		modulations = new byte[stepCount];
		marks = new boolean[stepCount];
	}

	public void releaseArrays() {
		// The next add allocates fresh arrays.
		count = 0;
		durations = null;
		notes = null;
		velocities = null;
		modulations = null;
		marks = null;
	}

	public void clearStep(int paramIndex) {
		armed = false;
		tied = false;
		resetVelocity();
		skipped = false;
		// -1 leaves every data slot as it is.
		if (paramIndex != -1) {
			data[paramIndex] = -128;
		}
	}

	/**
	 * Appends until full. When full, drops the step at index 0, appends the new one at the end and
	 * returns the dropped step's note. Otherwise returns -1, also when an exception is swallowed.
	 */
	public byte addStepFull(short duration, byte note, byte velocity, byte modulation, boolean marked, boolean saveHistory) {
		byte overflow = -1;
		try {
			if (durations == null) {
				allocArrays();
			}
			if (count < stepCount) {
				durations[count] = duration;
				notes[count] = note;
				velocities[count] = velocity;
				modulations[count] = modulation;
				marks[count] = marked;
				count++;
			} else {
				// Saves the step about to be dropped before it is overwritten.
				if (saveHistory) {
					pushHistory(0);
				}
				byte dropped = notes[0];

				// Example with stepCount 3: notes 60, 62, 64 plus 65 give 62, 64, 65, and 60 is
				// returned.
				System.arraycopy(durations, 1, durations, 0, count - 1);
				System.arraycopy(notes, 1, notes, 0, count - 1);
				System.arraycopy(velocities, 1, velocities, 0, count - 1);
				System.arraycopy(modulations, 1, modulations, 0, count - 1);
				System.arraycopy(marks, 1, marks, 0, count - 1);

				durations[count - 1] = duration;
				notes[count - 1] = note;
				velocities[count - 1] = velocity;
				modulations[count - 1] = modulation;
				marks[count - 1] = marked;
				overflow = dropped;
			}
		} catch (Exception e) {}
		return overflow;
	}

	public void removeStep(int index) {
		int nextIndex = index + 1;
		try {
			// Copies the whole tail up to stepCount, not just up to count; the final slot keeps
			// its old value.
			System.arraycopy(durations, nextIndex, durations, index, stepCount - nextIndex);
			System.arraycopy(notes, nextIndex, notes, index, stepCount - nextIndex);
			System.arraycopy(velocities, nextIndex, velocities, index, stepCount - nextIndex);
			System.arraycopy(modulations, nextIndex, modulations, index, stepCount - nextIndex);
			System.arraycopy(marks, nextIndex, marks, index, stepCount - nextIndex);
			// Decremented after the copies, so when they throw because the arrays are null, count
			// stays as it was.
			count--;

			// An emptied list releases its arrays, the same state as a new track.
			if (count == 0) {
				durations = null;
				notes = null;
				velocities = null;
				modulations = null;
				marks = null;
			}
		} catch (Exception e) {}
	}

	public int findStep(byte note) {
		try {
			// Searches from the newest step, so the last matching note wins; -1 when nothing
			// matches or the list is empty.
			for (int i = count - 1; i >= 0; i--) {
				if (note == notes[i]) {
					return i;
				}
			}
		} catch (Exception e) {}
		return -1;
	}

	public boolean hasMarked() {
		try {
			for (int i = 0; i < count; i++) {
				if (marks[i]) {
					return true;
				}
			}
		} catch (Exception e) {}
		return false;
	}

	public void clearMarks() {
		try {
			for (int i = 0; i < count; i++) {
				marks[i] = false;
			}
		} catch (Exception e) {}
	}

	/**
	 * Changes the velocities of marked steps, clamped to 1..127. Example: 120 + 10 gives
	 * 127.
	 */
	public void shiftVelocities(int delta) {
		for (int i = 0; i < count; i++) {
			if (marks[i]) {
				int newVelocity = velocities[i] + delta;
				if (newVelocity > 127) {
					newVelocity = 127;
				} else if (newVelocity < 1) {
					newVelocity = 1;
				}
				velocities[i] = (byte) newVelocity;
			}
		}
	}

	/**
	 * Marked durations are clamped to 1..128.
	 */
	public void shiftDurations(int delta) {
		for (int i = 0; i < count; i++) {
			if (marks[i]) {
				// Example: 120 + 20 gives 128, and 3 - 5 gives 1.
				int newDuration = durations[i] + delta;
				if (newDuration > 128) {
					newDuration = 128;
				} else if (newDuration < 1) {
					newDuration = 1;
				}
				durations[i] = (short) newDuration;
			}
		}
	}

	public void shiftModulations(int delta) {
		for (int i = 0; i < count; i++) {
			if (marks[i]) {
				int newMod = modulations[i] + delta;
				// Range 0..31: 30 + 5 gives 31, and 2 - 5 gives 0.
				if (newMod > 31) {
					newMod = 31;
				} else if (newMod < 0) {
					newMod = 0;
				}
				modulations[i] = (byte) newMod;
			}
		}
	}

	public boolean toggleMark(int index) {
		// Returns the mark's new value; the arrays must exist and index must be below stepCount.
		return marks[index] = !marks[index];
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void clearSkipped() {
		skipped = false;
	}

	public boolean toggleSkipped() {
		// Returns the new value.
		return skipped = !skipped;
	}

	public void resetAll() {
		resetParts(0, -1);
	}

	public void resetParts(int scope, int exceptIndex) {
		// Scope 0 covers both parts, 1 the step state, notes, saved values and history, and 2 the
		// data slots; exceptIndex is handed to clearStep in the first part and skipped in the
		// second.
		if (scope == 0 || scope == 1) {
			clearStep(exceptIndex);
			releaseArrays();
			clearAll();
		}
		if (scope == 0 || scope == 2) {
			for (int i = 0, n = data.length; i < n; i++) {
				if (i != exceptIndex) {
					data[i] = -128;
				}
			}
		}
	}

	public short getPitch(int index) {
		// Low byte from data[index] masked to 0..255, high byte from data[index + 1] with its
		// sign; both at -128 give 0x8000 | 0x80 = 0x8080, read as -32640, the unset marker.
		return (short) ((data[index + 1] << 8) | (data[index] & 0xFF));
	}

	public void setPitch(int index, short value) {
		// Example: 200 stores -56 (0xC8) at index and 0 at index + 1.
		data[index] = (byte) (value & 0xFF);
		data[index + 1] = (byte) ((value >>> 8) & 0xFF);
	}

	public void clearParam(int index) {
		data[index] = -128;
	}

	public void clearWideParam(int index) {
		// Both halves go back to -128, the unset wide value.
		data[index] = -128;
		data[index + 1] = -128;
	}

	public void copyFrom(Track source) {
		copyPartFrom(source, 0, -1);
	}

	public void copyParam(Track source, int index) {
		data[index] = source.data[index];
	}

	public void copyPitch(Track source, int index) {
		setPitch(index, source.getPitch(index));
	}

	public void copyPartFrom(Track source, int scope, int exceptIndex) {
		copyPartsFrom(source, scope, exceptIndex, -1);
	}

	public void copyPartsFrom(Track source, int scope, int exceptIndex1, int exceptIndex2) {
		if (scope == 0 || scope == 1) {
			armed = source.armed;
			tied = source.tied;
			velocity = source.velocity;
			pan = source.pan;
			mod = source.mod;

			// In this part exceptIndex1 is the one data slot copied.
			if (exceptIndex1 != -1) {
				data[exceptIndex1] = source.data[exceptIndex1];
			}

			releaseArrays();
			// Steps are rebuilt through addStep, so they arrive unmarked and no history is kept.
			for (int i = 0; i < source.count; i++) {
				this.addStep(source.durations[i], source.notes[i], source.velocities[i], source.modulations[i]);
			}
		}
		if (scope == 0 || scope == 2) {
			for (int i = 0, n = data.length; i < n; i++) {
				// Both excepted slots keep this track's own values.
				if (i != exceptIndex1 && i != exceptIndex2) {
					data[i] = source.data[i];
				}
			}
		}
	}

	/**
	 * Drops all steps. Only when the target is armed or force is set does it add one step, using
	 * the target's velocity, and its pan as modulation.
	 */
	public void sendTo(Track target, byte note, boolean force) {
		// Afterwards this track holds zero steps or one, and that step's duration is
		// ParamSender.DEFAULT_NOTE_DURATION.
		releaseArrays();
		if (target.armed || force) {
			addStep(ParamSender.DEFAULT_NOTE_DURATION, note, target.velocity, target.pan);
		}
	}
}

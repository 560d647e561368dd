/*
 * Keeps one effect slot's parameter bytes (`params`), flag bytes (`flags`) and preset index, and
 * moves them between the slot (`mixer`) and `AudioEngine.paramSender`. `pushToMixer` and
 * `pullFromMixer` copy the arrays each way. `applyParams` selects the preset, pushes the arrays
 * and may restart the slot. `saveAndCopyFrom` takes a one-time snapshot before copying another
 * channel in, and `restoreState` or `restoreAndApply` bring that snapshot back. `playStep`,
 * `applyStepParams` and `sendParams` pick their sender by `hostType` and, for `hostType` 2, by
 * `hostKind` 0 or 1; any other combination sends nothing.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.playback.EffectSlot;

/** Holds the effect parameters of one effect slot and applies them to it */
public class EffectChannel extends EffectBase
{
	/**
	 * -1 means no effect in the slot; `offsetEfx` also moves the index to -1 once it passes the
	 * last preset.
	 */
	public int presetIndex = -1;
	public EffectSlot mixer;
	/** The processor the channel plays through, and its routing matrix selection. */
	public com.jalvilix.audio.playback.Synthesizer synth;
	public int matrix;
	public Generator generator;
	/**
	 * Selects the routing branch (0, 1 or 2) used by every send method and by `resetDefaults` and
	 * `resetTo`. `hostKind` is consulted only when this is 2.
	 */
	public final int hostType;
	public final int hostKind;

	/**
	 * Snapshot taken by `saveState`. A non-null `savedDefaults` alone marks that a snapshot
	 * exists.
	 */
	byte[] savedDefaults;
	byte[] savedParams;
	int savedIndex;
	/**
	 * Set by `arm`. `release` restarts the slot only when this is set, so two `release` calls
	 * restart it only once.
	 */
	protected boolean armed = false;
	/**
	 * Copies of the slot's own values kept across a preset switch in `setMixerIndex`, sized
	 * `paramCount` and `flagCount` like the main arrays.
	 */
	private byte[] mixerDefaults;
	private byte[] mixerParams;

	public EffectChannel(int insNumOfParts, int numParams, int hostType, int hostKind, EffectSlot mixer)
	{
		super(insNumOfParts, numParams, 5, 5);
		this.mixer = mixer;
		if (mixer != null)
			eventPool = mixer.eventPool;
		mixerDefaults = new byte[paramCount];
		mixerParams = new byte[flagCount];

		// A `hostType` of 2 needs a known `hostKind`, because `playStep` and `sendParams` choose
		// their sender by it.
		if (hostType == 2 && hostKind == -1)
			throw new RuntimeException("ERROR: Unknown insEfxHostType!");
		this.hostType = hostType;
		this.hostKind = hostKind;
	}

	public EffectChannel(int insNumOfParts, int numParams, int hostType, EffectSlot mixer)
	{
		// Passes `hostKind` -1, so this constructor throws when `hostType` is 2.
		this(insNumOfParts, numParams, hostType, -1, mixer);
	}

	public void arm()
	{
		armed = true;
	}

	public void release()
	{
		if (armed)
		{
			armed = false;
			mixer.restart();
		}
	}

	public void setRate(float rate)
	{
		mixer.rate = rate;
		// The slot restarts after the rate is stored, so the new rate takes effect at once.
		mixer.restart();
	}

	public void setLevel(float level)
	{
		mixer.setLevel(level);
	}

	/**
	 * Writes all `params`, then `flags`, to the slot. Flags 0–2 are read back right after each is
	 * written, so the local array ends up holding what the slot accepted; `applyParams` relies on
	 * this when it checks `flags[0]` and `flags[2]`.
	 */
	public void pushToMixer()
	{
		// applies the whole preset (array)
		for (int i = 0; i < paramCount; i++)
			mixer.setParam(i, params[i]);
		for (int i = 0; i < flagCount; i++)
		{
			mixer.setEfxParam(i, flags[i]);
			switch (i)
			{
			// the first three values are read back from the slot
			case 0:
			case 1:
			case 2:
				flags[i] = mixer.getEfxParam(i);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Overwrites the local arrays in place from the slot. A null array is skipped rather than
	 * created.
	 */
	public void pullFromMixer()
	{
		presetIndex = mixer.getPresetIndex();
		if (params != null)
			for (int i = 0; i < paramCount; i++)
				params[i] = mixer.getParamValue(i);
		if (flags != null)
			for (int i = 0; i < flagCount; i++)
				flags[i] = mixer.getEfxParam(i);
	}

	/**
	 * Builds a fresh array with 50 at indices 0, 1, 3 and 4. Index 2 is 1 only for `hostType` 1,
	 * and every later index is 0. It writes five entries, so `paramCount` must be at least 5.
	 */
	public void resetDefaults()
	{
		params = new byte[paramCount];
		params[0] = 50;
		params[1] = 50;
		params[2] = (byte) ((hostType == 1) ? 1 : 0);
		params[3] = 50;
		params[4] = 50;
	}

	/**
	 * Replaces the array rather than editing it, so a snapshot that still references the old array
	 * is left untouched. Each int is narrowed to a byte.
	 */
	public void setParams(int normal, int ccut, boolean hcut, int reso, int rand)
	{
		params = new byte[paramCount];
		params[0] = (byte) normal;
		params[1] = (byte) ccut;
		params[2] = (byte) (hcut ? 1 : 0);
		params[3] = (byte) reso;
		params[4] = (byte) rand;
	}

	/**
	 * Shifts each parameter by `offset`. Index 2 acts as a toggle: 0 plus 1 gives 1, and 1 plus 1
	 * gives 2, which becomes 0.
	 */
	public void addOffset(final int offset)
	{
		if (params == null)
			resetDefaults();
		for (int i = 0; i < paramCount; i++)
		{
			byte v = (byte) (params[i] + offset);
			switch (i)
			{
			case 2: // toggle between 0 and 1
				params[i] = (v > 1) ? 0 : v;
				break;
			default:
				// Values above 100 bounce back the other way, so 95 + 10 becomes 95 − 10 = 85. A
				// sum above 127 wraps negative in the byte cast and then lands at 0.
				if (v > 100) v = (byte) (params[i] - offset);
				if (v < 0) v = 0;
				params[i] = v;
				break;
			}
		}
	}

	/**
	 * Creates a fresh zeroed flag array. It writes five entries, so `flagCount` must be at least
	 * 5.
	 */
	public void resetEfx()
	{
		flags = new byte[flagCount];
		flags[0] = 0;
		flags[1] = 0;
		flags[2] = 0;
		flags[3] = 0;
		flags[4] = 0;
	}

	/**
	 * Flags 0–2 are stored as 0/1 and flag 3 holds the rate as a byte. Flag 4 is always cleared.
	 */
	public void setEfxParams(boolean efxEnabled, boolean efxTypeSelect, boolean efxAutosync, int efxRate)
	{
		flags = new byte[flagCount];
		flags[0] = (byte) (efxEnabled ? 1 : 0);
		flags[1] = (byte) (efxTypeSelect ? 1 : 0);
		flags[2] = (byte) (efxAutosync ? 1 : 0);
		flags[3] = (byte) efxRate;
		flags[4] = 0;
	}

	/**
	 * Flags 0, 1, 2 and 4 step through 0..1, and flag 3 steps through 0..6, each returning to 0
	 * past the top (6 + 1 gives 0). Any flag from index 5 on is bounced and clamped as in
	 * `addOffset`.
	 */
	public void offsetEfx(int offset)
	{
		if (flags == null)
			resetEfx();
		for (int i = 0; i < flagCount; i++)
		{
			byte v = (byte) (flags[i] + offset);
			switch (i)
			{
			case 0:
			case 1:
			case 2:
			case 4:
				flags[i] = (v > 1) ? 0 : v;
				break;
			case 3:
				flags[i] = (v > 6) ? 0 : v;
				break;
			default:
				if (v > 100) v = (byte) (flags[i] - offset);
				if (v < 0) v = 0;
				flags[i] = v;
				break;
			}
		}
		// Moves the preset by the same offset. For example, with 4 presets for this `hostType` and
		// index 3, an offset of 1 gives 4, which is past 3, so the index becomes -1.
		int index = presetIndex + offset;
		if (index > EffectSlot.presetCount(hostType) - 1)
			index = -1;
		presetIndex = index;
	}

	private void saveState()
	{
		// Pulls first, so the snapshot holds the slot's live values rather than stale local ones.
		pullFromMixer();
		// Stores references, not copies. The snapshot stays intact only while params and flags
		// are replaced rather than edited in place.
		savedDefaults = params;
		savedParams = flags;
		savedIndex = presetIndex;
	}

	/**
	 * Returns whether a snapshot was restored. The snapshot is cleared afterwards, so a second
	 * call returns false until `saveState` runs again.
	 */
	public boolean restoreState()
	{
		if (savedDefaults != null) // restore saved data
		{
			params = savedDefaults;
			flags = savedParams;
			presetIndex = savedIndex;
			clearSaved();
			return true;
		}
		else
			return false;
	}

	public void restoreAndApply(int midiChannel, int deviceOffset)
	{
		if (restoreState())
		{
			applyParams();
			// `midiChannel` becomes `applyAllParams`' `zChannel` and `deviceOffset` becomes its
			// `xChannel`.
			applyAllParams(midiChannel, deviceOffset);
		}
	}

	public void saveAndCopyFrom(EffectChannel other, int midiChannel, int deviceOffset)
	{
		// Only the first copy saves. Repeated copies keep the original snapshot, so a restore
		// returns to the state from before the first copy.
		if (savedDefaults == null) // save once
			saveState();
		copyFrom(other, true, midiChannel, deviceOffset);
	}

	public void clearSaved()
	{
		savedDefaults = null;
		savedParams = null;
		savedIndex = -1;
	}

	/**
	 * A null source resets the channel instead. Otherwise the arrays are cloned, so later edits on
	 * either channel stay separate. A null array on the source is replaced with defaults here, and
	 * the preset index is copied as is.
	 */
	public void copyFrom(EffectChannel other, boolean flush, int midiChannel, int deviceOffset)
	{
		if (other == null)
		{
			resetTo(flush, midiChannel, deviceOffset);
		}
		else
		{
			if (other.params != null)
				params = other.params.clone();
			else
				resetDefaults();
			if (other.flags != null)
				flags = other.flags.clone();
			else
				resetEfx();
			presetIndex = other.presetIndex;

			// Pushes to the slot and then sends the slot's values; without `flush` only the local
			// fields change.
			if (flush)
			{
				applyParams();
				applyAllParams(midiChannel, deviceOffset);
			}
		}
	}

	private void resetTo(boolean flush, final int midiChannel, final int deviceOffset)
	{
		// `hostType` 1 takes the preset the slot finds under that name, plus fixed values: 50, 50,
		// on, 0, 100 and all flags cleared.
		if (hostType == 1)
		{
			presetIndex = mixer.findPreset("Equalizer (2-Band)");
			setParams(50, 50, true, 0, 100);
			resetEfx();
		}
		else
		{
			// Requires a saved snapshot with at least paramCount and flagCount entries. The
			// fresh arrays keep the copied values separate from the snapshot arrays.
			resetDefaults();
			resetEfx();
			// then copy the saved values back
			for (int index = 0; index < paramCount; index++)
				params[index] = savedDefaults[index];
			for (int index = 0; index < flagCount; index++)
				flags[index] = savedParams[index];
		}
		if (flush)
		{
			applyParams();
			applyAllParams(midiChannel, deviceOffset);
		}
	}

	/**
	 * Same write-and-read-back order as `pushToMixer`, but uses the values kept for preset
	 * switches rather than `params` and `flags`.
	 */
	public void pushMixerParams()
	{
		for (int i = 0; i < paramCount; i++)
			mixer.setParam(i, mixerDefaults[i]);
		for (int i = 0; i < flagCount; i++)
		{
			mixer.setEfxParam(i, mixerParams[i]);
			switch (i)
			{
			// the first three values are read back from the slot
			case 0:
			case 1:
			case 2:
				mixerParams[i] = mixer.getEfxParam(i);
				break;
			default:
				break;
			}
		}
	}

	public void pullMixerParams()
	{
		for (int i = 0; i < paramCount; i++)
			mixerDefaults[i] = mixer.getParamValue(i);
		for (int i = 0; i < flagCount; i++)
			mixerParams[i] = mixer.getEfxParam(i);
	}

	/**
	 * The slot's values are read before the preset changes and written back after it. An unloaded
	 * slot is not read, so whatever the arrays last held (zeros at first) is pushed.
	 */
	public void setMixerIndex(int index)
	{
		if (mixer.isLoaded())
			pullMixerParams();
		mixer.setPresetIndex(index);
		pushMixerParams();
	}

	/** Loads preset into the slot (-1: no effect), keeping the slot's current values. */
	public void setPreset(byte preset)
	{
		// The local index is set too, so a later `applyParams` selects the same preset.
		presetIndex = preset;
		setMixerIndex(preset);
	}

	/**
	 * Records the slot's enable flag (0), sync flag (2) and tempo, and fills any missing array
	 * with defaults. It then selects the preset and pushes everything. A loaded slot restarts only
	 * when sync is on afterwards and enable changed, sync was off before, or tempo changed. For
	 * example, sync on before and after with the same enable and tempo causes no restart.
	 */
	public void applyParams()
	{
		final boolean loaded = mixer.isLoaded();
		boolean efxOld = false, syncOld = false;
		float rateOld = 0;
		if (loaded)
		{
			if (mixer.getEfxParam(0) == 1)
				efxOld = true;
			if (mixer.getEfxParam(2) == 1)
				syncOld = true;
			rateOld = mixer.tempo.value;
		}

		if (params == null)
			resetDefaults();
		if (flags == null)
			resetEfx();

		mixer.setPresetIndex(presetIndex);
		pushToMixer();

		if (loaded)
		{
			boolean efxNew = false, syncNew = false;
			float rateNew;
			if (flags[0] == 1)
				efxNew = true;
			if (flags[2] == 1)
				syncNew = true;
			rateNew = mixer.tempo.value;
			if (syncNew == true && (efxNew != efxOld || syncOld == false || rateNew != rateOld))
				mixer.restart();
		}
	}

	public void refreshFromMixer()
	{
		// A pending snapshot takes priority over the slot's current values, and restoring it also
		// clears it.
		if (!restoreState())
		{
			// take the current slot settings
			presetIndex = mixer.getPresetIndex();
			pullFromMixer();
		}
	}

	@Override
	public void onLoad(final int context, boolean state, boolean random, boolean newLabel, int[] insReplaceIndex)
	{
		super.onLoad(context, state, random, newLabel, insReplaceIndex);
		// A state reset switches the slot to no effect through `setMixerIndex`, which keeps the
		// slot's parameter values.
		if (state)
		{
			presetIndex = -1;
			setMixerIndex(presetIndex);
		}
	}

	void playStep(NoteDispatcher dispatcher, int newRow, int step, boolean activatePool, int channelIndex, int xChannel,
			boolean sendMidi)
	{
		// activatePool turns the event pool on; otherwise it is turned off, before any check.
		if (activatePool) eventPool.activate();
		else eventPool.deactivate();
		// Out-of-range rows or columns send nothing, but the entry at step itself must be
		// non-null.
		if (mixer.isLoaded() && newRow >= 0 && newRow < grid.length)
		{
			Track[] row = grid[newRow];
			if (row != null && step >= 0 && step < row.length)
			{
				final Track track = row[step];
				// A track byte of -128 is skipped. Every other byte is sent by index through the
				// sender for this host and queued as a type-3 `ParamEvent` carrying the slot's
				// track id.
				switch (hostType)
				{
				case 0:
				{
					final int length = track.data.length;
					for (int i = 0; i < length; i++)
					{
						final byte data = track.data[i];
						if (data != -128)
						{
							AudioEngine.paramSender.sendFxParam(i, data, channelIndex, newRow, step);
							// When the pool returns null, the value is still sent but no event is
							// queued.
							ParamEvent newEvent = (ParamEvent) eventPool.obtain();
							if (newEvent != null)
							{
								newEvent.type = 3;
								newEvent.paramIndex = i;
								newEvent.value = data;
								newEvent.track = mixer.trackId;
								dispatcher.eventQueue.add(newEvent);
							}
						}
					}
				}
					break;
				case 1:
				{
					final int length = track.data.length;
					for (int i = 0; i < length; i++)
					{
						final byte data = track.data[i];
						if (data != -128)
						{
							AudioEngine.paramSender.sendEqParam(i, data, channelIndex, newRow, step);
							ParamEvent newEvent = (ParamEvent) eventPool.obtain();
							if (newEvent != null)
							{
								newEvent.type = 3;
								newEvent.paramIndex = i;
								newEvent.value = data;
								newEvent.track = mixer.trackId;
								dispatcher.eventQueue.add(newEvent);
							}
						}
					}
				}
					break;
				case 2:
					// Any `hostKind` other than 0 or 1 sends nothing.
					if (hostKind == 0)
					{
						final int length = track.data.length;
						for (int i = 0; i < length; i++)
						{
							final byte data = track.data[i];
							if (data != -128)
							{
								AudioEngine.paramSender.sendStepperInsParam(xChannel, i, data, channelIndex, newRow, step,
										sendMidi);
								ParamEvent newEvent = (ParamEvent) eventPool.obtain();
								if (newEvent != null)
								{
									newEvent.type = 3;
									newEvent.paramIndex = i;
									newEvent.value = data;
									newEvent.track = mixer.trackId;
									dispatcher.eventQueue.add(newEvent);
								}
							}
						}
					}
					else if (hostKind == 1)
					{
						final int length = track.data.length;
						for (int i = 0; i < length; i++)
						{
							final byte data = track.data[i];
							if (data != -128)
							{
								AudioEngine.paramSender.sendGridInsParam(xChannel, i, data, channelIndex, newRow, step,
										sendMidi);
								ParamEvent newEvent = (ParamEvent) eventPool.obtain();
								if (newEvent != null)
								{
									newEvent.type = 3;
									newEvent.paramIndex = i;
									newEvent.value = data;
									newEvent.track = mixer.trackId;
									dispatcher.eventQueue.add(newEvent);
								}
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Indexes `grid` directly, so both track indices must be valid. For each index,
	 * `computeTrackValue` gives the value; values other than -128 are applied to the slot and then
	 * sent, with the final send flag false.
	 */
	void applyStepParams(int insEfxTracksCP, int insEfxTracksND, int deviceOffset, int xChannel, int zChannel,
			int insEfxHostId)
	{
		if (mixer.isLoaded())
		{
			final int length = grid[insEfxTracksCP][insEfxTracksND].data.length;
			switch (hostType)
			{
			case 0:
			{
				for (int index = 0; index < length; index++)
				{
					final byte value = computeTrackValue(index, insEfxTracksCP, insEfxTracksND, deviceOffset,
							xChannel);
					if (value != -128)
					{
						mixer.applyParam(index, value);
						AudioEngine.paramSender.sendFxParam(index, value, zChannel, insEfxTracksCP,
								insEfxTracksND);
					}
				}
			}
				break;
			case 1:
			{
				for (int index = 0; index < length; index++)
				{
					final byte value = computeTrackValue(index, insEfxTracksCP, insEfxTracksND, deviceOffset,
							xChannel);
					if (value != -128)
					{
						mixer.applyParam(index, value);
						AudioEngine.paramSender.sendEqParam(index, value, zChannel, insEfxTracksCP,
								insEfxTracksND);
					}
				}
			}
				break;
			case 2:
				if (hostKind == 0)
				{
					for (int index = 0; index < length; index++)
					{
						final byte value = computeTrackValue(index, insEfxTracksCP, insEfxTracksND, deviceOffset,
								xChannel);
						if (value != -128)
						{
							mixer.applyParam(index, value);
							AudioEngine.paramSender.sendStepperInsParam(insEfxHostId, index, value, zChannel,
									insEfxTracksCP, insEfxTracksND, false);
						}
					}
				}
				else if (hostKind == 1)
				{
					for (int index = 0; index < length; index++)
					{
						final byte value = computeTrackValue(index, insEfxTracksCP, insEfxTracksND, deviceOffset,
								xChannel);
						if (value != -128)
						{
							mixer.applyParam(index, value);
							AudioEngine.paramSender.sendGridInsParam(insEfxHostId, index, value, zChannel,
									insEfxTracksCP, insEfxTracksND, false);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * -1 for both track positions marks a send that is not tied to a grid cell.
	 */
	public void applyAllParams(int zChannel, int xChannel)
	{
		sendParams(-1, -1, zChannel, xChannel);
	}

	/**
	 * Sends the slot's current values rather than the local arrays: parameters, then flags, then
	 * the preset. The preset goes through a `ControlTable` entry indexed by `zChannel`, so
	 * `zChannel` must be a valid index into the table for this host.
	 */
	void sendParams(int insTracksCPRaw, int insTracksNDRaw, int zChannel, int xChannel)
	{
		final EffectSlot mixer = this.mixer;
		if (mixer.isLoaded())
		{
			final ParamSender sender = AudioEngine.paramSender;
			switch (hostType)
			{
			case 0:
			{
				for (int index = 0, length = paramCount; index < length; index++)
					sender.sendFxParam(index, mixer.getParamValue(index), zChannel, insTracksCPRaw, insTracksNDRaw);
				for (int index = 0, length = flagCount; index < length; index++)
					sender.sendFxEfxParam(index, mixer.getEfxParam(index), zChannel, insTracksCPRaw,
							insTracksNDRaw);
				sender.sendPreset(ControlTable.fxPresetControls[zChannel], (byte) mixer.getPresetIndex(),
						insTracksCPRaw, insTracksNDRaw, true);
			}
				break;
			case 1:
			{
				for (int index = 0, length = paramCount; index < length; index++)
					sender.sendEqParam(index, mixer.getParamValue(index), zChannel, insTracksCPRaw, insTracksNDRaw);
				for (int index = 0, length = flagCount; index < length; index++)
					sender.sendEqEfxParam(index, mixer.getEfxParam(index), zChannel, insTracksCPRaw,
							insTracksNDRaw);
				sender.sendPreset(ControlTable.eqPresetControls[zChannel], (byte) mixer.getPresetIndex(),
						insTracksCPRaw, insTracksNDRaw, true);
			}
				break;
			case 2:
				if (hostKind == 0)
				{
					for (int index = 0, length = paramCount; index < length; index++)
						sender.sendStepperInsParam(xChannel, index, mixer.getParamValue(index), zChannel,
								insTracksCPRaw, insTracksNDRaw, true);
					for (int index = 0, length = flagCount; index < length; index++)
						sender.sendStepperInsEfxParam(xChannel, index, mixer.getEfxParam(index), zChannel,
								insTracksCPRaw, insTracksNDRaw, true);
					sender.sendStepperInsPreset(xChannel, ControlTable.stepperInsPresetControls[zChannel],
							(byte) mixer.getPresetIndex(), insTracksCPRaw, insTracksNDRaw, true);
				}
				else if (hostKind == 1)
				{
					for (int index = 0, length = paramCount; index < length; index++)
						sender.sendGridInsParam(xChannel, index, mixer.getParamValue(index), zChannel,
								insTracksCPRaw, insTracksNDRaw, true);
					for (int index = 0, length = flagCount; index < length; index++)
						sender.sendGridInsEfxParam(xChannel, index, mixer.getEfxParam(index), zChannel,
								insTracksCPRaw, insTracksNDRaw, true);
					sender.sendGridInsPreset(xChannel, ControlTable.gridInsPresetControls[zChannel],
							(byte) mixer.getPresetIndex(), insTracksCPRaw, insTracksNDRaw, true);
				}
				break;
			default:
				break;
			}
		}
	}
}

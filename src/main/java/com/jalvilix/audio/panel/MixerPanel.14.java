package com.jalvilix.audio.panel;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.AudioProcessor;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.Pad;
import com.jalvilix.audio.panels.ToggleState;
import com.jalvilix.audio.track.Channel;
import com.jalvilix.audio.track.DrumTrack;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.track.SynthTrack;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.track.TrackBank;
import com.jalvilix.audio.ui.style.TrackStyle;
import com.jalvilix.midi.core.MidiListener;

/**
 * Mixer view over twelve pads plus two bound rows of channel controls; row 0 edits drum tracks and
 * row 1 edits synth tracks. Pad updates swallow RuntimeException, so a failing pad silently ends
 * that pass.
 */
public class MixerPanel extends ParamSender implements MidiListener
{
	public static boolean clockSyncEnabled = true;
	public static boolean listenersActive = true;
	public static boolean showFlagC = true;

	Pad[] padSlots;

	// Shows live parameter values, where present, instead of the stored ones.
	boolean extendedMode;

	public boolean bypassed = false;

	// 2 shows the synth tracks; 1 the drum tracks from 13 on; 0 the drum tracks from 1 on.
	public int layoutMode = MixerPanel.synthMixerFirst ? 2 : 0;

	boolean useBankMeters = false;
	boolean chromaticSeek = false;
	boolean fixedScaleSeek = false;

	// Puts the centered parameter on the fader's upper value and the level on its lower one.
	boolean panFirst = false;

	ChannelFlags[][] knobSets = new ChannelFlags[2][];
	ToggleState[] rowHeaders = new ToggleState[2];

	boolean[][][] enabledFlags = null;
	public boolean[][][] checkedFlags = null;

	/**
	 * Pushes each bound slot's stored settings and checked flag into its controls. Each slot uses
	 * its own trackIndex. An exception stops the loop and leaves later slots as they were.
	 */
	public void refreshRowChecks(int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		try
		{
			for (int i=0, n=slots.length; i<n; i++)
			{
				final ChannelFlags slot = slots[i];

				final int trackIndex = slot.trackIndex;

				updateChannel(slot, getRowSettings(trackIndex, row).slots[i].settings, this.checkedFlags[row][trackIndex][i], false);
			}
		}
		catch (RuntimeException ignored) { }
	}

	public void refreshRowFlags(int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		// The whole row is refreshed against the first slot's track, so every slot in a row must
		// share it. There is no catch here, so an empty row array throws out of this method.
		final int trackIndex = slots[0].trackIndex;

		applyChannelValues(slots, getRowSettings(trackIndex, row).slots, this.checkedFlags[row][trackIndex], this.enabledFlags[row][trackIndex]);
	}

	// Refreshes the row header's check state; -1 matches any track.
	void refreshRowValue(int trackIndex, int row)
	{
		final ToggleState rowHeader;
		rowHeader = this.rowHeaders[row];
		if (rowHeader != null)
		{
			try
			{
				if((trackIndex == -1) || (rowHeader.trackIndex == trackIndex))
				{
					rowHeader.setChecked(getRowSettings(rowHeader.trackIndex, row).slotsEnabled);
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * The same locks go onto all three controls of every slot so they agree; they are reapplied on
	 * every bind.
	 */
	void applySeekLocks(boolean chromatic, boolean fixedScale, int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		try
		{
			for (int i=0, n=slots.length; i<n; i++)
			{
				final ChannelFlags channelFlags = slots[i];

				channelFlags.firstSlider.chromatic = chromatic;
				channelFlags.secondSlider.chromatic = chromatic;
				channelFlags.xyPad.chromatic = chromatic;

				channelFlags.firstSlider.fixedScale = fixedScale;
				channelFlags.secondSlider.fixedScale = fixedScale;
				channelFlags.xyPad.fixedScale = fixedScale;
			}
		}
		catch (RuntimeException ignored) { }
	}

	/**
	 * This only drops the references. Listeners stay on the views, and the flag arrays are kept
	 * for the next bind.
	 */
	public void unbindRow(int row)
	{
		this.knobSets[row] = null;
		this.rowHeaders[row] = null;
	}

	void releaseRows()
	{
		final Pad[] padSlots;

		if ((padSlots = this.padSlots) != null)
		{
			try
			{
				// Exactly the first 12 pads are reset, whatever the array length or track counts.
				final int n = 12;
				for(int i = 0; i < n; padSlots[i++].fader.reset());
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void refreshAllRows()
	{
		refreshRows(true);
	}

	public void refreshRows(boolean fullRefresh)
	{
		final Pad[] padSlots;

		if((padSlots = this.padSlots) == null) return;

		try
		{
			// Copied once so every pad in this pass uses the same orientation.
			final boolean panFirst = this.panFirst;

			// A live value of -128 means none; the stored parameter is shown instead.
			if(this.layoutMode == 2)
			{
				if(this.extendedMode)
				{
					for(int i=0; i<12; i++)
					{
						// Pads past the synth track count are skipped and keep whatever they last
						// showed.
						if(!(i < synthTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final SynthTrack track = trackBank.synthTracks[i];

						final byte liveCentered = readParam(2, track);
						final int centered;
						if(liveCentered == -128)
						{
							centered = track.processor.getParam(2);
						}
						else
						{
							centered = liveCentered;
						}

						// On synth tracks the level is parameter 1 and the knob is parameter 3.
						// Drum tracks use 27 and 9 instead; centered is parameter 2 on both.
						byte level = readParam(1, track);
						if(level == -128)
						{
							level = track.processor.getParam(1);
						}

						// Centered is offset by 100 and level is doubled before reaching the
						// fader. Centered -20 lands at 80, and level 40 also lands at 80.
						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						byte knob = readParam(3, track);
						if(knob == -128)
						{
							knob = track.processor.getParam(3);
						}

						// Only a full refresh re-initialises the knob with its switch state,
						// colour and state; otherwise just the knob value moves. Synths read
						// switch 0 here, and drums read switch 1.
						if(fullRefresh)
						{
							pad.initKnob(knob, track.processor.getSwitch(0) == 1);
							pad.setColor(track.processor.style.color);
							pad.setState(track.processor.getState());
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						if(i < synthTrackCount)
						{
							final Pad pad = padSlots[i];

							final SynthTrack track = trackBank.synthTracks[i];

							final int centered = track.processor.getParam(2);

							final byte level = track.processor.getParam(1);

							if(panFirst)
							{
								pad.fader.setUpperValue(centered + 100);
								pad.fader.setLowerValue(level * 2);
							}
							else
							{
								pad.fader.setUpperValue(level * 2);
								pad.fader.setLowerValue(centered + 100);
							}

							final byte knob = track.processor.getParam(3);
							if(fullRefresh)
							{
								pad.initKnob(knob, track.processor.getSwitch(0) == 1);
								pad.setColor(track.processor.style.color);
								pad.setState(track.processor.getState());
							}
							else
							{
								pad.setKnobValue(knob);
							}
						}
					}
				}
			}
			else
			{
				if(this.extendedMode)
				{
					for(int i=0; i<12; i++)
					{
						// In layout 1, pad i shows drum track i + 12, so pad 0 shows track 12. A
						// track at or past drumTrackCount leaves its pad unchanged.
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;

						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final DrumTrack track = trackBank.drumTracks[trackIdx];

						final byte liveCentered = readParam(2, track);
						final int centered;
						if(liveCentered == -128)
						{
							centered = track.processor.getParam(2);
						}
						else
						{
							centered = liveCentered;
						}

						byte level = readParam(27, track);
						if(level == -128)
						{
							level = track.processor.getParam(27);
						}

						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						byte knob = readParam(9, track);
						if(knob == -128)
						{
							knob = track.processor.getParam(9);
						}

						if(fullRefresh)
						{
							pad.initKnob(knob, track.processor.getSwitch(1) == 1);
							pad.setColor(track.processor.style.color);
							pad.setState(track.processor.getState());
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;

						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final DrumTrack track = trackBank.drumTracks[trackIdx];

						final int centered = track.processor.getParam(2);

						final byte level = track.processor.getParam(27);

						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						final byte knob = track.processor.getParam(9);
						if(fullRefresh)
						{
							pad.initKnob(knob, track.processor.getSwitch(1) == 1);
							pad.setColor(track.processor.style.color);
							pad.setState(track.processor.getState());
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
			}
		}
		catch(RuntimeException ignored) { }
	}

	public void updateRowState(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						this.padSlots[trackIdx].setState(trackBank.synthTracks[trackIdx].processor.getState());
					}
				}
				else
				{
					// This maps a track back to its pad. Tracks not on the current page fall
					// outside 0..11 and are ignored: in layout 1, track 5 gives -7.
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						this.padSlots[padIdx].setState(trackBank.drumTracks[trackIdx].processor.getState());
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void updatePadMeter(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				final TrackBank bank = this.trackBank;

				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						final Pad pad = this.padSlots[trackIdx];
						final SynthTrack track = this.trackBank.synthTracks[trackIdx];
						// Bank meters are read from the bank's array by track index rather than
						// from the track itself.
						if(this.useBankMeters)
						{
							pad.setMeterValue(bank.synthMeterValues[trackIdx]);
						}
						else
						{
							pad.setMeterValue(track.meterValue);
						}
						pad.setSlotsEnabled(track.slotsEnabled);
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						final Pad pad = this.padSlots[padIdx];
						final DrumTrack track = this.trackBank.drumTracks[trackIdx];
						if(this.useBankMeters)
						{
							pad.setMeterValue(bank.drumMeterValues[trackIdx]);
						}
						else
						{
							pad.setMeterValue(track.meterValue);
						}
						pad.setSlotsEnabled(track.slotsEnabled);
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void updatePadFader(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						final Pad pad = this.padSlots[trackIdx];
						final SynthTrack track = this.trackBank.synthTracks[trackIdx];
						if(this.extendedMode)
						{
							if(this.panFirst)
							{
								// This gives the same values as refreshRows for a single pad. The
								// -128 fallback applies separately to centered and level.
								int centered = readParam(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.processor.getParam(2);
								}
								fader.setUpperValue(centered + 100);
								final byte level = readParam(1, track);
								pad.fader.setLowerValue(((level == -128) ? track.processor.getParam(1) : level) * 2);
							}
							else
							{
								final byte level = readParam(1, track);
								pad.fader.setUpperValue(((level == -128) ? track.processor.getParam(1) : level) * 2);
								int centered = readParam(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.processor.getParam(2);
								}
								fader.setLowerValue(centered + 100);
							}
						}
						else
						{
							if(this.panFirst)
							{
								pad.fader.setUpperValue(track.processor.getParam(2) + 100);
								pad.fader.setLowerValue(track.processor.getParam(1) * 2);
							}
							else
							{
								pad.fader.setUpperValue(track.processor.getParam(1) * 2);
								pad.fader.setLowerValue(track.processor.getParam(2) + 100);
							}
						}
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						final Pad pad = this.padSlots[padIdx];
						final DrumTrack track = this.trackBank.drumTracks[trackIdx];
						if(this.extendedMode)
						{
							if(this.panFirst)
							{
								int centered = readParam(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.processor.getParam(2);
								}
								fader.setUpperValue(centered + 100);
								final byte level = readParam(27, track);
								pad.fader.setLowerValue(((level == -128) ? track.processor.getParam(27) : level) * 2);
							}
							else
							{
								final byte level = readParam(27, track);
								pad.fader.setUpperValue(((level == -128) ? track.processor.getParam(27) : level) * 2);
								int centered = readParam(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.processor.getParam(2);
								}
								fader.setLowerValue(centered + 100);
							}
						}
						else
						{
							if(this.panFirst)
							{
								pad.fader.setUpperValue(track.processor.getParam(2) + 100);
								pad.fader.setLowerValue(track.processor.getParam(27) * 2);
							}
							else
							{
								pad.fader.setUpperValue(track.processor.getParam(27) * 2);
								pad.fader.setLowerValue(track.processor.getParam(2) + 100);
							}
						}
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	void refreshRowSettings()
	{
		Pad pad;

		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					for(int i=0; i<12; i++)
					{
						pad = this.padSlots[i];
						if(!(i < synthTrackCount))
						{
							continue;
						}

						pad.setKnobValue(trackBank.synthTracks[i].knobValue());
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						pad = this.padSlots[i];
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						pad.setKnobValue(trackBank.drumTracks[trackIdx].knobValue());
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void refreshValues()
	{
		final Pad[] padSlots;
		Pad pad;

		if ((padSlots = this.padSlots) != null)
		{
			try
			{
				final TrackBank bank = this.trackBank;

				// Copied once so every pad in this pass reads meters from the same source.
				final boolean useBankMeters = this.useBankMeters;

				if (this.layoutMode == 2)
				{
					if(useBankMeters)
					{
						for(int i = 0; i < 12; i++)
						{
							if(i < synthTrackCount)
							{
								pad = padSlots[i];
								final SynthTrack track = bank.synthTracks[i];
								pad.setMeterValue(bank.synthMeterValues[i]);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.indicatorFor(track));
							}
						}
					}
					else
					{
						for(int i = 0; i < 12; i++)
						{
							if(i < synthTrackCount)
							{
								pad = padSlots[i];
								final SynthTrack track = bank.synthTracks[i];
								pad.setMeterValue(track.meterValue);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.indicatorFor(track));
							}
						}
					}
				}
				else
				{
					if(useBankMeters)
					{
						for(int i = 0; i < 12; i++)
						{
							final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
							if(trackIdx < drumTrackCount)
							{
								pad = padSlots[i];
								final DrumTrack track = bank.drumTracks[trackIdx];
								pad.setMeterValue(bank.drumMeterValues[trackIdx]);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.indicatorFor(track));
							}
						}
					}
					else
					{
						for(int i = 0; i < 12; i++)
						{
							final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
							if(trackIdx < drumTrackCount)
							{
								pad = padSlots[i];
								final DrumTrack track = bank.drumTracks[trackIdx];
								pad.setMeterValue(track.meterValue);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.indicatorFor(track));
							}
						}
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * Flags are always refreshed. Checks and both row headers are refreshed only when updateAll is
	 * set, and -1 matches whatever track each header shows.
	 */
	void refreshBothSides(boolean updateAll)
	{
		refreshRowFlags(0);
		refreshRowFlags(1);
		if(!updateAll) return;
		refreshRowChecks(0);
		refreshRowChecks(1);
		refreshRowValue(-1, 0);
		refreshRowValue(-1, 1);
	}

	/**
	 * Row 0 is the drum tracks and row 1 the synth tracks; any other row yields null.
	 */
	public Track getRowSettings(int trackIndex, int row)
	{
		switch(row)
		{
			case 0: return(getTrackBank().drumTracks[trackIndex]);
			case 1: return(getTrackBank().synthTracks[trackIndex]);
			default: return(null);
		}
	}

	public void bindRow(final ToggleState state, final ChannelFlags[] slots, final int row)
	{
		// These arrays are allocated once, on the first bind, and sized by the track counts at
		// that moment. Each track keeps two flags per row.
		if(this.enabledFlags == null)
		{
			this.enabledFlags = new boolean[2][][];
			this.enabledFlags[0] = new boolean[drumTrackCount][2];
			this.enabledFlags[1] = new boolean[synthTrackCount][2];
		}
		if(this.checkedFlags == null)
		{
			this.checkedFlags = new boolean[2][][];
			this.checkedFlags[0] = new boolean[drumTrackCount][2];
			this.checkedFlags[1] = new boolean[synthTrackCount][2];
		}

		final int trackIndex = state.trackIndex;

		state.enableCheck.setOnCheckedChangeListener(new ToggleCheckedListener(this, state));
		state.enableCheck.setOnClickListener(new ToggleClickListener(this, row, trackIndex));

		this.rowHeaders[row] = state;

		// Flags are indexed by slot position, and each track keeps only two per row, so a row may
		// hold at most two slots; a third would index past the two-entry arrays.
		for(int i=0, n=slots.length; i<n; i++)
		{
			final ChannelFlags channelFlags = slots[i];

			final Track rowValues = getRowSettings(trackIndex, row);

			channelFlags.enableCheck.setOnCheckedChangeListener(new ChannelCheckedListener(this, channelFlags));
			channelFlags.enableCheck.setOnClickListener(new ChannelClickListener(this, row, trackIndex, i, channelFlags));

			final XyPad padSeek = channelFlags.xyPad;
			// Both pad axes and both sliders are given a range of 100.
			padSeek.setRange(100, 100);
			padSeek.setOnChangeListener(new XyPadChangeListener(this, row, trackIndex, i, rowValues, padSeek));

			final VerticalSeekBar firstSeek = channelFlags.firstSlider;
			firstSeek.setMax(100);
			firstSeek.setOnChangeListener(new FirstSliderChangeListener(this, row, trackIndex, i, rowValues, firstSeek));

			channelFlags.firstSliderButton.setOnClickListener(new FirstSliderClickListener(this, firstSeek, row, trackIndex, i, rowValues));
			channelFlags.firstSliderButton.setOnLongClickListener(new FirstSliderLongClickListener(this, firstSeek, row, trackIndex, i, rowValues));

			final VerticalSeekBar secondSeek = channelFlags.secondSlider;
			secondSeek.setMax(100);
			secondSeek.setOnChangeListener(new SecondSliderChangeListener(this, row, trackIndex, i, rowValues, secondSeek));

			channelFlags.secondSliderButton.setOnClickListener(new SecondSliderClickListener(this, secondSeek, row, trackIndex, i, rowValues));
			channelFlags.secondSliderButton.setOnLongClickListener(new SecondSliderLongClickListener(this, secondSeek, row, trackIndex, i, rowValues));

			channelFlags.firstOption.setOnCheckedChangeListener(new FirstOptionCheckedListener(this, channelFlags));
			channelFlags.firstOption.setOnClickListener(new FirstOptionClickListener(this, rowValues, i, row, trackIndex));
			channelFlags.secondOption.setOnCheckedChangeListener(new SecondOptionCheckedListener(this, channelFlags));
			channelFlags.secondOption.setOnClickListener(new SecondOptionClickListener(this, rowValues, i, row, trackIndex));

			channelFlags.thirdOption.setOnCheckedChangeListener(new ThirdOptionCheckedListener(this, channelFlags));
			channelFlags.thirdOption.setOnClickListener(new ThirdOptionClickListener(this, rowValues, i, row, trackIndex));
			channelFlags.modeButton.setOnClickListener(new ModeButtonClickListener(this, rowValues, i, row, trackIndex, channelFlags));
			channelFlags.modeButton.setOnLongClickListener(new ModeButtonLongClickListener(this, rowValues, i, row, trackIndex, channelFlags));

			channelFlags.firstActionButton.setOnClickListener(new FirstActionClickListener(this, row, trackIndex, i, channelFlags, rowValues, firstSeek, secondSeek, padSeek));
			channelFlags.secondActionButton.setOnClickListener(new SecondActionClickListener(this, row, trackIndex, i, channelFlags, rowValues, firstSeek, secondSeek, padSeek));
			channelFlags.fourthOption.setOnCheckedChangeListener(new FourthOptionCheckedListener(this, channelFlags));
			channelFlags.fourthOption.setOnClickListener(new FourthOptionClickListener(this, rowValues, i, row, trackIndex));

			// Controls take their stored checked and enabled flags before the row is published.
			channelFlags.setCheckState(this.checkedFlags[row][trackIndex][i] ? 1 : 0);
			channelFlags.setSlidersEnabled(this.enabledFlags[row][trackIndex][i]);
			channelFlags.setOptionsEnabled(this.enabledFlags[row][trackIndex][i]);
		}

		// The row is published only after every listener is set. The refreshes below read knobSets
		// and rowHeaders, so this assignment must come before them.
		this.knobSets[row] = slots;

		refreshRowChecks(row);
		refreshRowFlags(row);
		refreshRowValue(trackIndex, row);
		applySeekLocks(this.chromaticSeek, this.fixedScaleSeek, row);
	}

	public void updateRowColor(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						this.padSlots[trackIdx].setColor(trackBank.synthTracks[trackIdx].processor.style.color);
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						this.padSlots[padIdx].setColor(trackBank.drumTracks[trackIdx].processor.style.color);
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * Only the header is unchecked; the per-slot flags are untouched.
	 */
	void clearRowEnable(int row)
	{
		final ToggleState rowHeader;
		if ((rowHeader = this.rowHeaders[row]) != null)
		{
			try
			{
				rowHeader.setChecked(false);
			}
			catch (RuntimeException ignored) { }
		}
	}

	/**
	 * Side 2 is the master track and ignores rowId; sides outside 0..2 give null.
	 */
	Channel getSourceItem(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().drumTracks[rowId]);
			case 1: return(getTrackBank().synthTracks[rowId]);
			case 2: return(getTrackBank().masterTrack);
			default: return(null);
		}
	}

	AudioProcessor getSourceParams(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().drumTracks[rowId].processor);
			case 1: return(getTrackBank().synthTracks[rowId].processor);
			case 2: return(getTrackBank().masterTrack.mainProcessor);
			default: return(null);
		}
	}

	TrackStyle getSourceLabel(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().drumTracks[rowId].processor.style);
			case 1: return(getTrackBank().synthTracks[rowId].processor.style);
			// The master label comes from the main processor's baseStyle rather than its style.
			case 2: return(getTrackBank().masterTrack.mainProcessor.baseStyle);
			default: return(null);
		}
	}
}

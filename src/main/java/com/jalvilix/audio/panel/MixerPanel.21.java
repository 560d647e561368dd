package com.jalvilix.audio.panel;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.midi.MidiFilter;
import com.jalvilix.audio.panel.parts.MixerSettingsPanel;
import com.jalvilix.audio.panel.parts.MixerSettingsPanelB;
import com.jalvilix.common.timer.ClockSource;
import com.jalvilix.common.timer.CountdownTimer;
import com.jalvilix.common.timer.CountdownTimerListener;
import com.jalvilix.midi.core.MidiBase;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;
import com.jalvilix.midi.core.MidiSource;
import com.jalvilix.midi.core.MidiSourceGroup;

// MIDI input handling (clock, transport, control and note messages), adding and removing
// MIDI sources, and tap-tempo timing.
public class MixerPanel extends ParamSender implements MidiListener {
	public static boolean autoTimerEnabled = true;

	MixerSettingsPanel mixSettPanel;
	MixerSettingsPanelB mixSettPanelB;

	protected boolean clockRunning;

	public boolean controlsBound;

    CountdownTimer tapTimer;
    private long tapStartNanos;
    private long clockTickNanos;

	MidiSource midiOutput; // single source or a group of sources

	boolean altSourceA = false;

	ClockSource clock = null;
	int lastClockPosition = -1;

	public int matrixMode = 0;

	boolean channelFlagsA[] = new boolean[3];
	public boolean channelFlagsB[] = new boolean[3];

    @Override
	public void onControlChange(MidiMessage msg, int chA, int fromPort, int pressure) {
    	if (isActive()) {
			boolean pmKnobSet = (paramReceiveFlags & 1) == 1;

			if (pmKnobSet) {
				for (int j = 0; j < trackCount; j++) {
			        if (matchesTrackControl(j, chA, fromPort)) {
				        setTrackParam(j, 41, (byte)ControlTable.toRange(pressure, -100, 100), false, -1);
						if (j == selectedTrack) refreshEnvelopeSliders();
					}
				}
				restartLatchTimer();
			}
		}
	}

    @Override
	public void onNoteOn(MidiMessage msg, int ch, int fromPort, int velocity) {
		if (isActive()) {
			boolean muteButtonsOn = (noteReceiveFlags & 1) == 1;
			if (muteButtonsOn) {
				if (matchesMidiChannel(ch, fromPort)) {
					enableChannel(velocity);
				}

				restartLatchTimer();
			}
		}
	}

    @Override
	public void onNoteOff(MidiMessage msg, int onPort, int ch, int value) {
	}

	public void addMidiSource(MidiBase source) {
    	midiInputConnected = false;

        if (midiOutput == null) {
            midiOutput = source;
        }
        else if ((midiOutput instanceof MidiBase) && (source != midiOutput)) {
        	// a second source turns the single source into a group
        	MidiSourceGroup multi = new MidiSourceGroup();
        	multi.add((MidiBase)midiOutput);
        	multi.add(source);
        	midiOutput = multi;
        }
        else if (midiOutput instanceof MidiSourceGroup) {
        	MidiSourceGroup multi = (MidiSourceGroup) midiOutput;
        	multi.add(source);
        }

        midiInputConnected = (midiOutput != null);
		updateMidiInputState();
		// Resetting the clock measurement keeps ticks from different sources out of one averaging
		// window.
		if (isActive()) finishTapSession();
	}

	public void removeMidiSource(MidiBase source) {
    	midiInputConnected = false;

	    if ((midiOutput instanceof MidiBase) && (source == midiOutput)) {
            midiOutput = null;
        }
        else if (midiOutput instanceof MidiSourceGroup) {
            MidiSourceGroup multi = (MidiSourceGroup) midiOutput;
            multi.remove(source);
            // a group left with one source falls back to that source
    	    if (multi.size() == 1) {
    	    	midiOutput = multi.get(0);
    	    	multi.clear();
    	    }
        }

        midiInputConnected = (midiOutput != null);
		if (isActive()) finishTapSession();
	}

    @Override
    protected void resetClock() {
        super.resetClock();
        refreshSliders();
    }

    void restartTapTimer() {
        if (tapTimer != null) {
			tapTimer.restart();
		}
		else {
			tapTimer = new CountdownTimer(4500, 1, tapTimerListener);
		}
    }

    int tapCounter = -1;
    private CountdownTimerListener tapTimerListener = new TapTimeoutListener(this);
    int tapTempoBeatCount = 48;
    private int clockTickIndex = -1;

    void updateTapTempo() {
    	final int MIDI_TAP_COUNT_COMMAND = 4;

    	restartTapTimer();
 		// -1 means no tap session yet. The first tap only records the start time.
 		if (tapCounter == -1) {
 			tapStartNanos = System.nanoTime();
 			tapCounter = 0;
 		}
 		else {
 			tapCounter++;
 			// The tempo is recomputed only on every fourth interval after the first tap, always
 			// averaged from the first tap.
 			if ((tapCounter % MIDI_TAP_COUNT_COMMAND) == 0) {
				long tapEndNanos = System.nanoTime();
				// tapCounter counts intervals since the first tap, so d is the mean interval in
				// ms. For example, 4 intervals over 2000 ms give d = 500 and f = 1200, which
				// rounds to 120.0 BPM.
				double d = ((tapEndNanos - tapStartNanos) * 1e-6) / tapCounter; // milliseconds
				float f = (float) (60000 / d * 10); // beats per minute, times ten
				f = ((int)(f + 0.5f)) / 10.0f;

				if (tempoGlideSteps != 0 || tempoGlideTarget != 0) resetClock();
				setTempo(f);
				refreshLevelDisplays();
				commitTempo();
 			}
 		}
    }

	private void finishTapSession() {
		// -1 makes the next clock tick start a new measurement. 48 ticks is one second at 120 BPM.
		tapTempoBeatCount = 48;
		clockTickIndex = -1;
	    engine.beginUpdate();
		updateTimers();
		engine.endUpdate();
	    resetHook();
	}

	public void resetTapState() {
		tapTempoBeatCount = 48;
		clockTickIndex = -1;
	}

	@Override
	public void onSystemMessage(MidiMessage msg, int cmd, int longCmd) {
		if (isActive() && MidiFilter.accepts(cmd)) {
			switch (longCmd) {
				case 248: // CLOCK

		            if ((clockReceiveFlags & 1) == 1) {
			            if (!tempoLocked) {
				            // The first tick only records the start time. No tempo is set until a
				            // full window has passed.
				            if (clockTickIndex == -1) {
				            	clockTickNanos = System.nanoTime();
				            	clockTickIndex = 1;
				            }
				            else {
		 						// The window closes on the tick where the index reaches the count,
		 						// so the elapsed time spans exactly tapTempoBeatCount tick
		 						// intervals.
		 						if (clockTickIndex == tapTempoBeatCount) {
									long tickEnd = System.nanoTime();
									double d = ((tickEnd - clockTickNanos) * 1e-6) / tapTempoBeatCount;
									clockTickNanos = System.nanoTime();

							        // MIDI clock sends 24 ticks per quarter note, so 60000 / 24 =
							        // 2500 turns ms per tick into BPM. For example, d = 20.833
							        // gives 120.0.
							        float f = (float) (2500 / d * 10); // ticks to beats per minute, times ten
							        f = ((int)(f + 0.5f)) / 10.0f;

									// The next window of 0.4 × BPM ticks lasts about one second,
									// because BPM × 24 / 60 ticks arrive per second. At 120 BPM
									// that is 48 ticks.
									clockTickIndex = 1; // set to beginning

									// number of ticks to average over for the next measurement
									tapTempoBeatCount = (int)(0.4f * f);
					 				if (tempoGlideSteps != 0 || tempoGlideTarget != 0) resetClock();
									setTempo(f);
									refreshLevelDisplays();
		 						}
		 						else {
								    clockTickIndex++;
		 						}
				            }
			            }
		            }
				break;

				case 250: // START

					if ((transportReceiveFlags & 1) == 1) {
						rewind(false);

						if (syncPatternsOnStart) {
							prepareSyncStart();
						}

						play(false);

						if (syncPatternsOnStart) {
							finishSyncStart();
						}
					}

					restartLatchTimer();
				break;

				case 251: // CONTINUE

					if ((transportReceiveFlags & 1) == 1) {
						play(false);
					}

					restartLatchTimer();
				break;

				case 252: // STOP

					if ((transportReceiveFlags & 1) == 1) {
						if (playing) {
							pause(false);
							notifyPaused();
						}
						else {
							// STOP while already stopped rewinds, so a second STOP returns to the
							// start.
							rewind(false);
						}
					}

					restartLatchTimer();
				break;
			}
		}
	}

	@Override
	public void onRpnChange(MidiMessage msg, int cmd, int longCmd, int chD, int index) {
	}

	@Override
	public void onNrpnChange(MidiMessage msg, int cmd, int chA, int chD, int durationTenMsec) {
		if (isActive()) {
			boolean pmKnobSet = (paramReceiveFlags & 1) == 1;

			if (pmKnobSet) {
				if (matchesMidiChannel(cmd, chA)) {
					// The value is mapped to 200..9990, so dividing by ten gives 20.0..999.0 BPM
					// with one decimal.
					float duration = ControlTable.toRange(durationTenMsec, 200,9990);
					switch (chD) {
						case 138: // tempo
							duration /= 10.0f;
							setTempo(duration, false);
							refreshLevelDisplays();
						break;
					}
				}

				restartLatchTimer();
			}
		}
	}
}

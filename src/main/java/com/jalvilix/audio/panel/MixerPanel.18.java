package com.jalvilix.audio.panel;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Turns parameter, mute, solo and note changes into model updates, recorded changes and outgoing
 * events. It also drives MIDI output, clock and sync messages, and the activity lights.
 */
public class MixerPanel extends com.jalvilix.audio.effect.ParamSender implements com.jalvilix.midi.core.MidiListener
{
	public static boolean timestampSync = true;
	public static boolean clockSyncEnabled = true;
	static boolean globalEnabled = false;
	com.jalvilix.audio.panels.Envelope editorTrackA;
	com.jalvilix.audio.panels.Envelope ampPanel;
	com.jalvilix.audio.panels.Envelope filterPanel;
	com.jalvilix.audio.panels.TooltipStateButton[] channelTabs;
	com.jalvilix.audio.panel.views.MidiActivityView midiActivityView;
	public boolean refreshRequested;
	com.jalvilix.audio.panels.TooltipStateButton[] dialLabels;
	com.jalvilix.audio.panel.views.DisplayAdapter displayAdapter;
	com.jalvilix.audio.panel.views.StatusAdapter statusAdapter;
	protected boolean inhibit;
	boolean extendedMode;
	public boolean flagEnabled;
	public int editStep;
	boolean outIndicatorOn;
	boolean inIndicatorOn;
	HandlerThread noteOffThread;
	Handler noteOffHandler;
	com.jalvilix.midi.core.MidiOutput midiOutput;
	public int bankIndex2 = 0;
	public int triggerMode = 0;
	int editPattern = 0;
	com.jalvilix.common.timer.ClockSource timer0 = null;
	com.jalvilix.common.timer.Task cbListenerForRealtimeSyncMessages = new StepDoneCallback(this);
	com.jalvilix.common.timer.ClockSource timer1 = null;
	int lastClockPosition = -1;
	int pendingAction2 = -1;
	com.jalvilix.common.timer.CountdownTimer holdTimer2 = null;
	private com.jalvilix.common.timer.Task holdCallback = new HoldTimerTask(this);
	com.jalvilix.common.timer.CountdownTimer latchTimer = null;
	private com.jalvilix.common.timer.Task latchCallback = new LatchTimerTask(this);
	Handler handler = null;
	Handler handler2 = null;

	public int getChannelCount()
	{
		return limits.maxChannels;
	}

	@Override
	public void onModelLoaded(com.jalvilix.audio.effect.MixerModel mixerModel, int index)
	{
		super.onModelLoaded(mixerModel, index);
		// Step states are refreshed only after the superclass has taken the new model.
		refreshStepStates2();
		System.gc();
	}

	@Override
	public void onModelUpdated(com.jalvilix.audio.effect.MixerModel mixerModel, int index)
	{
		super.onModelUpdated(mixerModel, index);
		refreshStepStates2();
	}

	// target: 0 = track, 1 = patch, 2 = sequencer
	void setParam(int part, int param, byte value, int target, boolean direct, int eventId)
	{
		switch (target) {
		case 0:
			setTrackParam(part, param, value, direct, eventId);
			break;
		case 1:
			setPatchParam(part, param, value, direct, eventId);
			break;
		case 2:
			setSequencerParam(param, value, direct, eventId);
			break;
		default:
			// Unknown target values are ignored.
			break;
		}
	}

	void setBaseParam(int part, int param, byte value, int target, int eventId)
	{
		switch (target) {
		case 0:
			setTrackBaseParam(part, param, value, eventId);
			break;
		case 1:
			setPatchBaseParam(part, param, value, eventId);
			break;
		case 2:
			setSequencerBaseParam(param, value, eventId);
			break;
		default:
			break;
		}
	}

	void setPatchParam(int patch, int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.GridPatch gridPatch = model.patches[patch];
		// In extended mode the value is written at editStep of editPattern, and the live value and
		// event are applied only when not recording. Otherwise, while recording and playing, the
		// change is captured before the live value is set. An eventId of -1 means no event is
		// sent.
		if (extendedMode) {
			recordParamAt(gridPatch, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				gridPatch.params.setValue(param, value);
				if (eventId != -1) {
					sendChannelEvent(patch, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing)
				sendChange(gridPatch, param, value, direct);
			gridPatch.params.setValue(param, value);
			if (eventId != -1)
				sendChannelEvent(patch, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	void setPatchBaseParam(int patch, int param, byte value, int eventId)
	{
		model.patches[patch].params.setBaseValue(param, value);
		if (eventId != -1)
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setPatchChannelParam(int patch, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.params.setValue(param, value);
				if (eventId != -1) {
					sendChannelEvent(patch, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.params.setValue(param, value);
			if (eventId != -1) {
				sendChannelEvent(patch, eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setPatchChannelBaseParam(int patch, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.params.setBaseValue(param, value);
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setPatchChannelPreset(int patch, com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			// A preset of -1 is reported as 0 in the event.
			sendChannelEvent(patch, eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setPatchLocked(int patch, boolean locked, int eventId)
	{
		model.patches[patch].locked = locked;
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (locked ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	public void togglePatchLocked(int patch, int eventId)
	{
		setPatchLocked(patch, !model.patches[patch].locked, eventId);
	}

	void setPatchMuted(int patch, boolean muted, int eventId)
	{
		// Muting goes through the model, while soloing writes the field directly. Both then
		// refresh outputs and call scheduleRepeat.
		model.setPatchMuted(patch, muted);
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (muted ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void togglePatchMuted(int patch, int eventId)
	{
		setPatchMuted(patch, !model.patches[patch].muted, eventId);
	}

	void setPatchSoloed(int patch, boolean soloed, int eventId)
	{
		model.patches[patch].soloed = soloed;
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (soloed ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void togglePatchSoloed(int patch, int eventId)
	{
		setPatchSoloed(patch, !model.patches[patch].soloed, eventId);
	}

	void setTrackParam(int track, int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.StepSequencerPart part = model.tracks[track];
		// Same record-or-apply rules as setPatchParam.
		if (extendedMode) {
			recordParamAt(part, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				part.params.setValue(param, value);
				if (eventId != -1) {
					sendTrackEvent(track, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing)
				sendChange(part, param, value, direct);
			part.params.setValue(param, value);
			if (eventId != -1)
				sendTrackEvent(track, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	// the pan is stored as parameter 15
	void setTrackPan(int track, byte pan, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.StepSequencerPart part = model.tracks[track];
		if (extendedMode) {
			recordParamAt(part, 15, pan, editStep, editPattern, flagEnabled);
			if (!recording) {
				part.pan = pan;
				if (eventId != -1)
					sendTrackEvent(track, eventId, pan, -1, -1, false);
			}
		} else {
			if (recording && playing)
				sendChange(part, 15, pan, direct);
			part.pan = pan;
			if (eventId != -1)
				sendTrackEvent(track, eventId, pan, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackBaseParam(int track, int param, byte value, int eventId)
	{
		model.tracks[track].params.setBaseValue(param, value);
		if (eventId != -1)
			sendTrackEvent(track, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setTrackChannelParam(int track, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.params.setValue(param, value);
				if (eventId != -1) {
					sendTrackEvent(track, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.params.setValue(param, value);
			if (eventId != -1) {
				sendTrackEvent(track, eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setTrackChannelBaseParam(int track, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.params.setBaseValue(param, value);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setTrackChannelPreset(int track, com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackOutput(int track, byte output, int eventId)
	{
		model.tracks[track].assignedOutput = output;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, output, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackHold(int track, boolean hold, int eventId)
	{
		model.tracks[track].holdEnabled = hold;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (hold ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackLocked(int track, boolean locked, int eventId)
	{
		model.tracks[track].locked = locked;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (locked ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	public void toggleTrackLocked(int track, int eventId)
	{
		setTrackLocked(track, !model.tracks[track].locked, eventId);
	}

	void setTrackMuted(int track, boolean muted, int eventId)
	{
		model.setTrackMuted(track, muted);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (muted ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void toggleTrackMuted(int track, int eventId)
	{
		// Indices at or past trackCount are ignored. togglePatchMuted and togglePatchSoloed have
		// no such check.
		if (track < trackCount) {
			setTrackMuted(track, !model.tracks[track].muted, eventId);
		}
	}

	void setTrackSoloed(int track, boolean soloed, int eventId)
	{
		model.tracks[track].soloed = soloed;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (soloed ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void toggleTrackSoloed(int track, int eventId)
	{
		if (track < trackCount) {
			setTrackSoloed(track, !model.tracks[track].soloed, eventId);
		}
	}

	void setMasterParam(int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.MasterChannel master = model.master;
		if (extendedMode) {
			recordParamAt(master, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				master.params.setValue(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(master, param, value, direct);
			}
			master.params.setValue(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	// tempo automation is stored as parameter 1 in tenths
	void changeTempo(float tempo, boolean direct)
	{
		com.jalvilix.audio.effect.MasterChannel master = model.master;
		// Tempo is stored in tenths and truncated, so 120.57 becomes 1205. The short cast holds
		// tempos only up to 3276.7.
		short scaledTempo = (short) (int) (10.0F * tempo);
		// Tempo is recorded only when recordTempo is set. Without it, extended mode is bypassed
		// and the tempo changes at once.
		if (extendedMode && recordTempo) {
			recordParamAt(master, 1, scaledTempo, editStep, editPattern, flagEnabled);
			if (!recording) {
				setTempo(tempo);
			}
		} else {
			if (recording && playing && recordTempo) {
				sendChange(master, 1, scaledTempo, direct);
			}
			setTempo(tempo);
		}
		refreshOutputs();
	}

	void changeSwing(byte value, int eventId)
	{
		setSwing(value);
		if (eventId != -1) {
			// The event carries the value read back after setSwing, not the value passed in.
			sendControlEvent(eventId, (byte) getSwing(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeRoute(byte value, boolean direct)
	{
		// The hold state is read before and after routing, and control event 103 goes out only
		// when the route change altered it.
		int before = getHoldState();
		setRoute((int) value, direct);
		int after = getHoldState();
		if (after != before) {
			sendControlEvent(103, (byte) after, -1, -1, false);
		}
		refreshOutputs();
	}

	void changeHoldState(byte value, int eventId)
	{
		setHoldState(value);
		if (eventId != -1) {
			// As with swing, the event reports the stored hold state.
			sendControlEvent(eventId, (byte) getHoldState(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeLatchState(byte value, int eventId)
	{
		setLatchState(value);
		if (eventId != -1) {
			// The event reports the stored latch state, not the argument.
			sendControlEvent(eventId, (byte) getLatchState(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeAccent(boolean enabled, int eventId)
	{
		setAccentEnabled(enabled);
		if (eventId != -1)
			sendControlEvent(eventId, (byte) (enabled ? 1 : 0), -1, -1, false);
		refreshOutputs();
	}

	void setGlobalChannelParam(com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.params.setValue(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.params.setValue(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setGlobalChannelBaseParam(com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.params.setBaseValue(param, value);
		if (eventId != -1) {
			sendControlEvent(eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setGlobalChannelPreset(com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			sendControlEvent(eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setSequencerParam(int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.SequencerState state = model.sequencerState;
		if (extendedMode) {
			recordParamAt(state, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				state.params.setValue(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(state, param, value, direct);
			}
			state.params.setValue(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	public void setSequencerBaseParam(int param, byte value, int eventId)
	{
		model.sequencerState.params.setBaseValue(param, value);
		if (eventId != -1) {
			sendControlEvent(eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	void handleNote(int channel, byte note, byte velocity, boolean direct)
	{
		if (recording && playing) {
			recordNote(channel, note, velocity, direct);
			refreshOutputs();
		} else {
			routeNote(channel, note, velocity, direct);
		}
		// -1 means no pending action. Otherwise the played note clears it, after the note has been
		// recorded or routed.
		if (pendingAction2 != -1) {
			clearPending(note);
		}
	}

	void handleNoteOff(int channel, byte note, boolean direct)
	{
		if (recording && playing) {
			recordNoteOff(channel, note, direct);
			refreshOutputs();
		}
		// The note is cleared even while recording, after the note-off has been captured.
		clearNote(channel, note, direct);
	}

	void handlePadTrigger(int pad, byte velocity, boolean direct)
	{
		if (recording && playing) {
			recordNoteCell(pad, (byte) -128, velocity, direct, false);
			refreshOutputs();
		} else {
			sendNoteOff(pad, velocity, direct);
		}
	}

	// the note is stored as parameter 14
	void handleNoteCell(int track, byte note, byte velocity, boolean direct, boolean legato)
	{
		if (extendedMode) {
			recordParamAt(getActiveModel().tracks[track], 14, note, editStep, editPattern, flagEnabled);
			if (!recording) {
				routeNoteCell(track, note, velocity, direct, legato);
			}
		} else if (recording && playing) {
			recordNoteCell(track, note, velocity, direct, legato);
		} else {
			routeNoteCell(track, note, velocity, direct, legato);
		}
		refreshOutputs();
	}

	void setOutIndicator(boolean on)
	{
		outIndicatorOn = on;
		com.jalvilix.audio.panel.views.MidiActivityView view = midiActivityView;
		if (view != null) {
			view.setOutActive(on);
		}
	}

	void flashOutIndicator()
	{
		// While a timer exists, further sends restart it instead of creating another, so busy
		// traffic keeps extending one timer.
		if (holdTimer2 != null) {
			holdTimer2.restart();
		} else {
			setOutIndicator(true);
			// The first send lights the indicator and creates the timer that holdCallback is given
			// to.
			holdTimer2 = new com.jalvilix.common.timer.CountdownTimer(120, 1, holdCallback);
		}
	}

	void setInIndicator(boolean on)
	{
		inIndicatorOn = on;
		com.jalvilix.audio.panel.views.MidiActivityView view = midiActivityView;
		if (view != null) {
			view.setInActive(on);
		}
	}

	void flashInIndicator()
	{
		// Same scheme for the input light, with its own timer and callback.
		if (latchTimer != null) {
			latchTimer.restart();
		} else {
			setInIndicator(true);
			// The first message lights the input indicator and creates the timer for
			// latchCallback.
			latchTimer = new com.jalvilix.common.timer.CountdownTimer(120, 1, latchCallback);
		}
	}

	@Override
	protected void sendMidiEvent(com.jalvilix.audio.routing.MidiPort primary, com.jalvilix.audio.routing.MidiPort secondary, int type, int data1, int data2)
	{
		com.jalvilix.midi.core.MidiOutput output = midiOutput;
		if (output != null && isMidiOutActive()) {
			// Any type of 100 or more goes to the clock port as a realtime byte, and both ports
			// given here are ignored.
			if (type >= 100) {
				sendMidiRealtime(type);
			} else {
				boolean sent;
				if (primary.isEnabled()) {
					switch (type) {
					case 0:
						output.sendNoteOn(primary.getDevice(), primary.channel, data1, data2);
						break;
					case 1:
						// Note-off always goes out with velocity 0; data2 is not used.
						output.sendNoteOff(primary.getDevice(), primary.channel, data1, 0);
						break;
					case 2:
						// Type 2 sends a whole note whose length is gateTime.
						output.sendNote(primary.getDevice(), primary.channel, data1, data2, gateTime);
						break;
					case 3:
						output.sendControlChange(primary.getDevice(), primary.channel, data1, data2);
						break;
					case 4:
						output.sendProgramChange(primary.getDevice(), primary.channel, data1);
						break;
					case 5:
						output.sendChannelPressure(primary.getDevice(), primary.channel, data1);
						break;
					default:
						break;
					}
					sent = true;
				} else {
					sent = false;
				}
				// the secondary port only gets the event if it is not the primary one
				if (secondary.isEnabled() && !secondary.sameAs(primary)) {
					switch (type) {
					case 0:
						output.sendNoteOn(secondary.getDevice(), secondary.channel, data1, data2);
						break;
					case 1:
						output.sendNoteOff(secondary.getDevice(), secondary.channel, data1, 0);
						break;
					case 2:
						output.sendNote(secondary.getDevice(), secondary.channel, data1, data2, gateTime);
						break;
					case 3:
						output.sendControlChange(secondary.getDevice(), secondary.channel, data1, data2);
						break;
					case 4:
						output.sendProgramChange(secondary.getDevice(), secondary.channel, data1);
						break;
					case 5:
						output.sendChannelPressure(secondary.getDevice(), secondary.channel, data1);
						break;
					default:
						break;
					}
					sent = true;
				}
				// sent only records that at least one port was enabled, whatever the type was.
				if (sent) {
					flashOutIndicator();
				}
			}
		}
	}

	// MIDI realtime bytes: 248 clock, 250 start, 251 continue, 252 stop
	@Override
	protected void sendMidiRealtime(int type)
	{
		// Types 100 to 103 map to clock, start, stop and continue. Nothing is sent unless an
		// output exists, output is globally enabled, the panel is not stopped and at least one
		// port is enabled.
		com.jalvilix.midi.core.MidiOutput output = midiOutput;
		if (output != null && isMidiOutActive() && com.jalvilix.audio.routing.MidiPort.anyEnabled()) {
			switch (type) {
			case 100:
				output.sendRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 248);
				break;
			case 101:
				resetSyncState();
				output.sendRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 252);
				// Stop goes out before start, so the clock port sees a stop even when the receiver
				// is already running. The sync state is reset before this pair and marked started
				// only after both bytes are sent.
				output.sendRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 250);
				markSyncStarted();
				flashOutIndicator();
				break;
			case 102:
				output.sendRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 252);
				flashOutIndicator();
				break;
			case 103:
				output.sendRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 251);
				flashOutIndicator();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * This listener ignores incoming and sent MIDI messages and sysex.
	 */
	@Override
	public void onMidiMessage(com.jalvilix.midi.core.MidiDevice device, int cable, int status, int data1, int data2) {}

	@Override
	public void onMidiMessageSent(com.jalvilix.midi.core.MidiDevice device, int cable, int status, int data1, int data2) {}

	@Override
	public void onSysex(com.jalvilix.midi.core.MidiDevice device, int cable, byte[] data) {}

	@Override
	public void onSysexSent(com.jalvilix.midi.core.MidiDevice device, int cable, byte[] data) {}

	void sendClockTick()
	{
		long timestamp = currentTimestamp();
		// As with sync messages, each panel's clock call is isolated from the others' failures.
		if (filterPanel != null) {
			try {
				filterPanel.onClock(timestamp);
			} catch (Exception e) {}
		}
		if (ampPanel != null) {
			try {
				ampPanel.onClock(timestamp);
			} catch (Exception e) {}
		}
		if (editorTrackA != null) {
			try {
				editorTrackA.onClock(timestamp);
			} catch (Exception e) {}
		}
	}

	@Override
	protected void sendSyncMessage(byte type, boolean start, boolean immediate)
	{
		// An immediate message goes out with timestamp 0 even when timestampSync is off. Any other
		// message needs timestampSync and uses the current timestamp.
		if (immediate || timestampSync) {
			long timestamp;
			if (immediate) {
				timestamp = 0L;
			} else {
				timestamp = currentTimestamp();
			}
			// Each panel has its own try, so a failure in one does not keep the message from the
			// others. The order is filter, amp, editor.
			if (filterPanel != null) {
				try {
					if (start) {
						filterPanel.onStart(type, timestamp);
					} else {
						filterPanel.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
			if (ampPanel != null) {
				try {
					if (start) {
						ampPanel.onStart(type, timestamp);
					} else {
						ampPanel.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
			if (editorTrackA != null) {
				try {
					if (start) {
						editorTrackA.onStart(type, timestamp);
					} else {
						editorTrackA.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
		}
	}

	void refreshPanels() {}

	// the channel tabs show 12 pads; on bank 1 they show pads 12 to 23
	void setPadLight(int pad, boolean on)
	{
		if (pad < trackCount) {
			if (channelTabs != null) {
				try {
					int index;
					if (bankIndex2 == 1) {
						// Pad 14 on bank 1 lights tab 2. Pad 3 on bank 1 gives -9 and is skipped,
						// as is any index of 12 or more.
						index = pad - 12;
					} else {
						index = pad;
					}
					if (index >= 0 && index < 12) {
						com.jalvilix.audio.panels.TooltipStateButton button = channelTabs[index];
						if (on) {
							button.switchOn();
						} else {
							button.switchOff();
						}
					}
				} catch (RuntimeException e) {}
			}
			if (dialLabels != null) {
				try {
					if (on) {
						// Dial labels are indexed by pad directly. An index past the array ends in
						// the catch, like any other runtime error from the views.
						dialLabels[pad].switchOn();
					} else {
						dialLabels[pad].switchOff();
					}
				} catch (RuntimeException e) {}
			}
		}
	}

	private void startNoteOffThread(int priority)
	{
		HandlerThread thread = new HandlerThread("trgNoteOffHandlerThreadMidiIn", priority);
		// The thread is started first because getLooper returns null for a thread that has not
		// started.
		thread.start();
		noteOffThread = thread;
		noteOffHandler = new Handler(thread.getLooper(), new NoteOffCallback(this));
	}

	public void stopNoteOffThread()
	{
		HandlerThread thread = noteOffThread;
		if (thread != null) {
			// quit() drops messages still queued, so delayed note-offs that are not yet due are
			// never handled.
			thread.quit();
			noteOffThread = null;
		}
	}

	void onMidiNoteOn(int channel, byte note, byte velocity)
	{
		// With note velocity off, every MIDI note plays at 127.
		handleNote(channel, note, !noteVelocityEnabled ? (byte) 127 : velocity, false);
	}

	void onMidiNoteOff(int channel, byte note)
	{
		handleNoteOff(channel, note, false);
	}

	void onMidiPadTrigger(int pad, byte velocity)
	{
		// noteOffHandler must exist, so startNoteOffThread has to run before triggers arrive. The
		// message's what is the pad index.
		if (trackCount > pad) {
			// With pad velocity off, every pad trigger plays at 127.
			handlePadTrigger(pad, !padVelocityEnabled ? (byte) 127 : velocity, false);
			setPadLight(pad, true);
			// the matching note-off is posted after the gate time
			noteOffHandler.sendMessageDelayed(noteOffHandler.obtainMessage(pad), gateTime);
		}
	}

	void onMidiCellTrigger(int track, byte note, byte velocity)
	{
		if (trackCount > track) {
			handleNoteCell(track, note, padVelocityEnabled ? velocity : (byte) 127, false, false);
			setPadLight(track, true);
			if (triggerMode == 1) {
				// Mode 1 retriggers after the cell note has been handled.
				retrigger();
			}
			// The note-off is posted after any retrigger; its what is the track index.
			noteOffHandler.sendMessageDelayed(noteOffHandler.obtainMessage(track), gateTime);
		}
	}

	protected void onTrackTrigger(int track)
	{
		if (trackCount > track) {
			triggerTrack(track);
		}
	}

	protected void onTrackRelease(int track)
	{
		if (trackCount > track) {
			releaseTrack(track);
		}
	}

	void toggleTrackMutedFromMidi(int track)
	{
		if (trackCount > track) {
			// eventId -1, so a MIDI-driven toggle sends no event back; the track's state is
			// refreshed afterwards.
			toggleTrackMuted(track, -1);
			refreshTrackState(track);
		}
	}

	void toggleTrackSoloedFromMidi(int track)
	{
		if (trackCount > track) {
			toggleTrackSoloed(track, -1);
			refreshTrackState(track);
		}
	}

	void togglePatchMutedFromMidi(int patch)
	{
		if (patchCount > patch) {
			// No event is sent back for MIDI-driven patch toggles.
			togglePatchMuted(patch, -1);
			refreshPatchState(patch);
		}
	}

	void togglePatchSoloedFromMidi(int patch)
	{
		if (patchCount > patch) {
			togglePatchSoloed(patch, -1);
			refreshPatchState(patch);
		}
	}

	public static void setMidiOutEnabled(boolean enabled)
	{
		// Static, so this turns output on or off for every panel at once.
		if (enabled != globalEnabled) {
			globalEnabled = enabled;
		}
	}

	boolean isMidiOutActive()
	{
		// Output needs both the static switch, which is shared by all panels, and stopped being
		// false.
		return globalEnabled && !stopped;
	}

	public void clearHandlers()
	{
		handler = null;
		handler2 = null;
	}

	public void setUiHandler(Handler uiHandler)
	{
		this.handler2 = uiHandler;
	}

	public void setMidiHandler(Handler midiHandler)
	{
		handler = midiHandler;
	}

	// adds the offset to the base level and clamps it to 0..127
	static int clampLevel(int offset)
	{
		// A base of 100 with offset 40 gives 140, clamped to 127. Offset -130 gives -30, clamped
		// to 0.
		int level = baseLevel + offset;
		return level <= 127 ? level < 0 ? 0 : level : 127;
	}

	void enableChannel(int index)
	{
		// Indices outside 0 to padCount - 1 are ignored.
		if (index >= 0 && index < padCount) {
			setNoteState(index, true);
		}
	}
}

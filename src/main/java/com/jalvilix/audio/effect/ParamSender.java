package com.jalvilix.audio.effect;

import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.midi.core.MidiSender;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The sequencer transport: its clock (a TimerThread that advances one step per tick while
 * playing), the loaded MixerModel whose parts and patches it plays step by step into the
 * engine's dispatcher, and the sends by which the model's notes and values go out over MIDI:
 * notes on the track's channel, values as controller changes (parameters on their index, mod
 * parameters and flags from 64, effect values from 8, 16 and 24, insert effects from 32 and 48;
 * master values on channel 0).
 */
public class ParamSender {
	/** Bit 16: the internal clock drives the sequencer. */
	public static int modeFlags = 16;
	public static boolean immediate = true;
	/** Notes one grid step can hold. */
	public static int synthType = 12;
	/** Length in steps of a newly entered note, and its velocity. */
	public static short DEFAULT_NOTE_TYPE = 1;
	public static byte DEFAULT_NOTE_LENGTH = 100;
	public static int MODE_RESET = 0;
	public static int MODE_SET = 1;
	public static int primaryMode = 0;
	public static int secondaryMode = 1;
	public static float bpm = 120f;
	public static float defaultBpm = 120f;
	public static boolean allowBpmAutomation = false;
	public static boolean allowPtrnChgSmpOvlp = false;
	public static int noteTranspose = 0;
	public static int nrOfSynthVoices = 8;
	public static int trackLimit = 16;
	public static int slotCount = 128;
	public static int paramCount = 128;
	public static int patternCount = 64;
	public static int padCount = 16;
	public static int extPadCount = 16;
	public static int partCount = 16;
	public static int patchCount = 8;
	public static int masterLimit = 16;
	public static int sumLimit = 16;
	public static int channelLimit = 16;
	public static int NUM_A_ROWS = 16;
	public static int delayTime = 0;
	public static int stretchNum = 1;
	public static int stretchDen = 1;
	public static int pitchShift = 0;
	static int latencyMs = 0;

	/** Clock units in one step; TimerThread advances one step per tick. */
	static final int STEP_UNITS = 100;

	public MixerModel model;
	public AudioEngine engine;
	public MidiSender midiOut;
	public final NoteDispatcher dispatcher = new NoteDispatcher(256);
	public final EventPool eventPool = new EventPool(256);
	public final TrackMonitor monitor = new TrackMonitor();
	public final Keyboard keyboard = new Keyboard(this);
	public final ArrayList<Channel> channels = new ArrayList<Channel>();
	public final ArrayDeque<Object> noteQueue = new ArrayDeque<Object>();
	public final ArrayDeque<Object> controlQueue = new ArrayDeque<Object>();

	public boolean playing = false;
	public long tickIntervalNanos;
	/** The step now playing, 0..model.stepCount-1, and the number of completed pattern cycles. */
	public int position = -1;
	public int cycleCount = 0;
	int units = 0;
	TimerThread timer;

	public ParamSender() {
		setBpm(bpm);
	}

	public static int getLatencyMs() {
		return latencyMs;
	}

	public void attachEngine(AudioEngine engine) {
		this.engine = engine;
	}

	public void shutdown() {
		stop();
		engine = null;
	}

	/**
	 * Steps are sixteenth notes.
	 */
	public void setBpm(float value) {
		bpm = value;
		tickIntervalNanos = (long) (60e9 / value / 4);
	}

	public float getPitch() {
		return pitchShift;
	}

	/**
	 * Starts from the first step; the clock thread runs when bit 16 of modeFlags is set.
	 */
	public void start() {
		position = -1;
		cycleCount = 0;
		units = STEP_UNITS;
		playing = true;
		if ((modeFlags & 16) == 16) {
			timer = new TimerThread(this, System.nanoTime() - tickIntervalNanos);
			timer.start();
		}
	}

	public void stop() {
		playing = false;
		if (timer != null) {
			timer.running = false;
			timer.interrupt();
			timer = null;
		}
		keyboard.releaseKeys();
	}

	/**
	 * Moves the clock on by the given units and plays each step it reaches.
	 */
	public void advance(int amount) {
		units += amount;
		while (units >= STEP_UNITS) {
			units -= STEP_UNITS;
			if (++position >= (model == null ? 16 : model.stepCount)) {
				position = 0;
				cycleCount++;
			}
			playStep(position);
		}
	}

	/**
	 * Plays step index of every part and patch of the model into the dispatcher, whose queue then
	 * holds this step's events until the engine takes them.
	 */
	void playStep(int index) {
		dispatcher.eventQueue.clear();
		if (model == null)
			return;
		int stepFrames = engine == null ? 0
				: (int) (engine.getSampleRate() * (tickIntervalNanos / 1e9));
		boolean midi = midiOut != null;
		StepSequencerPart[] parts = model.parts;
		for (int i = 0; parts != null && i < parts.length; i++) {
			StepSequencerPart part = parts[i];
			if (part == null || part.muted)
				continue;
			int cols = part.grid[0].length;
			part.playStep(dispatcher, index / cols, index % cols, true, true, true, stepFrames, stepFrames,
					false, i, midi);
		}
		GridPatch[] patches = model.patches;
		for (int i = 0; patches != null && i < patches.length; i++) {
			GridPatch patch = patches[i];
			if (patch == null || patch.muted)
				continue;
			int cols = patch.grid[0].length;
			patch.triggerNote(dispatcher, index / cols, index % cols, true, true, stepFrames, false, i, midi);
		}
	}

	void sendControl(int channel, int control, int value, boolean send) {
		if (send && midiOut != null)
			midiOut.controlChange(0, channel & 15, control & 127, value & 127);
	}

	public void sendNote(int track, byte note, byte velocity, int step, int sub, boolean send) {
		if (send && midiOut != null)
			midiOut.noteOn(0, track & 15, note, velocity);
	}

	public void sendNoteOn(int track, int note, int velocity, int step, int sub, boolean send) {
		if (send && midiOut != null)
			midiOut.noteOn(0, track & 15, note, velocity);
	}

	public void sendNoteOff(int track, int note, int step, int sub, boolean send) {
		if (send && midiOut != null)
			midiOut.noteOff(0, track & 15, note, 0);
	}

	/**
	 * Echo of a played note on the keyboard view; the panel shows it.
	 */
	public void showNote(byte note, boolean on, boolean fromUser) {
	}

	public void sendParam(int track, int param, byte value, int step, int sub, boolean send) {
		sendControl(track, param, value, send);
	}

	public void sendParam(int param, byte value, int part, int track) {
		sendControl(0, param, value, true);
	}

	public void sendWideParam(int param, short value) {
		sendControl(0, param, value >> 7, true);
	}

	public void sendExtraParam(int param, byte value, int part, int track) {
		sendControl(0, 8 + param, value, true);
	}

	public void sendSetting(int id, byte value, int part, int track, boolean send) {
		sendControl(0, id, value, send);
	}

	public void sendModParam(int track, int param, byte value, int step, int sub, boolean send) {
		sendControl(track, 64 + param, value, send);
	}

	public void sendStatus(int track, int id, byte value, int step, int sub, boolean send) {
		sendControl(track, id, value, send);
	}

	public void sendFlag(int track, int flag, byte value, int step, int sub, boolean send) {
		sendControl(track, 64 + flag, value, send);
	}

	public void sendState(int track, int id, byte value, int step, int sub, boolean send) {
		sendControl(track, id, value, send);
	}

	public void sendFxParam(int param, byte value, int channel, int part, int track) {
		sendControl(channel, param, value, true);
	}

	public void sendEqParam(int param, byte value, int channel, int part, int track) {
		sendControl(channel, 8 + param, value, true);
	}

	public void sendFxEfxParam(int param, byte value, int channel, int part, int track) {
		sendControl(channel, 16 + param, value, true);
	}

	public void sendEqEfxParam(int param, byte value, int channel, int part, int track) {
		sendControl(channel, 24 + param, value, true);
	}

	public void sendStepperInsParam(int host, int param, byte value, int channel, int part, int track, boolean send) {
		sendControl(host, 32 + 8 * channel + param, value, send);
	}

	public void sendGridInsParam(int host, int param, byte value, int channel, int part, int track, boolean send) {
		sendControl(host, 32 + 8 * channel + param, value, send);
	}

	public void sendStepperInsEfxParam(int host, int param, byte value, int channel, int part, int track, boolean send) {
		sendControl(host, 48 + 8 * channel + param, value, send);
	}

	public void sendGridInsEfxParam(int host, int param, byte value, int channel, int part, int track, boolean send) {
		sendControl(host, 48 + 8 * channel + param, value, send);
	}

	public void sendPreset(int control, byte preset, int part, int track, boolean send) {
		sendControl(0, control, preset, send);
	}

	public void sendStepperInsPreset(int host, int control, byte preset, int part, int track, boolean send) {
		sendControl(host, control, preset, send);
	}

	public void sendGridInsPreset(int host, int control, byte preset, int part, int track, boolean send) {
		sendControl(host, control, preset, send);
	}
}

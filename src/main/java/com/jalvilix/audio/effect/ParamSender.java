package com.jalvilix.audio.effect;

import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.playback.MixedSource;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.routing.MidiPort;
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
	public static short DEFAULT_NOTE_DURATION = 1;
	public static byte DEFAULT_NOTE_VELOCITY = 100;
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
	/** A synth patch plays one note at a time: a step's first note, which ends the notes still held. */
	public static boolean monophony = false;
	public static int trackLimit = 16;
	public static int slotCount = 128;
	public static int paramCount = 64;
	public static int patternCount = 64;
	public static int padCount = 16;
	public static int extPadCount = 16;
	public static int partCount = 24;
	public static int patchCount = 12;
	public static int masterLimit = 16;
	public static int sumLimit = 16;
	public static int channelLimit = 16;
	public static int NUM_A_ROWS = partCount;
	public static int delayTime = 0;
	public static int stretchNum = 1;
	public static int stretchDen = 1;
	public static int pitchShift = 0;
	static int latencyMs = 0;

	/** Clock units in one step; TimerThread advances 100 units per tick, a MIDI clock tick (24 a beat), so a step of a four-step beat is six. */
	public int stepUnits = 600;
	/** A track's MIDI output: its channel (track & 15) on the device's first port; no track has a second one. */
	static final MidiPort[] trackPorts = new MidiPort[16];
	static final MidiPort noPort = new MidiPort(-1, 0);

	static {
		for (int i = 0; i < trackPorts.length; i++)
			trackPorts[i] = new MidiPort(0, i);
	}

	public MixerModel model;
	public AudioEngine engine;
	/** A single output or a group of outputs. */
	public MidiSender midiOutput;
	public final NoteDispatcher dispatcher = new NoteDispatcher(256);
	public final EventPool eventPool = new EventPool(256);
	public final TrackMonitor monitor = new TrackMonitor();
	public final Keyboard keyboard = new Keyboard(this);
	public final ArrayList<Channel> channels = new ArrayList<Channel>();
	public final ArrayDeque<Object> noteQueue = new ArrayDeque<Object>();
	public final ArrayDeque<Object> controlQueue = new ArrayDeque<Object>();

	public boolean playing = false;
	public long tickIntervalNanos;
	/** The tempo the clock and the session were last given; bpm set straight (the settings) differs until the next tick. */
	float clockBpm;
	/** The step now playing, 0..model.stepCount-1, and the number of completed pattern cycles. */
	public int position = -1;
	public int cycleCount = 0;
	/** Transport state the panel reads: running while the clock runs, paused while held. */
	public boolean running;
	public boolean paused;
	public boolean recording;
	public boolean disabled;
	public boolean active = true;
	public boolean visible;
	public boolean uiVisible;
	public boolean masterLocked;
	public boolean monoLocked;
	public boolean channelsLocked;
	public boolean sendActive;
	public boolean chainMode;
	public boolean preSelect;
	public int mode;
	public int currentPattern;
	public int currentSection;
	public int selectedChannel;
	public int selectedPatch;
	public int playBar;
	public int barCount = 1;
	public int stepsPerBeat = 4;
	public int songPosition;
	public int songStep;
	/** The pattern that takes over when the playing one ends; -1 for none. */
	public int queuedPattern = -1;
	public int secondaryPattern;
	/** The clock position in steps (frameIndex) and whether it is past the step's half. */
	public int frameIndex;
	public boolean hasFrame;
	/** Clock offsets and a tempo glide still to be applied; resetClock clears them. */
	public int stepOffset;
	public int tickOffset;
	public int tempoGlideSteps;
	public float tempoGlideTarget;
	int units = 0;
	TimerThread timer;

	public ParamSender() {
		setBpm(bpm);
	}

	public static int getLatencyMs() {
		return latencyMs;
	}

	public static void setLatencyMs(int ms) {
		latencyMs = ms;
	}

	public void attachEngine(AudioEngine engine) {
		this.engine = engine;
	}

	public void shutdown() {
		stop();
		engine = null;
	}

	/**
	 * A beat holds 24 clock ticks (MIDI clocks), a step 24 / stepsPerBeat of them. A new tempo also goes to the session.
	 */
	public void setBpm(float value) {
		boolean changed = value != clockBpm;
		bpm = clockBpm = value;
		tickIntervalNanos = (long) (60e9 / value / 24);
		stepUnits = 2400 / stepsPerBeat;
		if (changed)
			publishTempo();
	}

	public float getPitch() {
		return pitchShift;
	}

	/**
	 * Starts from the first step; the clock thread runs when bit 16 of modeFlags is set.
	 */
	public void start() {
		setBpm(bpm);
		position = frameIndex = -1;
		cycleCount = 0;
		// the first tick plays the first step
		units = stepUnits - 100;
		playing = true;
		if ((modeFlags & 16) == 16) {
			timer = new TimerThread(this, System.nanoTime());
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
		// any change of bpm or of the beat division changes the step period at once
		setBpm(bpm);
		onTick(amount);
		units += amount;
		while (units >= stepUnits) {
			units -= stepUnits;
			if (++position >= (model == null ? 16 : model.stepCount)) {
				position = 0;
				cycleCount++;
				onCycleEnd();
				if (queuedPattern != -1) {
					onPatternChanged(queuedPattern);
					queuedPattern = -1;
				}
			}
			// the engine takes the step's events once they are all queued
			synchronized (dispatcher) {
				playStep(position);
			}
		}
		onPositionChanged(position + units / (float) stepUnits);
	}

	/**
	 * Plays step index of every part and patch of the model into the dispatcher, whose queue then
	 * holds this step's events until the engine takes them.
	 */
	void playStep(int index) {
		dispatcher.eventQueue.clear();
		if (model == null)
			return;
		if (model.metronome && index % stepsPerBeat == 0)
			postClick(index == 0);
		int stepFrames = engine == null ? 0
				: (int) (engine.getSampleRate() * (stepUnits / 100.0 * tickIntervalNanos / 1e9));
		boolean midi = midiOutput != null;
		StepSequencerPart[] parts = model.parts;
		for (int i = 0; parts != null && i < parts.length; i++) {
			StepSequencerPart part = parts[i];
			if (part == null || model.stateOf(part) == 0)
				continue;
			int cols = part.grid[0].length;
			part.playStep(dispatcher, index / cols % part.grid.length, index % cols, true, true, true, stepFrames, stepFrames,
					false, i, midi);
		}
		GridPatch[] patches = model.patches;
		for (int i = 0; patches != null && i < patches.length; i++) {
			GridPatch patch = patches[i];
			if (patch == null || model.stateOf(patch) == 0)
				continue;
			int cols = patch.grid[0].length;
			patch.triggerNote(dispatcher, index / cols % patch.grid.length, index % cols, true, true, stepFrames, false, i, midi);
		}
		// the send effects play the parameter moves recorded at this step
		EffectChannel[] channels = model.channels;
		for (int i = 0; channels != null && i < channels.length; i++) {
			int cols = channels[i].grid[0].length;
			channels[i].applyStepParams(index / cols % channels[i].grid.length, index % cols, 0, 0, i, 0);
		}
	}

	/** The metronome's click for the engine: a note-on of no track, louder on the pattern's first step. */
	void postClick(boolean first) {
		// the engine returned the clicks it took
		eventPool.rewind();
		ParamEvent click = (ParamEvent) eventPool.obtain();
		if (click != null) {
			click.type = 1;
			click.value = (byte) (first ? 127 : 100);
			dispatcher.eventQueue.add(click);
		}
	}

	/**
	 * One pattern cycle of drum track track (at -1, of synth patch synthTrack) rendered through the
	 * engine: each step the track plays sends its events to a mix of the parts' and patches' voices
	 * that passes this track only; a step lasts 24 / stepsPerBeat clock ticks. A stereo sample at
	 * the engine's rate.
	 */
	public Sample renderTrack(int track, int synthTrack) {
		AudioEngine engine = AudioEngine.instance;
		// the device's blocks wait: the bounce mixes the same voices into the same buffers
		engine.beginUpdate();
		try {
			return mixTrack(engine, track, synthTrack);
		} finally {
			engine.endUpdate();
		}
	}

	Sample mixTrack(AudioEngine engine, int track, int synthTrack) {
		MixedSource mix = new MixedSource();
		mix.init(engine);
		for (StepSequencerPart part : model.parts)
			if (part != null)
				mix.setCurve(part.host);
		for (GridPatch patch : model.patches)
			if (patch != null)
				mix.setCurve(patch.host);
		mix.setMapping(new int[] { track < 0 ? model.parts.length + synthTrack : track });
		StepSequencerPart part = track < 0 ? null : model.parts[track];
		GridPatch patch = track < 0 ? model.patches[synthTrack] : null;
		int cols = (track < 0 ? patch.grid : part.grid)[0].length;
		// a step's length in frames, unrounded: each step ends on the frame nearest its end
		double stepLength = engine.getSampleRate() * (stepUnits / 100.0 * 60 / 24 / clockBpm);
		SampleInfo info = new SampleInfo();
		info.name = (track < 0 ? patch : part).displayName();
		info.sampleRate = engine.getSampleRate();
		info.channelCount = 2;
		info.bitDepth = 16;
		info.frameCount = (int) Math.round(model.stepCount * stepLength);
		Sample out = new Sample(info, 2, info.frameCount);
		NoteDispatcher events = new NoteDispatcher(256);
		float[][] buffers = engine.getBuffers();
		int frame = 0;
		for (int step = 0; step < model.stepCount; step++) {
			int stepFrames = (int) Math.round((step + 1) * stepLength) - frame;
			if (track < 0)
				patch.triggerNote(events, step / cols % patch.grid.length, step % cols, true, true, stepFrames, false, synthTrack, false);
			else
				part.playStep(events, step / cols % part.grid.length, step % cols, true, true, true, stepFrames, stepFrames, false, track, false);
			mix.processEvents(events.eventQueue);
			for (int done = 0; done < stepFrames; ) {
				int frames = Math.min(stepFrames - done, engine.getBufferSize());
				mix.selectIndex(frames);
				for (int i = 0; i < frames; i++, frame++)
					for (int c = 0; c < 2; c++)
						out.blocks[frame / out.blockSize][c][frame % out.blockSize] = buffers[c][i];
				done += frames;
			}
		}
		mix.setMapping(null);
		return out;
	}

	void sendControl(int channel, int control, int value, boolean send) {
		if (send)
			sendMidiEvent(trackPorts[channel & 15], noPort, 3, control & 127, value & 127);
	}

	/** A part's note: its voices play it, and it goes out on the track's MIDI channel, off after the gate time. */
	public void sendNote(int track, byte note, byte velocity, int step, int sub, boolean send) {
		model.parts[track].host.play(note, velocity);
		if (send)
			sendMidiEvent(trackPorts[track & 15], noPort, 2, note, velocity);
	}

	/** A patch's note, as a part's: its voice plays it until its note-off, and both go out on the track's MIDI channel. */
	public void sendNoteOn(int track, int note, int velocity, int step, int sub, boolean send) {
		model.patches[track].host.play(note, velocity);
		if (send)
			sendMidiEvent(trackPorts[track & 15], noPort, 0, note, velocity);
	}

	public void sendNoteOff(int track, int note, int step, int sub, boolean send) {
		model.patches[track].host.release(note);
		if (send)
			sendMidiEvent(trackPorts[track & 15], noPort, 1, note, 0);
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

	public void sendControlEvent(int id, byte value, int part, int track, boolean send) {
		sendControl(0, id, value, send);
	}

	public void sendModParam(int track, int param, byte value, int step, int sub, boolean send) {
		sendControl(track, 64 + param, value, send);
	}

	public void sendTrackEvent(int track, int id, byte value, int step, int sub, boolean send) {
		sendControl(track, id, value, send);
	}

	public void sendFlag(int track, int flag, byte value, int step, int sub, boolean send) {
		sendControl(track, 64 + flag, value, send);
	}

	public void sendChannelEvent(int track, int id, byte value, int step, int sub, boolean send) {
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

	/** Clock tick of the given units, before the clock moves on. */
	public void onTick(int units) {
	}

	protected void alignBeat(double beat, double tempo) {
	}

	public void publishTempo() {
	}

	/** Realtime message out: 100 clock, 101 start, 102 stop, 103 continue. */
	protected void sendMidiRealtime(int type) {
	}

	/** A track's event out to its two ports: 0 note-on, 1 note-off, 2 note, 3 CC, 4 program, 5 pressure. */
	protected void sendMidiEvent(MidiPort primary, MidiPort secondary, int type, int data1, int data2) {
	}

	protected void sendSyncMessage(byte type, boolean start, boolean immediate) {
	}

	/** Starts from the first step; a running clock starts over. */
	protected void onStart() {
		if (playing)
			stop();
		// MIDI out's start goes before the clock's first tick
		sendMidiRealtime(101);
		start();
		running = true;
		paused = false;
		sendSyncMessage((byte) 0, true, true);
	}

	/** Stops and goes back to the first step. */
	protected void onStop() {
		stop();
		running = false;
		paused = false;
		position = -1;
		sendSyncMessage((byte) 1, false, true);
		sendMidiRealtime(102);
	}

	/** Plays on from the step reached. */
	protected void onPlay() {
		if (playing)
			return;
		playing = true;
		running = true;
		paused = false;
		setBpm(bpm);
		if ((modeFlags & 16) == 16) {
			timer = new TimerThread(this, System.nanoTime());
			timer.start();
		}
	}

	/** Holds the clock at the step reached. */
	protected void onPause() {
		stop();
		running = false;
		paused = true;
	}

	public void play(boolean sync) {
		onPlay();
		if (sync)
			sendMidiRealtime(103);
	}

	public void pause(boolean sync) {
		onPause();
		if (sync)
			sendMidiRealtime(102);
	}

	/** Back to the first step, playing or not. */
	public void rewind(boolean sync) {
		position = frameIndex = -1;
		units = stepUnits - 100;
		cycleCount = 0;
		songPosition = 0;
	}

	/** Moves the play position to the given step. */
	protected void onStepChanged(int step) {
		position = step - 1;
		units = 0;
	}

	protected void onStepReleased(int step) {
	}

	protected void onPositionChanged(float steps) {
		// before the first step (-0.5 just after a start) the frame is -1
		frameIndex = (int) Math.floor(steps);
		hasFrame = steps - frameIndex >= 0.5f;
	}

	/** The pattern has played through once; the pattern queued now plays next. */
	protected void onCycleEnd() {
	}

	public void onPatternChanged(int index) {
		currentPattern = index;
	}

	public void onPatternReset() {
		currentPattern = 0;
	}

	protected void resetClock() {
		stepOffset = 0;
		tickOffset = 0;
		tempoGlideSteps = 0;
		tempoGlideTarget = 0;
	}

	public void onActiveChanged(boolean state) {
		active = state;
	}

	public void applyEnabledState(boolean enabled, boolean notify) {
		disabled = !enabled;
	}

	protected void onFocusChanged(boolean show, boolean fromUser) {
		uiVisible = show;
	}

	public void onPanelShown(boolean show, boolean fromUser) {
		visible = show;
	}

	protected void onPanelHidden(boolean show, boolean fromUser) {
		visible = false;
	}

	public void onSelectionChanged(boolean immediate) {
	}

	protected void onReset() {
	}

	public void onUpdate() {
	}

	protected void onPatchChanged(MixerModel set, int mode, int algorithm) {
		model = set;
		this.mode = mode;
	}

	public void onSelectionIndexChanged(int index) {
		selectedChannel = index;
	}

	public void onModeChanged(int section) {
		currentSection = section;
	}

	public void onParameterChanged(int channel, int param, boolean changed, boolean cancelled, boolean fromUi) {
	}

	public void onParameterChangedFull(int channel, int param, boolean changed, boolean cancelled, boolean fromUi,
			boolean runtime) {
	}

	protected void onRangeChanged(int step, int channel, int value) {
	}

	protected void onValueChanged(int step, byte state, byte velocity, boolean cancelled, boolean fromUi) {
	}

	protected void onOffsetChanged(int value, byte channel, boolean triggered) {
	}

	protected void onToggleChanged(int channel, byte state, byte velocity, boolean running) {
	}

	public void onParamChanged(int param, byte value, byte previous, boolean fromController) {
	}

	/** A master value set from outside; it goes into the model and out as a controller change. */
	public void onParamSet(int param, byte value, boolean fromController) {
		byte previous = model.getParam(param);
		model.setParam(param, value);
		sendControl(0, param, value, !fromController);
		onParamChanged(param, value, previous, fromController);
	}

	public void setSendState(boolean active) {
		sendActive = active;
	}

	public void setChannelsLocked(boolean locked) {
		channelsLocked = locked;
	}

	protected void setPreSelect(boolean on, boolean sync) {
		preSelect = on;
	}

	protected void setChainMode(boolean on, boolean sync) {
		chainMode = on;
	}

	protected void setPlayBar(int bar) {
		playBar = bar;
	}

	protected void setSongPosition(int position) {
		songPosition = position;
	}

	protected void setRunning(boolean running) {
		this.running = running;
	}

	public void selectPatch(int index) {
		selectedPatch = index;
	}

	protected void setMasterLocked(boolean locked, boolean sync) {
		masterLocked = locked;
	}

	protected void setMonoLocked(boolean locked, boolean sync) {
		monoLocked = locked;
	}

	public int getStepCount() {
		return model == null ? 16 : model.stepCount;
	}

	public void setStepCount(int count) {
		model.stepCount = count;
	}

	public int getStepsPerBeat() {
		return stepsPerBeat;
	}

	public void setStepsPerBeat(int steps, boolean sync) {
		stepsPerBeat = steps;
	}

	public float getTempo() {
		return bpm;
	}

	/** Sets the tempo (setBpm also tells it to the session); pos realigns the beat to it. */
	public void setTempo(float tempo, boolean sync, boolean pos) {
		setBpm(tempo);
	}

	public int getBarCount() {
		return barCount;
	}

	public void setBarCount(int count) {
		barCount = count;
	}

	public void setRecordMode(int record, boolean random) {
		recording = record != 0;
	}

	protected void setSongStep(int step, int row, int amount) {
		songStep = step;
	}

	public void resetSongPosition() {
		songPosition = 0;
		songStep = 0;
	}

	public void onModelLoaded(MixerModel model, int index) {
		if (model.masterParams == null)
			model.masterParams = new ParamBuffer(1, trackLimit, model);
		this.model = model;
		currentPattern = index;
	}

	public void onModelUpdated(MixerModel model, int index) {
		this.model = model;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isRunning() {
		return running;
	}

	public void setTempo(float tempo) {
		setTempo(tempo, false, false);
	}

	public void setTempo(float tempo, boolean sync) {
		setTempo(tempo, sync, false);
	}

	/** Transport keys: start plays from the first step (telling MIDI out); stop holds a playing transport, rewinds a held one. */
	public void triggerStart(boolean sync) {
		onStart();
	}

	public void triggerStop(boolean sync) {
		if (playing)
			pause(sync);
		else
			rewind(sync);
	}

	public void triggerRecord(boolean sync) {
		setRecordMode(recording ? 0 : 1, false);
	}

	public void selectPattern(int index) {
		queuedPattern = -1;
		onPatternChanged(index);
	}

	/** While playing, the pattern changes when the playing one ends; stopped, at once. */
	public void queuePattern(int index) {
		if (playing)
			queuedPattern = index;
		else
			selectPattern(index);
	}

	public void selectSecondaryPattern(int index) {
		secondaryPattern = index;
	}

	/** Drops a pattern pick not played yet. */
	public void clearPatternSelection() {
		queuedPattern = -1;
	}

	public void clearSecondaryPatternSelection() {
		secondaryPattern = -1;
	}
}

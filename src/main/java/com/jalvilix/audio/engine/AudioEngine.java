package com.jalvilix.audio.engine;

import android.content.Context;

import com.jalvilix.audio.AudioSettings;
import com.jalvilix.audio.driver.AudioDriver;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.metering.LevelPair;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The audio hub: the one engine instance (sample rate, block size, mix buffers), the one
 * ParamSender, the active panel and the load and memory figures the screens show. The output
 * device pulls its blocks from the engine (render) while it is open.
 */
public class AudioEngine implements AudioDriver.BlockSource {
	public static AudioEngine instance;
	public static ParamSender paramSender;
	public static ParamSender activePanel;
	public static AudioDriver current;
	public static AssetFiles files;
	/** Peak levels of the master output. */
	public static LevelPair meter;
	public static float[] silence;
	public static int loadPercent;
	public static int level;
	public static int freeMemory;
	public static int memoryPercent;
	public static int midiInterval;
	/** Free memory in KB under which no further sample is loaded. */
	public static int memoryReserve = 8192;

	/** The play mode the engine runs in, and the track it plays from. */
	public int playMode;
	public int playTrack;
	final ReentrantLock updateLock = new ReentrantLock();
	public final float[][] tempBuffers;
	private final float[][] buffers;
	private final int sampleRate;
	private final int bufferSize;
	private final int channelCount;

	public AudioEngine(int sampleRate, int bufferSize, int channelCount) {
		this.sampleRate = sampleRate;
		this.bufferSize = bufferSize;
		this.channelCount = channelCount;
		buffers = new float[channelCount][bufferSize];
		tempBuffers = new float[channelCount][bufferSize];
	}

	/**
	 * Creates the engine on the output device, opened at the sample rate of the settings, and the
	 * sender, and makes the sender the active panel unless one is set.
	 */
	public static synchronized void init(Context context, ParamSender sender) {
		files = new AssetFiles(context);
		if (current != null)
			current.close();
		current = new AudioDriver(AudioSettings.sampleRate);
		instance = new AudioEngine(current.outputRate(), current.bufferSize(), 2);
		silence = new float[instance.bufferSize];
		meter = new LevelPair();
		paramSender = sender;
		if (activePanel == null)
			activePanel = sender;
		sender.attachEngine(instance);
		current.open(instance);
	}

	/** Stops the sender and lets the engine go: the next start initializes it anew. */
	public static synchronized void release() {
		if (current != null)
			current.close();
		if (paramSender != null)
			paramSender.shutdown();
		instance = null;
		paramSender = null;
		activePanel = null;
	}

	public static boolean isInitialized() {
		return instance != null && paramSender != null;
	}

	public static boolean isMemoryLow() {
		Runtime rt = Runtime.getRuntime();
		long free = rt.maxMemory() - rt.totalMemory() + rt.freeMemory();
		return free / 1024 < memoryReserve;
	}

	/** Holds other updaters off until endUpdate, so a batch of model changes lands as one. */
	public void beginUpdate() {
		updateLock.lock();
	}

	public void endUpdate() {
		updateLock.unlock();
	}

	/**
	 * The device's next block: the master mix of the loaded set takes the events the sequencer
	 * queued (the steps' notes and values, the metronome's beats), which go back to their pools,
	 * and mixes the parts' and patches' voices into the buffers. An update (beginUpdate) holds it off.
	 */
	public void render(int frames) {
		ParamSender sender = paramSender;
		MixerModel model = sender == null ? null : sender.model;
		if (model == null || model.master.synth == null)
			return;
		updateLock.lock();
		try {
			synchronized (sender.dispatcher) {
				model.master.synth.processEvents(sender.dispatcher.eventQueue);
			}
			model.master.synth.selectIndex(frames);
		} finally {
			updateLock.unlock();
		}
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public int getChannelCount() {
		return channelCount;
	}

	public float[][] getBuffers() {
		return buffers;
	}
}

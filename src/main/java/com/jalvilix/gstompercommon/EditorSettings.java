package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;

import com.jalvilix.audio.io.SamplePlayer;
import com.jalvilix.audio.playback.Sample;

/**
 * The sample editor's player: the sample on screen, its loop start, loop end and play point (in
 * frames), the marker being moved, looping and record mode, and the two last loaded paths. The
 * statics are the editor's settings (crossfades, noise gates, zero-crossing snap), kept in the
 * preferences under the "se..." keys.
 */
public class EditorSettings {
	/** Markers settle on the value the player reports when the finger lifts. */
	public static boolean seekEnabled = true;
	/** Crossfade of the two smooth deletes, 5 to 500 ms. */
	public static int smoothDelete1XfadeMs = 10;
	public static int smoothDelete2XfadeMs = 50;
	/** Threshold of the two noise gates, -40 to -6 dB. */
	public static int noiseGate1ThresholdDb = -30;
	public static int noiseGate2ThresholdDb = -20;
	/** Start and end markers move to the nearest zero crossing, looked for within zeroPassScanRange ms. */
	public static boolean snapMarkerToZeroPass = true;
	public static int zeroPassScanRange = 10;

	/** Reads the settings the editor's listeners save. */
	public static void load(SharedPreferences preferences) {
		smoothDelete1XfadeMs = preferences.getInt("seSmoothDelete1XfadeMs", smoothDelete1XfadeMs);
		smoothDelete2XfadeMs = preferences.getInt("seSmoothDelete2XfadeMs", smoothDelete2XfadeMs);
		noiseGate1ThresholdDb = preferences.getInt("seNoiseGate1ThresholdDb", noiseGate1ThresholdDb);
		noiseGate2ThresholdDb = preferences.getInt("seNoiseGate2ThresholdDb", noiseGate2ThresholdDb);
		snapMarkerToZeroPass = preferences.getBoolean("seSnapMarkerToZeroPass", snapMarkerToZeroPass);
		zeroPassScanRange = preferences.getInt("seZeroPassScanRange", zeroPassScanRange);
	}

	public Sample sample;
	/** The samples a batch load takes, by index in the sample folder. */
	public int batchFrom, batchTo;
	/** The marker a move applies to: 0 start, 1 end, 2 point. */
	public int marker;
	/** The play point follows playback, except while the point is being dragged. */
	public boolean dragging = true;
	/** Set by every edit, cleared when the sample is saved or loaded. */
	public boolean modified;
	/** The editor was opened to record a new sample. */
	boolean recordMode;
	boolean playing, looping;
	int start, end, point, position;
	String firstSamplePath, secondSamplePath;
	/** Made at the first play, once the engine runs. */
	SamplePlayer preview;

	/** Shows a new sample with the whole of it selected. */
	public void setSample(Sample sample) {
		stop();
		this.sample = sample;
		start = point = position = 0;
		end = sample == null ? 0 : Math.max(0, sample.length - 1);
		modified = false;
	}

	/** Remembers a loaded path; the one before becomes the second. */
	public void addPath(String path) {
		if (!path.equals(firstSamplePath)) {
			secondSamplePath = firstSamplePath;
			firstSamplePath = path;
		}
	}

	public String getFirstSamplePath() {
		return firstSamplePath;
	}

	public String getSecondSamplePath() {
		return secondSamplePath;
	}

	int length() {
		return sample == null ? 0 : sample.length;
	}

	/** The start a move to frame may take: inside the sample and before the end. */
	public int adjustStart(int frame) {
		return Math.max(0, Math.min(frame, end - 1));
	}

	/** The end a move to frame may take: inside the sample and after the start. */
	public int adjustEnd(int frame) {
		return Math.max(start + 1, Math.min(frame, length() - 1));
	}

	/** The point a move to frame may take: between start and end. */
	public int adjustPoint(int frame) {
		return Math.max(start, Math.min(frame, end));
	}

	public void setMarker(int marker) {
		this.marker = marker;
	}

	public void setStart(int frame) {
		start = frame;
	}

	public void setEnd(int frame) {
		end = frame;
	}

	public void setPoint(int frame) {
		point = frame;
	}

	/** Where the start settles: the nearest zero crossing when snapping is on. */
	public float getStartPosition() {
		return snapMarkerToZeroPass ? zeroPass(start) : start;
	}

	public float getEndPosition() {
		return snapMarkerToZeroPass ? zeroPass(end) : end;
	}

	public void setStartPosition(float frame) {
		start = (int) frame;
	}

	public void setEndPosition(float frame) {
		end = (int) frame;
	}

	/**
	 * The frame nearest to frame, within zeroPassScanRange ms, where the first channel changes
	 * sign; frame itself when there is none.
	 */
	int zeroPass(int frame) {
		if (sample == null || sample.length < 2)
			return frame;
		int rate = sample.format != null && sample.format.sampleRate > 0 ? sample.format.sampleRate : 44100;
		int range = zeroPassScanRange * rate / 1000;
		for (int d = 0; d <= range; d++) {
			if (isZeroPass(frame - d))
				return frame - d;
			if (isZeroPass(frame + d))
				return frame + d;
		}
		return frame;
	}

	boolean isZeroPass(int frame) {
		if (frame < 1 || frame >= sample.length)
			return false;
		float a = SampleEdits.get(sample, 0, frame - 1), b = SampleEdits.get(sample, 0, frame);
		return a == 0 || (a < 0) != (b < 0);
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
		refreshLoop();
	}

	public boolean isRecordMode() {
		return recordMode;
	}

	/** Recording replaces the sample on screen: asked for first when that has unsaved edits. */
	public boolean needsConfirm() {
		return sample != null && modified;
	}

	public int position() {
		return position;
	}

	public void seekTo(int frame) {
		position = frame;
	}

	/** A seek made while stopped also moves the play point. */
	public void finishSeek() {
		if (!playing)
			point = position;
	}

	/** Playback starts again from the point. */
	public void prepare() {
		position = point;
	}

	/** Starts playing from the current position to the end marker. */
	public void play() {
		playing = true;
		refreshPlayback();
	}

	public void stop() {
		playing = false;
		if (preview != null)
			preview.stop();
	}

	/** A playing loop takes the new markers. */
	public void refreshLoop() {
		if (playing && looping)
			refreshPlayback();
	}

	/** Playing restarts from the position with the current markers. */
	public void refreshPlayback() {
		if (playing && sample != null && end > start) {
			if (preview == null)
				preview = new SamplePlayer();
			preview.play(sample, Math.max(start, Math.min(position, end)), end, looping, start);
		}
	}
}

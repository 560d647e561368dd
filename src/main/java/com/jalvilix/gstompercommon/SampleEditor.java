package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvilix.android.common.util.ActivityConfig;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.naming.NameUtils;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.Panner;
import com.jalvilix.audio.panels.StatusDisplay;
import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.sample.SampleInfoReader;
import com.jalvilix.audio.sample.SampleRecord;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.audio.view.WaveformMarkers;
import com.jalvilix.util.Callback;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * The sample editor, shown as a dialog over the activity. It shows the sample of a drum part as a
 * waveform with a loop start, a loop end and a play point, edits it (cut, copy, the four pastes,
 * crop, delete, the two smooth deletes, mute, normalize, fades; each undoable), plays it, records
 * a new one from the microphone, and loads and exports sample files. The part plays every edit at
 * once.
 */
public class SampleEditor implements Panner.Listener
{
	/** Whether the sample-folder lock starts on. */
	public static boolean toggleDefault;

	/** Whether the synth mixer channel is locked (the track-pad screen's lock toggle). */
	public static boolean synthMixerChLocked;

	/** Set while a sample is being loaded or saved; the app waits for both before it stops. */
	static volatile boolean loading, saving;

	public static boolean isLoading()
	{
		return loading;
	}

	public static boolean isSaving()
	{
		return saving;
	}

	// ---- Editor state ----

	/** The path the last sample was loaded from. */
	public static String lastPath;
	/** The play/stop/record hint is offered once per run. */
	static boolean hintOffered;
	/** Edits kept for undo. */
	static final int UNDO_DEPTH = 10;

	/** Saving a sound set and exporting a sample each take the one save lock. */
	static synchronized boolean tryAcquire()
	{
		if (saving)
			return false;
		saving = true;
		return true;
	}

	static synchronized void release()
	{
		saving = false;
	}

	static boolean tryAcquireExport()
	{
		return tryAcquire();
	}

	static void releaseExport()
	{
		release();
	}

	/** True the first time only, so the play/stop/record hint comes up once per run. */
	static synchronized boolean shouldConfirm()
	{
		if (hintOffered)
			return false;
		hintOffered = true;
		return true;
	}

	/** The activity under the names the editor's helpers use for it. */
	final GstomperBaseActivity activity, context, app, tracker;
	final ActivityConfig config;
	/** Negative button of the editor's dialogs: just closes the dialog. */
	protected final DialogInterface.OnClickListener cancelListener = DialogUtils.dismissListener;
	/** The session: its drum parts hold the samples; it also records and exports them. */
	final MixerPanel engine;
	final SampleProgress progress;
	final Handler mainHandler = new Handler();
	final EditorSettings player = new EditorSettings();
	final SelectionDialogs dialogs;
	/** Export as 16 bit, 24 bit and 32 bit float WAV. */
	final SampleExportDialog exportDialog, secondaryExportDialog, tertiaryExportDialog;
	final Runnable recordingCheck = new RecordingCheckLoop(this);
	final ArrayDeque<Sample> undoStack = new ArrayDeque<Sample>();
	RecordingPanel recordingPanel;
	Panner transport;
	WaveformMarkers markers;
	/** The editor's views: recording status and level, loop status, and the waveform's markers. */
	final LinearLayout editorView;
	/** The editor itself, its settings, an effect chooser, and the sample menu; null while not shown. */
	Dialog openDialog, settingsDialog, effectDialog, sampleMenu;
	/** The recording the record button starts. */
	SampleRecord pendingSample;
	/** Left by a recording whose save failed; run once the editor is idle. */
	Callback restoreCallback;
	/** What cut and copy took. */
	Sample clipboard;
	/** The mode the editor was opened with (2 from the sample menu). */
	int openMode;
	boolean enabled = true;

	public SampleEditor(GstomperBaseActivity context, ActivityConfig config)
	{
		activity = this.context = app = tracker = context;
		this.config = config;
		engine = (MixerPanel) AudioEngine.activePanel;
		progress = new SampleProgress(context);
		dialogs = new SelectionDialogs(context, progress, new OwnerRefreshCallback(this));
		exportDialog = new SampleExportDialog(this, 16, false);
		secondaryExportDialog = new SampleExportDialog(this, 24, false);
		tertiaryExportDialog = new SampleExportDialog(this, 32, true);
		recordingPanel = new RecordingPanel(new TextView(context), new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
		transport = new Panner();
		transport.statusDisplay = new StatusDisplay(new TextView(context));
		transport.listener = this;
		markers = new WaveformMarkers(context);
		editorView = new LinearLayout(context);
		editorView.setOrientation(LinearLayout.VERTICAL);
		editorView.addView(recordingPanel.status);
		editorView.addView(recordingPanel.level);
		editorView.addView(transport.statusDisplay.text);
		editorView.addView(markers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		EditorSettings.load(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public Resources getResources()
	{
		return activity.getResources();
	}

	void openUrl(String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** The editor's dialog: the recording status and level, the loop status, and the waveform. */
	void showEditor()
	{
		if (openDialog != null)
			return;
		// The views move from the dialog shown last time.
		if (editorView.getParent() != null)
			((ViewGroup) editorView.getParent()).removeView(editorView);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(editorView);
		dialog.setOnDismissListener(new ClearDialogReferenceListener(this));
		dialog.setOnCancelListener(new EditorCancelListener(this));
		openDialog = dialog;
		dialog.show();
	}

	/** Redraws the editor. */
	void refresh()
	{
		refreshSampleView();
	}

	/** Leaving the editor stops playback; a running recording is dropped. */
	void closeEditor()
	{
		if (transport.recording)
			cancelRecording(1);
		stopPlayback();
	}

	// ---- The sample on screen ----

	/** The drum part the editor works on. */
	StepSequencerPart currentPart()
	{
		return engine.mixerModel().parts[engine.getCurrentSampleIndex()];
	}

	/** Shows the sample of the current part, all of it selected. */
	void showPartSample()
	{
		StepSequencerPart part = currentPart();
		undoStack.clear();
		player.setSample(part.controller == null ? null : part.controller.sample);
		refreshSampleView();
	}

	/** Redraws the markers (and with them the waveform they are drawn on). */
	void refreshSampleView()
	{
		if (markers != null) {
			markers.length = Math.max(1, player.length());
			markers.setStartMarker(player.start);
			markers.setEndMarker(player.end);
			markers.setPointMarker(player.point);
		}
	}

	/** Opens the editor on drum part index, with the sample source (null to record a new one). */
	void openSampleEditor(int mode, int index, SampleInfo source)
	{
		openMode = mode;
		player.recordMode = source == null;
		selectIndex(index);
		if (source != null)
			loadFile(source.path, false, false);
		showEditor();
	}

	/** Opens a recorded sample's file in the editor, on drum part slot (the current one when -1). */
	void openSample(SampleRecord sample, int mode, boolean replace, int[] selectedA, int[] selectedB, int[] selectedC,
			int slot, boolean normalize, int position, boolean duplicate)
	{
		openMode = mode;
		if (slot != -1)
			selectIndex(slot);
		prepareLoad();
		loadFile(NameUtils.join(sample.folder, sample.name), normalize, false);
		showEditor();
	}

	void selectIndex(int index)
	{
		engine.selectedTrack = index;
		showPartSample();
	}

	/** A sample picked in the sample menu: the menu closes and the editor shows it. */
	void onItemSelected(int index)
	{
		closeSampleMenu();
		selectIndex(index);
	}

	/** A pad of the editor: it shows that part's sample. */
	void sendValue(int index, int cause)
	{
		selectIndex(index);
	}

	/** Frames from to to (inclusive) become the selection. */
	void selectRange(int from, int to)
	{
		int last = Math.max(0, player.length() - 1);
		player.setStartPosition(Math.max(0, Math.min(from, last)));
		player.setEndPosition(Math.max(player.start, Math.min(to, last)));
		refreshSampleView();
	}

	void copyRange(int from, int to)
	{
		if (player.sample != null)
			clipboard = SampleEdits.copy(player.sample, from, to + 1);
	}

	void clearRange(int from, int to)
	{
		if (player.sample != null)
			edit(SampleEdits.mute(player.sample, from, to + 1), player.start, player.end);
	}

	/** Empties the sample (undoably). */
	void clearSample()
	{
		if (player.sample != null)
			edit(SampleEdits.copy(player.sample, 0, 0), 0, 0);
	}

	/** Puts the sample back as it was before the last edit. */
	void undoSample()
	{
		if (undoStack.isEmpty())
			return;
		Sample previous = undoStack.pop();
		show(previous, 0, Math.max(0, previous.length - 1));
	}

	/** Loads the current part's sample again from its file, dropping the edits. */
	void refreshSample()
	{
		StepSequencerPart part = currentPart();
		if (part.patch != null)
			loadFile(part.patch.path, false, false);
	}

	/**
	 * 0 cut, 1 copy, 2 paste insert, 3 paste mix (added as it is, may clip), 4 paste mix (both
	 * halved), 5 paste overwrite, 6 crop, 7 delete, 8 and 9 smooth delete with the first or second
	 * crossfade, 10 mute. They work on the selection; pastes go to its start.
	 */
	void applyEdit(int code)
	{
		Sample sample = player.sample;
		if (sample == null || sample.length == 0)
			return;
		int from = player.start, to = player.end + 1;
		int rate = sample.format != null && sample.format.sampleRate > 0 ? sample.format.sampleRate : 44100;
		switch (code) {
		case 0:
			clipboard = SampleEdits.copy(sample, from, to);
			edit(SampleEdits.delete(sample, from, to), from, from);
			break;
		case 1:
			clipboard = SampleEdits.copy(sample, from, to);
			break;
		case 2:
			if (clipboard != null)
				edit(SampleEdits.insert(sample, from, clipboard), from, from + clipboard.length - 1);
			break;
		case 3:
			if (clipboard != null)
				edit(SampleEdits.mix(sample, from, clipboard, 1f), from, from + clipboard.length - 1);
			break;
		case 4:
			if (clipboard != null)
				edit(SampleEdits.mix(sample, from, clipboard, 0.5f), from, from + clipboard.length - 1);
			break;
		case 5:
			if (clipboard != null)
				edit(SampleEdits.overwrite(sample, from, clipboard), from, from + clipboard.length - 1);
			break;
		case 6:
			edit(SampleEdits.copy(sample, from, to), 0, to - from - 1);
			break;
		case 7:
			edit(SampleEdits.delete(sample, from, to), from, from);
			break;
		case 8:
			edit(SampleEdits.smoothDelete(sample, from, to, EditorSettings.smoothDelete1XfadeMs * rate / 1000), from, from);
			break;
		case 9:
			edit(SampleEdits.smoothDelete(sample, from, to, EditorSettings.smoothDelete2XfadeMs * rate / 1000), from, from);
			break;
		case 10:
			edit(SampleEdits.mute(sample, from, to), from, to - 1);
			break;
		default:
			break;
		}
	}

	/** Normalizes the selection (or, when false, the whole sample). */
	void toggleFirst(boolean selection)
	{
		if (player.sample != null)
			edit(SampleEdits.normalize(player.sample, selection ? player.start : 0, selection ? player.end + 1 : player.sample.length), player.start, player.end);
	}

	/** Fades the selection (or the whole sample) in. */
	void toggleSecond(boolean selection)
	{
		if (player.sample != null)
			edit(SampleEdits.fade(player.sample, selection ? player.start : 0, selection ? player.end + 1 : player.sample.length, true), player.start, player.end);
	}

	/** Fades the selection (or the whole sample) out. */
	void toggleThird(boolean selection)
	{
		if (player.sample != null)
			edit(SampleEdits.fade(player.sample, selection ? player.start : 0, selection ? player.end + 1 : player.sample.length, false), player.start, player.end);
	}

	/** The edited sample replaces the one on screen, which is kept for undo. */
	void edit(Sample edited, int start, int end)
	{
		undoStack.push(player.sample);
		while (undoStack.size() > UNDO_DEPTH)
			undoStack.removeLast();
		show(edited, start, end);
		player.modified = true;
	}

	/** Shows sample with the selection start to end, and gives it to the current part to play. */
	void show(Sample sample, int start, int end)
	{
		player.stop();
		player.sample = sample;
		int last = Math.max(0, sample.length - 1);
		player.start = Math.max(0, Math.min(start, last));
		player.end = Math.max(player.start, Math.min(end, last));
		player.point = player.position = player.start;
		StepSequencerPart part = currentPart();
		SampleInfo info = part.patch != null ? part.patch : sample.format;
		part.connect(new PatchController(info, sample), info);
		refreshSampleView();
	}

	// ---- Loading and saving ----

	/** Whatever plays or records stops before a load. */
	void prepareLoad()
	{
		if (transport != null && transport.recording)
			stopRecording(0);
		player.stop();
		if (transport != null)
			transport.playing = false;
	}

	/**
	 * Loads the sample file at path into the current part and shows it; normalize brings it to full
	 * level, keepSelection keeps the markers where the frames allow.
	 */
	void loadFile(String path, boolean normalize, boolean keepSelection)
	{
		loading = true;
		try {
			SampleInfo info = SampleInfoReader.read(path);
			Sample sample = SampleLoader.loadSample(info, null);
			if (normalize)
				sample = SampleEdits.normalize(sample, 0, sample.length);
			int start = keepSelection ? player.start : 0, end = keepSelection ? player.end : sample.length - 1;
			currentPart().patch = info;
			undoStack.clear();
			show(sample, start, end);
			player.modified = false;
			player.addPath(path);
			lastPath = path;
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to load Sample '" + path + "'!", e);
		} finally {
			loading = false;
		}
	}

	/**
	 * Loads the WAV files number from to to (in name order) of the last sample's folder into the
	 * parts from the current one on; parts holding a sample are skipped unless overwrite.
	 */
	void loadBatch(int from, int to, boolean overwrite)
	{
		if (lastPath == null)
			return;
		File[] files = new File(lastPath).getParentFile().listFiles(new WavFileFilter());
		if (files == null)
			return;
		Arrays.sort(files);
		StepSequencerPart[] parts = engine.mixerModel().parts;
		int part = engine.getCurrentSampleIndex();
		loading = true;
		try {
			for (int i = from; i <= to && i < files.length && part < parts.length; i++, part++)
				if (overwrite || parts[part].patch == null)
					parts[part].attachPatchPlain(SampleInfoReader.read(files[i].getPath()));
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to load Samples!", e);
		} finally {
			loading = false;
		}
		engine.invalidateSamples();
		showPartSample();
	}

	/** A recorded sample becomes the current part's (and, with select, the one on screen). */
	void attachSample(Sample sample, SampleInfo info, boolean select)
	{
		currentPart().connect(new PatchController(info, sample), info);
		currentPart().patch = info;
		if (select)
			player.setSample(sample);
	}

	/** Saves the set's samples to path (the sound set file) on a thread of its own. */
	void loadSampleFile(MixerModel model, String path, boolean normalize)
	{
		progress.show(100);
		new Thread(new SaveSoundSetTask(this, model, path, normalize, new SaveSoundSetErrorHandler(this, new File(path).getName()))).start();
	}

	/** The set's options changed: its parts are loaded again with them. */
	void commitSample(MixerModel model, int slot, boolean replace)
	{
		if (replace)
			model.reloadTracks();
		engine.reloadSamples();
		engine.updateSlot(slot);
		engine.notifyChanged();
	}

	/** Writes the sample of part slot in format to the export folder; false (after telling why) when it failed. */
	boolean exportSample(ExportFormat format, int slot)
	{
		if (!tryAcquireExport())
			return false;
		try {
			format.location = new File(StoragePaths.getPrimaryDir(), "Exports").getPath();
			new File(format.location).mkdirs();
			engine.exportSample(format, slot);
			return true;
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to export '" + format.name + "'!", e);
			return false;
		} finally {
			releaseExport();
		}
	}

	void openAddOnPacks()
	{
		openUrl(getResources().getString(StringRes.storeUrlPrefix) + activity.getPackageName());
	}

	// ---- Menus and panels ----

	/** Closes the sample menu, when one is shown (its builder sets sampleMenu). */
	void closeSampleMenu()
	{
		if (sampleMenu != null)
			sampleMenu.dismiss();
	}

	boolean hasOpenPanel()
	{
		return settingsDialog != null || effectDialog != null;
	}

	void closePanel()
	{
		if (settingsDialog != null)
			settingsDialog.dismiss();
		if (effectDialog != null)
			effectDialog.dismiss();
	}

	/** The editor's controls take input again (or not). */
	void enable(boolean on)
	{
		enabled = on;
		refreshSampleView();
	}

	/** The editor's main button: plays the selection, or stops what plays. */
	void delegateClick()
	{
		if (player.isPlaying())
			stopPlayback();
		else {
			player.prepare();
			player.play();
		}
	}

	void onItemAdded()
	{
		engine.invalidateSamples();
		refreshSampleView();
	}

	// ---- Playback and recording ----

	@Override
	public void onPlay()
	{
		player.play();
	}

	@Override
	public void onRecord()
	{
		if (pendingSample == null)
			pendingSample = newRecording();
		new Thread(new SampleCaptureRunnable(this, pendingSample, new MicErrorHandler(this))).start();
	}

	void stopPlayback()
	{
		player.stop();
		if (transport != null)
			transport.playing = false;
	}

	/** Nothing plays or records: a restore left by a failed save runs now. */
	void onIdle()
	{
		stopPlayback();
		Callback restore = restoreCallback;
		restoreCallback = null;
		if (restore != null)
			restore.invoke();
		refreshSampleView();
	}

	void setCallback(Callback callback)
	{
		restoreCallback = callback;
	}

	/** The save handler's null, typed as its own Handler.Callback: no restore is left. */
	void setCallback(Handler.Callback none)
	{
		restoreCallback = null;
	}

	/** A new recording in the samples folder. */
	SampleRecord newRecording()
	{
		SampleRecord sample = new SampleRecord();
		File root = StoragePaths.getPrimaryDir();
		sample.folder = new File(root != null ? root : activity.getFilesDir(), "Samples").getPath();
		sample.name = "REC_" + NameUtils.randomName(5) + ".wav";
		return sample;
	}

	/** Starts capturing into sample while the sample on screen plays. */
	void playSample(SampleRecord sample)
	{
		if (engine.getRecordingSample() != sample)
			engine.setRecordingSample(sample);
		engine.startCapture();
		if (transport != null)
			transport.playing = transport.recording = true;
		player.prepare();
		player.play();
		recordingPanel.setStatus(2);
		mainHandler.postDelayed(recordingCheck, 1000);
	}

	/**
	 * Stops recording, for reason mode (0 by hand, 1 background, 2 storage, 3 silence, 4 controller,
	 * 99 unknown), and saves it; without a recording it just stops playback.
	 */
	void stopRecording(int mode)
	{
		SampleRecord sample = engine.getRecordingSample();
		if (sample == null || transport == null || !transport.recording) {
			stopPlayback();
			return;
		}
		// The file is written only; it is offered as the first sample to load.
		new Thread(new SampleRecordRunnable(this, true, sample, new SampleSaveHandler(this, sample, mode, getResources()))).start();
		player.addPath(NameUtils.join(sample.folder, sample.name));
		pendingSample = newRecording();
	}

	/** Drops the running recording without saving it. */
	void cancelRecording(int mode)
	{
		new Thread(new SampleSaveTask(this, new SampleCaptureHandler(this, mode))).start();
	}

	/** The transport and the recording display go back to stopped; the checks end. */
	void stopRecordingUi()
	{
		mainHandler.removeCallbacks(recordingCheck);
		player.stop();
		if (transport != null)
			transport.playing = transport.recording = false;
		recordingPanel.setStatus(0);
	}

	/** The checks end and the transport stops recording; the capture itself is stopped apart. */
	void haltCapture()
	{
		mainHandler.removeCallbacks(recordingCheck);
		if (transport != null)
			transport.recording = false;
	}

	/** Drops the capture and its file's recording, stops the display, then runs done (if any). */
	/** The capture handler's null, typed as its own Handler.Callback: nothing runs after. */
	void closeCapture(Handler.Callback none)
	{
		closeCapture((Callback) null);
	}

	void closeCapture(Callback done)
	{
		engine.stopCapture();
		engine.setRecordingSample(null);
		stopRecordingUi();
		if (done != null)
			done.invoke();
	}
}

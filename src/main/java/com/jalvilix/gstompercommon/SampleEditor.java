package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.dialog.AlertBuilder;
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
import com.jalvilix.audio.soundset.SoundSetReader;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.audio.view.WaveformMarkers;
import com.jalvilix.util.Callback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * The sample editor, shown as a dialog over the activity. It shows the sample of a drum part as a
 * waveform with a loop start, a loop end and a play point, edits it (cut, copy, the four pastes,
 * crop, delete, the two smooth deletes, mute, normalize, fades; each undoable), plays it, records
 * a new one from the microphone, and loads and exports sample files. The part plays every edit at
 * once. It is also what the pages' track menus hand their sample requests to, and the panel they
 * bounce with.
 */
public abstract class SampleEditor extends TrackPanel implements Panner.Listener, TrackMenuListener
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
	/** The request code of the document picker the load button opens. */
	static final int PICK_FILE = 1717;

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
	final SampleDialogs dialogs;
	/** Export as 16 bit, 24 bit and 32 bit float WAV. */
	final SampleExportDialog exportDialog, secondaryExportDialog, tertiaryExportDialog;
	final Runnable recordingCheck = new RecordingCheckLoop(this);
	final ArrayDeque<Sample> undoStack = new ArrayDeque<Sample>();
	RecordingPanel recordingPanel;
	Panner transport;
	WaveformMarkers markers;
	/** The start, end and play point markers' bars. */
	HorizontalSeekBar startBar, endBar, pointBar;
	/** The editor's views (layout sample_editor): recording status and level, loop status, the waveform and its markers, the buttons. */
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
		dialogs = new SampleDialogs(this);
		target = new SampleDialogHelper(context, progress, new OwnerRefreshCallback(this));
		exportDialog = new SampleExportDialog(this, 16, false);
		secondaryExportDialog = new SampleExportDialog(this, 24, false);
		tertiaryExportDialog = new SampleExportDialog(this, 32, true);
		editorView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sample_editor, null);
		recordingPanel = new RecordingPanel((TextView) editorView.findViewById(R.id.seRecordStatus),
				(ProgressBar) editorView.findViewById(R.id.seRecordLevel));
		transport = new Panner();
		transport.statusDisplay = new StatusDisplay((TextView) editorView.findViewById(R.id.seStatus));
		transport.listener = this;
		markers = (WaveformMarkers) editorView.findViewById(R.id.seWaveform);
		pendingSample = newRecording();
		bindControls();
		EditorSettings.load(PreferenceManager.getDefaultSharedPreferences(context));
	}

	/** The editor's controls: markers, transport, edits, loading, export and the sound set. */
	void bindControls()
	{
		startBar = (HorizontalSeekBar) editorView.findViewById(R.id.seStartBar);
		endBar = (HorizontalSeekBar) editorView.findViewById(R.id.seEndBar);
		pointBar = (HorizontalSeekBar) editorView.findViewById(R.id.sePointBar);
		startBar.setOnValueChangeListener(new LoopStartSeekListener(this, player, markers));
		endBar.setOnValueChangeListener(new LoopEndSeekListener(this, player, markers));
		pointBar.setOnValueChangeListener(new LoopPointSeekListener(this, player, markers));
		bind(R.id.sePlay, new PlayToggleClickListener2(this, transport, player));
		bind(R.id.seStop, new PlayStopClickListener2(this, transport, player, pendingSample));
		bind(R.id.seRecord, new RecordToggleClickListener(this, transport, player, pendingSample));
		editorView.findViewById(R.id.seLoop).setOnLongClickListener(new LoopToggleLongClickListener(this, player, transport));
		bind(R.id.seUndo, new UndoClickListener(this));
		bind(R.id.seRevert, new RefreshClickListener(this));
		bind(R.id.seCut, new CutClickListener(this));
		bind(R.id.seCopy, new CopyClickListener(this));
		bind(R.id.sePaste, new PasteInsertClickListener(this));
		bind(R.id.seMix, new PasteMixProperClickListener(this));
		bind(R.id.seMixFull, new PasteMixDirtyClickListener(this));
		bind(R.id.seOverwrite, new PasteOverwriteClickListener(this));
		bind(R.id.seCrop, new CropClickListener(this));
		bind(R.id.seDelete, new DeleteClickListener(this));
		bind(R.id.seSmoothDelete1, new SmoothDelete1ClickListener(this));
		bind(R.id.seSmoothDelete2, new SmoothDelete2ClickListener(this));
		bind(R.id.seSilence, new MuteClickListener(this));
		bind(R.id.seClear, new ClearClickListener2(this));
		bind(R.id.seNormalize, new ToggleFirstClickListener(this));
		bind(R.id.seFadeIn, new ToggleSecondClickListener(this));
		bind(R.id.seFadeOut, new ToggleThirdClickListener(this));
		bind(R.id.seLoad, new PickFileClickListener(this));
		bind(R.id.seLoadLast, new LoadFirstSampleClickListener(this, player));
		bind(R.id.seLoadPrevious, new LoadSecondSampleClickListener(this, player));
		bind(R.id.seExport16, new ExportClickListener(this));
		bind(R.id.seExport24, new ExportSecondaryClickListener(this));
		bind(R.id.seExport32, new ExportTertiaryClickListener(this));
		bind(R.id.seSaveSet, new SoundSetSaveClickListener(this));
		bind(R.id.seAddPart, new ItemAddClickListener(this));
		bind(R.id.seSettings, new EditorSettingsClickListener(this));
	}

	/** The editor's settings: the smooth deletes' crossfades, the noise gates, marker snapping and its range. */
	void showSettings()
	{
		if (settingsDialog != null)
			return;
		Resources res = getResources();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		View view = LayoutInflater.from(context).inflate(R.layout.sample_editor_settings, null);
		TextView text = (TextView) view.findViewById(R.id.seXfade1Text);
		SeekBar bar = (SeekBar) view.findViewById(R.id.seXfade1Seek);
		text.setText(res.getString(StringRes.smoothDeleteXfadeFormat, EditorSettings.smoothDelete1XfadeMs, 1));
		bar.setProgress(EditorSettings.smoothDelete1XfadeMs - 5);
		bar.setOnSeekBarChangeListener(new SmoothDelete1SeekListener(this, text, res, prefs));
		view.findViewById(R.id.seXfade1Down).setOnClickListener(new SmoothDelete1DownClick(this, text, res, bar, prefs));
		view.findViewById(R.id.seXfade1Up).setOnClickListener(new SmoothDelete1UpClick(this, text, res, bar, prefs));
		text = (TextView) view.findViewById(R.id.seXfade2Text);
		bar = (SeekBar) view.findViewById(R.id.seXfade2Seek);
		text.setText(res.getString(StringRes.smoothDeleteXfadeFormat, EditorSettings.smoothDelete2XfadeMs, 2));
		bar.setProgress(EditorSettings.smoothDelete2XfadeMs - 5);
		bar.setOnSeekBarChangeListener(new SmoothDelete2SeekListener(this, text, res, prefs));
		view.findViewById(R.id.seXfade2Down).setOnClickListener(new SmoothDelete2DownClick(this, text, res, bar, prefs));
		view.findViewById(R.id.seXfade2Up).setOnClickListener(new SmoothDelete2UpClick(this, text, res, bar, prefs));
		text = (TextView) view.findViewById(R.id.seGate1Text);
		bar = (SeekBar) view.findViewById(R.id.seGate1Seek);
		text.setText(res.getString(StringRes.noiseGateThresholdFormat, EditorSettings.noiseGate1ThresholdDb, 1));
		bar.setProgress(EditorSettings.noiseGate1ThresholdDb + 40);
		bar.setOnSeekBarChangeListener(new NoiseGate1SeekListener(this, text, res, prefs));
		view.findViewById(R.id.seGate1Down).setOnClickListener(new NoiseGate1DownClick(this, text, res, bar, prefs));
		view.findViewById(R.id.seGate1Up).setOnClickListener(new NoiseGate1UpClick(this, text, res, bar, prefs));
		text = (TextView) view.findViewById(R.id.seGate2Text);
		bar = (SeekBar) view.findViewById(R.id.seGate2Seek);
		text.setText(res.getString(StringRes.noiseGateThresholdFormat, EditorSettings.noiseGate2ThresholdDb, 2));
		bar.setProgress(EditorSettings.noiseGate2ThresholdDb + 40);
		bar.setOnSeekBarChangeListener(new NoiseGate2SeekListener(this, text, res, prefs));
		view.findViewById(R.id.seGate2Down).setOnClickListener(new NoiseGate2DownClick(this, text, res, bar, prefs));
		view.findViewById(R.id.seGate2Up).setOnClickListener(new NoiseGate2UpClick(this, text, res, bar, prefs));
		CheckBox snap = (CheckBox) view.findViewById(R.id.seSnapCheck);
		snap.setChecked(EditorSettings.snapMarkerToZeroPass);
		snap.setOnCheckedChangeListener(new SnapMarkerToggleListener(this, prefs));
		text = (TextView) view.findViewById(R.id.seScanRangeText);
		bar = (SeekBar) view.findViewById(R.id.seScanRangeSeek);
		text.setText(res.getString(StringRes.zeroPassScanRangeFormat, EditorSettings.zeroPassScanRange));
		bar.setProgress((EditorSettings.zeroPassScanRange - 5) / 5);
		bar.setOnSeekBarChangeListener(new ZeroPassRangeSeekListener(this, text, res, prefs));
		settingsDialog = new AlertBuilder(context).setView(view).create();
		settingsDialog.setOnDismissListener(new SettingsDialogDismissListener(this));
		settingsDialog.show();
	}

	void bind(int id, View.OnClickListener listener)
	{
		editorView.findViewById(id).setOnClickListener(listener);
	}

	/** The app's folder of that name on the primary storage, made when missing. */
	File folder(String name)
	{
		File root = StoragePaths.getPrimaryDir();
		File dir = new File(root != null ? root : activity.getFilesDir(), name);
		dir.mkdirs();
		return dir;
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
		showTitle();
		refreshSampleView();
	}

	/** The status line names the part and its sample. */
	void showTitle()
	{
		transport.statusDisplay.show(ErrorReporter.suggestedName(engine.getCurrentSampleIndex()) + " " + currentPart().displayName());
	}

	/** Redraws the markers (and with them the waveform they are drawn on). */
	void refreshSampleView()
	{
		if (markers != null) {
			markers.sample = player.sample;
			markers.length = Math.max(1, player.length());
			markers.setStartMarker(player.start);
			markers.setEndMarker(player.end);
			markers.setPointMarker(player.point);
		}
		if (startBar != null) {
			for (HorizontalSeekBar bar : new HorizontalSeekBar[] { startBar, endBar, pointBar })
				bar.setMaximum(Math.max(1, player.length() - 1));
			startBar.setProgress(player.start);
			endBar.setProgress(player.end);
			pointBar.setProgress(player.point);
		}
	}

	/** Opens the editor on drum part index, with the sample source (null to record a new one). */
	void openSampleEditor(int mode, int index, SampleInfo source)
	{
		openMode = mode;
		// a part's empty sample has no file: the editor records a new one
		player.recordMode = source == null || source.path == null;
		selectIndex(index);
		if (!player.recordMode && source != currentPart().patch)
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
		engine.selectTrack(index);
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

	/**
	 * Loads the current part's sample again, dropping the edits: SampleLoader reads a sound set's
	 * entry by the path and any other sample (a recorded take too, whose path is a load name) by
	 * its file.
	 */
	void refreshSample()
	{
		StepSequencerPart part = currentPart();
		if (part.patch.path == null)
			return;
		try {
			Sample sample = SampleLoader.loadSample(part.patch, null);
			undoStack.clear();
			show(sample, 0, sample.length - 1);
			player.modified = false;
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to load Sample '" + part.patch.path + "'!", e);
		}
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
		if (player.length() > 0)
			edit(SampleEdits.normalize(player.sample, selection ? player.start : 0, selection ? player.end + 1 : player.sample.length), player.start, player.end);
	}

	/** Fades the selection (or the whole sample) in. */
	void toggleSecond(boolean selection)
	{
		if (player.length() > 0)
			edit(SampleEdits.fade(player.sample, selection ? player.start : 0, selection ? player.end + 1 : player.sample.length, true), player.start, player.end);
	}

	/** Fades the selection (or the whole sample) out. */
	void toggleThird(boolean selection)
	{
		if (player.length() > 0)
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
		SampleInfo info = part.patch.path != null ? part.patch : sample.format;
		// the reconnect plays the stored values: they take the live ones first (as switchPatch does)
		part.storeParams();
		part.connect(new PatchController(info, sample), info);
		showTitle();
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
	 * level, keepSelection keeps the markers where the frames allow. False (after telling why) when
	 * it is no sample.
	 */
	boolean loadFile(String path, boolean normalize, boolean keepSelection)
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
			engine.updateSlot(engine.getCurrentSampleIndex());
			engine.invalidateSamples();
			return true;
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to load Sample '" + path + "'!", e);
			return false;
		} finally {
			loading = false;
		}
	}

	/** Opens the document picker; the file picked comes back to handleActivityResult. */
	void pickFile()
	{
		activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), PICK_FILE);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
			openUri(data.getData());
	}

	/**
	 * Opens a file the document picker or another app hands over, copied into the app's folders:
	 * a sound set the app saved (a zip) loads as the set; anything else loads into the current part
	 * as a sample, or is refused as none ("Unable to load Sample") and not kept.
	 */
	public void openUri(Uri uri)
	{
		String name = new File(uri.getPath()).getName();
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getString(0) != null)
				name = new File(cursor.getString(0)).getName();
			cursor.close();
		}
		try {
			InputStream in = new BufferedInputStream(activity.getContentResolver().openInputStream(uri));
			File file;
			try {
				in.mark(2);
				boolean set = in.read() == 'P' && in.read() == 'K';
				in.reset();
				file = new File(folder(set ? "Sound Sets" : "Samples"), set && !name.endsWith(".zip") ? name + ".zip" : name);
				// copied beside it first: the file picked may be this one
				File copy = new File(file.getPath() + ".part");
				OutputStream out = new FileOutputStream(copy);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; )
						out.write(buffer, 0, n);
				} finally {
					out.close();
				}
				copy.renameTo(file);
				if (set) {
					try {
						SoundSetReader.load(engine.mixerModel(), file.getPath());
					} catch (RuntimeException e) {
						// a set the loader refuses is not kept, as a refused sample isn't
						file.delete();
						throw e;
					}
					engine.invalidateSamples();
					engine.notifyChanged();
					showPartSample();
					return;
				}
			} finally {
				in.close();
			}
			prepareLoad();
			if (!loadFile(file.getPath(), false, false))
				file.delete();
		} catch (IOException | RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to load '" + name + "'!", e);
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
				if (overwrite || parts[part].controller == null)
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
		currentPart().storeParams();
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
			format.location = folder("Exports").getPath();
			engine.exportSample(format, slot);
			return true;
		} catch (RuntimeException e) {
			ErrorReporter.showError(activity, "Unable to export '" + format.name + "'!", e);
			return false;
		} finally {
			releaseExport();
		}
	}

	/** Asks for the name of the sound set the editor saves. */
	void showSoundSetSave()
	{
		EditText name = new EditText(context);
		name.setSingleLine();
		name.setText("SoundSet");
		new AlertBuilder(context).setTitle(getResources().getString(R.string.soundSetNameTitle)).setView(name)
				.setPositiveButton(getResources().getString(StringRes.ok), new SoundSetNameConfirmListener(this, name))
				.setNegativeButton(getResources().getString(StringRes.cancel), cancelListener).show();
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

	// ---- The track menus' requests ----

	/** Play: the part plays its sample. */
	@Override
	public void onAction(int track)
	{
		engine.playNote(track, (byte) 127, false);
	}

	/** Record: the editor opens on the part, ready to record a new sample. */
	@Override
	public void onSecondaryAction(int track)
	{
		openSampleEditor(1, track, null);
	}

	@Override
	public void openSample(int mode, int track, SampleInfo info)
	{
		openSampleEditor(mode, track, info);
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
		sample.folder = folder("Samples").getPath();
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
		// The file is written and put into the part; it is also offered as the first sample to load.
		new Thread(new SampleRecordRunnable(this, false, sample, new SampleSaveHandler(this, sample, mode, getResources()))).start();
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

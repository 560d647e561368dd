/*
 * Builds and runs the main page's tabbed settings dialog. A click inflates the settings layout
 * into view, adds five tabs and runs one bind step per tab; each step fills its controls from
 * static engine fields or the default preferences and attaches listener objects that call back
 * into this class to apply and store changes. Every helper looks its views up in view, so none of
 * them may run before the first click. The MIDI tab edits the mixer panel's routes through a
 * copy-and-save editor whose spinners map route values to positions by fixed offsets, while cycle
 * steps several preference values through fixed tables. tabDialog blocks a second dialog until
 * release dismisses it and drops it, along with the Bluetooth scan and the Link peer listener.
 */
package com.jalvilix.gstompercommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.abllink.LinkBridge;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.seekbar.AbsVerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.xypad.AbsXyPad;
import com.jalvilix.audio.AudioSettings;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.midi.MidiConfig;
import com.jalvilix.audio.midi.MidiRoute;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.storage.FileSettings;
import com.jalvilix.audio.util.ParamFormatter;
import com.jalvilix.core.timer.CountdownTimer;

import java.util.Arrays;

/**
 * The global settings of the main page, opened by its option button as a tabbed dialog (audio,
 * display, sequencer, files and MIDI). Each option is applied at once and kept in the default
 * preferences.
 */
public abstract class GlobalSettingsActivity extends ErrorReporter implements View.OnClickListener {
	/**
	 * Spinner position 0 is 44100 and 1 is 48000; bindAudio picks 1 only for a stored 48000, so
	 * any other stored rate shows 44100.
	 */
	static final String[] sampleRateOptions = { "44100Hz", "48000Hz" };
	/**
	 * refreshAudioSettings offers a window of these: the last three for OpenSL ES and AAudio, the
	 * last two for the other systems.
	 */
	static final String[] latencyLevelOptions = { "Lowest", "Low", "Normal", "Safe" };
	/**
	 * Voice counts the voices button steps through; cycle wraps from 16 back to 4.
	 */
	static final int[] synthVoiceCounts = { 4, 8, 12, 16 };
	/**
	 * Backup tempos the backup bpm button steps through; the first entry is also the value shown
	 * and used while nothing is stored.
	 */
	static final int[] backupBpms = { 0, 60, 90, 120, 140 };
	/**
	 * Shared by the backup and the sample pack compression buttons, which store under separate
	 * keys.
	 */
	static final int[] compressLevels = { 0, 1, 3, 6, 9 };
	static final int[] backupCounts = { 1, 3, 5, 10, 20 };
	static final int[] samplePackSizes = { 16, 32, 64, 128 };
	/** Preference keys of the design colours a preset sets (PresetSelectListener): three schemes, six accents. */
	static final String[] mainColorKeys = { "mainColor0:5", "mainColor1:5", "mainColor2:5" };
	static final String[] baseColorKeys = { "baseColor0:5", "baseColor1:5", "baseColor2:5" };
	static final String[] lightColorKeys = { "lightColor0:5", "lightColor1:5", "lightColor2:5" };
	static final String[] darkColorKeys = { "darkColor0:5", "darkColor1:5", "darkColor2:5" };
	static final String[] highlightColorKeys = { "highlightColor0:5", "highlightColor1:5", "highlightColor2:5" };
	static final String[] shadeColorKeys = { "shadeColor0:5", "shadeColor1:5", "shadeColor2:5" };
	static final String[] accentColorKeys = { "accentColor0:5", "accentColor1:5", "accentColor2:5", "accentColor3:5",
			"accentColor4:5", "accentColor5:5" };
	/**
	 * Indexed by key % 12 in formatValue.
	 */
	static final String[] NOTE_NAMES = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

	/**
	 * The default shared preferences; every setter here and the listeners handed prefs write their
	 * choices to it.
	 */
	final SharedPreferences prefs;
	/** The activity, as the MIDI route editor's listeners reach it. */
	final GstomperBaseActivity context;
	/** The mixer panel whose MIDI routes the MIDI tab edits; it hands a learned event to the editor. */
	final MixerPanel mixerPanel;
	/** The open MIDI route editor. */
	Dialog learnDialog;
	/** The MIDI tab's list of the note action and global control inputs, and its Bluetooth scan. */
	ListView controlsList;
	/**
	 * Made in bindMidi, so it is null until the dialog has first been opened; the result
	 * forwarders and release check for that.
	 */
	BluetoothScanButton scanButton;
	/** Set while a preset spinner is set from code: its next selection is not applied. */
	boolean skipNextSelection;
	/** The engine once it runs; the sample-rate label waits for it. */
	Object audioHandle;
	/**
	 * Non-null from the end of the first click until release; onClick returns early while it is
	 * set, so only one dialog exists.
	 */
	Dialog tabDialog;
	/**
	 * The inflated settings layout, read by every bind step and helper; it stays null until the
	 * first click.
	 */
	View view;
	/** Audio systems in spinner order. */
	int[] audioSystems;
	/**
	 * Made in bindAudio from the sample-rate label; refresh hands it to a new CountdownTimer each
	 * time.
	 */
	DelayedRefreshListener sampleRateRefresh;

	/**
	 * The page index is an int here but the parent takes an Integer, so it is boxed on the way.
	 */
	public GlobalSettingsActivity(GstomperBaseActivity activity, int pageIndex) {
		super(activity, pageIndex);
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		context = activity;
		// Takes the controller the parent read from the audio engine at construction; the field is
		// final, so a later change of controller is not seen by the MIDI tab.
		mixerPanel = controller;
	}

	/** The page's option button: opens the dialog unless it is open. */
	@Override
	public void onClick(View v) {
		// A second click while the dialog exists changes nothing.
		if (tabDialog != null) return;
		// No parent is given; the dialog built below becomes the view's container.
		view = LayoutInflater.from(activity).inflate(R.layout.global_settings, null);
		TabHost host = (TabHost) view.findViewById(android.R.id.tabhost);
		// A TabHost found by id must be set up before tabs can be added to it.
		host.setup();
		addTab(host, R.id.settingsAudioTab, "Audio", "Audio");
		addTab(host, R.id.settingsDisplayTab, "Display", "Display");
		addTab(host, R.id.settingsSequencerTab, "Sequencer", "Sequencer");
		// The tab tagged Files is labelled "Files & MIDI"; the MIDI routes have their own tab,
		// tagged MIDI, which showCategory can select by that tag.
		addTab(host, R.id.settingsFilesTab, "Files", "Files & MIDI");
		addTab(host, R.id.settingsMidiTab, "MIDI", "MIDI inputs");
		// All five bind steps read view, so they must follow the inflation above.
		bindAudio();
		bindDisplay();
		bindSequencer();
		bindFiles();
		bindMidi();
		// The dialog is made only after every control is bound, so it opens with current values.
		tabDialog = new AlertBuilder(activity).setView(view).create();
		tabDialog.setOnCancelListener(new TabDialogCancelListener(this));
		tabDialog.show();
		// Runs after tabDialog is set, because refresh starts the sample-rate update only while
		// the dialog exists.
		refresh();
	}

	/** Shows the engine's sample rate once the engine runs. */
	@Override
	public void refresh() {
		// Records the engine as it is now (possibly null).
		audioHandle = AudioEngine.instance;
		// The timer's listener and its label belong to the dialog's view, so nothing is scheduled
		// before the dialog is made.
		if (tabDialog != null) new CountdownTimer(200, sampleRateRefresh);
	}

	@Override
	public void release() {
		// Dismisses and then forgets the dialog, so the next click builds a fresh one with fresh
		// values.
		if (tabDialog != null) tabDialog.dismiss();
		tabDialog = null;
		// scanButton is only made once the dialog has been opened, hence the null check.
		if (scanButton != null) scanButton.dismiss();
		// Unregisters the peer listener bindAudio set, so Link peer changes no longer reach the
		// checkbox of a closed dialog.
		LinkBridge.setPeerListener(null);
	}

	/** Results of the Bluetooth and location requests of the scan. */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests from the scan return through the activity; before any scan button exists they
		// are dropped.
		if (scanButton != null) scanButton.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (scanButton != null) scanButton.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/** The engine did not come up: the rate is not known. */
	void onRetryExhausted() {
		// Needs view, so it is only meaningful after the dialog has been opened.
		view.findViewById(R.id.tvSampleRate).setVisibility(View.GONE);
	}

	/**
	 * The Audio tab: audio system, latency, sample rate, synth voices, monophony and Link.
	 */
	void bindAudio() {
		Resources res = getResources();
		// API level 27 is Android 8.1; only from there on is a fourth system, AAudio, offered.
		// audioSystems maps spinner positions to system numbers, which here are the same numbers
		// in order.
		boolean aaudio = Build.VERSION.SDK_INT >= 27;
		audioSystems = aaudio ? new int[] { 0, 1, 2, 3 } : new int[] { 0, 1, 2 };
		String[] names = { "OpenSL ES", "AudioTrack", "AudioTrack direct", "AAudio" };
		// The stored system, or the one the engine was set up with when none is stored.
		int system = prefs.getInt("audioSystem", AudioSettings.ampType);
		SeekBar latency = (SeekBar) view.findViewById(R.id.sbLatency);
		TextView latencyValue = (TextView) view.findViewById(R.id.tvLatency);
		// The latency slider's position is the latency in milliseconds, 0 to 300.
		latency.setMax(300);
		latency.setProgress(ParamSender.getLatencyMs());
		latencyValue.setText(ParamSender.getLatencyMs() + "ms");
		latency.setOnSeekBarChangeListener(new LatencySeekBarListener(this, latencyValue));
		view.findViewById(R.id.btnLatencyMinus).setOnClickListener(new LatencyDecrementListener(this, latency, latencyValue));
		view.findViewById(R.id.btnLatencyPlus).setOnClickListener(new LatencyIncrementListener(this, latency, latencyValue));
		// Arrays.copyOf cuts the names to the offered systems, so below API 27 the list ends at
		// "AudioTrack direct".
		Spinner spSystem = spinner(R.id.spAudioSystem, Arrays.copyOf(names, audioSystems.length), 0);
		// Moves the selection to the stored system's position; if the stored system is not offered
		// (AAudio on an older device), position 0 stays selected. For a stored 2 the spinner shows
		// position 2, "AudioTrack direct".
		for (int i = 0; i < audioSystems.length; i++) {
			if (audioSystems[i] == system) spSystem.setSelection(i);
		}
		spSystem.setOnItemSelectedListener(new AudioSystemSelectListener(this, prefs, AudioSettings.ampType, view, latency, latencyValue));
		// Shows the latency controls that belong to the system selected now.
		refreshAudioSettings(view, prefs);

		int rate = prefs.getInt("initSampleRate", 44100);
		// A stored 48000 selects position 1; anything else selects position 0.
		spinner(R.id.spSampleRate, sampleRateOptions, rate == 48000 ? 1 : 0)
				.setOnItemSelectedListener(new SampleRateSelectListener(this, sampleRateOptions, prefs, 44100));
		TextView rateLabel = (TextView) view.findViewById(R.id.tvSampleRate);
		// The updater writes the rate into the label; refresh runs it through sampleRateRefresh.
		sampleRateRefresh = new DelayedRefreshListener(this, rateLabel, new SampleRateLabelUpdater(this, rateLabel, res));

		TextView voices = (TextView) view.findViewById(R.id.tvSynthVoices);
		// Shows the stored count, or the engine's current count when none is stored.
		voices.setText(String.valueOf(prefs.getInt("nrOfSynthVoices", ParamSender.nrOfSynthVoices)));
		view.findViewById(R.id.btnSynthVoices).setOnClickListener(new SynthVoicesCountListener(this, prefs, voices));
		check(R.id.cbMonophony, prefs.getBoolean("monophonyEnabled", false)).setOnCheckedChangeListener(new MonophonyEnabledListener(this, prefs));
		CheckBox link = check(R.id.cbAblLink, LinkBridge.isLinkActive());
		// While Link is active the label is the peer text with a count of 0 until the peer
		// listener registered below reports; otherwise it is the off label.
		link.setText(LinkBridge.isLinkActive() ? res.getString(StringRes.ablLinkPeersFormat, 0) : res.getString(StringRes.ablLinkOffLabel));
		link.setOnClickListener(new AblLinkToggleListener(this, link, res));
		// Setting the listener replaces any earlier one; release sets it back to null.
		LinkBridge.setPeerListener(new AblLinkStateListener(this, link, res));
	}

	/**
	 * The Display tab: orientation, the portrait main view, graphics overrides and the follow
	 * options, each shown from its current static value.
	 */
	void bindDisplay() {
		// The two portrait radio buttons are set to opposite states and each has its own listener.
		radio(R.id.rbPortraitOn, AppInfo.isPortraitMode).setOnClickListener(new PortraitModeOnListener(this, prefs));
		radio(R.id.rbPortraitOff, !AppInfo.isPortraitMode).setOnClickListener(new PortraitModeOffListener(this, prefs));
		int pos = prefs.getInt("portraitMainViewPos", 0);
		spinner(R.id.spPortraitMainView, new String[] { "Main", "Mixer", "FX" }, pos)
				.setOnItemSelectedListener(new PortraitMainViewListener(this, pos, prefs));
		check(R.id.cbAutoReverseOri, AppInfo.isAutoReverseOriEnabled).setOnCheckedChangeListener(new AutoReverseOriListener(this, prefs));
		// The GPU and graphics core choices are text views that open their spinners on click, with
		// the option lists passed in.
		View gpu = view.findViewById(R.id.tvGpuUsageOverride);
		gpu.setOnClickListener(new GpuUsageSpinnerOpener(this, view, new String[] { "Automatic", "On", "Off" }, prefs, gpu));
		View core = view.findViewById(R.id.tvGraphicsCore);
		core.setOnClickListener(new CoreSettingsSpinnerOpener(this, view, new String[] { "Automatic", "0", "1", "2", "3" }, prefs,
				new String[] { "Automatic", "1", "2" }, core));
		// Each checkbox shows a static flag of the mixer panel or a control class, and its
		// listener is given prefs.
		check(R.id.cbKeybFlashFollow, MixerPanel.sendEnabled).setOnCheckedChangeListener(new KeybFlashFollowListener(this, prefs));
		check(R.id.cbLedBarFollow, MixerPanel.showPlayPosition).setOnCheckedChangeListener(new LedBarFollowListener(this, prefs));
		check(R.id.cbPadFlashFollow, MixerPanel.levelsEnabled).setOnCheckedChangeListener(new PadFlashFollowListener(this, prefs));
		check(R.id.cbParamModFollow, MixerPanel.timerEnabled).setOnCheckedChangeListener(new ParamModFollowListener(this, prefs));
		check(R.id.cbVuMetersFollow, MixerPanel.meterEnabled).setOnCheckedChangeListener(new VuMetersFollowListener(this, prefs));
		check(R.id.cbClickTrkPdModeNavi, MixerPanel.muted).setOnCheckedChangeListener(new ClickTrkPdModeNaviListener(this, prefs));
		check(R.id.cbFadersRelativeTouch, AbsVerticalSeekBar.relativeTouchPos).setOnCheckedChangeListener(new FadersRelativeTouchListener(this, prefs));
		check(R.id.cbRotatingXyPadThumbs, AbsXyPad.rotatingThumbs).setOnCheckedChangeListener(new RotatingXyPadThumbsListener(this, prefs));
	}

	/**
	 * The Sequencer tab: default tempo, automation options, velocity ranges, the modulation
	 * interval and the mode buttons.
	 */
	void bindSequencer() {
		TextView bpm = (TextView) view.findViewById(R.id.tvDefaultBpm);
		SeekBar bpmBar = (SeekBar) view.findViewById(R.id.sbDefaultBpm);
		bpm.setText(ParamFormatter.format(ParamSender.bpm, false));
		// The slider runs over the stored form of tempo, from 0 to the stored value of 999, and
		// starts at the stored form of the current tempo.
		bpmBar.setMax(MixerPanel.toStoredValue(999f));
		bpmBar.setProgress(MixerPanel.toStoredValue(ParamSender.bpm));
		bpmBar.setOnSeekBarChangeListener(new BpmSeekBarListener(this, bpm, prefs));
		view.findViewById(R.id.btnBpmDown).setOnClickListener(new BpmDownListener(this, bpm, bpmBar, prefs));
		view.findViewById(R.id.btnBpmUp).setOnClickListener(new BpmUpListener(this, bpm, bpmBar, prefs));
		view.findViewById(R.id.btnBpmFineUp).setOnClickListener(new BpmFineUpListener(this, bpm, bpmBar, prefs));
		view.findViewById(R.id.btnDefaultBpmReset).setOnClickListener(new DefaultBpmResetListener(this, bpm, bpmBar, prefs));
		check(R.id.cbBpmAutomation, ParamSender.allowBpmAutomation).setOnCheckedChangeListener(new BpmAutomationListener(this, prefs));
		check(R.id.cbAllowPtrnChgSmpOvlp, ParamSender.allowPtrnChgSmpOvlp).setOnCheckedChangeListener(new AllowPtrnChgSmpOvlpListener(this, prefs));
		TextView range = (TextView) view.findViewById(R.id.tvVelocityRange);
		// The velocity sliders run against the range: the position is 100 minus the range, and
		// formatVelocityRange turns it back. A range of 30 puts the slider at 70 and the text at
		// "30%".
		range.setText(formatVelocityRange(100 - ParamTable.getVelocityRange()));
		SeekBar rangeBar = (SeekBar) view.findViewById(R.id.sbVelocityRange);
		rangeBar.setProgress(100 - ParamTable.getVelocityRange());
		rangeBar.setOnSeekBarChangeListener(new VelocityRangeSeekBarListener(this, prefs, range));
		TextView smpRange = (TextView) view.findViewById(R.id.tvSmpVelocityRange);
		smpRange.setText(formatVelocityRange(100 - ModeSelector.getVelocityRange()));
		SeekBar smpRangeBar = (SeekBar) view.findViewById(R.id.sbSmpVelocityRange);
		smpRangeBar.setProgress(100 - ModeSelector.getVelocityRange());
		smpRangeBar.setOnSeekBarChangeListener(new SmpVelocityRangeSeekBarListener(this, prefs, smpRange));
		int interval = prefs.getInt("modApplyIntvLen", 1);
		// Maps the stored interval to its position in the list below: 32 gives 4, 16 gives 3, 8
		// gives 2, 4 gives 1, and any other value, 1 included, gives 0.
		int pos = interval == 32 ? 4 : interval == 16 ? 3 : interval == 8 ? 2 : interval == 4 ? 1 : 0;
		spinner(R.id.spModApplyInterval, new String[] { "1", "4", "8", "16", "32" }, pos)
				.setOnItemSelectedListener(new ModApplyIntervalListener(this, 1, prefs));
		view.findViewById(R.id.btnMode0).setOnClickListener(new SetModeZeroListener(this));
		view.findViewById(R.id.btnMode1).setOnClickListener(new SetModeOneListener(this));
		view.findViewById(R.id.btnMode2).setOnClickListener(new SetModeTwoListener(this));
		view.findViewById(R.id.btnMode3).setOnClickListener(new SetModeThreeListener(this));
		view.findViewById(R.id.btnMode1Alt).setOnClickListener(new SetModeOneAltListener(this));
		view.findViewById(R.id.btnMode2Alt).setOnClickListener(new SetModeTwoAltListener(this));
		// Marks the buttons of the stored modes, after the listeners are in place.
		showModes();
	}

	/**
	 * The Files tab: backups, packed formats, sample pack limits, MIDI cables, MIDI out and
	 * transposition.
	 */
	void bindFiles() {
		check(R.id.cbAutoBackupFiles, FileSettings.autoBackupFiles).setOnCheckedChangeListener(new AutoBackupFilesListener(this, prefs));
		radio(R.id.rbPackedOn, FileSettings.packedFileFormats).setOnClickListener(new PackedFileFormatsOnListener(this, prefs));
		radio(R.id.rbPackedOff, !FileSettings.packedFileFormats).setOnClickListener(new PackedFileFormatsOffListener(this, prefs));
		// value shows the stored number, or the table's first entry, and the same label is handed
		// to the button's listener.
		view.findViewById(R.id.btnBackupBpm).setOnClickListener(new BackupBpmListener(this, value(R.id.tvBackupBpm, "backupBpm", backupBpms)));
		view.findViewById(R.id.btnBackupCompressLevel).setOnClickListener(
				new BackupCompressLevelListener(this, value(R.id.tvBackupCompressLevel, "backupCompressLevel", compressLevels)));
		view.findViewById(R.id.btnMaxBackupCount).setOnClickListener(new MaxBackupCountListener(this, value(R.id.tvMaxBackupCount, "maxBackupCount", backupCounts)));
		view.findViewById(R.id.btnSamplePackCompressLevel).setOnClickListener(
				new SamplePackCompressLevelListener(this, value(R.id.tvSamplePackCompressLevel, "samplePackCompressLevel", compressLevels)));
		view.findViewById(R.id.btnSamplePackMax).setOnClickListener(new SamplePackMaxListener(this, value(R.id.tvSamplePackMax, "samplePackMax", samplePackSizes)));
		String[] cables = { "All", "1", "2", "3", "4" };
		// Position 0 is "All", which stands for the stored value -1, so the stored cable is
		// shifted by one: a default of 0 selects position 1, "1".
		Spinner in = spinner(R.id.spMidiInCab, cables, MidiConfig.inCabDefault + 1);
		in.setOnItemSelectedListener(new InCabDefaultListener(this, in, prefs));
		Spinner out = spinner(R.id.spMidiOutCab, cables, MidiConfig.outCabDefault + 1);
		out.setOnItemSelectedListener(new OutCabDefaultListener(this, out, prefs));
		check(R.id.cbMidiOut, prefs.getBoolean("midiOutEnabled", false)).setOnCheckedChangeListener(new MidiOutListener(this, prefs));
		TextView transpose = (TextView) view.findViewById(R.id.tvTranspose);
		transpose.setText(getResources().getString(StringRes.noteTransposeFormat, ParamFormatter.format(ParamSender.noteTranspose)));
		view.findViewById(R.id.btnTransposeReset).setOnClickListener(new TransposeResetListener(this, prefs, transpose, getResources()));
	}

	/**
	 * A spinner of the settings layout with a fresh adapter; the overload taking a parent does the
	 * same for another view, such as the route editor.
	 */
	Spinner spinner(int id, String[] options, int selection) {
		Spinner s = (Spinner) view.findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		// The second argument turns off the selection animation.
		s.setSelection(selection, false);
		return s;
	}

	CheckBox check(int id, boolean checked) {
		CheckBox c = (CheckBox) view.findViewById(id);
		c.setChecked(checked);
		return c;
	}

	RadioButton radio(int id, boolean checked) {
		RadioButton r = (RadioButton) view.findViewById(id);
		r.setChecked(checked);
		return r;
	}

	TextView value(int id, String key, int[] values) {
		TextView t = (TextView) view.findViewById(id);
		// Falls back to the table's first entry when the key is not stored.
		t.setText(String.valueOf(prefs.getInt(key, values[0])));
		return t;
	}

	/** The audio system at a spinner position (AAudio is offered from Android 8.1 on). */
	int audioSystemFromPosition(int position) {
		// A plain lookup in the table bindAudio filled; the position must lie within the offered
		// systems.
		return audioSystems[position];
	}

	/**
	 * Latency controls for the stored audio system (see AudioSettings.ampType): the millisecond
	 * offset only for AudioTrack (1); the low level only for the native APIs (OpenSL ES, AAudio).
	 */
	void refreshAudioSettings(View view, SharedPreferences prefs) {
		// Reads the system from prefs, so a listener can call this again after storing a new
		// system to update the controls.
		int system = prefs.getInt("audioSystem", AudioSettings.ampType);
		// The millisecond latency row belongs to AudioTrack (1) alone.
		view.findViewById(R.id.latencyRow).setVisibility(system == 1 ? View.VISIBLE : View.GONE);
		boolean oboe = system == 0 || system == 3;
		// Always false here; it is only handed on to the latency listener.
		boolean asio = false;
		int level = prefs.getInt("audioLatencyLevel", AudioSettings.loopMode);
		String[] options = new String[oboe ? 3 : 2];
		// Native systems get "Low", "Normal", "Safe"; the others get "Normal", "Safe".
		System.arraycopy(latencyLevelOptions, oboe ? 1 : 2, options, 0, options.length);
		// A stored level of 0 means "Normal" in both lists: with the native list it becomes
		// position 1, otherwise position 0, and a level of -1 reaches "Low" only in the native
		// list.
		int pos = oboe ? level + 1 : level;
		// Positions outside the list fall back to the first entry.
		spinner(R.id.spAudioLatency, options, pos < 0 || pos >= options.length ? 0 : pos)
				.setOnItemSelectedListener(new AudioLatencyListener(this, asio, oboe, prefs, AudioSettings.loopMode));
	}

	/** Output latency compensation in milliseconds, applied at once and kept. */
	void setLatency(int ms) {
		// The new latency takes effect at once and is stored for the next start.
		ParamSender.setLatencyMs(ms);
		prefs.edit().putInt("audioLatencyMs", ms).apply();
	}

	void setMode(int mode) {
		// Applied at once, stored, and then the buttons are marked again.
		ParamSender.primaryMode = mode;
		prefs.edit().putInt("primaryMode", mode).apply();
		showModes();
	}

	void setAltMode(int mode) {
		ParamSender.secondaryMode = mode;
		prefs.edit().putInt("secondaryMode", mode).apply();
		showModes();
	}

	void showModes() {
		int[] ids = { R.id.btnMode0, R.id.btnMode1, R.id.btnMode2, R.id.btnMode3 };
		for (int i = 0; i < ids.length; i++) {
			// Button i is selected only when the primary mode equals i, for modes 0 to 3.
			view.findViewById(ids[i]).setSelected(ParamSender.primaryMode == i);
		}
		// Only secondary modes 1 and 2 have buttons; any other value leaves both unselected.
		view.findViewById(R.id.btnMode1Alt).setSelected(ParamSender.secondaryMode == 1);
		view.findViewById(R.id.btnMode2Alt).setSelected(ParamSender.secondaryMode == 2);
	}

	/** Steps the synth voice count on (taking effect at the next start) and returns it. */
	int getSynthVoicesCount() {
		// Starts from the engine's current count when nothing is stored; the new count is stored
		// and returned, not applied here.
		return cycle("nrOfSynthVoices", synthVoiceCounts, ParamSender.nrOfSynthVoices);
	}

	int updateBackupBpm() {
		return cycle("backupBpm", backupBpms, backupBpms[0]);
	}

	int updateBackupCompressLevel() {
		return cycle("backupCompressLevel", compressLevels, compressLevels[0]);
	}

	int updateMaxBackupCount() {
		return cycle("maxBackupCount", backupCounts, backupCounts[0]);
	}

	int updateSamplePackCompressLevel() {
		return cycle("samplePackCompressLevel", compressLevels, compressLevels[0]);
	}

	int updateSamplePackMax() {
		return cycle("samplePackMax", samplePackSizes, samplePackSizes[0]);
	}

	/** Stores and returns the value after the stored one (the first after the last). */
	int cycle(String key, int[] values, int def) {
		// Unknown or missing values fall through to the table's first entry.
		int current = prefs.getInt(key, def);
		int next = values[0];
		// The loop stops before the last entry, so the last value leads back to the first. With
		// {4, 8, 12, 16}: 8 gives 12, 16 gives 4, and 5 gives 4.
		for (int i = 0; i < values.length - 1; i++) {
			if (values[i] == current) next = values[i + 1];
		}
		// The new value is stored before it is returned, so the caller's label and the preference
		// agree.
		prefs.edit().putInt(key, next).apply();
		return next;
	}

	/** Cable spinners: position 0 is all cables (-1), then cable 1, 2 ... (0, 1 ...). */
	int inCabIndex(int position) {
		// Position 0 gives -1 (all cables), position 1 gives cable 0.
		return position - 1;
	}

	int outCabIndex(int position) {
		return position - 1;
	}

	/** The velocity range shown for a slider position (the slider runs against the range). */
	static String formatVelocityRange(int position) {
		// For a slider position of 70 this gives "30%".
		return (100 - position) + "%";
	}

	/**
	 * The MIDI tab: the inputs of the drum tracks (mode 1), synth tracks (mode 2) and of the note
	 * actions and global controls (mode 0), each list led by a row for all of them, a button
	 * clearing the control inputs, and the Bluetooth MIDI scan.
	 */
	void bindMidi() {
		Resources res = getResources();
		ListView tracks = (ListView) view.findViewById(R.id.lvMidiTracks);
		// Drum track routes are mode 1, synth track routes mode 2, and the controls list mode 0.
		refreshList(tracks, 1);
		tracks.setOnItemClickListener(new ListItemClickListener(this, 1, tracks));
		// Clearing the drum or synth routes goes through a confirmation; clearing the control
		// routes below goes straight to ClearSelectionListener.
		view.findViewById(R.id.btnMidiTracksClear).setOnClickListener(new ClearConfirmClickListener(this, res, 1, tracks));
		ListView parts = (ListView) view.findViewById(R.id.lvMidiParts);
		refreshList(parts, 2);
		parts.setOnItemClickListener(new ListItemClickListener(this, 2, parts));
		view.findViewById(R.id.btnMidiPartsClear).setOnClickListener(new ClearConfirmClickListener(this, res, 2, parts));
		view.findViewById(R.id.btnMidiControlsClear).setOnClickListener(new ClearSelectionListener(this));
		// Kept in a field because clearSelection falls back to this list for mode 0 when no list
		// is given.
		controlsList = (ListView) view.findViewById(R.id.lvMidiControls);
		refreshList(controlsList, 0);
		controlsList.setOnItemClickListener(new ListItemClickListener(this, 0, controlsList));
		// A new scan button is made on each opening; it both wraps the button and handles its
		// clicks.
		scanButton = new BluetoothScanButton(activity, (Button) view.findViewById(R.id.btnMidiScan));
		view.findViewById(R.id.btnMidiScan).setOnClickListener(scanButton);
	}

	/** The stored routes of a mode: 0 the note actions and the global controls, 1 the drum tracks, 2 the synth tracks. */
	MidiRoute[] routes(int mode) {
		// Modes 1 and 2 return the panel's own arrays, so routes placed in them stay; mode 0
		// gathers the panel's two routes into a new two-element array on each call.
		return mode == 1 ? mixerPanel.trackRoutes : mode == 2 ? mixerPanel.partRoutes
				: new MidiRoute[] { mixerPanel.actionRoute, mixerPanel.globalRoute };
	}

	MidiRoute route(int mode, int slot) {
		MidiRoute[] routes = routes(mode);
		// Fills an empty slot with a new route, so callers never get null.
		if (routes[slot] == null) routes[slot] = new MidiRoute();
		return routes[slot];
	}

	String slotLabel(int mode, int slot) {
		if (mode == 0) return slot == 0 ? "Note actions" : "Global controls";
		// Slots are counted from 1 in labels: slot 0 of mode 1 is "Drum track 1".
		return (mode == 1 ? "Drum track " : "Synth track ") + (slot + 1);
	}

	/** Stores the route's values in a slot; slot -1 stores them in every slot of the mode. */
	void storeRoute(int mode, int slot, MidiRoute route) {
		// Slot -1 repeats the store for every slot of the mode.
		if (slot == -1) {
			for (int i = 0; i < routes(mode).length; i++)
				storeRoute(mode, i, route);
			return;
		}
		MidiRoute stored = route(mode, slot);
		// Copies the values into the stored route instead of storing the given route, so the
		// editor's copy stays apart from the slots.
		stored.valueA = route.valueA;
		stored.valueB = route.valueB;
		stored.valueC = route.valueC;
	}

	/** Clears a slot's route (slot -1: all of the mode); the list, if any, shows it. */
	void clearSelection(int mode, int slot, ListView list) {
		// A new route carries the default values, which is what clearing means here.
		storeRoute(mode, slot, new MidiRoute());
		// Clearing the control routes without a list still refreshes the controls list, once the
		// MIDI tab has been bound.
		if (list == null && mode == 0) list = controlsList;
		if (list != null) refreshList(list, mode);
	}

	/** Fills a route list: the row for all slots, then a row per slot. */
	void refreshList(ListView list, int mode) {
		Resources res = getResources();
		// One row more than there are slots: row 0 is the all-slots row and row i shows slot i -
		// 1.
		String[] labels = new String[routes(mode).length + 1];
		labels[0] = res.getString(StringRes.midiAllLabel);
		for (int i = 1; i < labels.length; i++)
			labels[i] = slotLabel(mode, i - 1);
		list.setAdapter(new OptionAdapter(this, activity, Layouts.listRowTwoLine, labels, labels, mode, res));
	}

	/** A route row's value; the row for all slots shows their route if they share one, else "...". */
	String describe(int mode, int slot, Resources res) {
		// Any difference in the three values between a slot and the first slot shows "..."; when
		// all agree, the row describes slot 0.
		if (slot == -1) {
			MidiRoute first = route(mode, 0);
			for (int i = 1; i < routes(mode).length; i++) {
				MidiRoute r = route(mode, i);
				if (r.valueA != first.valueA || r.valueB != first.valueB || r.valueC != first.valueC) return "...";
			}
			slot = 0;
		}
		MidiRoute r = route(mode, slot);
		// A channel value of -2 is shown as off, whatever the other values are.
		if (r.valueA == -2) return res.getString(StringRes.midiOffLabel);
		// Each value is turned into its spinner position to pick the text. A channel of 0 is
		// position 2, "Ch 1"; an input of -3 is position 0, "Default".
		return routeOptions(-2, 18, "Ch ")[encodeA(r.valueA)] + " / " + routeOptions(-3, 131, "In ")[encodeB(r.valueB)] + " / "
				+ routeOptions(-3, 131, "CC ")[encodeC(r.valueC)];
	}

	/** Spinner texts of the route values from first on: -3 default, -2 off, -1 all, then the numbers from 1. */
	static String[] routeOptions(int first, int count, String prefix) {
		String[] options = new String[count];
		for (int i = 0; i < count; i++) {
			// Value i places from first: channels run from -2 to 15 (18 entries), inputs and
			// controllers from -3 to 127 (131 entries).
			int value = first + i;
			// Numbers are shown from 1, so a value of 0 is "Ch 1" and 127 is "In 128".
			options[i] = value == -3 ? "Default" : value == -2 ? "Off" : value == -1 ? "All" : prefix + (value + 1);
		}
		return options;
	}

	/** Spinner positions of the route values: A (channel) starts at -2, B (input) and C (controller) at -3. */
	int encodeA(int value) {
		// Inverse of routeOptions with first -2: value -2 is position 0. B and C below use first
		// -3.
		return value + 2;
	}

	int decodeA(int position) {
		return position - 2;
	}

	int encodeB(int value) {
		return value + 3;
	}

	int decodeB(int position) {
		return position - 3;
	}

	int encodeC(int value) {
		return value + 3;
	}

	int decodeC(int position) {
		return position - 3;
	}

	int labelRes(int mode) {
		// Mode 1 is the drum tracks, mode 2 the synth tracks, and any other mode the controls.
		return mode == 1 ? StringRes.midiDrumTracksLabel : mode == 2 ? StringRes.midiSynthTracksLabel : StringRes.midiControlsLabel;
	}

	/**
	 * Opens the route editor on a copy of a slot's route (slot -1: of the first slot, saved to all).
	 * The route must not overlap the note action input (that one: the global controls' input).
	 */
	void pickItem(int mode, int slot, ListView list) {
		// The all-slots row edits the values of slot 0 as its starting point.
		MidiRoute stored = route(mode, slot == -1 ? 0 : slot);
		// The editor works on a copy, so the stored route changes only when the save listener,
		// given mode and slot, stores the copy.
		MidiRoute route = new MidiRoute();
		route.valueA = stored.valueA;
		route.valueB = stored.valueB;
		route.valueC = stored.valueC;
		// The route the edit is checked against: the global controls' route when editing the note
		// actions (mode 0, slot 0), otherwise the note actions' route.
		MidiRoute other = mode == 0 && slot == 0 ? mixerPanel.globalRoute : mixerPanel.actionRoute;
		View editor = LayoutInflater.from(activity).inflate(R.layout.midi_route_dialog, null);
		// Each spinner opens at the position its value encodes to.
		Spinner a = spinner(editor, R.id.spRouteA, routeOptions(-2, 18, "Ch "), encodeA(route.valueA));
		Spinner b = spinner(editor, R.id.spRouteB, routeOptions(-3, 131, "In "), encodeB(route.valueB));
		Spinner c = spinner(editor, R.id.spRouteC, routeOptions(-3, 131, "CC "), encodeC(route.valueC));
		TextView hint = (TextView) editor.findViewById(R.id.tvRouteHint);
		TextView learning = (TextView) editor.findViewById(R.id.tvRouteLearning);
		View learn = editor.findViewById(R.id.btnRouteLearn);
		View reset = editor.findViewById(R.id.btnRouteReset);
		Button save = (Button) editor.findViewById(R.id.btnRouteSave);
		String title = slot == -1 ? getResources().getString(StringRes.midiAllLabel) : slotLabel(mode, slot);
		AlertDialog dialog = new AlertBuilder(activity).setTitle(title).setView(editor).create();
		dialog.setOnCancelListener(new DialogCancelListener(this));
		// The learn handler shares the copy, the three spinners and the buttons with the spinner
		// listeners below.
		MidiLearnHandler handler = new MidiLearnHandler(this, route, a, b, c, hint, learning, reset, learn, save, other);
		learn.setOnClickListener(new MidiLearnClickListener(this, handler, hint, learning, a, b, c, reset, learn, save));
		reset.setOnClickListener(new ResetSpinnersListener(this, a, b, c));
		save.setOnClickListener(new ConfirmSelectionListener(this, route, a, b, c, mode, slot, list, dialog));
		a.setOnItemSelectedListener(new SlotSpinnerListener(this, route, a, save, other, c));
		b.setOnItemSelectedListener(new SourceSpinnerListener(this, route, b, save, other));
		c.setOnItemSelectedListener(new TargetSpinnerListener(this, route, c, save, other));
		// Save starts enabled only when the copy does not conflict with the checked route; the
		// spinner listeners are given that route and the save button as well.
		save.setEnabled(!route.conflicts(other));
		// Remembers the open editor.
		learnDialog = dialog;
		dialog.show();
	}

	Spinner spinner(View parent, int id, String[] options, int selection) {
		Spinner s = (Spinner) parent.findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		s.setSelection(selection, false);
		return s;
	}

	/** Shows the settings tab with that tag. */
	void showCategory(String tag) {
		((TabHost) view.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
	}

	/** A note map key as text: note name and number for the note actions (mode 0), else the number; unset is "Off". */
	static String formatValue(int key, int mode, Resources res) {
		// Any negative key is shown as off.
		if (key < 0) return res.getString(StringRes.midiOffLabel);
		// Note actions show the note name, the octave and the key: 60 gives "C4 (60)" and 61 gives
		// "C#4 (61)".
		if (mode == 0) return NOTE_NAMES[key % 12] + (key / 12 - 1) + " (" + key + ")";
		return String.valueOf(key);
	}
}

package com.jalvilix.gstompercommon;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.seekbar.AbsHorizontalSeekBar;
import com.jalvilix.android.common.seekbar.AbsVerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.xypad.AbsXyPad;
import com.jalvilix.audio.AudioSettings;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.midi.MidiConfig;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.playback.MixedSource;
import com.jalvilix.audio.storage.FileSettings;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.gstomper.UpdateService;
import com.jalvilix.gstomper.WibrService;
import com.jalvilix.util.Callback;

/**
 * Base of the launch activity: the init screen and its progress bar, the stored settings, the
 * runtime permission, the data folder and audio engine, and the full-screen mode.
 */
public abstract class BaseInitActivity extends OrientationActivity {
	static final int PERMISSION_REQUEST = 1;

	final Handler handler = new Handler();
	final Runnable immersiveRunnable = new ImmersiveModeRunnable(this);
	/** The callback of the dialog the init waits on, if any. */
	Callback pendingCallback;
	protected final AppModel appModel = new AppModel();
	final InitSession session = new InitSession();
	ProgressBar progressBar;
	volatile boolean initializing;

	protected abstract void initUi();

	protected abstract void startInitTasks();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
		handler.post(immersiveRunnable);
	}

	protected int getInitLayout() {
		return R.layout.init_screen;
	}

	GstBaseApplication getGstApplication() {
		return (GstBaseApplication) getApplication();
	}

	protected GstBaseAnalyticsApplication getController() {
		return (GstBaseAnalyticsApplication) getApplication();
	}

	protected void initAds(String bannerAdId, String interstitialAdId, String appId) {
		getGstApplication().initAds(bannerAdId, interstitialAdId, appId);
	}

	/** The app's name and support address, and its count of drum parts (n1) and synth patches (n2). */
	protected void initAppInfo(String appName, String email, int n1, int n2, boolean release) {
		AppInfo.appName = appName;
		AppInfo.email = email;
		ParamSender.partCount = n1;
		ParamSender.patchCount = n2;
		AppInfo.release = release;
	}

	/**
	 * Reads back what the settings panel stores; a missing key keeps the value in effect.
	 */
	protected void loadAppSettings() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
		AudioSettings.ampType = p.getInt("audioSystem", AudioSettings.ampType);
		AudioSettings.loopMode = p.getInt("audioLatencyLevel", AudioSettings.loopMode);
		AudioSettings.sampleRate = p.getInt("initSampleRate", AudioSettings.sampleRate);
		ParamSender.monophony = p.getBoolean("monophonyEnabled", ParamSender.monophony);
		AppInfo.portraitMainView = p.getInt("portraitMainViewPos", AppInfo.portraitMainView);
		AppInfo.isPortraitMode = p.getBoolean("isPortraitMode", AppInfo.isPortraitMode);
		AppInfo.isAutoReverseOriEnabled = p.getBoolean("isAutoReverseOriEnabled", AppInfo.isAutoReverseOriEnabled);
		ParamSender.defaultBpm = p.getFloat("defaultBpm", ParamSender.defaultBpm);
		ParamSender.allowBpmAutomation = p.getBoolean("allwBpmAutomation", ParamSender.allowBpmAutomation);
		ParamSender.allowPtrnChgSmpOvlp = p.getBoolean("allowPtrnChgSmpOvlp", ParamSender.allowPtrnChgSmpOvlp);
		ParamSender.noteTranspose = p.getInt("midiNoteTranspose", ParamSender.noteTranspose);
		ParamSender.nrOfSynthVoices = p.getInt("nrOfSynthVoices", ParamSender.nrOfSynthVoices);
		ParamSender.setLatencyMs(p.getInt("audioLatencyMs", ParamSender.getLatencyMs()));
		ParamSender.primaryMode = p.getInt("primaryMode", ParamSender.primaryMode);
		ParamSender.secondaryMode = p.getInt("secondaryMode", ParamSender.secondaryMode);
		ParamTable.setVelocityRange(p.getInt("velocityRangePercent", ParamTable.getVelocityRange()));
		ModeSelector.setVelocityRange(p.getInt("smpVelocityRangePercent", ModeSelector.getVelocityRange()));
		MidiConfig.inCabDefault = p.getInt("midiInCabDefault", MidiConfig.inCabDefault);
		MidiConfig.outCabDefault = p.getInt("midiOutCabDefault", MidiConfig.outCabDefault);
		MixerPanel.setMidiOutEnabled(p.getBoolean("midiOutEnabled", false));
		MixerPanel.sendEnabled = p.getBoolean("keybFlashFollow", MixerPanel.sendEnabled);
		MixerPanel.showPlayPosition = p.getBoolean("ledBarFollow", MixerPanel.showPlayPosition);
		MixerPanel.levelsEnabled = p.getBoolean("padFlashFollow", MixerPanel.levelsEnabled);
		MixerPanel.timerEnabled = p.getBoolean("paramModFollow", MixerPanel.timerEnabled);
		MixerPanel.meterEnabled = p.getBoolean("vuMetersFollow", MixerPanel.meterEnabled);
		MixerPanel.muted = p.getBoolean("clickTrkPdModeNavi", MixerPanel.muted);
		FileSettings.autoBackupFiles = p.getBoolean("autoBackupFiles", FileSettings.autoBackupFiles);
		FileSettings.packedFileFormats = p.getBoolean("usePackedFileFormats", FileSettings.packedFileFormats);
		boolean relative = p.getBoolean("fadersRelativeTouchPos", AbsVerticalSeekBar.relativeTouchPos);
		AbsVerticalSeekBar.relativeTouchPos = relative;
		AbsHorizontalSeekBar.relativeTouchPos = relative;
		AbsXyPad.relativeTouchPos = relative;
		AbsXyPad.rotatingThumbs = p.getBoolean("rotatingXyPadThumbs", AbsXyPad.rotatingThumbs);
		AppInfo.setGpuUsage(p.getInt("gpuUsageOverride", AppInfo.getGpuUsage()), Capabilities.current());
		DrawableSource.classOverride = p.getInt("graphicsClassOverride", DrawableSource.classOverride);
		DrawableSource.cacheMode = p.getInt("graphicsCacheMode", DrawableSource.cacheMode);
		DrawableSource.designId = p.getInt("designId:5", DrawableSource.designId);
		DrawableSource.invertedScheme = p.getBoolean("invertedScheme:5", DrawableSource.invertedScheme);
		DrawableSource.fgAlpha = p.getInt("fgAlpha:5", DrawableSource.fgAlpha);
		AbsVerticalSeekBar.foregroundAlpha = DrawableSource.fgAlpha;
		DrawableSource.setFilterColorAdd(p.getInt("filterColorAdd:5", 0));
		String bgImage = p.getString("bgImagePath:5", "NULL");
		if (bgImage.equals("NULL"))
			DeviceInfo.clearBackgroundImage();
		else
			DeviceInfo.setBackgroundImage(bgImage);
		DeviceInfo.setBackgroundFilterColorAdd(p.getInt("bgFilterColorAdd:5", 0));
	}

	/**
	 * Applies the stored push-topic choice (the "news" topic) again at each launch.
	 */
	protected void loadNews() {
		getGstApplication().onPushNotificationsChanged();
	}

	/**
	 * The init goes on once the microphone permission (for sampling) is answered; where Android
	 * asks for a reason, the user can also go on without it.
	 */
	protected void checkPermissions() {
		if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			startInitTasks();
		} else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
			pendingCallback = new InitResumedCallback(this);
			DialogUtils.showConfirm(this, getString(R.string.permissionTitle), getString(R.string.permissionMessage),
					null, pendingCallback, new InitFinishedCallback(this));
		} else {
			resumeInit();
		}
	}

	void resumeInit() {
		requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST);
	}

	void finishInit() {
		startInitTasks();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST)
			startInitTasks();
	}

	void reinitialize() {
		startInitTasks();
	}

	public void initProgress(int viewId, int steps) {
		progressBar = (ProgressBar) findViewById(viewId);
		progressBar.setMax(steps);
		progressBar.setProgress(0);
		initializing = true;
	}

	/** Shows the bar; called a moment after the init started, so a fast init shows none. */
	public void startProgress() {
		if (initializing)
			progressBar.setVisibility(View.VISIBLE);
	}

	public void stopProgress() {
		initializing = false;
	}

	public void completeProgress() {
		progressBar.setProgress(progressBar.getMax());
	}

	public boolean isInitializing() {
		return initializing;
	}

	/**
	 * Runs on the init thread: creates the data folders, starts the audio engine with its mixer
	 * panel and publishes the memory figures. Throws DataPathException, AudioHardwareException.
	 */
	public void initDataPath(String path) {
		StoragePaths.init(this, path);
		progressBar.incrementProgressBy(1);
		MixerPanel panel = new MixerPanel();
		// the slot grid keeps the size its zoom button stored
		panel.bankSize = PreferenceManager.getDefaultSharedPreferences(this).getInt("dpadTrackPadZoom", panel.bankSize);
		AudioEngine.init(getApplicationContext(), panel);
		AudioEngine.paramSender.onModelLoaded(createDefaultSet(), 0);
		progressBar.incrementProgressBy(1);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		new MemoryUsageUpdater(this, am, new int[] {Process.myPid()}, am.getMemoryClass() * 1024).execute();
		progressBar.incrementProgressBy(1);
	}

	/** The empty default set on the master mix the engine plays: the parts' and patches' sounds, in the order their events name them. */
	static MixerModel createDefaultSet() {
		MixerModel set = MixerModel.createDefault();
		MixedSource master = new MixedSource();
		master.init(AudioEngine.instance);
		for (StepSequencerPart part : set.parts)
			master.setCurve(part.host);
		for (GridPatch patch : set.patches)
			master.setCurve(patch.host);
		set.master.synth = master;
		return set;
	}

	/**
	 * The data folder cannot be created: retry, or leave.
	 */
	public void onDataPathUnavailable() {
		new AlertBuilder(this).setTitle(getString(R.string.dataPathTitle))
				.setMessage(getString(R.string.dataPathMessage))
				.setPositiveButton(getString(R.string.retryButton), new ResetOnClickListener(this))
				.setNegativeButton(getString(R.string.exitLabel), new ExitOnNegativeClickListener(this))
				.setOnCancelListener(new ExitOnCancelListener(this)).show();
	}

	public void reportStatus(String status, boolean ok) {
		Log.i("Init", status);
		getGstApplication().trackEvent("Init", status, ok ? "ok" : "failed");
	}

	void logError(String message, boolean fatal) {
		Log.e("Init", message);
		getGstApplication().trackEvent("Error", message, fatal ? "fatal" : null);
	}

	/**
	 * The main activity is about to start; this activity finishes by itself once stopped.
	 */
	protected void prepareMainStart() {
		session.finishing = true;
	}

	/**
	 * Leaving before the main activity starts (an init dialog's Exit) ends the app: the services
	 * this activity started stop, as the main activity's finish stops them once it runs.
	 */
	@Override
	public void finish() {
		if (!session.finishing) {
			stopService(new Intent(this, UpdateService.class));
			stopService(new Intent(this, WibrService.class));
		}
		super.finish();
	}
}

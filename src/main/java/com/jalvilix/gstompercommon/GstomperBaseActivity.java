package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.log.EventLogger;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.LicenseInfo;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.midi.MidiMessages;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.gstomper.FireBaseAdclass;
import com.jalvilix.gstomper.UpdateService;
import com.jalvilix.gstomper.WibrService;
import com.jalvilix.midi.bluetooth.MidiDeviceManager;
import com.jalvilix.midi.core.MidiHandler;
import com.jalvilix.midi.usb.UsbMidiManager;

import java.io.File;

/**
 * Base of the main activities: the pages a layout builder makes, one shown at a time, the MIDI
 * devices, and the event log.
 */
public abstract class GstomperBaseActivity extends Activity implements MidiHandler {
	/** The page the FX edit button opens: the builders make the effects page third. */
	static final int EFFECTS_PAGE = 2;
	/** The note grid, which MENU opens: the builders make it sixth. */
	static final int NOTE_GRID_PAGE = 5;

	/** The app's package, registered by the init at each new start. */
	static String registeredPackage;
	/** A file handed over by another app; the main activity opens it once set up. */
	static Uri pendingUri;
	static String pendingMimeType;
	static boolean pendingOnFirstStart;

	final Handler handler = new Handler();
	/** Passes the mixer panel's mode events to the event log. */
	public final EventLogger sharedState = new ActivityMessageForwarder(this);
	/** The mixer panel, which the attached MIDI devices play to and from; set with the layout. */
	MixerPanel midiEngine;
	/** The pages by page number; null while this activity only hands over to the init. */
	ErrorReporter[] pages;
	Class<?> initActivity;
	/** Audio keeps running while the app has the focus (TouchKeepAlive ties AudioState to it). */
	static boolean keepAudioRunning;
	/** Sends TouchKeepAlive's dummy touches to the window of keepAliveView. */
	Instrumentation instrumentation;
	View keepAliveView;
	/** A pending stop (ShutdownWaiter) and finish (AutoFinishWaiter); cleared once done. */
	CountdownTimer stopRequest;
	CountdownTimer finishRequest;
	/** How long the activity may stay in the background before it finishes, in ms. */
	static int backgroundFinishDelay = 5 * 60 * 1000;
	/** The cross-promotion panel over the page while it is shown. */
	View xPromoView;
	/** The sample editor the pages' track menus open; it takes the files the document picker returns. */
	SampleEditor sampleEditor;

	public static void registerPackage(String packageName) {
		registeredPackage = packageName;
	}

	public static void openUri(Uri uri, String mimeType, boolean firstStart) {
		pendingUri = uri;
		pendingMimeType = mimeType;
		pendingOnFirstStart = firstStart;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public GstBaseApplication getGstApplication() {
		return (GstBaseApplication) getApplication();
	}

	/**
	 * Builds the pages with the builder of the current orientation (the other one is null), starts
	 * MIDI and performs the start action. The init activity picks the main activity class itself.
	 */
	protected void initLayout(Class<?> initActivity, Class<?> landscapeActivity, Class<?> portraitActivity,
			LayoutBuilder landscape, LayoutBuilder portrait, int actionCode) {
		this.initActivity = initActivity;
		View main = getLayoutInflater().inflate(R.layout.main_screen, null);
		setContentView(main);
		boolean newStart = Capabilities.startupPending;
		pages = (landscape != null ? landscape : portrait).build(main);
		initMidi();
		performAction(actionCode);
		if (portrait != null && actionCode == ActionCodes.DEFAULT)
			showPage(AppInfo.portraitMainView);
		if (newStart && !LicenseInfo.isAdFree(this))
			showXPromo((ViewGroup) main);
	}

	/**
	 * At each new start of the app without its licence: the network interstitial, and over the
	 * pages the house cross-promotion panel, whose button opens the promoted app's store page;
	 * its close button or a tap beside it closes it.
	 */
	void showXPromo(ViewGroup main) {
		new FireBaseAdclass().DistributAds(this);
		GstBaseApplication app = getGstApplication();
		InterstitialInfo info = app.buildInterstitialInfo();
		View panel = getLayoutInflater().inflate(R.layout.gst_interstitial, main, false);
		panel.setBackgroundColor(0xe0000000);
		DialogUtils.setBackground(panel.findViewById(R.id.promo_icon), info.icon);
		((TextView) panel.findViewById(R.id.rinit_title)).setText(info.title);
		((TextView) panel.findViewById(R.id.rinit_key_title)).setText(info.keyTitle);
		((TextView) panel.findViewById(R.id.rinit_on)).setText(info.storeText);
		((TextView) panel.findViewById(R.id.rinit_ad_free_fun)).setText(info.subtitle);
		TextView upgrade = (TextView) panel.findViewById(R.id.rinit_upgrade_button);
		upgrade.setText(info.buttonText);
		upgrade.setOnClickListener(new FallbackInterstitialClickListener(app, info, "XPromo"));
		TextView close = (TextView) panel.findViewById(R.id.rinit_close_button);
		close.setText(info.closeText);
		close.setOnClickListener(new XPromoQuitButtonListener(this));
		panel.setOnClickListener(new XPromoQuitClickListener(this));
		main.addView(panel);
		xPromoView = panel;
	}

	/**
	 * Devices of Android's MIDI service (USB, Bluetooth, virtual) and of the USB MIDI library are
	 * attached to the mixer panel; without the MIDI service only the library runs.
	 */
	void initMidi() {
		midiEngine = (MixerPanel) AudioEngine.activePanel;
		UsbMidiManager.setListeners(new UsbDeviceAttachedListener(this), new UsbDeviceDetachedListener(this),
				new MidiErrorListener(this), new UsbPermissionErrorListener(this));
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_MIDI))
			MidiDeviceManager.initialize(this, this, midiEngine, this,
					new MidiDeviceAttachedListener(this), new MidiDeviceDetachedListener(this));
		else
			UsbMidiManager.initialize();
	}

	/** Shows the page with that number in place of the others, brought up to date. */
	public void showPage(int pageId) {
		for (int i = 0; i < pages.length; i++)
			pages[i].pageLayout.setVisibility(i == pageId ? View.VISIBLE : View.GONE);
		pages[pageId].refresh();
	}

	/** The main menu (MENU): the pages and actions that no other control of the main screen reaches. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.noteGridItem)
			showPage(NOTE_GRID_PAGE);
		else if (id == R.id.synthTracksItem)
			((NoteGridScreen) pages[NOTE_GRID_PAGE]).synthMenu.showTrackChooser();
		else if (id == R.id.menuMidiExport)
			return exportMidiFile();
		else
			return super.onOptionsItemSelected(item);
		return true;
	}

	/** Writes the pattern's steps as a MIDI file into the data folder's Exports and says where, or why not. */
	boolean exportMidiFile() {
		MixerModel model = midiEngine.mixerModel();
		String name = model.name.length() > 0 ? model.name : "pattern" + (midiEngine.currentPattern + 1);
		File file = new File(sampleEditor.folder("Exports"), name + ".mid");
		try {
			MidiMessages.saveToFile(model.toMidi(midiEngine.getTempo()), file.getPath());
		} catch (RuntimeException e) {
			ErrorReporter.showError(this, "Unable to export '" + file.getName() + "'!", e);
			return true;
		}
		Toast.makeText(this, getString(R.string.midiExportedFormat, file.getPath()), Toast.LENGTH_LONG).show();
		return true;
	}

	/**
	 * The FX edit button (tap or hold; on the track pad GET and GET_LONG) opens the effects page;
	 * the track pad's mixer button (SET) the mixer page (1); any other action the first page.
	 */
	public void performAction(int actionCode) {
		if (actionCode == ActionCodes.PLAY_HELP || actionCode == ActionCodes.PLAY_LONG
				|| actionCode == ActionCodes.GET || actionCode == ActionCodes.GET_LONG)
			showPage(EFFECTS_PAGE);
		else if (actionCode == ActionCodes.SET)
			showPage(PageIds.MP_FRAGMENT_ID_SECTION);
		else
			showPage(PageIds.MP_FRAGMENT_ID_MIXER);
	}

	/**
	 * Makes editor the track-menu listener and track panel of the pages, gives the synth track menus
	 * their synth page, and opens the file another app handed over, if any.
	 */
	protected void setSampleEditor(SampleEditor editor) {
		sampleEditor = editor;
		for (ErrorReporter page : pages)
			if (page instanceof BaseDialogController) {
				((BaseDialogController) page).listener = editor;
				((BaseDialogController) page).panel = editor;
			}
		((NoteGridScreen) pages[NOTE_GRID_PAGE]).synthMenu.target = new SynthTrackPage(this, editor);
		if (pendingUri != null) {
			Uri uri = pendingUri;
			pendingUri = null;
			editor.openUri(uri);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ErrorReporter page : pages)
			page.handleActivityResult(requestCode, resultCode, data);
		if (sampleEditor != null)
			sampleEditor.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (ErrorReporter page : pages)
			page.handlePermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getGstApplication().onAppResumed();
		if (pages != null)
			midiEngine.onPanelShown(true, false);
	}

	/** Back from the background: a pending finish or stop is dropped. */
	@Override
	protected void onStart() {
		super.onStart();
		if (finishRequest != null)
			finishRequest.cancel();
		if (stopRequest != null)
			stopRequest.cancel();
		finishRequest = stopRequest = null;
	}

	/** Into the background: the activity finishes if it stays there (AutoFinishWaiter). */
	@Override
	protected void onStop() {
		super.onStop();
		if (pages != null && !isFinishing())
			finishRequest = new CountdownTimer(backgroundFinishDelay, new AutoFinishWaiter(this));
	}

	@Override
	protected void onPause() {
		if (pages != null)
			midiEngine.onPanelShown(false, false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (pages != null) {
			// the devices are closed while the pages still hold the engine their detach reaches
			MidiDeviceManager.shutdown(this, true);
			for (ErrorReporter page : pages)
				page.release();
		}
		super.onDestroy();
	}

	/**
	 * The process was restarted without the engine: this activity goes, the init starts anew.
	 */
	protected void prepareRestart() {
		finish();
	}

	/** Back from another page returns to the main screen; there it opens the exit dialog over the banner: stay (OK), finish or restart. */
	@Override
	public void onBackPressed() {
		if (pages != null && pages[PageIds.MP_FRAGMENT_ID_MIXER].pageLayout.getVisibility() != View.VISIBLE) {
			showPage(PageIds.MP_FRAGMENT_ID_MIXER);
			return;
		}
		GstBaseApplication app = getGstApplication();
		new AlertBuilder(this).setTitle(getString(R.string.app_name))
				.setView(app.getBannerLayout(RelativeLayout.CENTER_HORIZONTAL, "Exit"))
				.setPositiveButton(getString(R.string.ok), new ExitDialogOkListener(this, app))
				.setNegativeButton(getString(R.string.exitLabel), new ExitDialogFinishListener(this, app))
				.setNeutralButton(getString(R.string.restartLabel), new ExitDialogRestartListener(this, app))
				.setOnCancelListener(new ExitDialogCancelListener(this, app))
				.show();
	}

	/** Goes back through the init activity, which builds the main activity anew. */
	public void restartApp() {
		prepareRestart();
		startActivity(new Intent(this, initActivity));
	}

	/**
	 * Stops the services the init started and leaves: refresh goes back through the init (which
	 * starts them again), else the activity finishes. Runs on the UI thread.
	 */
	void stopServices(boolean refresh) {
		if (refresh)
			restartApp();
		else
			finish();
	}

	/**
	 * Leaving the main activity ends the app: the services the init started stop, and the engine
	 * goes once the MIDI devices that reach it are closed (a restart goes through the init, which
	 * starts both anew).
	 */
	@Override
	public void finish() {
		stopService(new Intent(this, UpdateService.class));
		stopService(new Intent(this, WibrService.class));
		if (pages != null) {
			MidiDeviceManager.shutdown(this, true);
			AudioEngine.release();
		}
		super.finish();
	}

	/**
	 * Ends the app once the sample editor is idle and MIDI inactive (ShutdownWaiter); callable
	 * from any thread (the stop itself runs on the UI thread).
	 */
	void exitApp() {
		stopRequest = new CountdownTimer(100, new ShutdownWaiter(this));
	}

	/** A notice as a toast, so it stays up when the activity finishes right after. */
	void showMessage(String title, String message, String detail) {
		Toast.makeText(this, title + "\n" + message + (detail != null ? "\n" + detail : ""), Toast.LENGTH_LONG).show();
	}

	/** Hides the cross-promotion panel. */
	void closeXPromo() {
		if (xPromoView != null)
			xPromoView.setVisibility(View.GONE);
		xPromoView = null;
	}

	/** Reports a user event (category, action) to the app's analytics. */
	public void trackEvent(String category, String action) {
		getGstApplication().trackEvent(category, action, null);
	}

	/** A dialog was built: tracked like any event. */
	public void onDialogCreated(String category, String action) {
		trackEvent(category, action);
	}

	public void logLabeledEvent(String category, String action, CharSequence label) {
		getGstApplication().trackEvent(category, action, label);
	}

	/** The track-pad screen's name for logLabeledEvent. */
	public void logEvent(String category, String action, CharSequence label) {
		logLabeledEvent(category, action, label);
	}

	/** The note grid screen's name for trackEvent. */
	public void logEvent(String category, String action) {
		trackEvent(category, action);
	}

	void logError(String message, boolean fatal) {
		Log.e("Gstomper", message);
		getGstApplication().trackEvent("Error", message, fatal ? "fatal" : null);
	}

	/** The sample editor's names for logError. */
	void logMessage(String message, boolean fatal) {
		logError(message, fatal);
	}

	void showError(String message, boolean fatal) {
		logError(message, fatal);
	}
}

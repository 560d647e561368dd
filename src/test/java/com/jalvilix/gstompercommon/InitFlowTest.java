/*
 * Runs the launch activity GstomperInit under Robolectric from a cold process and checks what it
 * leaves behind: the main activity it starts, the demo folder and stored revision, the URI handed
 * on from a view intent, and defaults applied only on a first start. Before each test, coldProcess
 * clears the static engine, sender, portrait flag and registration fields, so no earlier test's
 * state looks like an already running process. launch idles the looper until the init starts the
 * main activity. startMain then builds that main activity from the returned intent, so later tests
 * can work its settings dialog, promotion panel and banner.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.audio.AudioSettings;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.gstomper.GstomperInit;
import com.jalvilix.gstomper.GstomperMainLandscape;
import com.jalvilix.gstomper.GstomperMainPortrait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InitFlowTest extends MainActivityTestBase {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void coldProcess() {
		AudioEngine.instance = null;
		AudioEngine.paramSender = null;
		AppInfo.isPortraitMode = false;
		GstomperBaseActivity.registeredPackage = null;
		GstomperBaseActivity.pendingUri = null;
		// The permission is granted up front so the flow is tested with audio recording already
		// allowed.
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
	}

	/** Runs the launch activity until it starts the main activity, and returns that intent. */
	Intent launch(Intent intent) throws InterruptedException {
		GstomperInit init = Robolectric.buildActivity(GstomperInit.class, intent).setup().get();
		// 200 passes of 20 ms give the init about four seconds; the real sleep lets work on other
		// threads go on between looper passes.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			Intent started = shadowOf(init).getNextStartedActivity();
			if (started != null)
				return started;
			Thread.sleep(20);
		}
		throw new AssertionError("main activity not started");
	}

	@Test
	public void initCreatesTheDemoFoldersAndStartsTheMainActivity() throws Exception {
		Intent main = launch(new Intent(Intent.ACTION_MAIN));
		// With the portrait flag cleared in coldProcess and no stored preference, the landscape
		// activity is expected.
		assertEquals(GstomperMainLandscape.class.getName(), main.getComponent().getClassName());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(new File(StoragePaths.getPrimaryDir(), "demo").isDirectory());
		// The default 0 stands for a revision that was never stored, so 7 shows the demo content
		// was written.
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("demoContentRevision", 0));
		assertEquals(app.getPackageName(), GstomperBaseActivity.registeredPackage);
	}

	@Test
	public void storedPortraitModeStartsThePortraitMainActivity() throws Exception {
		// commit writes synchronously, so the preference is in place before the init reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isPortraitMode", true).commit();
		Intent main = launch(new Intent(Intent.ACTION_MAIN));
		assertEquals(GstomperMainPortrait.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void viewIntentReachesOpenUri() throws Exception {
		Uri song = Uri.parse("file:///sdcard/song.gss");
		launch(new Intent(Intent.ACTION_VIEW).setDataAndType(song, "application/octet-stream"));
		// The view intent's URI and type wait in these statics until the main activity opens them.
		assertEquals(song, GstomperBaseActivity.pendingUri);
		assertEquals("application/octet-stream", GstomperBaseActivity.pendingMimeType);
	}

	@Test
	public void firstStartAppliesTheDefaultsOnce() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("defaultBpm", 100f).commit();
		launch(new Intent(Intent.ACTION_MAIN));
		assertEquals(100f, ParamSender.bpm, 0f);
		// Had the second launch applied the stored defaults again, the tempo would fall back from
		// 130 to 100.
		ParamSender.bpm = 130f;
		launch(new Intent(Intent.ACTION_MAIN));
		assertEquals(130f, ParamSender.bpm, 0f);
		// Two launches still count one app start.
		assertEquals(1, ((GstBaseAnalyticsApplication) app).getNrOfAppStarts());
	}

	/** The main activity the launch starts, built. */
	GstomperBaseActivity startMain() throws InterruptedException {
		Intent main = launch(new Intent(Intent.ACTION_MAIN));
		return (GstomperBaseActivity) Robolectric.buildActivity(GstomperMainLandscape.class, main).setup().get();
	}

	@Test
	public void sampleRateAndMonophonyChosenInTheSettingsHoldAfterARestart() throws Exception {
		GstomperBaseActivity main = startMain();
		assertEquals(44100, AudioEngine.instance.getSampleRate());
		main.findViewById(R.id.optionButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.spSampleRate)).setSelection(1);
		dialog.findViewById(R.id.cbMonophony).performClick();
		View settings = dialog.getWindow().getDecorView();
		settings.measure(0, 0);
		// The decor view is measured and laid out, then the looper idled, so the spinner delivers
		// its selection callback before the dialog closes.
		settings.layout(0, 0, settings.getMeasuredWidth(), settings.getMeasuredHeight());
		ShadowLooper.idleMainLooper();
		dialog.cancel();
		// Monophony is not switched on in the running sender; it only takes effect after the
		// restart.
		assertFalse(ParamSender.monophony);
		// a restart in a new process: the engine and the settings held in memory are gone
		main.finish();
		// The in-memory rate goes back to 44100, so a 48000 after the restart can only come from
		// the stored settings.
		AudioSettings.sampleRate = 44100;
		try {
			startMain();
			assertEquals(48000, AudioEngine.instance.getSampleRate());
			assertTrue(ParamSender.monophony);
		} finally {
			// Restores the statics so later tests start from 44100 and without monophony.
			AudioSettings.sampleRate = 44100;
			ParamSender.monophony = false;
		}
	}

	/**
	 * A new start without the licence: the cross-promotion panel lies over the page until closed;
	 * the house banner sits in the title bar, outside every page, and stays when a dialog closes.
	 */
	@Test
	public void newStartShowsTheCrossPromotionAndTheBannerBesideThePages() throws Exception {
		GstomperBaseActivity main = startMain();
		View promo = main.xPromoView;
		assertTrue(promo.isShown());
		promo.findViewById(R.id.rinit_close_button).performClick();
		assertFalse(promo.isShown());
		View banner = main.getActionBar().getCustomView();
		assertTrue(banner.isShown());
		main.onBackPressed();
		// The positive answer closes the exit dialog; the banner must still be shown afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(banner.isShown());
	}
}

package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.midi.MidiDeviceInfo;
import android.os.Looper;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;
import com.jalvilix.midi.MidiDevices;
import com.jalvilix.midi.bluetooth.MidiDeviceManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** MIDI devices answered as Android's MIDI service would, played to and from the main activity. */
@RunWith(RobolectricTestRunner.class)
public class MidiDeviceTest {
	final MidiDevices midi = MidiDevices.install();
	MixerPanel panel;
	ActivityController<GstomperMainLandscape> main;

	GstomperBaseActivity start() {
		AudioEngine.activePanel = null;
		panel = new MixerPanel();
		AudioEngine.init(RuntimeEnvironment.getApplication(), panel);
		panel.onModelLoaded(MixerModel.createDefault(), 0);
		main = Robolectric.buildActivity(GstomperMainLandscape.class).setup();
		return main.get();
	}

	/** Runs the main looper for a while, in real time too, as the ports' threads need. */
	static void idle(int ms) throws Exception {
		for (int i = 0; i < ms / 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** Answers the first dialog still open (the offer of a device) with OK. */
	static void accept() throws Exception {
		idle(20);
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing()) {
				((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				break;
			}
		idle(50);
	}

	@After
	public void exit() {
		if (main != null)
			main.pause().stop().destroy();
	}

	@Test
	public void exitingWithADeviceAttachedClosesIt() throws Exception {
		midi.add(MidiDeviceInfo.TYPE_USB, "Keys");
		start();
		accept();
		assertEquals(1, MidiDeviceManager.getAttachedCount());
		main.pause().stop().destroy();
		main = null;
		assertEquals(0, MidiDeviceManager.getAttachedCount());
	}

	@Test
	public void aThirdUsbDeviceIsRefusedWithTheDeviceLimit() throws Exception {
		for (int i = 0; i < 3; i++)
			midi.add(MidiDeviceInfo.TYPE_USB, "Keys " + i);
		start();
		for (int i = 0; i < 3; i++)
			accept();
		assertEquals(2, MidiDeviceManager.getAttachedCount());
		AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("At most 2 MIDI devices can be connected.", shadowOf(limit).getMessage().toString());
	}
}

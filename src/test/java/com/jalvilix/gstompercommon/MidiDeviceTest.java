package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.midi.MidiDeviceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.gstomper.GstomperMainLandscape;
import com.jalvilix.midi.MidiDevices;
import com.jalvilix.midi.bluetooth.MidiDeviceManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MIDI devices answered as Android's MIDI service would, played to and from the main activity. */
@RunWith(RobolectricTestRunner.class)
public class MidiDeviceTest extends MainActivityTestBase {
	final MidiDevices midi = MidiDevices.install();
	MixerPanel panel;
	ActivityController<GstomperMainLandscape> main;

	GstomperBaseActivity start() {
		// the tempo of a new start, whatever an earlier test left
		ParamSender.bpm = 120;
		panel = defaultEngine();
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

	/** Idles until done holds, two seconds at the most: MIDI in comes on its own thread. */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			idle(10);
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

	@Test
	public void threeDevicesConfirmedBeforeAnyOpensStillAttachOnlyTwo() throws Exception {
		for (int i = 0; i < 3; i++)
			midi.add(MidiDeviceInfo.TYPE_USB, "Keys " + i);
		start();
		idle(20);
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(50);
		assertEquals(2, MidiDeviceManager.getAttachedCount());
	}

	/** The settings' tab with that tag, opened by the main page's option button. */
	static Dialog settings(GstomperBaseActivity main, String tab) {
		main.findViewById(R.id.optionButton).performClick();
		ShadowLooper.idleMainLooper();
		Dialog settings = ShadowDialog.getLatestDialog();
		((TabHost) settings.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		return settings;
	}

	/** Learns the route of a MIDI tab list's row from the next message the device sends. */
	static void learn(Dialog settings, int list, int row, MidiDevices.Device device, int... message) throws Exception {
		((ListView) settings.findViewById(list)).performItemClick(null, row, 0);
		Dialog editor = ShadowDialog.getLatestDialog();
		editor.findViewById(R.id.btnRouteLearn).performClick();
		device.send(message);
		View route = editor.findViewById(R.id.spRouteA);
		until(() -> route.isEnabled());
		editor.findViewById(R.id.btnRouteSave).performClick();
	}

	static void pressSteps(GstomperBaseActivity main, int... steps) {
		for (int step : steps)
			main.pages[0].controller.channelPanels[step].button.performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aScanFromTheMidiTabFindsABondedBluetoothDeviceAndAttachesIt() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice keys = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(keys).setName("BLE Keys");
		shadowOf(keys).setBondState(BluetoothDevice.BOND_BONDED);
		// it advertises the Bluetooth MIDI service
		UUID midiService = UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");
		ByteBuffer advert = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN).put(new byte[] { 2, 1, 6, 17, 7 })
				.putLong(midiService.getLeastSignificantBits()).putLong(midiService.getMostSignificantBits());
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(keys, ScanRecord.parseFromBytes(advert.array()), -50, 0));
		GstomperBaseActivity main = start();
		Button scan = (Button) settings(main, "MIDI").findViewById(R.id.btnMidiScan);
		scan.performClick();
		// the user allows the scan
		String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
		main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
		idle(20);
		assertEquals(main.getString(R.string.midiScanningLabel), scan.getText().toString());
		assertFalse(scan.isEnabled());
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("BLE Keys was attached."));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(50);
		assertEquals(1, MidiDeviceManager.getAttachedCount());
		assertTrue(MidiDeviceManager.getAttachedDevice(0).isBluetooth());
	}

	@Test
	public void theBondedDeviceWatcherGoesOnAfterAFailedPass() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice keys = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(keys).setName("BLE Keys");
		// the bonded set can't be read yet (null, as when Bluetooth fails to answer): the watcher's first pass throws
		shadowOf(adapter).setBondedDevices(null);
		start();
		idle(300);
		shadowOf(adapter).setBondedDevices(Collections.singleton(keys));
		for (int i = 0; i < 300 && shadowOf(keys).getBluetoothGatts().isEmpty(); i++)
			idle(10);
		assertFalse(shadowOf(keys).getBluetoothGatts().isEmpty());
		BluetoothGatt gatt = shadowOf(keys).getBluetoothGatts().get(0);
		shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
		shadowOf(gatt).notifyConnection(keys.getAddress());
		// Robolectric answers disconnect() at exit with a callback on the same thread, which would loop
		shadowOf(gatt).setGattCallback(null);
		for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++)
			idle(10);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("BLE Keys was attached."));
	}

	@Test
	public void learnedNotesPlayTheirTracksAndALearnedControllerMovesOne() throws Exception {
		MidiDevices.Device pads = midi.add(MidiDeviceInfo.TYPE_USB, "Pads");
		GstomperBaseActivity main = start();
		accept();
		Dialog settings = settings(main, "MIDI");
		// drum track 2 learns channel 10, synth track 1 channel 4
		learn(settings, R.id.lvMidiTracks, 2, pads, 0x99, 38, 100);
		learn(settings, R.id.lvMidiParts, 1, pads, 0x93, 60, 100);
		settings.cancel();
		View trackButton = main.findViewById(ViewIds.trackButton02);
		Object unlit = trackButton.getBackground();
		// with the output device closed the engine takes no events: they stay queued to be read here
		AudioEngine.current.close();
		panel.dispatcher.eventQueue.clear();
		pads.send(0x99, 38, 100);
		for (int i = 0; i < 100 && panel.dispatcher.eventQueue.size == 0; i++)
			Thread.sleep(2);
		idle(20);
		// the drum track plays, its button lit for the gate time (half a step)
		assertEquals(1, panel.dispatcher.eventQueue.size);
		assertEquals(panel.model.parts[1].host.id, ((ParamEvent) panel.dispatcher.eventQueue.items[0]).track);
		assertNotSame(unlit, trackButton.getBackground());
		idle(150);
		assertSame(unlit, trackButton.getBackground());
		// the synth track plays the note, its voice started, and is told its note-off, which ends the voice
		panel.dispatcher.eventQueue.clear();
		byte[] voices = panel.model.patches[0].host.voices.started;
		pads.send(0x93, 60, 100);
		until(() -> voices[60] != 0);
		assertEquals(100, voices[60]);
		pads.send(0x83, 60, 0);
		until(() -> panel.dispatcher.eventQueue.size == 2 && voices[60] == 0);
		assertEquals(2, panel.dispatcher.eventQueue.size);
		assertEquals(0, voices[60]);
		ParamEvent on = (ParamEvent) panel.dispatcher.eventQueue.items[0], off = (ParamEvent) panel.dispatcher.eventQueue.items[1];
		assertEquals(1, on.type);
		assertEquals(2, off.type);
		assertEquals(60, off.value);
		assertEquals(panel.model.patches[0].host.id, off.track);
		// with monophony the next note ends the voice of the one held
		ParamSender.monophony = true;
		try {
			pads.send(0x93, 64, 90, 0x93, 67, 100);
			until(() -> voices[67] != 0);
			assertEquals(0, voices[64]);
			assertEquals(100, voices[67]);
		} finally {
			ParamSender.monophony = false;
		}
		// controller 12 on channel 10 drives drum track 2's parameter 20
		pads.send(0xB9, 12, 127);
		until(() -> panel.model.parts[1].host.getParam(20) == 100);
		assertEquals(100, panel.model.parts[1].host.getParam(20));
	}

	@Test
	public void theGlobalControlsLearnedOnTheNoteActionsChannelAreRefusedAtSave() throws Exception {
		MidiDevices.Device keys = midi.add(MidiDeviceInfo.TYPE_USB, "Keys");
		GstomperBaseActivity main = start();
		accept();
		Dialog settings = settings(main, "MIDI");
		// the note actions learn channel 10
		learn(settings, R.id.lvMidiControls, 1, keys, 0x99, 38, 100);
		((ListView) settings.findViewById(R.id.lvMidiControls)).performItemClick(null, 2, 0);
		Dialog editor = ShadowDialog.getLatestDialog();
		View route = editor.findViewById(R.id.spRouteA), save = editor.findViewById(R.id.btnRouteSave);
		// channel 10 again clashes, channel 11 doesn't
		editor.findViewById(R.id.btnRouteLearn).performClick();
		keys.send(0x99, 40, 100);
		until(() -> route.isEnabled());
		assertTrue(route.isEnabled());
		assertFalse(save.isEnabled());
		editor.findViewById(R.id.btnRouteLearn).performClick();
		keys.send(0x9A, 40, 100);
		until(() -> route.isEnabled());
		assertTrue(save.isEnabled());
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, view.getHeight() / 2f, 0));
	}

	@Test
	public void withMidiOutOnPlayingSendsNotePairsClockAndStartStop() throws Exception {
		MidiDevices.Device synth = midi.add(MidiDeviceInfo.TYPE_USB, "Synth");
		GstomperBaseActivity main = start();
		accept();
		Dialog settings = settings(main, "Files");
		((CheckBox) settings.findViewById(R.id.cbMidiOut)).performClick();
		settings.cancel();
		// a USB device takes messages 300 ms after it is attached
		idle(400);
		pressSteps(main, 0, 4);
		// the play fader plays while held: here until step 6, after the second note has ended
		View play = main.findViewById(R.id.smallMainSeekBar);
		touch(play, MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 500 && panel.position < 5; i++)
			idle(10);
		touch(play, MotionEvent.ACTION_UP);
		idle(200);
		// start (after a stop) before the first clock, stop after the last
		List<String> sent = synth.received();
		assertEquals(Arrays.asList("fc", "fa"), sent.subList(0, 2));
		assertTrue(sent.lastIndexOf("fc") > sent.lastIndexOf("f8"));
		// track 1's two steps on channel 1 a beat (24 clocks) apart, each with its note-off after it
		List<String> notes = new ArrayList<String>();
		List<Integer> at = new ArrayList<Integer>();
		int clocks = 0;
		for (String m : sent) {
			if (m.equals("f8"))
				clocks++;
			else if (m.startsWith("9") || m.startsWith("8")) {
				notes.add(m.substring(0, 5));
				at.add(clocks);
			}
		}
		assertEquals(Arrays.asList("90 3c", "80 3c", "90 3c", "80 3c"), notes);
		assertTrue(at.get(0) <= 2 && at.get(1) > at.get(0) && at.get(3) > at.get(2));
		assertEquals(24, at.get(2) - at.get(0), 1);
		// 24 clocks a beat; the release stops them within the next beat
		assertTrue(clocks >= 30 && clocks < 48);
	}

	@Test
	public void clockInAt90BpmMovesTheStepsEvery166Ms() throws Exception {
		MidiDevices.Device clock = midi.add(MidiDeviceInfo.TYPE_USB, "Clock");
		start();
		accept();
		clock.send(0xFA);
		long start = System.nanoTime();
		List<Long> steps = new ArrayList<Long>();
		int position = panel.position;
		for (int tick = 0; tick < 60; tick++) {
			while (System.nanoTime() < start + (long) (tick * 60e9 / 90 / 24)) {
				if (panel.position != position) {
					position = panel.position;
					steps.add(System.nanoTime() / 1000000);
				}
				Thread.sleep(0, 200000);
			}
			clock.send(0xF8);
		}
		clock.send(0xFC);
		// the steps come with the clock, not with the internal clock's 120 BPM (125 ms)
		assertTrue(steps.size() >= 8);
		assertEquals(166, (steps.get(steps.size() - 1) - steps.get(1)) / (steps.size() - 2), 20);
	}

	/** Sends that many MIDI clocks at the tempo's pace (24 a beat), from now. */
	static void clock(MidiDevices.Device clock, int ticks, float bpm) throws Exception {
		long start = System.nanoTime();
		for (int tick = 0; tick < ticks; tick++) {
			while (System.nanoTime() < start + (long) (tick * 60e9 / bpm / 24))
				Thread.sleep(0, 200000);
			clock.send(0xF8);
		}
	}

	@Test
	public void aClockInThatStopsWithoutStopHandsTheStepsBackToTheInternalClock() throws Exception {
		MidiDevices.Device clock = midi.add(MidiDeviceInfo.TYPE_USB, "Clock");
		start();
		accept();
		clock.send(0xFA);
		clock(clock, 24, 90);
		int left = panel.cycleCount * 16 + panel.position;
		// 500 ms without a clock, then the internal clock's steps (125 ms at 120 BPM)
		long deadline = System.nanoTime() + 1500000000L;
		while (panel.cycleCount * 16 + panel.position < left + 2 && System.nanoTime() < deadline)
			Thread.sleep(5);
		assertTrue(panel.playing);
		assertTrue(panel.cycleCount * 16 + panel.position >= left + 2);
	}

	@Test
	public void theFirstTempoAfterAPauseInTheClockIsTheClocks() throws Exception {
		MidiDevices.Device clock = midi.add(MidiDeviceInfo.TYPE_USB, "Clock");
		start();
		accept();
		clock(clock, 20, 90);
		// the pause outlasts the wait for the next clock: the measurement starts anew
		Thread.sleep(700);
		clock(clock, 49, 90);
		until(() -> panel.getTempo() != 120f);
		assertEquals(90f, panel.getTempo(), 3f);
	}

	@Test
	public void theMenuExportsThePatternAsAMidiFile() throws Exception {
		StoragePaths.init(RuntimeEnvironment.getApplication(), "GrooveBox");
		GstomperBaseActivity main = start();
		pressSteps(main, 0, 10);
		shadowOf(main).clickMenuItem(R.id.menuMidiExport);
		String saved = ShadowToast.getTextOfLatestToast();
		File file = new File(StoragePaths.getPrimaryDir(), "Exports/pattern1.mid");
		assertEquals(main.getString(R.string.midiExportedFormat, file.getPath()), saved);
		Sequence sequence = MidiSystem.getSequence(file);
		assertEquals(96, sequence.getResolution());
		Track track = sequence.getTracks()[1];
		List<String> notes = new ArrayList<String>();
		for (int i = 0; i < track.size(); i++)
			if (track.get(i).getMessage() instanceof ShortMessage) {
				ShortMessage m = (ShortMessage) track.get(i).getMessage();
				notes.add(m.getCommand() + " " + m.getData1() + " @" + track.get(i).getTick());
			}
		assertEquals(Arrays.asList("144 60 @0", "128 60 @12", "144 60 @240", "128 60 @252"), notes);
	}

	@Test
	public void aMidiExportOntoAFolderShowsWhyAndTheAppStaysUp() throws Exception {
		StoragePaths.init(RuntimeEnvironment.getApplication(), "GrooveBox");
		GstomperBaseActivity main = start();
		File blocked = new File(StoragePaths.getPrimaryDir(), "Exports/pattern1.mid");
		blocked.mkdirs();
		shadowOf(main).clickMenuItem(R.id.menuMidiExport);
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Unable to export 'pattern1.mid'!", shadowOf(error).getTitle().toString());
		assertFalse(main.getString(R.string.midiExportedFormat, blocked.getPath()).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(main.isFinishing());
	}
}

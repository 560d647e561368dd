/*
 * Exercises MixerPanel as MIDI input, button listeners and slot chain handler, with no screen
 * except where a test builds one. Each test starts from panel(), swaps in a default model when it
 * needs parts, then feeds MIDI bytes through a receiver bound to the panel or calls a listener
 * directly, and checks the model, the dispatcher queue or the panel's own fields. Some tests wait
 * on real time, so their thresholds leave room for scheduling delay; ParamSender.modeFlags is
 * static and is shared between tests.
 */
package com.jalvilix.audio.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.midi.MidiOutputPort;
import android.widget.CheckBox;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.effect.ChainEntry;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamEvent;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.midi.MidiRoute;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.NoteCellControls;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.midi.bluetooth.MidiPortReceiver;
import com.jalvilix.midi.core.MidiSourceGroup;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MixerPanelTest {

	/**
	 * Starts from an empty model with two tracks and drum tracks, and marks the panel active with
	 * MIDI input connected.
	 */
	MixerPanel panel() {
		MixerPanel panel = new MixerPanel();
		panel.model = new MixerModel(new StepSequencerPart[0], new GridPatch[0]);
		panel.active = true;
		panel.midiInputConnected = true;
		panel.midiOutput = new MidiSourceGroup();
		panel.trackCount = panel.drumTrackCount = 2;
		return panel;
	}

	/**
	 * MidiOutputPort has no public constructor here, so reflection builds one over an empty temp
	 * file; tests then call send on the receiver directly instead of reading the port.
	 */
	static MidiPortReceiver receiver(MixerPanel panel) throws Exception {
		File empty = File.createTempFile("midi", "in");
		empty.deleteOnExit();
		Constructor<MidiOutputPort> c = MidiOutputPort.class.getDeclaredConstructor(FileDescriptor.class, int.class);
		c.setAccessible(true);
		return new MidiPortReceiver(c.newInstance(new FileInputStream(empty).getFD(), 0), panel);
	}

	/**
	 * Narrows each int to a byte so status values above 127 can be written as plain hex.
	 */
	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	@Test
	public void midiNoteOnPlaysTheTrackMappedToItsChannel() throws Exception {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		AudioEngine.paramSender = panel;
		// learned route of drum track 1: channel 10 (9) on port 0
		panel.trackRoutes[1] = new MidiRoute();
		panel.trackRoutes[1].valueA = 9;
		panel.trackRoutes[1].valueB = 0;
		// The second message is a note-on on channel index 8, which no route maps, so it adds
		// nothing to the queue.
		receiver(panel).send(bytes(0x99, 38, 100, 0x98, 40, 90), 0, 6);
		assertEquals(1, panel.dispatcher.eventQueue.size);
		assertEquals(panel.model.parts[1].host.id, ((ParamEvent) panel.dispatcher.eventQueue.items[0]).track);
	}

	@Test
	public void controlChangeOnALearnedChannelMovesTheTrackParameter() throws Exception {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		panel.trackRoutes[1] = new MidiRoute();
		panel.trackRoutes[1].valueA = 9;
		panel.trackRoutes[1].valueB = 0;
		// controller 12 drives track parameter 20; channel 9 reaches no other track
		receiver(panel).send(bytes(0xB9, 12, 127, 0xB8, 12, 0), 0, 6);
		assertEquals(ControlTable.toTrackValue(12, 127), panel.model.parts[1].host.getParam(20));
		// Part 0's host still equals its stored param, so the channel-9 message moved only track
		// 1.
		assertEquals(panel.model.parts[0].params[20], panel.model.parts[0].host.getParam(20));
	}

	@Test
	public void channelPanelToggleWritesTheSelectedTrack() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		panel.selectTrack(3);
		CheckBox toggle = new CheckBox(RuntimeEnvironment.getApplication());
		toggle.setChecked(true);
		// Only track 3, the selected one, gets param 6 set to 1; track 0 keeps 0.
		new FlagBClickListener(panel).onClick(toggle);
		assertEquals(1, panel.model.parts[3].host.getParam(6));
		assertEquals(0, panel.model.parts[0].host.getParam(6));
	}

	@Test
	public void midiStartRunsTheSequencerAndStopHoldsIt() throws Exception {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		// A very fast tempo lets several steps pass within the 100 ms wait.
		panel.setTempo(3000f);
		MidiPortReceiver in = receiver(panel);
		in.send(bytes(0xFA), 0, 1);
		Thread.sleep(100);
		in.send(bytes(0xFC), 0, 1);
		Thread.sleep(20);
		// Position counts steps within a cycle of 16, so this adds the whole cycles to give a
		// running step count.
		int steps = panel.cycleCount * 16 + panel.position;
		assertTrue(steps > 4);
		Thread.sleep(50);
		// Stop must freeze the count: 50 ms later it is unchanged.
		assertEquals(steps, panel.cycleCount * 16 + panel.position);
		panel.setTempo(120f);
	}

	@Test
	public void afterTheLastClockInTheInternalClockDrivesTheStepsAgain() throws Exception {
		MixerPanel panel = panel();
		panel.systemRealtime(null, 0, 0xF8);
		// Right after a clock byte bit 16 of modeFlags is clear; after 700 ms with no further
		// clock it is set again.
		assertEquals(0, ParamSender.modeFlags & 16);
		Thread.sleep(700);
		assertEquals(16, ParamSender.modeFlags & 16);
	}

	@Test
	public void tappedTempoFollowsTheTaps() throws Exception {
		MixerPanel panel = panel();
		TapClickListener tap = new TapClickListener(panel);
		// four intervals of 250 ms: 240 BPM
		for (int i = 0; i < 5; i++) {
			if (i > 0)
				Thread.sleep(250);
			tap.onClick(null);
		}
		// The 12 BPM tolerance absorbs the sleep jitter between taps.
		assertEquals(240f, panel.getTempo(), 12f);
	}

	@Test
	public void mixerSwitchOnClearsSettingZero() {
		MixerPanel panel = panel();
		panel.updateMixerSetting(0, (byte) 1);
		panel.updateMixerSetting(3, (byte) 1);
		assertEquals(0, panel.model.mixer.switches.getState(0));
		// After both settings are set to 1, setting 0 reads 0 while setting 3 keeps 1.
		assertEquals(1, panel.model.mixer.switches.getState(3));
	}

	@Test
	public void stepPadBarAtTheTopStoresTheHighestVelocity() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		panel.clickCount = 3;
		// A bar value of 256 with three clicks stores velocity 127 on step 0 of the current
		// pattern.
		new StepPadBarListener(panel, 0, null).onValueChanged(null, 256, true);
		assertEquals(127, panel.getCurrentPart().grid[panel.patternIndex][0].velocity);
	}

	@Test
	public void longPressOnThePanCentresIt() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication(), null);
		bar.setMaxValue(100);
		// The slider listener is attached first so the centred value set by the long press reaches
		// the channel's mixer param 0.
		bar.setOnValueChangeListener(new LeftPanSliderListener(panel, bar));
		new LeftPanLongClickListener(panel, bar).onLongClick(bar);
		assertEquals(0, panel.model.channels[panel.currentChannel].mixer.getParamValue(0));
	}

	@Test
	public void noteRowsShowAStepsNoteOnItsRowWithItsVelocityHeldForItsDuration() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		// step 1: 3 steps long, note 62 (row 2 above C4), velocity 100
		panel.currentPatch().grid[0][1].addStep((short) 3, (byte) 62, (byte) 100, (byte) 0);
		// Thirteen rows of sixteen cells are built by hand so bindTrackRows has every view it
		// fills.
		NoteRowControls[] rows = new NoteRowControls[13];
		for (int r = 0; r < rows.length; r++) {
			rows[r] = new NoteRowControls();
			rows[r].keyButton = new CustomButton(RuntimeEnvironment.getApplication(), null);
			rows[r].cells = new NoteCellControls[16];
			for (int c = 0; c < 16; c++) {
				rows[r].cells[c] = new NoteCellControls();
				rows[r].cells[c].button = new CustomButton(RuntimeEnvironment.getApplication(), null);
			}
		}
		panel.bindTrackRows(rows);
		assertEquals("100", rows[2].cells[1].text);
		// A 3-step note on step 1 covers steps 1, 2 and 3, so cell 3 is on and cell 4 is off.
		assertTrue(rows[2].cells[3].on);
		assertFalse(rows[2].cells[4].on);
		// a press on the row redraws it alone
		rows[2].cells[1].setState(false, null, false);
		panel.highlightNoteRow((byte) 62);
		// After the cell is cleared, highlighting note 62 redraws its row and the velocity text
		// comes back.
		assertEquals("100", rows[2].cells[1].text);
	}

	@Test
	public void recordButtonLongPressOnABoundLinkPanelTogglesLinkedFaders() {
		MixerPanel panel = new MixerPanel();
		// This test needs the full engine; the finally block releases it even when an assertion
		// fails.
		AudioEngine.init(RuntimeEnvironment.getApplication(), panel);
		try {
			panel.onModelLoaded(MixerModel.createDefault(), 0);
			android.content.Context c = RuntimeEnvironment.getApplication();
			Macro link = new Macro();
			link.accentSwitch = new CustomToggleButton(c, null);
			link.altSourceSwitch = new CustomToggleButton(c, null);
			link.extendedSwitch = new CustomToggleButton(c, null);
			link.slideSwitch = new CustomToggleButton(c, null);
			// Seven plain buttons fill every button slot of the link panel before binding.
			CustomButton[] b = new CustomButton[7];
			for (int i = 0; i < b.length; i++)
				b[i] = new CustomButton(c, null);
			link.bankButton = b[0]; link.clearButton = b[1]; link.copyButton = b[2]; link.pasteButton = b[3];
			link.recordButton = b[4]; link.rowDownButton = b[5]; link.rowUpButton = b[6];
			panel.bindLinkPanel(link);
			link.recordButton.performLongClick();
			assertTrue(panel.linkVolumeFaders);
			assertEquals(64, link.flags & 64);
		} finally {
			AudioEngine.release();
		}
	}

	@Test
	public void removeSelectedSlotTakesTheSelectedChainEntryOut() {
		MixerPanel panel = panel();
		for (int p = 0; p < 3; p++) {
			ChainEntry entry = new ChainEntry();
			entry.patternIndex = p;
			panel.chain.addSlot(entry);
		}
		panel.selectedIndex2 = 1;
		assertTrue(panel.removeSelectedSlot());
		// Removing index 1 of patterns 0, 1, 2 leaves two entries, the last shifted down to index
		// 1.
		assertEquals(2, panel.chain.size);
		assertEquals(2, panel.chain.entries[1].patternIndex);
	}

	@Test
	public void channelSelectButtonLongPressBeforeTheTrackButtonsAreRegisteredSelectsTheSlot() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		// Returns true even though no track buttons were registered.
		assertTrue(new SelectButtonLongClickListener(panel, 1, null).onLongClick(null));
	}

	@Test
	public void aParameterChangeWhileAttachedRunsThePendingEffectCheck() {
		MixerPanel panel = panel();
		panel.model = MixerModel.createDefault();
		android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
		// what bindChorusPanels and a click on the attach toggle leave
		panel.filterPanel = new Envelope();
		panel.filterPanel.nextButton = new CustomButton(screen, null);
		// The button is set as the activity's content so it is attached and work posted through it
		// can run.
		screen.setContentView(panel.filterPanel.nextButton);
		panel.mPendingAction = new PendingActionRunnable(panel);
		panel.isAttached = true;
		((ParamTable) panel.currentPatch().host).startEffect(true);
		panel.onParamChanged(3, (byte) 1, (byte) 0, false);
		// Idling the main looper for 100 ms runs the work posted after the param change.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(panel.isPlaying);
	}
}

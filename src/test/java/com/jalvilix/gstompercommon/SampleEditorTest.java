/*
 * Exercises the sample editor and the slot page's track menu in a landscape main activity on the
 * default engine, with audio fed in through the document picker and a simulated microphone. The
 * helpers chain: trackMenu opens a slot's menu in the first mode, openEditor and editSample open
 * the editor from a tab, load answers the picker with a content stream registered under a URI, and
 * idle pumps the main looper while real time passes so worker threads can finish. The tests then
 * read part, sample, saved file and exported header state.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.playback.MixedSource;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.storage.StoragePaths;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

/** The sample editor as the slot page's drum track menu opens it, with files the document picker hands back. */
@RunWith(RobolectricTestRunner.class)
public class SampleEditorTest extends MainActivityTestBase {
	MixerPanel panel;
	GstomperBaseActivity main;

	@Before
	public void start() {
		panel = defaultEngine();
		// Storage is set up before the activity starts so every file the tests look for lands
		// under the primary directory it returns.
		StoragePaths.init(RuntimeEnvironment.getApplication(), "GrooveBox");
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
	}

	/**
	 * Ten rounds of 200 ms of looper time each with a 50 ms real sleep: two seconds of posted work
	 * on the main thread and about half a second for background threads to post their results.
	 */
	static void idle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	/** A PCM WAV of frames sine frames at rate, bits and channels. */
	static byte[] wav(int rate, int bits, int channels, int frames) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// size is bytes per sample and data the byte count of the sample chunk; for 3000 stereo
		// 24-bit frames that is 3000 × 2 × 3 = 18000.
		int size = bits / 8, data = frames * channels * size;
		// DataOutputStream writes big-endian, so each number is byte-reversed to give the
		// little-endian fields the WAV format needs.
		out.writeBytes("RIFF");
		// The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
		// plus the data.
		out.writeInt(Integer.reverseBytes(36 + data));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		// Format tag 1 is uncompressed PCM, then the channel count, sample rate, bytes per second
		// and bytes per frame.
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) channels));
		out.writeInt(Integer.reverseBytes(rate));
		out.writeInt(Integer.reverseBytes(rate * channels * size));
		out.writeShort(Short.reverseBytes((short) (channels * size)));
		out.writeShort(Short.reverseBytes((short) bits));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(data));
		for (int i = 0; i < frames; i++)
			for (int c = 0; c < channels; c++) {
				// Half of full scale on a sine whose phase grows by 0.1 a frame, so frame 5 holds
				// 0.5 sin 0.5; at 16 bits that is (int) (0.2397 × 32767) = 7854.
				int v = (int) (Math.sin(i / 10.0) * 0.5 * ((1 << (bits - 1)) - 1));
				// Low byte first; writeByte keeps only the low 8 bits of each shift, so a negative
				// v keeps its sign bits in the top byte.
				for (int b = 0; b < size; b++)
					out.writeByte(v >> (8 * b));
			}
		return bytes.toByteArray();
	}

	/** Holds the drum track's slot on the slot page (Instant pads in the track-menu mode) and shows the menu tab. */
	TabHost trackMenu(int slot, String tab) throws InterruptedException {
		// Instant track pads (a hold on MEMORY) act in their mode rather than select
		if (!panel.effectiveBypass) {
			main.showPage(0);
			main.findViewById(ViewIds.memoryButton).performLongClick();
		}
		main.showPage(1);
		main.findViewById(ViewIds.modeButton).performClick();
		// The first mode option is the one whose long click opens the track menu dialog read
		// below.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.modeOption0).performClick();
		idle();
		// Slot 0 holds the first grid button; every other value holds the second.
		main.findViewById(slot == 0 ? ViewIds.gridButton1 : ViewIds.gridButton2).performLongClick();
		idle();
		// The tab host lives in the dialog the long click just showed, so it has to be fetched
		// after the idle.
		TabHost tabs = (TabHost) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag(tab);
		return tabs;
	}

	/** Load sample in the track menu, then the editor's load button. */
	Dialog openEditor(int slot) throws InterruptedException {
		// The button that opens the editor sits on the tab tagged LFO.
		trackMenu(slot, "LFO").findViewById(ViewIds.openButton).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** The editor's load button, answered in the document picker with a file named name holding content. */
	void load(Dialog editor, String name, byte[] content) throws InterruptedException {
		editor.findViewById(R.id.seLoad).performClick();
		// Takes the picker request the load click started and checks it asks to open a document.
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
		// Hands back RESULT_OK with the registered URI, as the picker would after a file was
		// chosen.
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document(name, content)));
		idle();
	}

	Uri document(String name, byte[] content) {
		Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + name);
		// Opening this URI through the activity's resolver then yields content, so no file on disk
		// is needed.
		shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
		return uri;
	}

	@Test
	public void aWavPickedInTheEditorIsThePartsSample() throws Exception {
		load(openEditor(1), "snare.wav", wav(22050, 24, 2, 3000));
		StepSequencerPart part = panel.mixerModel().parts[1];
		Sample sample = part.controller.sample;
		// The patch takes the picked file's name without its extension.
		assertEquals("snare", part.patch.name);
		assertEquals(3000, sample.length);
		assertEquals(2, sample.channelCount);
		assertEquals(22050, sample.format.sampleRate);
		// Channel 1, frame 5: the 0.5 sin 0.5 that wav writes, read back as a float within 1e-4.
		assertEquals(0.5 * Math.sin(0.5), sample.blocks[0][1][5], 1e-4);
	}

	@Test
	public void aTextFileNamedWavIsRefused() throws Exception {
		load(openEditor(0), "notes.wav", "no audio here".getBytes());
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
		// The failure is shown as an alert titled with the load error, and nothing is put into the
		// part.
		assertTrue(message, message.startsWith("Unable to load Sample"));
		assertNull(panel.mixerModel().parts[0].controller);
		// A refused file is not kept among the samples either.
		assertFalse(new File(StoragePaths.getPrimaryDir(), "Samples/notes.wav").exists());
	}

	@Test
	public void anExportHasTheDepthAndLengthPicked() throws Exception {
		Dialog editor = openEditor(0);
		load(editor, "kick.wav", wav(44100, 16, 1, 4410));
		editor.findViewById(R.id.seExport24).performClick();
		idle();
		AlertDialog name = null;
		// The latest dialog need not be the name prompt, so every shown dialog is searched for the
		// one whose title mentions 24bit.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) shown).getTitle()).contains("24bit"))
				name = (AlertDialog) shown;
		((EditText) ((ViewGroup) name.findViewById(android.R.id.custom)).getChildAt(0)).setText("kick24");
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Standard WAV header offsets: format at 20, channels at 22, sample rate at 24, bits at 34
		// and the data size at 40.
		ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(new File(StoragePaths.getPrimaryDir(), "Exports/kick24.wav").toPath()))
				.order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(1, header.getShort(20));
		assertEquals(44100, header.getInt(24));
		assertEquals(24, header.getShort(34));
		// 4410 frames times the channel count times 3 bytes a sample, so a mono export holds 13230
		// bytes.
		assertEquals(4410 * header.getShort(22) * 3, header.getInt(40));
	}

	@Test
	public void aSavedSoundSetOpensBackFromThePickerAndFromAnotherApp() throws Exception {
		Dialog editor = openEditor(0);
		load(editor, "kick.wav", wav(44100, 16, 1, 4410));
		editor.findViewById(R.id.seSaveSet).performClick();
		// The name dialog's default is accepted, which the next line expects as SoundSet.zip under
		// Sound Sets.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		File set = new File(StoragePaths.getPrimaryDir(), "Sound Sets/SoundSet.zip");
		byte[] saved = Files.readAllBytes(set.toPath());
		StepSequencerPart part = panel.mixerModel().parts[0];
		// Loading another sample first makes the checks below prove the set brought kick back
		// rather than leaving it in place.
		load(editor, "snare.wav", wav(22050, 24, 2, 3000));
		load(editor, "Kit.zip", saved);
		assertEquals("kick", part.patch.name);
		assertEquals(4410, part.controller.sample.length);
		load(editor, "snare.wav", wav(22050, 24, 2, 3000));
		// The set opened as if another app shared it; a new activity setup is what reads it in.
		GstomperBaseActivity.openUri(document("Kit.zip", saved), "application/zip", false);
		Robolectric.setupActivity(GstomperMainLandscape.class);
		assertEquals("kick", part.patch.name);
		assertEquals(4410, part.controller.sample.length);
	}

	/** Touches the fader at the share of its height given (0 the top). */
	void slide(View fader, float at) {
		View decor = main.getWindow().getDecorView();
		// Lays the window out at 960 by 600 so the fader has a real height for the touch position
		// to scale.
		decor.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 960, 600);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			fader.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fader.getWidth() / 2f, fader.getHeight() * at, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aSavedSoundSetOpensBackWithTheLevelTheFaderSet() throws Exception {
		Dialog editor = openEditor(0);
		load(editor, "kick.wav", wav(44100, 16, 1, 4410));
		main.showPage(0);
		VerticalSeekBar level = (VerticalSeekBar) main.findViewById(ViewIds.levelSeekBar);
		slide(level, 0.7f);
		// A touch 0.7 of the way down gives 30, and 0.3 later gives 70, so the value runs from the
		// bottom up.
		assertEquals(30, level.getValue());
		// a sample loaded after the fader moved plays at the fader's level
		load(editor, "snare.wav", wav(44100, 16, 1, 2205));
		// Param 27 on the part's host carries the fader level, and a new sample keeps it.
		assertEquals(30, panel.model.parts[0].host.getParam(27));
		editor.findViewById(R.id.seSaveSet).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		byte[] saved = Files.readAllBytes(new File(StoragePaths.getPrimaryDir(), "Sound Sets/SoundSet.zip").toPath());
		slide(level, 0.3f);
		assertEquals(70, level.getValue());
		// Loading the set saved at level 30 must move the fader back from 70.
		load(editor, "Kit.zip", saved);
		main.showPage(0);
		assertEquals(30, level.getValue());
	}

	@Test
	public void newPartMovesTheEditorToTheNextPartWithoutASample() throws Exception {
		Dialog editor = openEditor(0);
		load(editor, "kick.wav", wav(44100, 16, 1, 4410));
		editor.findViewById(R.id.seAddPart).performClick();
		// Confirms the new part prompt; the editor stays open and now names the next part.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, panel.selectedTrack);
		assertTrue(editor.isShowing());
		assertTrue(((TextView) editor.findViewById(R.id.seStatus)).getText().toString().endsWith(panel.mixerModel().parts[1].displayName()));
	}

	@Test
	public void bouncingATrackPlaysItsSampleOnItsSteps() throws Exception {
		load(openEditor(0), "kick.wav", wav(44100, 16, 1, 4410));
		ShadowDialog.getLatestDialog().onBackPressed();
		main.showPage(0);
		// Steps 1 and 9 armed on the first track, the ones the bounce below must sound on.
		main.findViewById(ViewIds.stepButton01).performClick();
		main.findViewById(ViewIds.stepButton09).performClick();
		trackMenu(0, "Filter").findViewById(ViewIds.bounceTrackButton).performClick();
		idle();
		Sample bounce = panel.mixerModel().parts[0].controller.sample;
		// one cycle of 16 steps at 120 BPM is two seconds: 88200 frames, 5512.5 a step
		assertEquals(88200, bounce.length);
		float[] left = bounce.blocks[0][0];
		// the kick's frame 50 (0.5 sin 5, at the part's level 100 of 127) on steps 1 and 9 only
		float frame50 = (float) (0.5 * Math.sin(5) * 100 / 127);
		assertEquals(frame50, left[50], 1e-3);
		// Step 5 starts at 4 × 5512 frames and is not armed, so frame 50 of it is silent.
		assertEquals(0, left[4 * 5512 + 50], 0);
		// 44100 frames is 8 steps of 5512.5, the start of step 9.
		assertEquals(frame50, left[44100 + 50], 1e-3);
	}

	@Test
	public void holdingThePlayFaderMixesTheTracksSampleAtItsStep() throws Exception {
		load(openEditor(0), "kick.wav", wav(44100, 16, 1, 4410));
		ShadowDialog.getLatestDialog().onBackPressed();
		main.showPage(0);
		main.findViewById(ViewIds.stepButton01).performClick();
		View decor = main.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 960, 600);
		// The master's synth is read as a MixedSource so its left output level can be polled.
		MixedSource master = (MixedSource) panel.mixerModel().master.synth;
		View fader = main.findViewById(ViewIds.smallMainSeekBar);
		// the output device pulls the engine's blocks while the step plays
		BaseMixerScreenTest.press(fader, MotionEvent.ACTION_DOWN);
		float peak = 0;
		// Polls the master's left level every millisecond for up to five real seconds, stopping at
		// the first non-zero value.
		for (long end = System.nanoTime() + 5000000000L; peak == 0 && System.nanoTime() < end; Thread.sleep(1))
			peak = master.mainLevels.left;
		BaseMixerScreenTest.press(fader, MotionEvent.ACTION_UP);
		// the kick's loudest frame, 0.5 at the part's level 100 of 127
		assertEquals(0.5 * 100 / 127, peak, 1e-2);
	}

	@Test
	public void theCopyTabsCopyAndPasteGivesTheTrackToEveryOtherPattern() throws Exception {
		// An armed step on the first track of the current pattern, the one each copy below has to
		// carry.
		panel.mixerModel().parts[0].grid[0][4].armed = true;
		trackMenu(0, "Copy").findViewById(ViewIds.clearButton).performClick();
		idle();
		AlertDialog copy = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.Spinner) copy.findViewById(ViewIds.destinationSpinner)).setSelection(1);
		copy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(panel.getMixerModel(1).parts[0].grid[0][4].armed);
		// Only the chosen track is copied; the second track of the target stays unarmed.
		assertFalse(panel.getMixerModel(1).parts[1].grid[0][4].armed);
	}

	@Test
	public void duplicatePutsTheWholeTrackOnTheTrackPicked() throws Exception {
		panel.mixerModel().parts[0].grid[0][4].armed = true;
		trackMenu(0, "Copy").findViewById(ViewIds.undoButton).performClick();
		idle();
		AlertDialog duplicate = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.Spinner) duplicate.findViewById(ViewIds.destinationSpinner)).setSelection(4);
		duplicate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(panel.mixerModel().parts[4].grid[0][4].armed);
		assertFalse(panel.mixerModel().parts[1].grid[0][4].armed);
	}

	@Test
	public void theTrackCopysPickersOfferTheBanksPatternsAndAGroupTakesItsSixteen() throws Exception {
		panel.mixerModel().parts[0].grid[0][4].armed = true;
		trackMenu(0, "Copy").findViewById(ViewIds.clearButton).performClick();
		idle();
		AlertDialog copy = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.Spinner) copy.findViewById(ViewIds.destinationSpinner)).setSelection(2);
		copy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog patterns = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(MixerPanel.patternCount, SongEditorTest.list(patterns.getWindow().getDecorView()).getCount());
		patterns.cancel();
		trackMenu(0, "Copy").findViewById(ViewIds.clearButton).performClick();
		idle();
		copy = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.Spinner) copy.findViewById(ViewIds.destinationSpinner)).setSelection(3);
		copy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
		android.widget.ListView list = SongEditorTest.list(groups.getWindow().getDecorView());
		// One entry per group of 16 patterns.
		assertEquals(MixerPanel.patternCount / 16, list.getCount());
		// Group 2 is patterns 32 to 47, so 32 and 47 get the step and 31 does not.
		shadowOf(list).performItemClick(2);
		groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(panel.getMixerModel(32).parts[0].grid[0][4].armed);
		assertTrue(panel.getMixerModel(47).parts[0].grid[0][4].armed);
		assertFalse(panel.getMixerModel(31).parts[0].grid[0][4].armed);
		String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		// The toast ends with the group's name as ErrorReporter builds it.
		assertTrue(toast, toast.endsWith(ErrorReporter.groupName(2)));
	}

	/** Holds pattern slot n of the song editor (opened from the main screen) and confirms its copy (0) or paste (1). */
	void patternAction(int n, int item) throws InterruptedException {
		main.showPage(0);
		main.pages[0].pageLayout.findViewById(ViewIds.patternSetButton).performClick();
		idle();
		int[] slots = { ViewIds.patternSlot1, ViewIds.patternSlot2 };
		// n 1 or 2 selects the first or second pattern slot on the detail screen.
		main.pages[ScreenIds.detailScreen].pageLayout.findViewById(slots[n - 1]).findViewById(ViewIds.slotButton).performLongClick();
		idle();
		// Item 0 copies and item 1 pastes; the confirming button comes after.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void aTrackCopyKeepsTheCopiedPatternForItsPaste() throws Exception {
		panel.mixerModel().parts[0].grid[0][4].armed = true;
		// Pattern 1 is copied first so the paste later can show which pattern the track copy left
		// on the clipboard.
		patternAction(1, 0);
		trackMenu(0, "Copy").findViewById(ViewIds.clearButton).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		patternAction(2, 1);
		assertTrue(panel.getMixerModel(1).parts[0].grid[0][4].armed);
	}

	@Test
	public void resetTrackSetsTheLoadedTracksValuesBack() throws Exception {
		StepSequencerPart part = panel.mixerModel().parts[0];
		android.view.View level = main.pages[0].pageLayout.findViewById(ViewIds.levelSeekBar);
		level.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, level.getWidth() / 2f, level.getHeight() * 0.3f, 0));
		level.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, level.getWidth() / 2f, level.getHeight() * 0.3f, 0));
		// The reset is reached from the Copy tab's automation button and confirmed with the
		// positive button.
		trackMenu(0, "Copy").findViewById(ViewIds.automationButton).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		byte[] defaults = MixerModel.createDefault().parts[0].params;
		// Index 15 is skipped; every other param must be back at the value a new default model
		// gives.
		for (int i = 0; i < defaults.length; i++)
			if (i != 15)
				assertEquals("param " + i, defaults[i], part.host.getParam(i));
	}

	@Test
	public void aRecordingFromTheMicrophoneLandsInThePart() throws Exception {
		steadyMicrophone();
		trackMenu(0, "LFO").findViewById(ViewIds.recordButton).performClick();
		idle();
		Dialog editor = ShadowDialog.getLatestDialog();
		// Recording starts from the editor opened by the LFO tab's record button.
		editor.findViewById(R.id.seRecord).performClick();
		idle();
		StepSequencerPart part = panel.mixerModel().parts[0];
		// Stop puts the recording into the part
		editor.findViewById(R.id.seStop).performClick();
		// Polls up to five real seconds until the stopped take has been put into the part.
		for (long end = System.nanoTime() + 5000000000L; part.controller == null && System.nanoTime() < end; )
			idle();
		Sample recording = part.controller.sample;
		assertTrue(part.patch.name.startsWith("REC_"));
		assertTrue(recording.length > 0);
		// The microphone's 8192 over full scale 32768 is 0.25, read at frame 100 of channel 1.
		assertEquals(0.25f, recording.blocks[0][1][100], 1e-4);
	}

	@Test
	public void twoTakesInARowInTheEditorAreBothSaved() throws Exception {
		steadyMicrophone();
		Dialog editor = editSample();
		StepSequencerPart part = panel.mixerModel().parts[0];
		for (int take = 1; take <= 2; take++) {
			// REC while playing captures, STOP saves the take into the part
			press(editor, R.id.sePlay, R.id.seRecord, R.id.seStop);
			File samples = new File(StoragePaths.getPrimaryDir(), "Samples");
			// Waits up to five seconds until the Samples directory holds one file per take so far.
			for (long end = System.nanoTime() + 5000000000L; samples.list().length < take && System.nanoTime() < end; )
				idle();
			assertEquals(take, samples.list().length);
			// The file of each take is named after the part's patch.
			assertTrue(new File(samples, part.patch.name + ".wav").exists());
		}
	}

	@Test
	public void revertAfterATakeBringsTheTakeBack() throws Exception {
		steadyMicrophone();
		Dialog editor = editSample();
		StepSequencerPart part = panel.mixerModel().parts[0];
		press(editor, R.id.sePlay, R.id.seRecord, R.id.seStop);
		for (long end = System.nanoTime() + 5000000000L; part.controller == null && System.nanoTime() < end; )
			idle();
		int length = part.controller.sample.length;
		// CLEAR empties the take, REVERT reads it back from the file it was written to
		press(editor, R.id.seClear, R.id.seRevert);
		assertFalse(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("Unable"));
		assertTrue(length > 0);
		// The reverted sample has the take's length and its 0.25 level.
		assertEquals(length, part.controller.sample.length);
		assertEquals(0.25f, part.controller.sample.blocks[0][1][100], 1e-4);
	}

	/** A steady signal at the microphone's real rate, so STOP (not the silence check) ends a take. */
	private static void steadyMicrophone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// Every requested sample is 8192, a quarter of full scale.
				java.util.Arrays.fill(data, offset, offset + size, (short) 8192);
				try {
					// Sleeping size / 88 ms paces delivery at about 88 samples a millisecond; 4400
					// samples take 50 ms.
					Thread.sleep(size / 88);
				} catch (InterruptedException e) {
				}
				// Reports the whole request as filled, so reads never come up short.
				return size;
			}
		});
	}

	/** The sample editor of track 1, opened by its Amp env tab's Edit sample. */
	private Dialog editSample() throws InterruptedException {
		// The Amp env tab's edit button opens the editor on the first track.
		trackMenu(0, "Amp env").findViewById(ViewIds.editButton).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks each button in order and idles after each so the editor can react before the next.
	 */
	private static void press(Dialog editor, int... buttons) throws InterruptedException {
		for (int button : buttons) {
			editor.findViewById(button).performClick();
			idle();
		}
	}
}

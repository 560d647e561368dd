/*
 * Handles a tap on pad index of the step editor, taking one of three paths from host state. When
 * clickCount is 1 it enters a note number computed from index and octaveBase on the selected
 * track, and in extendedMode with wrapping on and silent off it also moves the cursor to the next
 * step, the next bar or back to the start. Otherwise, in extendedMode it selects step index and,
 * unless silent, triggers the track's note. In any other case it toggles the step's Track cell and
 * refreshes that step's views.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.playback.NoteNames;

class PadNoteClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;
	
	PadNoteClickListener(MixerPanel host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// This is the Track cell for this pad in the bar being edited. Only the second and third
		// paths use it.
		final Track[][] tracks = host.currentPart().grid;
		final int playbackBank = host.editBar;
		final Track[] trackValues = tracks[playbackBank];
		final Track t = trackValues[index];

		if (host.clickCount == 1) {
			// Example: index 4 with octaveBase 3 gives 4 + 4 * 12 = 52. The byte cast keeps values
			// up to 127 and turns 128 into -128.
			final int base = index + (host.octaveBase + 1) * 12;
			final byte note = (byte) base;
			
			final StepSequencerPart part = host.currentPart();
			
			boolean endOfPattern = false;
			int newBankIndex = host.editBar;
			int newBankAuto = 0;
			final int note14 = 14;
			
			if (host.extendedMode) {
				// A -128 in parameter 14 is the value recordParamAt writes ahead below. It is
				// cleared here before the note is written.
				if (host.readByte(note14, part) == -128) {
					part.clearParam(note14);
				}
				host.setNoteCell(host.selectedTrack, note, (byte)127, true, host.controlsBound);
				
				if (host.wrapping && !host.silent) {
					host.onRangeChanged(host.selectedTrack, host.editBar, host.currentRow);
					
					if (host.linked) host.model.updateLinkedStep(host.editBar, host.selectedTrack, host.currentRow, host.linkScope);
					
					// move to the next step; past the last step go to the next bank or stop at the end
					newBankAuto = host.currentRow + 1;
					newBankIndex = host.editBar;
					
					// Example with 16 steps and 4 bars: row 15 gives 16 > 15, so the cursor goes
					// to step 0 of the next bar. From bar 3, or whenever linked is set, it stops
					// and returns to bar 0 step 0.
					if (newBankAuto > host.getStepCount()-1) {
						newBankIndex += 1;
						
						if (newBankIndex > host.getBarCount()-1 || host.linked) {
							host.setActiveAndRefresh(false);
							host.setSelectedStep(0, false, false);
							
							// In silent mode the wrap flags are cleared and the pattern view is
							// redrawn; otherwise playback is turned off.
							if (host.silent) {
								host.wrapping = false;
								host.pendingWrap = false;
								host.refreshPatternView();
							} else {
								host.setPlaybackEnabled(false);
							}
							
							newBankAuto = 0;
							newBankIndex = 0;
							endOfPattern = true;
						} else {
							newBankAuto = 0;
						}
					}
			
					// At the end of the pattern no -128 is written ahead, so step 0 gets no entry
					// in parameter 14 from this path.
					if (!endOfPattern) {
						host.recordParamAt(part, note14, (byte) -128, newBankAuto, newBankIndex, false);
					}
					
					host.setPosition(newBankIndex, true);
					host.selectPatternIndex(newBankAuto);
				} else
					if (host.linked) host.model.updateLinkedStep(host.editBar, host.selectedTrack, host.currentRow, host.linkScope);
			} else {
				host.setNoteCell(host.selectedTrack, note, (byte)127, true, host.controlsBound);
			}

			host.refreshValues();
			host.refreshAllSteps();
			
			// The hint shows the note name followed by its number in parentheses, e.g. "(52)" for
			// note 52.
			String notename = NoteNames.nameOf(note);
			String info2 = notename + " (" + String.valueOf(note) + ")";
			host.controlPanel2.container.showHint(info2);
			
		} else if (host.extendedMode) {
			host.selectPatternIndex(index);
			if (!host.silent) {
				host.triggerNote(host.selectedTrack, t.velocity, true);
			}
		} else {
			// A second click, clickCount 2, passes true to toggleStep; any other count passes
			// false.
			final boolean z = host.clickCount == 2;
			host.toggleStep(t, z);
			host.refreshStepPad(index);
			host.refreshNameCell(index);
			host.refreshValueCell(index);
			host.refreshTrackStep(host.selectedTrack, index);
			// When linked is set, the step is pushed to the model after the local views have been
			// refreshed.
			if (host.linked) {
				host.model.updateLinkedStep(host.editBar, host.selectedTrack, index, host.linkScope);
			}
			host.refreshValues();
		}
	}
}

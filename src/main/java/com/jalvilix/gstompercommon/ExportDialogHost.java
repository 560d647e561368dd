/*
 * Builds the export-format dialog for a sample editor and routes almost every editor callback to
 * one host dialog. dispatchExport is the entry point. For a non-replacing export in mode 0 or 6,
 * it checks storage, asks confirmFormat and fills the spinners and a stereo box from an
 * ExportFormat. On OK, ExportConfirmClickListener writes the choices back and calls startExport.
 * Every other case, and most of the overridden callbacks, go to showDialog. Through currentDialog,
 * showDialog keeps at most one dialog from createDialog on screen.
 */
package com.jalvilix.gstompercommon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

@SuppressLint("HandlerLeak")
public abstract class ExportDialogHost extends SampleExportEditor {

	/**
	 * Holds the dialog now shown, or null. showDialog sets it, and DialogDismissListener clears it
	 * on dismiss.
	 */
	Dialog currentDialog = null;

	public ExportDialogHost(final GstomperBaseActivity context, final com.jalvilix.android.common.util.ActivityConfig model) {
		super(context, model);
	}

	/**
	 * Opens the host dialog with dismissed true. ExportRetryClickListener also calls this method.
	 */
	@Override protected void onParamChanged(final int index, final boolean offset, final int range, final boolean push) {
		showDialog(true);
	}

	@Override protected void dispatchExport(final com.jalvilix.audio.playback.ExportFormat sampleSettings, final int mode,
			final boolean replace, final int[] selectedA, final int[] selectedB, final int[] selectedC, final int slot,
			final boolean normalize, final int position, final boolean duplicate) {
		// Only a non-replacing export in mode 0 or 6 builds the format dialog. A replacing export,
		// or any other mode, goes to the quiet dialog at the end.
		if (!replace && (mode==0 || mode==6)) {
			if (!com.jalvilix.android.common.util.StorageCheck.isAvailable(context)) {
				showStorageUnavailable();
			} else {
				final Resources resources = getResources();
				final boolean withFilters = mode==6, withEnvelopes = withFilters || mode==5;
				// If confirmFormat returns false, the export stops here and no dialog is shown.
				if (!confirmFormat(withEnvelopes, withFilters)) return;
				// With mode 0 both flags are false, and with mode 6 both are true. lq picks the
				// shorter rate and depth lists, and loops picks the extended title and note.
				final boolean lq = withFilters, loops = withEnvelopes;
				final com.jalvilix.audio.playback.ExportFormat settings;
				// Without caller settings, a fresh format defaults to 44100, 8-bit and 2 channels.
				// Otherwise the caller's object is edited in place.
				if (sampleSettings == null) {
					settings = new com.jalvilix.audio.playback.ExportFormat();
					settings.sampleRate = 44100;
					settings.bitDepth = 8;
					settings.channels = 2;
				} else {
					settings = sampleSettings;
				}
				final LayoutInflater inflater = LayoutInflater.from(context);
				final View view = inflater.inflate(LayoutRes.exportDialog, null);
				final String[] frequencies = new String[lq?4:7];
				// frequencyIndex points at "44100Hz" in either list: index 1 of four, or index 4
				// of seven.
				final int frequencyIndex = lq?1:4;
				if (lq) {
					frequencies[0] = "48000Hz";
					frequencies[1] = "44100Hz";
					frequencies[2] = "32000Hz";
					frequencies[3] = "22050Hz";
				} else {
					frequencies[0] = "96000Hz";
					frequencies[1] = "88200Hz";
					frequencies[2] = "64000Hz";
					frequencies[3] = "48000Hz";
					frequencies[4] = "44100Hz";
					frequencies[5] = "32000Hz";
					frequencies[6] = "22050Hz";
				}
				final Spinner rateSpinner = (Spinner)view.findViewById(ViewIds.sampleRateSpinner);
				final ArrayAdapter<String> rateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, frequencies);
				rateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				rateSpinner.setAdapter(rateAdapter);
				// SampleRateSpinnerListener returns the spinner to frequencyIndex whenever another
				// rate is picked.
				rateSpinner.setOnItemSelectedListener(new SampleRateSpinnerListener(this, frequencyIndex, rateSpinner));
				rateSpinner.setSelection(frequencyIndex);
				final String[] bps = new String[lq?2:4];
				// bpsIndex points at "8bit" in both lists: index 1 of two, or index 3 of four.
				final int bpsIndex = lq?1:3;
				if (lq) {
					bps[0] = "16bit";
					bps[1] = "8bit";
				} else {
					bps[0] = "32bit(float)";
					bps[1] = "24bit";
					bps[2] = "16bit";
					bps[3] = "8bit";
				}
				final Spinner depthSpinner = (Spinner)view.findViewById(ViewIds.bitDepthSpinner);
				final ArrayAdapter<String> depthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, bps);
				depthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				depthSpinner.setAdapter(depthAdapter);
				depthSpinner.setOnItemSelectedListener(new BitDepthSpinnerListener(this, bpsIndex, depthSpinner));
				depthSpinner.setSelection(bpsIndex);
				// A channel count of -1 counts as unset and becomes stereo, so the box starts
				// checked.
				if (settings.channels == -1) settings.channels = 2;
				final CheckBox stereoCheckBox = (CheckBox)view.findViewById(ViewIds.stereoCheckBox);
				stereoCheckBox.setChecked(settings.channels == 2);
				final Spinner outputModeSpinner = (Spinner)view.findViewById(ViewIds.outputModeSpinner);
				final String[] outputModes = new String[] {
					resources.getString(StringRes.outputModeFirst),
					resources.getString(StringRes.outputModeSecond),
					resources.getString(StringRes.outputModeThird)
				};
				((TextView)view.findViewById(ViewIds.noteText)).setText(resources.getString(StringRes.exportNoteFormat, resources.getString(loops ? StringRes.extendedName : StringRes.standardName)));
				final ArrayAdapter<String> outputModesAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, outputModes);
				outputModesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				outputModeSpinner.setAdapter(outputModesAdapter);
				// An outputMode of -1 counts as unset and is filled from formatIndex(mode) before
				// it is used as a spinner position.
				if (settings.outputMode == -1) settings.outputMode = formatIndex(mode);
				outputModeSpinner.setSelection(settings.outputMode);
				// The OK listener captures the label arrays and the views, so it reads the
				// selections at click time. selectedB and selectedC are passed on as its two
				// selection arrays.
				new com.jalvilix.android.common.dialog.AlertBuilder(context)
						.setTitle(resources.getString(StringRes.exportTitleFormat, resources.getString(loops ? StringRes.extendedTitle : StringRes.standardTitle)))
						.setView(view).setPositiveButton(resources.getString(StringRes.ok),
						new ExportConfirmClickListener(this, bps, depthSpinner, settings, frequencies,
								rateSpinner, stereoCheckBox, outputModeSpinner, mode, replace,
								selectedB, selectedC, slot, normalize, position))
						.setNegativeButton(resources.getString(StringRes.cancel), cancelListener).show();
			}
		} else {
			showDialogQuietly();
		}
	}

	/**
	 * ExportConfirmClickListener calls this after the format is chosen. Mode 0 exports the
	 * selection with the settings, mode 6 shows the export options, and any other mode does
	 * nothing.
	 */
	void startExport(final com.jalvilix.audio.playback.ExportFormat sampleSettings, final int mode, final boolean replace, final int[] selectedA,
			final int[] selectedB, final int slot, final boolean normalize, final int position) {
		switch (mode) {
			case 0: exportSelection(sampleSettings, replace, selectedA, selectedB, normalize, position); break;
			case 6: showExportOptions(); break;
			default: break;
		}
	}

	@Override protected void onKeyAction(final int keyCode) {
		showDialogQuietly();
	}

	@Override protected void onValueChanged(final int index, final int step) {
		showDialogQuietly();
	}

	@Override protected void onReset() {
		showDialogQuietly();
	}

	@Override protected void onClear() {
		showDialogQuietly();
	}

	@Override protected void onFinished() {
		showDialogQuietly();
	}

	@Override protected void onCancel() {
		showDialogQuietly();
	}

	@Override protected void onTabSelected(final int tab) {
		showDialog(true);
	}

	@Override protected void onTabDialog(final int tab) {
		showDialog(true);
	}

	@Override protected void onMenuItem(final int id) {
		showDialogQuietly();
	}

	@Override protected void onTrackPad() {
		showDialogQuietly();
	}

	@Override protected void onBatchChanged(final boolean reset, final int[] selectedA, final int[] selectedB) {
		showDialogQuietly();
	}

	@Override protected void onShowList() {
		showDialogQuietly();
	}

	@Override protected void onLoopChanged(final int value) {
		showDialogQuietly();
	}

	@Override protected void onEnvelopeChanged(final int value, final int tab, final boolean negative) {
		showDialogQuietly();
	}

	@Override protected void onFilterChanged() {
		showDialogQuietly();
	}

	public final void showDialogQuietly() {
		showDialog(false);
	}

	/**
	 * Creates, records and shows a dialog only when none is current. While one is open, further
	 * calls do nothing, whatever dismissed says.
	 */
	public void showDialog(final boolean dismissed) {
		if (currentDialog == null) {
			final Dialog dialog = createDialog(dismissed);
			currentDialog = dialog;
			// The dismiss listener sets currentDialog back to null, which lets the next call open
			// a dialog again.
			dialog.setOnDismissListener(new DialogDismissListener(this));
			dialog.show();
		}
	}

	@Override protected void onToggle(final boolean on) {
		showDialog(true);
	}

	@Override protected void onDismissed() {
		showDialogQuietly();
	}

	@Override protected void onFinishedAlt() {
		showDialogQuietly();
	}

	/**
	 * showDialog passes dismissed through unchanged: true from the parameter, tab and toggle
	 * callbacks, and false from the rest.
	 */
	protected abstract Dialog createDialog(boolean dismissed);
}

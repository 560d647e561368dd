package com.jalvilix.gstompercommon;

import android.os.Handler;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.ActivityConfig;
import com.jalvilix.audio.playback.ExportFormat;
import com.jalvilix.audio.sample.SampleInfoReader;
import com.jalvilix.audio.sample.SampleWriter;

import java.io.File;

/**
 * The sample editor with the export of a part's sample to an audio file: ExportTask writes it on
 * a thread of its own, ExportResultHandler reports the result and can load the file back into the
 * part. The editor's actions arrive as hooks that an edition (ExportDialogHost) overrides; here
 * they do nothing. It is also the track menus' panel: their bounces and level selection.
 */
public abstract class SampleExportEditor extends SampleEditor
{
	public SampleExportEditor(final GstomperBaseActivity context, final ActivityConfig config)
	{
		super(context, config);
	}

	// ---- Hooks of the editor's actions ----

	protected void onParamChanged(final int index, final boolean offset, final int range, final boolean push)
	{
	}

	protected void dispatchExport(final ExportFormat sampleSettings, final int mode, final boolean replace, final int[] selectedA,
			final int[] selectedB, final int[] selectedC, final int slot, final boolean normalize, final int position, final boolean duplicate)
	{
	}

	protected void onKeyAction(final int keyCode)
	{
	}

	protected void onValueChanged(final int index, final int step)
	{
	}

	protected void onReset()
	{
	}

	protected void onClear()
	{
	}

	protected void onFinished()
	{
	}

	protected void onCancel()
	{
	}

	protected void onTabSelected(final int tab)
	{
	}

	protected void onTabDialog(final int tab)
	{
	}

	protected void onMenuItem(final int id)
	{
	}

	protected void onTrackPad()
	{
	}

	protected void onBatchChanged(final boolean reset, final int[] selectedA, final int[] selectedB)
	{
	}

	protected void onShowList()
	{
	}

	protected void onLoopChanged(final int value)
	{
	}

	protected void onEnvelopeChanged(final int value, final int tab, final boolean negative)
	{
	}

	protected void onFilterChanged()
	{
	}

	protected void onToggle(final boolean on)
	{
	}

	protected void onDismissed()
	{
	}

	protected void onFinishedAlt()
	{
	}

	// ---- The track menus' level and bounces ----

	/** Level: the part becomes the selected one, whose level the channel panel shows. */
	@Override
	public void selectLevel(final int track)
	{
		engine.selectTrack(track);
		engine.refreshView();
	}

	/** Bounce sample: the part's sample is exported as a new file, in the format the export dialog sets. */
	@Override
	public void bounceSample(final int track)
	{
		// the export takes the part from the second selection (the confirm listener's first)
		final int[] tracks = { track };
		dispatchExport(null, 0, false, tracks, tracks, new int[0], track, false, 0, false);
	}

	/**
	 * Bounce track: one pattern cycle of drum track track (at -1, of synth track synthTrack),
	 * rendered through the engine, is written to the export folder and becomes the sample of that
	 * part (for a synth track, of the next part without a sample), shown in the editor.
	 */
	@Override
	public void bounceTrack(final int track, final int synthTrack)
	{
		final int part = track < 0 ? engine.nextSampleIndex() : track;
		final ExportFormat format = new ExportFormat();
		format.name = ErrorReporter.suggestedName(part) + "_Bounce.wav";
		format.location = folder("Exports").getPath();
		format.channels = 2;
		try {
			SampleWriter.write(engine.renderTrack(track, synthTrack), format);
		} catch (final RuntimeException e) {
			ErrorReporter.showError(context, "Unable to export '" + format.name + "'!", e);
			return;
		}
		openSampleEditor(1, part, SampleInfoReader.read(new File(format.location, format.name).getPath()));
	}

	// ---- Export ----

	/** Every format may be exported: the export dialog is always shown. */
	boolean confirmFormat(final boolean withEnvelopes, final boolean withFilters)
	{
		return true;
	}

	/** The output mode preselected for an export mode: 0 for mode 0, 1 for mode 5, 2 for mode 6. */
	int formatIndex(final int mode)
	{
		switch (mode) {
			case 5: return 1;
			case 6: return 2;
			default: return 0;
		}
	}

	/** Tells that the storage the export is written to cannot be used. */
	void showStorageUnavailable()
	{
		new AlertBuilder(context).setTitle(getResources().getString(R.string.dataPathTitle))
				.setMessage(getResources().getString(R.string.dataPathMessage))
				.setPositiveButton(getResources().getString(StringRes.ok), cancelListener).show();
	}

	/**
	 * Exports the sample of part selectedA[position] in settings (named after the part when no name
	 * is set) to the export folder, on a thread of its own with the progress dialog up; with replace
	 * set the written file is then loaded into the part.
	 */
	void exportSelection(final ExportFormat settings, final boolean replace, final int[] selectedA, final int[] selectedB,
			final boolean normalize, final int position)
	{
		final int slot = selectedA[position];
		if (settings.name == null)
			settings.name = ErrorReporter.suggestedName(slot) + ".wav";
		if (settings.location == null)
			settings.location = folder("Exports").getPath();
		progress.show(100);
		final Handler handler = new ExportResultHandler(this, settings, replace, slot);
		final Thread thread = new Thread(new ExportTask(this, settings, slot, handler));
		thread.setPriority(Thread.NORM_PRIORITY - 2);
		thread.start();
	}

	/** The further options of an export: the name dialog of a 16 bit WAV of the current sample. */
	void showExportOptions()
	{
		final int sampleIndex = engine.getCurrentSampleIndex();
		exportDialog.show(sampleIndex, ErrorReporter.suggestedName(sampleIndex), new ExportOptionsDoneCallback(this));
	}

	/** Loads the exported file location/name into part slot, as a file chosen in the browser with the given mode. */
	void loadExported(final String name, final String location, final int mode, final int[] selectedA, final int[] selectedB,
			final int slot, final int position)
	{
		new SampleLoadCallback(this, null, mode, engine.mixerModel().parts[slot], slot).onFileSelected(new File(location, name).getPath());
	}
}

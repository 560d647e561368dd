package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvilix.android.common.skin.ColorFilters;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panel.parts.RowCell;

/**
 * Base of the track-pad screen: the mixer panel its edit-mode, octave and row controls act on,
 * the level meter (coloured like the mixer screen's load meter), and the hooks through which its
 * listeners reach the screen's own views.
 */
public abstract class PanelHost extends BaseDialogController {
	/** The session the screen edits: the page's controller. */
	public final MixerPanel mixerPanel;
	/** The activity, for preferences, confirmations and event logging. */
	public final GstomperBaseActivity context;
	/** The dialog on screen; its dismiss listener clears it. */
	Dialog activeDialog;
	/** The level bar's layer that takes the colour; the subclass sets it when it builds the bar. */
	Drawable filterView;
	final LightingColorFilter[] filters;
	/** Index of the colour last requested; only changed together with a post of filterUpdater. */
	int filterIndex;
	final Runnable filterUpdater;

	public PanelHost(GstomperBaseActivity activity, Integer pageIndex) {
		super(activity, pageIndex);
		mixerPanel = controller;
		context = activity;
		filters = ColorFilters.createLevelFilters();
		filterUpdater = new ColorFilterRunnable(this);
	}

	public Context getContext() {
		return activity;
	}

	/**
	 * Shows the level on the bar. Levels from 40 to 95 are spread over the colours; the colour is
	 * posted only when its index changes.
	 */
	void setLevel(int level, ProgressBar bar) {
		int last = filters.length - 1;
		int index;
		if (level <= 40) index = 0;
		else if (level >= 95) index = last;
		else index = (int) (last / (95.0f - 40.0f) * (level - 40) + 0.5f);
		if (index != filterIndex) {
			filterIndex = index;
			bar.post(filterUpdater);
		}
		bar.setProgress(level);
	}

	/** Shows the controls of edit mode mode (0 to 11); the mixer panel is already in that mode. */
	abstract void updateEditMode(int mode);

	/** A toggled edit mode (4, 5, 6 or 9) was switched off. */
	abstract void clearEditMode(int mode);

	/** Selects the bank or part with this index on the screen. */
	abstract void selectItem(int index);

	/** Starts or stops playback. */
	abstract void togglePlayback();

	/** Binds the cells of a row group that has just been shown. */
	abstract void bindRowViews(RowCell[] cells);

	/** Unbinds one cell view of a row group that has just been hidden. */
	abstract void unbindView(View view);

	/** Lays out the row panel again after the group view changed visibility; header is its title. */
	abstract void updateRowPanel(View group, View header);
}

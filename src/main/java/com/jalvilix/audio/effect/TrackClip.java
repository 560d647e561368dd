package com.jalvilix.audio.effect;

/**
 * A copied track, as the copy dialogs take it: the pages of steps taken (null where a page was
 * not taken), the values and flags (null when not taken), the mute state when taken, and the
 * output the paste assigns (-1 keeps the target's own).
 */
public class TrackClip {
	Track[][] pages;
	byte[] params, flags;
	boolean muteTaken, muted, soloed;
	int output = -1;

	/**
	 * Takes track: its values, flags, mute state and steps as the four switches say; the steps of
	 * the listed pages only, or of every page when pages is null.
	 */
	public TrackClip(EffectBase track, int output, boolean values, boolean flagValues, boolean mute, boolean steps, int[] pages) {
		this.output = output;
		if (values && track.params != null)
			params = track.params.clone();
		if (flagValues && track.flags != null)
			flags = track.flags.clone();
		if (mute) {
			muteTaken = true;
			muted = track.muted;
			soloed = track.soloed;
		}
		if (steps) {
			this.pages = new Track[track.grid.length][];
			for (int r = 0; r < track.grid.length; r++)
				if (pages == null || contains(pages, r))
					this.pages[r] = copyPage(track.grid[r]);
		}
	}

	public static boolean contains(int[] list, int value) {
		for (int v : list)
			if (v == value)
				return true;
		return false;
	}

	static Track[] copyPage(Track[] page) {
		Track[] copy = new Track[page.length];
		for (int s = 0; s < page.length; s++)
			copy[s] = page[s].copy();
		return copy;
	}

	/** Writes what was taken onto target; pages and steps past the target's own are left out. */
	public void pasteInto(EffectBase target) {
		if (params != null)
			System.arraycopy(params, 0, target.params, 0, Math.min(params.length, target.params.length));
		if (flags != null)
			System.arraycopy(flags, 0, target.flags, 0, Math.min(flags.length, target.flags.length));
		if (muteTaken) {
			target.muted = muted;
			target.soloed = soloed;
		}
		for (int r = 0; pages != null && r < pages.length && r < target.grid.length; r++)
			for (int s = 0; pages[r] != null && s < pages[r].length && s < target.grid[r].length; s++)
				target.grid[r][s].copyFrom(pages[r][s]);
		if (output >= 0 && target instanceof StepSequencerPart)
			((StepSequencerPart) target).assignedOutput = (byte) output;
	}
}

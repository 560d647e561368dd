package com.jalvilix.audio.panel.parts;

import android.view.View;

/**
 * One cell of a row group on the track-pad screen: the view that gets bound while the group is
 * shown.
 */
public class RowCell {
	public View view;
}

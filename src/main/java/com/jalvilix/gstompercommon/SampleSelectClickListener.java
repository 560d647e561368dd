package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.io.SamplePlayer;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;

/**
 * Click handler that previews one lane: it takes the lane from the pool at row and the item at
 * column, then plays that lane's snapshot sample through the loader. An out-of-range row or column
 * throws.
 */
class SampleSelectClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final GridPatch part;
	final int row;
	final int column;
	final SamplePlayer loader;

	SampleSelectClickListener(SampleEditor owner, GridPatch part, int row, int column, SamplePlayer loader) {
		this.owner = owner;
		this.part = part;
		this.row = row;
		this.column = column;
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		Lane localInstrLane = ((Lane[]) part.voicePools[row].items)[column];
		loader.play(localInstrLane.snapshot.sample);
	}
}

package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.Track;

class CellClickListener implements View.OnClickListener {
    CellClickListener(MixerPanel parent, int i1, int i2) {
        owner=parent;
        row=i1;
        column=i2;
    }

    final MixerPanel owner;
    final int row, column;

    @Override
	public void onClick(View v) {
        // The step is looked up in the edit bar (editBar) at click time, indexed by this cell's row
        // and column.
        final Track track=owner.model
                .parts[row].grid[
                       owner.editBar][column];
        owner.toggleStep(track,owner.frozen);
        owner.refreshTrackStep(row,column);
        // Detail cells show only the selected track, so they are redrawn only for cells on it.
        if(row==owner.selectedTrack) {
            owner.refreshStepState(column);
            owner.refreshNameCell(column);
            owner.refreshValueCell(column);
            // the main screen's step pads show the selected track too
            owner.refreshStepPad(column);
           }
        // This runs after the toggle, so the linked update sees the new step state.
        if(owner.linked) {
            owner.model.updateLinkedStep(owner.editBar,row,column,owner.linkScope);
           }
        owner.notifyChanged();
	}
}

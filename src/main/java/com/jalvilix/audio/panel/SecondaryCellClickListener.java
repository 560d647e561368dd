package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panels.NoteCellControls;

/**
 * Toggles a step's tie; in edit mode it only shows a toast.
 */
class SecondaryCellClickListener implements View.OnClickListener
{

    final MixerPanel panel;
    final int stepIndex;
    final NoteCellControls row;


    SecondaryCellClickListener(MixerPanel panel, int stepIndex, NoteCellControls row)
    {
        this.panel = panel;
        this.stepIndex = stepIndex;
        this.row = row;
    }

    @Override
    public void onClick(View view)
    {
        if(panel.editMode)
            panel.showToast(view.getContext());
        else
        {
            // tie cell activation
            Track track = panel.currentPart().grid[panel.editBar][stepIndex];

            track.tied = !track.tied;
            // The row shows no value text for ties.
            row.setState(track.tied,null,false);

            panel.refreshStepPad(stepIndex);
            panel.refreshTrackStep(panel.selectedTrack,stepIndex);

            // Ties are copied to the selected positions when applyToSelected is on; the note and
            // armed state are left alone.
            if(panel.applyToSelected)
            panel.model.applyChannelMask(panel.editBar,panel.selectedTrack,stepIndex,panel.selectedPositions);

            panel.refreshValues();

        }
    }


}

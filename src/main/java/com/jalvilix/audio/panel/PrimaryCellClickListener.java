package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panels.NoteCellControls;

/**
 * Toggles a step's armed state; in edit mode it only shows a toast.
 */
class PrimaryCellClickListener implements View.OnClickListener
{

    final MixerPanel panel;
    final int stepIndex;
    final NoteCellControls row;


    PrimaryCellClickListener(MixerPanel panel, int stepIndex, NoteCellControls row)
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
            // note cell activation
            Track track = panel.currentPart().grid[panel.editBar][stepIndex];

            // resetVelocity runs before setState so the row shows the reset velocity.
            track.armed = !track.armed;
            track.resetVelocity();

            row.setState(track.armed,String.valueOf(track.velocity),false);

            panel.refreshStepPad(stepIndex);
            panel.refreshTrackStep(panel.selectedTrack,stepIndex);

            // The repeat is rescheduled after every toggle, even with linking off.
            panel.scheduleRepeat(panel.currentPattern);

            // With linking on, the note follows armed: arming an empty step fills the default for
            // index 14 and disarming sets -128, the same rule StepGridClick applies.
            if(panel.defaultSelect)
            {
                if(track.armed)
                {
                    if(track.data[14] == -128)
                        track.data[14] = panel.currentPart().params[14];
                }
                else
                    track.data[14] = -128;

                panel.refreshStepState(stepIndex);
            }

            // The change is copied to the selected positions after the local update.
            if(panel.applyToSelected)
            panel.model.applyChannelMask(panel.editBar,panel.selectedTrack,stepIndex,panel.selectedPositions);

            panel.refreshValues();
            
        }
    }


}

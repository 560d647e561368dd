/*
 * Toggles one note on one step of the current channel's grid at the current edit bar. In edit mode
 * it goes through MixerModel.toggleNote and, when chained, brings the selected rows into line.
 * Otherwise it edits the Track directly, removing or adding the note, and copies the step to the
 * selected rows when chained. Both paths then highlight the note row and schedule the refresh task
 * 20 ms later.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.Track;

class StepClickListener2 implements View.OnClickListener
{
    final MixerPanel owner;
    final int note;
    final int step;

    StepClickListener2(MixerPanel panel, int note, int step)
    {
        owner = panel;
        this.note = note;
        this.step = step;
    }

    public void onClick(View view)
    {
        // Example: note 2 with baseOctave2 4 gives 2 + 12 * 5 = 62.
        byte note = (byte)(this.note + 12 * (owner.baseOctave2 + 1));
        // Looked up before the branch, but only the non-edit path uses it.
        Track track = owner.model.patches[owner.currentChannel].grid[owner.editBar][step];
        if (owner.editMode2)
        {
            MixerModel mixer = owner.model;
            int flag = mixer.toggleNote(note, owner.editBar, step, owner.currentChannel);
            // The preview plays only when toggleNote returns 1; a result of -1 also skips the
            // chaining below.
            if (flag == 1 && MixerPanel.notePreview)
                owner.onParamChanged(owner.currentChannel, note, (byte)127, true);
            if (flag != -1 && owner.chainMode)
            {
                // bring the other selected rows to the same state
                boolean aflag[] = owner.selectedFlags;
                for (int i = 0; i < mixer.patches[owner.currentChannel].grid.length; i++)
                    if (aflag[i])
                    {
                        // If toggling a selected row gives a result other than flag, it is toggled
                        // a second time.
                        int j = mixer.toggleNote(note, i, step, owner.currentChannel);
                        if (j != -1 && j != flag)
                            mixer.toggleNote(note, i, step, owner.currentChannel);
                    }
            }
        } else
        {
            // findStep returns -1 when the note is absent; otherwise its index is used to remove
            // the note.
            int i = track.findStep(note);
            if (i != -1)
            {
                track.removeStep(i);
            } else
            {
                // New steps use the default duration and velocity, and 0 as the last argument.
                byte k = track.addStep(ParamSender.DEFAULT_NOTE_DURATION, note, ParamSender.DEFAULT_NOTE_VELOCITY, (byte)0);
                if (MixerPanel.notePreview)
                    owner.onParamChanged(owner.currentChannel, note, (byte)127, true);
                // highlightNoteRow gets addStep's result only when it is not -1.
                if (k != -1)
                    owner.highlightNoteRow(k);
            }
            owner.scheduleRepeat(owner.repeatSlot);
            // Chained copying runs after the track edit, so the selected rows receive the updated
            // step.
            if (owner.chainMode)
                owner.model.copyStep(owner.editBar, owner.currentChannel, step, owner.selectedFlags);
            owner.refreshRowValues();
        }
        // Runs on both paths.
        owner.highlightNoteRow(note);
        view.postDelayed(owner.refreshTask, 20L);
    }
}

package com.jalvilix.gstompercommon;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.util.ParamFormatter;
import com.jalvilix.core.collection.IndexedValues;

/**
 * Ties a slider to one indexed parameter value, where progress plus offset gives the value. User
 * drags store it, and zero clears the entry and unchecks the box. Every progress change, from the
 * user or from code, updates the label and the parameter table. The session is updated and
 * notified only when the touch ends.
 */
class StepSeekBarListener extends SeekBarListenerBase
    {
    final SynthDialogBase owner;
    final int offset;
    final IndexedValues adapter;
    final int index;
    final CheckBox checkBox;
    final TextView label;
    final GridPatch target;

    StepSeekBarListener(SynthDialogBase owner,
                        int offset,
                        IndexedValues adapter,
                        int index,
                        CheckBox checkBox,
                        TextView label,
                        GridPatch target)
        {
        this.owner = owner;
        this.offset = offset;
        this.adapter = adapter;
        this.index = index;
        this.checkBox = checkBox;
        this.label = label;
        this.target = target;
        }

    @Override
    public void onProgressChanged(SeekBar seekBar,
                                  int progress,
                                  boolean fromUser)
        {
        // With offset -12, progress 12 gives 0, which clears the entry, and progress 20 gives 8,
        // which is stored.
        int value = progress + offset;

        // Code-driven changes skip the store and only refresh the label and the parameter table.
        if (fromUser)
            {
            // Zero is kept as no entry, so the check box shows whether a non-zero value is stored.
            if (value!=0)
                {
                adapter.set(index, value);
                checkBox.setChecked(true);
                }
            else
                {
                adapter.clear(index);
                checkBox.setChecked(false);
                }
            }

        // This runs for both user and code-driven changes, so the label always tracks the slider.
        label.setText(ParamFormatter.format(value));
        ((ParamTable) target.host).updateParam(index);
        }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
        {
        // Deferred to the end of a touch, so a drag does not update and notify the session on
        // every progress step.
        owner.session.update(false);
        owner.session.notifyChanged();
        }
    }

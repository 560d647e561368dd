/*
 * Steps one indexed parameter value up by one on click, not above max. The check box, label and
 * slider are then brought in line, and the change is pushed to the parameter table and the
 * session. The value is stored in the IndexedValues adapter at index. A zero result is kept as no
 * entry, and the check box shows whether an entry exists.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.util.ParamFormatter;
import com.jalvilix.core.collection.IndexedValues;

class StepIncrementListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final IndexedValues adapter;
    final int index;
    final int max;
    final CheckBox checkBox;
    final TextView label;
    final SeekBar slider;
    final int offset;
    final GridPatch target;

    StepIncrementListener(SynthDialogBase owner,
                          IndexedValues adapter,
                          int index,
                          int max,
                          CheckBox checkBox,
                          TextView label,
                          SeekBar slider,
                          int offset,
                          GridPatch target)
        {
        this.owner = owner;
        this.adapter = adapter;
        this.index = index;
        this.max = max;
        this.checkBox = checkBox;
        this.label = label;
        this.slider = slider;
        this.offset = offset;
        this.target = target;
        }

    @Override
    public void onClick(View v)
        {
        // A missing entry reads as 0, so one press from empty stores 1 and checks the box.
        int value = adapter.get(index, 0);
        value += 1;
        // With max 12, pressing at 12 keeps 12.
        if (value>max)
            value = max;

        // a value of zero is stored as "no entry"
        if (value!=0)
            {
            adapter.set(index, value);
            checkBox.setChecked(true);
            }
        else
            {
            // Stepping from -1 to 0 removes the entry and unchecks the box.
            adapter.clear(index);
            checkBox.setChecked(false);
            }

        label.setText(ParamFormatter.format(value));
        // Progress is value minus offset. With offset -12, a value of 3 shows as progress 15.
        slider.setProgress(value - offset);
        ((ParamTable) target.host).updateParam(index);
        // The session is updated and notified on every click, not deferred as in the seek
        // listener.
        owner.session.update(false);
        owner.session.notifyChanged();
        }
    }

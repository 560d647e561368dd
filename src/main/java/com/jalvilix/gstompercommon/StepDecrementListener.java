/*
 * Steps one indexed parameter value down by one on click, not below min. The check box, label and
 * slider are then brought in line, and the change is pushed to the parameter table and the
 * session. The value lives in the IndexedValues adapter at index. Zero is kept as no entry, and
 * the check box shows whether an entry exists.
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

class StepDecrementListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final IndexedValues adapter;
    final int index;
    final int min;
    final CheckBox checkBox;
    final TextView label;
    final SeekBar slider;
    final GridPatch target;

    StepDecrementListener(SynthDialogBase owner,
                          IndexedValues adapter,
                          int index,
                          int min,
                          CheckBox checkBox,
                          TextView label,
                          SeekBar slider,
                          GridPatch target)
        {
        this.owner = owner;
        this.adapter = adapter;
        this.index = index;
        this.min = min;
        this.checkBox = checkBox;
        this.label = label;
        this.slider = slider;
        this.target = target;
        }

    @Override
    public void onClick(View v)
        {
        // A missing entry reads as 0, so the first press from empty gives -1 when min allows it.
        int value = adapter.get(index, 0);
        value -= 1;
        // With min -12, pressing at -12 keeps -12.
        if (value<min)
            value = min;

        // a value of zero is stored as "no entry"
        if (value!=0)
            {
            adapter.set(index, value);
            checkBox.setChecked(true);
            }
        else
            {
            adapter.clear(index);
            // Stepping from 1 to 0 removes the entry and unchecks the box.
            checkBox.setChecked(false);
            }

        label.setText(ParamFormatter.format(value));
        // The slider's zero sits at min, so progress is value minus min. With min -12, a value of
        // -1 shows as progress 11.
        slider.setProgress(value - min);
        ((ParamTable) target.host).updateParam(index);
        // The session is updated and notified on every click, while the seek listener waits for
        // the end of a drag.
        owner.session.update(false);
        owner.session.notifyChanged();
        }
    }

/*
 * Handles clicks on a check box tied to one indexed parameter value. Unchecking it removes the
 * stored entry, moves the slider to the position for zero and pushes the change to the parameter
 * table and the session.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.core.collection.IndexedValues;

class CheckBoxToggleListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final IndexedValues adapter;
    final int index;
    final SeekBar slider;
    final int offset;
    final GridPatch target;

    CheckBoxToggleListener(SynthDialogBase owner,
                           IndexedValues adapter,
                           int index,
                           SeekBar slider,
                           int offset,
                           GridPatch target)
        {
        this.owner = owner;
        this.adapter = adapter;
        this.index = index;
        this.slider = slider;
        this.offset = offset;
        this.target = target;
        }

    @Override
    public void onClick(View v)
        {
        // The clicked view must be the CheckBox itself, or the cast throws ClassCastException.
        boolean checked = ((CheckBox)v).isChecked();

        // Checking the box stores nothing here. Only the unchecked state clears the entry.
        if (!checked)
            {
            adapter.clear(index);
            int value = 0;
            // The slider holds value minus offset, so with offset -12 a cleared value of zero
            // lands at progress 12.
            slider.setProgress(value - offset);
            ((ParamTable) target.host).updateParam(index);
            owner.session.update(false);
            }
        }
    }

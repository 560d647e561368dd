/*
 * Adapter that shows a list of numeric values as two-line rows. The label comes from labels[i];
 * the value text comes from values[i], which is mapped through noteMap and formatted by
 * GlobalSettingsActivity.formatValue. In mode 0 the values 92 and 100 are special and get fixed
 * texts from format strings instead. Row views are reused through a ListRowHolder kept in the
 * view's tag.
 */
package com.jalvilix.gstompercommon;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvilix.android.common.adapter.ListRowHolder;
import com.jalvilix.audio.midi.NoteMap;

class ValueAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    final GlobalSettingsActivity owner;
    final String labels[];
    final int mode;
    final int values[];
    final Resources resources;
    final NoteMap noteMap;

    ValueAdapter(GlobalSettingsActivity globalsettingsactivity, Context context, int i, String as[], String as1[], int j, int ai[], Resources resources1, NoteMap notemap) {
        // The superclass gets as for the row count. labels and values are indexed by the same
        // position, so both must be at least that long.
        super(context, i, as);
        owner = globalsettingsactivity;
        labels = as1;
        mode = j;
        values = ai;
        resources = resources1;
        noteMap = notemap;
        inflater = LayoutInflater.from(owner.context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ListRowHolder listrowholder;
        // The layout is inflated and its fields looked up only for a new row view; a recycled view
        // brings its holder back through getTag.
        if (view == null) {
            view = inflater.inflate(Layouts.listRowTwoLine, null);
            listrowholder = new ListRowHolder();
            listrowholder.label = (TextView)view.findViewById(Ids.rowLabel);
            listrowholder.value = (TextView)view.findViewById(Ids.rowValue);
            view.setTag(listrowholder);
        } else {
            listrowholder = (ListRowHolder)view.getTag();
        }
        // Unlike OptionAdapter, no offset is applied: row i uses labels[i] and values[i] directly.
        listrowholder.label.setText(labels[i]);
        if (mode == 0) {
            switch (values[i]) {
            // In mode 0, value 92 shows rangeFormat filled with the strings "0" and "63".
            case 92:
                int j = 0;
                int l = 63;
                listrowholder.value.setText(resources.getString(Strings.rangeFormat, new Object[] {
                    String.valueOf(j), String.valueOf(l)
                }));
                return view;

            // In mode 0, value 100 shows threeValueFormat filled with the Integers 138, 1 and 10.
            // getString formats them with String.format, so the placeholders must accept these
            // argument types.
            case 100:
                int i1 = 138;
                int j1 = 1;
                int k1 = 10;
                listrowholder.value.setText(resources.getString(Strings.threeValueFormat, new Object[] {
                    Integer.valueOf(i1), Integer.valueOf(j1), Integer.valueOf(k1)
                }));
                return view;
            // Any other mode-0 value falls through to the general formatting below.
            default:
                break;
            }
        }
        // The general path for every mode: values[i] is first turned into a key by noteMap.keyOf,
        // and that key is then formatted for the current mode.
        String s = GlobalSettingsActivity.formatValue(noteMap.keyOf(values[i]), mode, resources);
        listrowholder.value.setText(s);
        return view;
    }
}

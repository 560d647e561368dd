/*
 * Adapter for the settings list of one mode that shows each entry as a two-line row. The label
 * comes from the labels array and the value from owner.describe for that row. Row views are reused
 * through a ListRowHolder kept in the view's tag.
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

class OptionAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    final GlobalSettingsActivity owner;
    final String labels[];
    final int mode;
    final Resources resources;

    OptionAdapter(GlobalSettingsActivity globalsettingsactivity, Context context, int i, String as[], String as1[], int j, Resources resources1) {
        // The superclass gets as, which sets the row count, while the text shown comes from
        // labels. labels must therefore be at least as long as as.
        super(context, i, as);
        owner = globalsettingsactivity;
        labels = as1;
        mode = j;
        resources = resources1;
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
        listrowholder.label.setText(labels[i]);
        // describe gets position minus one, so row 0 asks for entry -1. ListItemClickListener uses
        // the same offset.
        listrowholder.value.setText(owner.describe(mode, i - 1, resources));
        return view;
    }
}

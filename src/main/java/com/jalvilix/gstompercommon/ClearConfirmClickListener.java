/*
 * Asks the user to confirm before clearing every route of one mode. It shows an alert whose
 * message names that mode; OK hands the work to ClearConfirmListener, and cancel just dismisses.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

class ClearConfirmClickListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final Resources resources;
    /**
     * Read back by ClearConfirmListener, together with owner and list, to decide which routes to
     * clear and which list to refresh.
     */
    final int mode;
    final ListView list;

    ClearConfirmClickListener(GlobalSettingsActivity globalsettingsactivity, Resources resources1, int i, ListView listview) {
        owner = globalsettingsactivity;
        resources = resources1;
        mode = i;
        list = listview;
    }

    @Override
    public void onClick(View view) {
        // clearMessage is formatted with the label that owner.labelRes picks for this mode, so the
        // prompt names the routes to be cleared.
        new AlertBuilder(owner.context).setTitle(resources.getString(Strings.clearTitle) + "?")
                .setMessage(resources.getString(Strings.clearMessage, resources.getString(owner.labelRes(mode))))
                .setPositiveButton(resources.getString(Strings.ok), new ClearConfirmListener(this))
                .setNegativeButton(resources.getString(Strings.cancel), DialogUtils.dismissListener).show();
    }
}

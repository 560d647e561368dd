/*
 * Makes the owning settings activity show the category named by the defaultCategory string when a
 * dialog button is pressed.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;

class CategoryResetListener implements android.content.DialogInterface.OnClickListener {

    final GlobalSettingsActivity owner;
    final Resources resources;

    CategoryResetListener(GlobalSettingsActivity globalsettingsactivity, Resources resources1) {
        owner = globalsettingsactivity;
        resources = resources1;
    }

    /**
     * The button index is ignored, so every button this listener is attached to does the same
     * reset.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.showCategory(resources.getString(Strings.defaultCategory));
    }
}

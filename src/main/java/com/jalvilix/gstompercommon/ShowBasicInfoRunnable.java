/*
 * Runnable that fetches the basic info title and message from the editor's resources when it runs.
 * It then shows them through DialogUtils.showConfirm with the "showSeBasicInfoConfirm" preference
 * key.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.android.common.util.DialogUtils;

class ShowBasicInfoRunnable implements Runnable {
    final SampleEditor controller;

    ShowBasicInfoRunnable(SampleEditor controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Resources resourceBundle = controller.getResources();
        DialogUtils.showConfirm(controller.app, resourceBundle.getString(StringRes.basicInfoTitle), resourceBundle.getString(StringRes.basicInfoMessage), "showSeBasicInfoConfirm");
    }
}

/*
 * Puts the activity window into sticky immersive full-screen mode, hiding the status and
 * navigation bars while content is laid out behind them.
 */
package com.jalvilix.gstompercommon;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class ImmersiveModeRunnable implements Runnable {

    final BaseInitActivity activity;

    ImmersiveModeRunnable (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void run () {
        // The immersive-sticky flag exists only from API 19 on, so older devices are left
        // unchanged. The lint suppression covers this guarded call.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

}

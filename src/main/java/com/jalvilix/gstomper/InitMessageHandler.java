package com.jalvilix.gstomper;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.jalvilix.android.common.dialog.ErrorDialog;
import com.jalvilix.android.common.util.AppInfo;
import com.sdappstudio.kontakt5.R;

class InitMessageHandler extends Handler {
    final GstomperInit init;
    final Resources resources;

    InitMessageHandler(GstomperInit init, Resources resources) {
        this.init = init;
        this.resources = resources;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 0 : {
                init.stopProgress();

                init.onDataPathUnavailable();
            }
            break;

            case 3 : {
                init.stopProgress();

                ErrorDialog.show(init, "Unable to initialize App!", (RuntimeException)m.obj, new InitErrorDismissListener(this));

                init.reportStatus("Unable to initialize App",false);
            }
            break;

            case 99 : {
                init.completeProgress();

                init.stopProgress();

                init.startMainActivity(true);
            }
            break;

            case 4 : {
                init.stopProgress();

                ErrorDialog.show(init, "Unable to claim Audio Hardware", new RuntimeException(resources.getString(R.string.audiotrackinit_error_info, AppInfo.deviceName), (RuntimeException)m.obj), new AudioErrorDismissListener(this), true);

                init.reportStatus("Unable to claim Audio Hardware",false);
            }
            break;
        }
    }
}

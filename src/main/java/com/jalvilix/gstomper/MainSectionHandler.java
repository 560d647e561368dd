package com.jalvilix.gstomper;

import android.os.Handler;
import android.os.Message;

import com.sdappstudio.kontakt5.R;

class MainSectionHandler extends Handler {
    final MainSectionPanel panel;

    MainSectionHandler(MainSectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                panel.showStartupInfo();
                break;
            }
            case 3: {
                panel.openUrl(panel.getActivity().getString(R.string.video_tutor_url));
                break;
            }
            case 6: {
                panel.showStartupTip();
                break;
            }
            case 4: {
                if (panel.extraHandler != null) {
                    panel.extraHandler.refresh();
                }
                break;
            }

        }
    }
}

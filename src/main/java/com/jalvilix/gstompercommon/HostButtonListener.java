/*
 * Switches the host page's activity to the mixer page when the attached view is clicked.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class HostButtonListener implements View.OnClickListener
    {
    final MixerPanelPage host;

    HostButtonListener(MixerPanelPage host)
        {
        this.host = host;
        }

    @Override
    public void onClick(View v)
        {
        host.activity.showPage(PageIds.MP_FRAGMENT_ID_MIXER);
        }
    }

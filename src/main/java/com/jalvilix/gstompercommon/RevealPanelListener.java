/*
 * Reveals the hidden option rows of the copy dialog and hides the button that revealed them. Only
 * track copies (type 0) also get the extra options row.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.Button;

class RevealPanelListener implements View.OnClickListener {
    private final TrackCopyDialogs owner;
    private final int type;
    private final View vp;
    private final Button rcpanel;

    RevealPanelListener(TrackCopyDialogs owner, int type, View vp, Button rcpanel) {
        this.owner = owner;
        this.type = type;
        this.vp = vp;
        this.rcpanel = rcpanel;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            final View tr = vp.findViewById(ViewIds.extraOptionsRow);
            // The extra row is shown only for type 0, matching the advanced track copy modes set
            // up in select.
            tr.setVisibility(View.VISIBLE);
        }
        final View tr = vp.findViewById(ViewIds.moreOptionsRow);
        tr.setVisibility(View.VISIBLE);
        // Hiding the button stops repeat clicks, since the rows cannot be hidden again from here.
        rcpanel.setVisibility(View.GONE);
    }
}

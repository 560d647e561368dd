/*
 * When the synth dialog appears, sets up its tab host, adds seven tabs whose tag and label are the
 * same string, and picks the starting tab. An explicit initialTag comes first. Without one, the
 * tab stored in SynthDialogBase.pendingKey is restored, and if none is stored the first tab is
 * selected.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.TabHost;

class DialogShowListener implements DialogInterface.OnShowListener {
    final SynthDialogBase owner;
    final TabHost tabHost;
    final String tagFirst;
    final String tagSecond;
    final String tagThird;
    final String tagFourth;
    final String tagFifth;
    final String tagSixth;
    final String tagSeventh;
    final String initialTag;

    DialogShowListener(SynthDialogBase owner,
                       TabHost tabHost,
                       String tagFirst,
                       String tagSecond,
                       String tagThird,
                       String tagFourth,
                       String tagFifth,
                       String tagSixth,
                       String tagSeventh,
                       String initialTag) {
        this.owner = owner;
        this.tabHost = tabHost;
        this.tagFirst = tagFirst;
        this.tagSecond = tagSecond;
        this.tagThird = tagThird;
        this.tagFourth = tagFourth;
        this.tagFifth = tagFifth;
        this.tagSixth = tagSixth;
        this.tagSeventh = tagSeventh;
        this.initialTag = initialTag;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // TabHost.setup must run before any tab is added, because this host is not inside a
        // TabActivity.
        tabHost.setup();

        // The order of these calls fixes tab positions, so tab 0, which setCurrentTab(0) selects,
        // is the LFO tab carrying tagFirst.
        ErrorReporter.addTab(tabHost, ViewIds.synthLfoTab, tagFirst, tagFirst);
        ErrorReporter.addTab(tabHost, ViewIds.synthModEnvTab, tagSecond, tagSecond);
        ErrorReporter.addTab(tabHost, ViewIds.synthOscTab, tagThird, tagThird);
        ErrorReporter.addTab(tabHost, ViewIds.synthFilterTab, tagFourth, tagFourth);
        ErrorReporter.addTab(tabHost, ViewIds.synthFilter2Tab, tagFifth, tagFifth);
        ErrorReporter.addTab(tabHost, ViewIds.synthMiscTab, tagSixth, tagSixth);
        ErrorReporter.addTab(tabHost, ViewIds.synthAmpEnvTab, tagSeventh, tagSeventh);

        if (initialTag != null) {
            tabHost.setCurrentTabByTag(initialTag);
        }
        else {
            // pendingKey is static, so the last remembered tab carries over from one dialog
            // instance to the next.
            if (SynthDialogBase.pendingKey == null) {
                tabHost.setCurrentTab(0);
            }
            else {
                tabHost.setCurrentTabByTag(SynthDialogBase.pendingKey);
            }
        }
    }
}

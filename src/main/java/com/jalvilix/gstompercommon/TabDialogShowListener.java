/*
 * Builds the seven tabs of a tab dialog once it is shown and then chooses the tab that opens
 * first. The first tab takes the title and the formatted track number, while each later tab uses
 * its text for both values. The opening tab is the explicit initialTag when given; otherwise it is
 * the tag cached in the controller's static cachedTitle, and failing that the first tab.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TabHost;

class TabDialogShowListener implements DialogInterface.OnShowListener {
    final TabHost tabHost;
    final String text1;
    final String text2;
    final String text3;
    final String text4;
    final String text5;
    final String text6;
    final String title;
    final String initialTag;
    final BaseDialogController owner;
    final int valueIndex;

    TabDialogShowListener(BaseDialogController owner, TabHost tabHost, String title, int valueIndex, String text1, String text2, String text3, String text4, String text5, String text6, String initialTag) {
        this.owner = owner;
        this.tabHost = tabHost;
        this.title = title;
        this.valueIndex = valueIndex;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.initialTag = initialTag;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialog) {
        // A tab host that is not hosted by a tab activity needs setup before any tab is added.
        tabHost.setup();
        ErrorReporter.addTab(tabHost, ViewIds.primaryTabContent, title, ErrorReporter.formatTrackNumber(valueIndex));
        ErrorReporter.addTab(tabHost, ViewIds.lfoTabContent, text1, text1);
        ErrorReporter.addTab(tabHost, ViewIds.ampEnvTabContent, text2, text2);
        ErrorReporter.addTab(tabHost, ViewIds.modEnvTabContent, text3, text3);
        ErrorReporter.addTab(tabHost, ViewIds.oscTabContent, text4, text4);
        ErrorReporter.addTab(tabHost, ViewIds.filterTabContent, text5, text5);
        ErrorReporter.addTab(tabHost, ViewIds.miscTabContent, text6, text6);
        // Hides the tab widget child at index 5 when Capabilities
        // reports no support.
        if (!Capabilities.isSupported()) {
            // Index 5 is the sixth tab added, the one built from text5 and the filter tab content.
            tabHost.getTabWidget().getChildTabViewAt(5).setVisibility(View.GONE);
        }
        if (initialTag != null)
            tabHost.setCurrentTabByTag(initialTag);
        else if (BaseDialogController.cachedTitle == null)
            tabHost.setCurrentTab(0);
        else
            tabHost.setCurrentTabByTag(BaseDialogController.cachedTitle);
    }
}

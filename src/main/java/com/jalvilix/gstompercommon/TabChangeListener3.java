/*
 * Reacts to tab switches by binding the buttons of each tab page the first time that tab is
 * selected. Seven tags, tagB to tagH, are matched against the selected tab id, and each pairs a
 * view with one bind method on the owner, all passed the same indexB. From the second callback on,
 * a null baseTag also makes the selected id the controller's shared static cachedTitle, which
 * TabDialogShowListener reads to reopen that tab.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TabHost;

import java.util.HashSet;
import java.util.Set;

class TabChangeListener3 implements TabHost.OnTabChangeListener {
    final String baseTag;
    final View viewB;
    final int indexB;
    final View viewC;
    final View viewD;
    final View viewE;
    final View viewF;
    final View viewG;
    final View viewH;
    final String tagB;
    final String tagC;
    final String tagD;
    final String tagE;
    final String tagF;
    final String tagG;
    final String tagH;
    final BaseDialogController owner;
    /**
     * Stays false until the first onTabChanged, so the selection made while the tab host is first
     * set up is never cached.
     */
    private boolean initialized;
    /**
     * Holds the tab ids already seen, so each bind method runs at most once per tab for this
     * listener.
     */
    private Set visited;

    TabChangeListener3(BaseDialogController dialogs, String tagA, String tagB, View viewB, int indexB, String tagC, View viewC, String tagD, View viewD, String tagE, View viewE, String tagF, View viewF, String tagG, View viewG, String tagH, View viewH) {
        this.owner = dialogs;
        this.baseTag = tagA;
        this.tagB = tagB;
        this.viewB = viewB;
        this.indexB = indexB;
        this.tagC = tagC;
        this.viewC = viewC;
        this.tagD = tagD;
        this.viewD = viewD;
        this.tagE = tagE;
        this.viewE = viewE;
        this.tagF = tagF;
        this.viewF = viewF;
        this.tagG = tagG;
        this.viewG = viewG;
        this.tagH = tagH;
        this.viewH = viewH;
        this.initialized = false;
        this.visited = new HashSet();
    }

    @Override
    public void onTabChanged(String tabId) {
        if (this.initialized) {
            // Only a null baseTag enables caching; with a base tag set, the shared cachedTitle is
            // left as it was.
            if (baseTag == null)
                BaseDialogController.cachedTitle = tabId;
        } else
            this.initialized = true;
        // Each tab's buttons are bound only the first time the tab is shown
        if (!visited.contains(tabId)) {
            visited.add(tabId);
            // Tags are checked in order from B to H, and equals is called on them. An id matching
            // none of them is only recorded as visited.
            if (tagB.equals(tabId)) {
                owner.bindToggleButtons(viewB, indexB);
                return;
            }
            if (tagC.equals(tabId)) {
                owner.bindMainButtons(viewC, indexB);
                return;
            }
            if (tagD.equals(tabId)) {
                owner.bindEnvelopeButtons(viewD, indexB);
                return;
            }
            if (tagE.equals(tabId)) {
                owner.bindSampleButtons(viewE, indexB);
                return;
            }
            if (tagF.equals(tabId)) {
                owner.bindLoopButtons(viewF, indexB);
                return;
            } else if (tagG.equals(tabId)) {
                owner.bindFilterButtons(viewG, indexB);
                return;
            } else if (tagH.equals(tabId)) {
                owner.bindModButtons(viewH, indexB);
                return;
            } else
                return;
        }
    }
}

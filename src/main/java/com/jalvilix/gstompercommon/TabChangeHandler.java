/*
 * Binds each synth tab's rows lazily, the first time that tab is selected, and can record the
 * chosen tab in the static SynthDialogBase.pendingKey. Each incoming tab id is compared with the
 * stored tags in order, and the first match picks the owner bind method and view to use. seenTabs
 * makes each tab's rows bind at most once for each handler instance. pendingKey changes only after
 * the first change event, and only while tagFirst is null.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TabHost;

import java.util.HashSet;
import java.util.Set;

class TabChangeHandler implements TabHost.OnTabChangeListener {
    /**
     * False until the first onTabChanged call has run.
     */
    private boolean initialized;
    /**
     * Ids of tabs already handled. A repeat selection of the same tab skips binding.
     */
    private Set seenTabs;

    final SynthDialogBase owner;
    final String tagFirst;
    final String tagSecond;
    final String tagThird;
    final String tagFourth;
    final String tagFifth;
    final String tagSixth;
    final String tagSeventh;
    final String tagEighth;
    final View viewFirst;
    final View viewThird;
    final View viewFourth;
    final View viewFifth;
    final View viewSixth;
    final View viewSeventh;
    final View viewEighth;

    TabChangeHandler(SynthDialogBase owner,
                     String tagFirst,
                     String tagSecond,
                     View viewFirst,
                     String tagThird,
                     View viewThird,
                     String tagFourth,
                     View viewFourth,
                     String tagFifth,
                     View viewFifth,
                     String tagSixth,
                     View viewSixth,
                     String tagSeventh,
                     View viewSeventh,
                     String tagEighth,
                     View viewEighth) {
        this.owner = owner;
        this.tagFirst = tagFirst;
        this.tagSecond = tagSecond;
        this.viewFirst = viewFirst;
        this.tagThird = tagThird;
        this.viewThird = viewThird;
        this.tagFourth = tagFourth;
        this.viewFourth = viewFourth;
        this.tagFifth = tagFifth;
        this.viewFifth = viewFifth;
        this.tagSixth = tagSixth;
        this.viewSixth = viewSixth;
        this.tagSeventh = tagSeventh;
        this.viewSeventh = viewSeventh;
        this.tagEighth = tagEighth;
        this.viewEighth = viewEighth;
        this.initialized = false;
        this.seenTabs = new HashSet();
    }

    @Override
    public void onTabChanged(String tabId) {
        if (initialized) {
            // The selected tab is stored only when tagFirst is null; with a non-null tagFirst,
            // pendingKey is left untouched.
            if (tagFirst == null) {
                SynthDialogBase.pendingKey = tabId;
            }
        }
        else {
            // the first change is not remembered
            initialized = true;
        }
        // each tab's rows are bound on its first selection
        if (!seenTabs.contains(tabId)) {
            // The id is recorded before any match is tried, so an id that matches no tag is also
            // marked and skipped on later selections.
            seenTabs.add(tabId);
            // tagSecond pairs with viewFirst; each later tag pairs with the view of the same
            // ordinal, from tagThird with viewThird through tagEighth with viewEighth.
            if (tagSecond.equals(tabId)) {
                owner.bindLfoRows(viewFirst);
            }
            else if (tagThird.equals(tabId)) {
                owner.bindModEnvRows(viewThird);
            }
            else if (tagFourth.equals(tabId)) {
                owner.bindOscRows(viewFourth);
            }
            else if (tagFifth.equals(tabId)) {
                owner.bindFilterRows(viewFifth);
            }
            else if (tagSixth.equals(tabId)) {
                owner.bindFilter2Rows(viewSixth);
            }
            else if (tagSeventh.equals(tabId)) {
                owner.bindMiscRows(viewSeventh);
            }
            else if (tagEighth.equals(tabId)) {
                owner.bindAmpEnvRows(viewEighth);
            }
        }
    }
}

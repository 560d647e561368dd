/*
 * Binds each effect tab's buttons through owner the first time that tab is shown, and after the
 * first tab change records the selected tab id in BasePanel.sharedName when keyTabFxMaster is
 * null. The six key and view pairs pick the bind method; all six calls receive t1hx.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TabHost;

import java.util.HashSet;
import java.util.Set;

class TabChangeListener implements TabHost.OnTabChangeListener {
	
	final BasePanel owner;
	final String keyTabFxMaster;
	final String t1key;
	final View t1view;
	final AbstractIndexHandler t1hx;
	final String t2key;
	final View t2view;
	final String t3key;
	final View t3view;
	final String t4key;
	final View t4view;
	final String t5key;
	final View t5view;
	final String t6key;
	final View t6view;
	
	/**
	 * False until the first onTabChanged call, which only flips it, so the first change never
	 * writes sharedName.
	 */
	private boolean tabChangeInitialized;
	
	private Set tabsInitialized;
	
	TabChangeListener(
			BasePanel owner,
			String keyTabFxMaster,
			String t1key, View t1view, AbstractIndexHandler t1hx,
			String t2key, View t2view,
			String t3key, View t3view,
			String t4key, View t4view,
			String t5key, View t5view,
			String t6key, View t6view) {
		this.owner = owner;
		this.keyTabFxMaster = keyTabFxMaster;
		this.t1key = t1key;
		this.t1view = t1view;
		this.t1hx = t1hx;
		this.t2key = t2key;
		this.t2view = t2view;
		this.t3key = t3key;
		this.t3view = t3view;
		this.t4key = t4key;
		this.t4view = t4view;
		this.t5key = t5key;
		this.t5view = t5view;
		this.t6key = t6key;
		this.t6view = t6view;
		tabChangeInitialized = false;
		tabsInitialized = new HashSet();
	}

	@Override
	public void onTabChanged(String tabId) {
        if (tabChangeInitialized) {
            if (keyTabFxMaster == null) {
                BasePanel.sharedName = tabId;
            }
        } else {
            tabChangeInitialized = true;
        }
        // The set holds tab ids already seen, so each bind call runs at most once per listener. An
        // id matching no key is still added and binds nothing.
        if (!tabsInitialized.contains(tabId)) {
            tabsInitialized.add(tabId);
        	// The keys are the receivers of equals, so a null key reached in this chain throws; a
        	// tabId equal to t3key, for example, binds t3view through bindDelayButtons.
        	if (t1key.equals(tabId)) {
                owner.bindDynamicsButtons(t1view, t1hx);
            } else if (t2key.equals(tabId)) {
                owner.bindDistortionButtons(t2view, t1hx);
            } else if (t3key.equals(tabId)) {
                owner.bindDelayButtons(t3view, t1hx);
            } else if (t4key.equals(tabId)) {
                owner.bindModButtons(t4view, t1hx);
            } else if (t5key.equals(tabId)) {
                owner.bindFilterButtons(t5view, t1hx);
            } else if (t6key.equals(tabId)) {
                owner.bindPitchButtons(t6view, t1hx);
            }
        }
	}

}

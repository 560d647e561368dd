/*
 * Reacts to tab switches in the owner's tabbed setup dialog. It builds each tab's contents lazily
 * by calling the owner's matching init method with that tab's view and pageIndex. When tag0 is
 * null, it also records the user's latest tab in the static pendingTitle, which TabShowListener
 * reads to reopen on the same tab.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TabHost;

import java.util.HashSet;
import java.util.Set;

class TabChangeListener2 implements TabHost.OnTabChangeListener
{
	final SynthDialogBase owner;
	final String tag0;
	final String tag1;
	final View view1;
	/**
	 * Passed unchanged to every init method.
	 */
	final int pageIndex;
	final String tag2;
	final View view2;
	final String tag3;
	final View view3;
	final String tag4;
	final View view4;
	final String tag5;
	final View view5;
	final String tag6;
	final View view6;
	final String tag7;
	final View view7;
	final String tag8;
	final View view8;
	
	/**
	 * False until the first call, so only the second and later tab changes can update
	 * pendingTitle.
	 */
	private boolean initialized;
	/**
	 * Tags whose init has run; a tag is added before its init call, so switching back to a tab
	 * never builds it again.
	 */
	private Set seenTags;
	
	TabChangeListener2(SynthDialogBase owner, String tag0, String tag1, View view1, int pageIndex, String tag2, View view2, String tag3, View view3, String tag4, View view4, String tag5, View view5, String tag6, View view6, String tag7, View view7, String tag8, View view8)
	{
		this.owner = owner;
		this.tag0 = tag0;
		this.tag1 = tag1;
		this.view1 = view1;
		this.pageIndex = pageIndex;
		this.tag2 = tag2;
		this.view2 = view2;
		this.tag3 = tag3;
		this.view3 = view3;
		this.tag4 = tag4;
		this.view4 = view4;
		this.tag5 = tag5;
		this.view5 = view5;
		this.tag6 = tag6;
		this.view6 = view6;
		this.tag7 = tag7;
		this.view7 = view7;
		this.tag8 = tag8;
		this.view8 = view8;
		
		initialized = false;
		seenTags = new HashSet();
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		if (initialized)
		{
			if (tag0 == null)
			{
				// With tag0 null, switching to the tab tagged "x" sets pendingTitle to "x", and it
				// persists across dialogs because the field is static.
				SynthDialogBase.pendingTitle = tabId;
			}
		}
		else
		{
			initialized = true;
		}
		// each tab's content is built only the first time it is shown
		if (!seenTags.contains(tabId))
		{
			seenTags.add(tabId);
			// Checks run in order and the first equal tag wins; an id matching none of tag1 to
			// tag8 is still recorded as seen but builds nothing.
			if (tag1.equals(tabId))
			{
				owner.initFirstTab(view1, pageIndex);
			}
			else if (tag2.equals(tabId))
			{
				owner.initSecondTab(view2, pageIndex);
			}
			else if (tag3.equals(tabId))
			{
				owner.initThirdTab(view3, pageIndex);						
			}
			else if (tag4.equals(tabId))
			{
				owner.initFourthTab(view4, pageIndex);						
			}
			else if (tag5.equals(tabId))
			{
				owner.initFifthTab(view5, pageIndex);						
			}
			else if (tag6.equals(tabId))
			{
				owner.initSixthTab(view6, pageIndex);						
			}
			else if (tag7.equals(tabId))
			{
				owner.initSeventhTab(view7, pageIndex);						
			}
			else if (tag8.equals(tabId))
			{
				owner.initEighthTab(view8, pageIndex);						
			}
		}
	}
}

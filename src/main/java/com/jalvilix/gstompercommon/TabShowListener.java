package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TabHost;

/**
 * Fills the dialog's TabHost once the dialog is shown. It sets up the host and adds a first tab
 * titled with the given title and the track label. It then adds seven tabs, each using its label
 * as both tag and indicator, and picks the tab to open on. The choice prefers defaultTag, then the
 * static pendingTitle recorded by TabChangeListener2, then tab 0.
 */
class TabShowListener implements DialogInterface.OnShowListener
{
	final SynthDialogBase owner;
	final TabHost host;
	final String title;
	final int index;
	final String label1;
	final String label2;
	final String label3;
	final String label4;
	final String label5;
	final String label6;
	final String label7;
	final String defaultTag;
	
	TabShowListener(SynthDialogBase owner,
			TabHost host,
			String title,
			int index,
			
			String label1,
			String label2,
			String label3,
			String label4,
			String label5,
			String label6,
			String label7,
			
			String defaultTag
	)
	{
		this.owner = owner;
		this.host = host;
		this.title = title;
		this.index = index;
		
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
		
		this.defaultTag = defaultTag;
	}
	
	@Override
	public void onShow(DialogInterface dialog)
	{
    	// TabHost requires setup before any tab is added when it is not hosted in a TabActivity.
    	host.setup();
    	ErrorReporter.addTab(host, ViewIds.firstTab, title, ErrorReporter.formatTrackLabel(index));
		
		// Labels double as tags, so setCurrentTabByTag can later select these tabs by their label
		// text.
		ErrorReporter.addTab(host, ViewIds.secondTab, label1, label1);
		ErrorReporter.addTab(host, ViewIds.thirdTab, label2, label2);
		ErrorReporter.addTab(host, ViewIds.fourthTab, label3, label3);
		ErrorReporter.addTab(host, ViewIds.fifthTab, label4, label4);
		ErrorReporter.addTab(host, ViewIds.sixthTab, label5, label5);
		ErrorReporter.addTab(host, ViewIds.seventhTab, label6, label6);
		ErrorReporter.addTab(host, ViewIds.eighthTab, label7, label7);

		if (!Capabilities.hasExtendedFeatures())
		{
			// Counting the first tab as 0, child 6 is the seventhTab entry labelled label6; it is
			// hidden from view but still exists in the host.
			host.getTabWidget().getChildTabViewAt(6).setVisibility(View.GONE);
		}
    	if (defaultTag != null)
    	{
    		host.setCurrentTabByTag(defaultTag);
    	}
    	else
    	{
	    	if (SynthDialogBase.pendingTitle == null)
	    	{
	    		host.setCurrentTab(0);	
	    	}
	    	else
	    	{
	    		// pendingTitle holds a tab id from an earlier change, so a reopened dialog returns
	    		// to the last tab the user chose.
	    		host.setCurrentTabByTag(SynthDialogBase.pendingTitle);
	    	}
    	}
	}
}

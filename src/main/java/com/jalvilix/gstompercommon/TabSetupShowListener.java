/*
 * Builds the six tabs of a TabHost when the dialog is shown, then chooses the current tab. Each
 * tab pairs a fixed content id from ViewIds with a tag given at construction. The current tab
 * comes from tabSpecToSet if set, otherwise from the static BasePanel.sharedName, otherwise index
 * 0.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.TabHost;

class TabSetupShowListener implements DialogInterface.OnShowListener {

  final BasePanel owner;
  final TabHost host;
  final String firstTabTag;
  final String secondTabTag;
  final String thirdTabTag;
  final String fourthTabTag;
  final String fifthTabTag;
  final String sixthTabTag;
  final String tabSpecToSet;

  TabSetupShowListener (
      BasePanel BasePanel,
      TabHost host,
      String firstTabTag,
      String secondTabTag,
      String thirdTabTag,
      String fourthTabTag,
      String fifthTabTag,
      String sixthTabTag,
      String tabSpecToSet) {
    this.owner = BasePanel;
    this.host = host;
    this.firstTabTag = firstTabTag;
    this.secondTabTag = secondTabTag;
    this.thirdTabTag = thirdTabTag;
    this.fourthTabTag = fourthTabTag;
    this.fifthTabTag = fifthTabTag;
    this.sixthTabTag = sixthTabTag;
    this.tabSpecToSet = tabSpecToSet;
  }

  /** {@inheritDoc} */
  @Override
  public void onShow(DialogInterface dialog) {

    // setup() has to run before any tab is added to a TabHost that was not created by a
    // TabActivity.
    host.setup();

    int firstTabId = ViewIds.firstTabContent;
    int secondTabId = ViewIds.secondTabContent;
    int thirdTabId = ViewIds.thirdTabContent;
    int fourthTabId = ViewIds.fourthTabContent;
    int fifthTabId = ViewIds.fifthTabContent;
    int sixthTabId = ViewIds.sixthTabContent;

    String firstTabTag = this.firstTabTag;
    String secondTabTag = this.secondTabTag;
    String thirdTabTag = this.thirdTabTag;
    String fourthTabTag = this.fourthTabTag;
    String fifthTabTag = this.fifthTabTag;
    String sixthTabTag = this.sixthTabTag;

    // Each tag is passed for both string arguments of ErrorReporter.addTab, and tabs go in first
    // to sixth, so firstTabTag ends up at index 0.
    ErrorReporter.addTab(host, firstTabId, firstTabTag, firstTabTag);
    ErrorReporter.addTab(host, secondTabId, secondTabTag, secondTabTag);
    ErrorReporter.addTab(host, thirdTabId, thirdTabTag, thirdTabTag);
    ErrorReporter.addTab(host, fourthTabId, fourthTabTag, fourthTabTag);
    ErrorReporter.addTab(host, fifthTabId, fifthTabTag, fifthTabTag);
    ErrorReporter.addTab(host, sixthTabId, sixthTabTag, sixthTabTag);

    if (tabSpecToSet != null) {
      host.setCurrentTabByTag(tabSpecToSet);

    } else {

      // setCurrentTab(0) selects by index, and the add order above ties index 0 to firstTabTag.
      if (BasePanel.sharedName == null) {
        host.setCurrentTab(0);

      } else {
        host.setCurrentTabByTag(BasePanel.sharedName);
      }
    }
  }
}

package com.jalvilix.gstompercommon;

/**
 * Page numbers the activity's showPage(int) switches to; they share one numbering with ScreenIds.
 */
public final class PageIds
{
	public static final int MP_FRAGMENT_ID_MIXER = 0;
	/** The tempo screen (AutomationScreen), built fifth. */
	public static final int MP_FRAGMENT_ID_TEMPO = 4;
	/** The slot/mixer page (SectionPanel) the MIXER button opens. */
	public static final int MP_FRAGMENT_ID_SECTION = 1;
}

package com.jalvilix.gstomper;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.gstompercommon.ErrorReporter;
import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.LayoutBuilder;
import com.sdappstudio.kontakt5.R;

/**
 * Builds the main activity's pages for the landscape screen: the mixer screen, the detail page,
 * the effects page, the track-pad page, the tempo and note grid pages and the song editor, each in
 * its container of the main layout.
 */
class LandscapeLayoutBuilder extends LayoutBuilder {

	LandscapeLayoutBuilder(GstomperBaseActivity activity) {
		super(activity);
	}

	/** Landscape, either way up if the user allows it. */
	int getOrientation() {
		return AppInfo.isAutoReverseOriEnabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	@Override
	public ErrorReporter[] build(View mainLayout) {
		activity.setRequestedOrientation(getOrientation());
		ErrorReporter[] pages = { new MainSectionPanel(activity, 0), new SectionPanel(activity, 1),
				new HSectionPanel(activity, 2), new ApiSectionPanel(activity, 3), new TempoSectionPanel(activity, 4),
				new NoteSectionPanel(activity, 5), new SongEditPanel(activity, 6) };
		int[] containers = { R.id.mainSectionPage, R.id.sectionPage, R.id.hSectionPage, R.id.apiSectionPage,
				R.id.tempoPage, R.id.noteGridPage, R.id.songEditorPage };
		for (int i = 0; i < pages.length; i++)
			pages[i].setupLayout((RelativeLayout) mainLayout.findViewById(containers[i]));
		return pages;
	}
}

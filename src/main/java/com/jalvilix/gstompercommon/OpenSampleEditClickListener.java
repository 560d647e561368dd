/*
 * Opens the sample editor with 2 and this index, seeding it with the preset source of the selected
 * lane when the engine is editable. Any open panel is closed first; then the sample menu is closed
 * and an analytics event is logged.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;

class OpenSampleEditClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int index;

	OpenSampleEditClickListener(SampleEditor owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		SampleInfo localSourceInfo = null;

		// When the engine is not editable the source stays null and the editor opens with no
		// sample.
		if (owner.engine.isEditable()) {
			GridPatch part = owner.engine.getCurrentPatch();
			// Any RuntimeException from the lookup, such as an index out of range or a failed
			// cast, falls back to null so the editor still opens.
			try {
				localSourceInfo = ((Lane[]) part.voicePools[owner.engine.selectedIndex].items)[owner.engine.selectedItem].presetSource;
			} catch (RuntimeException e) {
				localSourceInfo = null;
			}
		}
		if (owner.hasOpenPanel()) {
			owner.closePanel();
		}

		owner.openSampleEditor(2, index, localSourceInfo);
		owner.closeSampleMenu();

		owner.activity.trackEvent("Sample Editor", "OPEN (VTXX PCM Sample Menu / Edit)");
	}
}

package com.jalvilix.gstomper;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.audio.effect.Chain;
import com.jalvilix.gstompercommon.DialogCallback;
import com.jalvilix.gstompercommon.ErrorReporter;
import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.jalvilix.gstompercommon.PageIds;
import com.jalvilix.gstompercommon.SampleProgress;
import com.jalvilix.gstompercommon.SelectionDialogs;
import com.jalvilix.gstompercommon.SongEditPanelBase;
import com.jalvilix.gstompercommon.SongSlotListener;
import com.jalvilix.gstompercommon.StringRes;
import com.jalvilix.gstompercommon.ViewIds;

/**
 * The song editor page: a tap on a pattern slot plays its pattern next (or, while the song is
 * edited, gives it to the selected entry), a hold offers to copy, paste or clear the pattern; the
 * mixer button leads back to the main screen.
 */
public class SongEditPanel extends SongEditPanelBase
		implements SongSlotListener, DialogCallback, View.OnClickListener, DialogInterface.OnClickListener {
	/** The patterns' copy, paste and clear dialogs, with the progress of the copies. */
	final SelectionDialogs dialogs;
	/** The pattern whose slot was held last. */
	int heldPattern;

	public SongEditPanel(GstomperBaseActivity activity, int controlsPageIndex) {
		super(activity, controlsPageIndex);
		dialogs = new SelectionDialogs(activity, new SampleProgress(activity), this);
		padListener = this;
	}

	@Override
	public void setupLayout(RelativeLayout parentLayout) {
		super.setupLayout(parentLayout);

		// the screen's own controls field (SongEditPanelBase) hides the page root's
		ErrorReporter root = this;
		root.controls = ControlsFactory.create(activity, pageIndex);
		root.controls.attach(parentLayout);
	}

	@Override
	protected void initCommonViews() {
		CustomPaddingButton back = (CustomPaddingButton) findView(ViewIds.mixerButton);
		applyBackground(back, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false),
				DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmixer.png", false)));
		setButtonLabel(back, getResources().getString(StringRes.mixerLabel));
		back.setOnClickListener(this);
	}

	/** The mixer button: back to the main screen. */
	@Override
	public void onClick(View view) {
		activity.showPage(PageIds.MP_FRAGMENT_ID_MIXER);
	}

	@Override
	public void onSlotClick(int slot, Chain song, boolean alternate, View view) {
		controller.selectSongSlot(slot);
	}

	@Override
	public boolean onSlotLongClick(int slot, Chain song, boolean alternate, View view) {
		heldPattern = controller.bankOffset2 * 16 + slot;
		Resources r = getResources();
		String pattern = r.getString(StringRes.labelSettings);
		new AlertBuilder(activity).setTitle(ErrorReporter.formatTrackNumber(heldPattern))
				.setItems(new String[] {r.getString(StringRes.titleCopy, pattern, ""), r.getString(StringRes.titlePaste, pattern, ""),
						r.getString(StringRes.titleClear, pattern, "")}, this)
				.show();
		return true;
	}

	/** The held slot's menu: copy (dialog mode 0), paste (2) or clear (3) its pattern. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogs.showCopyOptionsDialog(heldPattern, ErrorReporter.formatTrackNumber(heldPattern), which == 0 ? 0 : which + 1, this);
	}

	/** A copy, paste or clear ran: the slots show the patterns as they are now. */
	@Override
	public void onDone() {
		controller.refreshPatternSlots();
		controller.refreshPatternSlotStates();
	}
}

package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.util.Callback;

/**
 * The page root under the name the synth dialogs and the tempo screen use. It carries their names
 * for the root's members (the session is also their engine, mixer and session) and the small
 * tempo dialog its own listeners serve.
 */
public class BaseDialogFragment extends ErrorReporter {
	/** The mixer panel, as controller, under the names the subclasses use. */
	public MixerPanel engine, mixer, session;
	/** The activity, under the name the subclasses' listeners use. */
	public final GstomperBaseActivity context;
	/** The synth page the track menus act on, and the receiver of their item buttons; null when none. */
	SynthTrackPanel target;
	ItemCallback callback;
	/** The tempo dialog the base's listeners close, and the panel told its mode when it starts. */
	Dialog dialog = null;
	ControlPanel listener;

	/** The page's spacings under the tempo screen's names. */
	protected final float headerMargin, edgeMargin, topMargin;

	public BaseDialogFragment(GstomperBaseActivity activity, Integer pageIndex) {
		super(activity, pageIndex);
		context = activity;
		engine = mixer = session = controller;
		headerMargin = gapWide;
		edgeMargin = gapNarrow;
		topMargin = gapMid;
	}

	/** The page leaves the screen: subclasses unbind in destroy. */
	@Override
	public void release() {
		destroy();
	}

	public void destroy() {
		super.release();
	}

	public Resources getRes() {
		return getResources();
	}

	public Resources getAppResources() {
		return getResources();
	}

	public int getScreenId() {
		return getPageKey();
	}

	/*
	 * The root's view helpers under the tempo screen's names.
	 */
	public View findControl(int id) {
		return prepareControl(id);
	}

	/** A control looked up without registering it. */
	public View findExtraControl(int id) {
		return findView(id);
	}

	public void setupVerticalSeekBar(int id) {
		initSeekBar(id);
	}

	public void setupHorizontalSeekBar(int id) {
		prepareControl(id);
	}

	public void applyLabel(CustomButton button, String text) {
		setButtonLabel(button, text);
	}

	public void applyButtonBackground(View view, Drawable background) {
		applyBackground(view, background);
	}

	public void registerTextView(View view) {
		setupTextView(view);
	}

	public void styleMenu(View view) {
		applyTheme(view);
	}

	public CustomButton findMenuButton(View parent, int id) {
		return findButton(parent, id);
	}

	public void applyScale() {
		initCommonViews();
	}

	public void applyMargins(View view, float left, float top, float right, float bottom) {
		setMargins(view, left, top, right, bottom);
	}

	public void styleDivider(View view) {
		applyFrameStyle(view);
	}

	public void styleSection(View view) {
		applySectionStyle(view);
	}

	protected void setupTempoControls() {
		setupExtendedControls();
	}

	/** Closes the dialog, if one is shown. */
	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	/** The tempo set in the dialog goes out to the session, then the dialog closes. */
	void commitAndClose() {
		engine.publishTempo();
		dismiss();
	}

	/** Explains the automation reset the dialog's OK button starts. */
	View createAutomationSetupView() {
		return createInfoView(R.string.automationResetInfo);
	}

	/** Explains the automation assignment the dialog's OK button leads to. */
	View createLearnView() {
		return createInfoView(R.string.automationClearInfo);
	}

	/** The two halves of a row share its width equally. */
	void alignViews(View left, View right) {
		((LinearLayout.LayoutParams) left.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) right.getLayoutParams()).weight = 1;
	}

	/** A confirmation asked until the user accepts it once (see DialogUtils.showConfirm). */
	public void showConfirmDialog(Context context, String title, String message, String prefKey, Callback onOk, boolean cancelable) {
		DialogUtils.showConfirm(context, title, message, prefKey, onOk, cancelable);
	}

	/** The setup dialog's tab remembered from the last one shown (null: none yet). */
	static String currentTab() {
		return SynthDialogBase.pendingTitle;
	}
}

package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.android.common.dialog.ErrorDialog;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.skin.Backgrounds;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.ControlsFactory;

import java.util.Locale;

/**
 * Root of every page and screen: holds the activity and the page index, takes the layout hook and
 * the life-cycle calls the activity forwards, and offers the shared label, tab and error helpers.
 */
public class ErrorReporter {
	/** Set while an interstitial comes up over a running mixer panel. */
	public static boolean pauseRequested;
	/** The app's resources, for the static label helpers. */
	static Resources appResources;

	public final GstomperBaseActivity activity;
	public final int pageIndex;
	/** The mixer panel: the session the page's views are bound to. */
	public MixerPanel controller;
	/** The edition's own controls on this page. */
	public ControlsFactory controls;
	/** The layout the page was built into. */
	protected RelativeLayout pageLayout;
	/** Spacing between the page's sections, in pixels. */
	protected final float gapNone, gapNarrow, gapMid, gapWide, gapEdge;
	/** Gives the page's controls their touch feedback (see setSelectionHost). */
	protected final View.OnTouchListener host = new TouchFeedbackListener();
	/** Negative button of the page's dialogs: just closes the dialog. */
	protected final DialogInterface.OnClickListener cancelListener = DialogUtils.dismissListener;
	/** Face of the side buttons' texts. */
	protected final Typeface textStyle = AppInfo.labelTypeface;

	public ErrorReporter(GstomperBaseActivity activity, Integer pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		appResources = activity.getResources();
		controller = (MixerPanel) AudioEngine.activePanel;
		float dp = appResources.getDisplayMetrics().density;
		gapNone = 0;
		gapNarrow = 2 * dp;
		gapMid = 4 * dp;
		gapEdge = 6 * dp;
		gapWide = 8 * dp;
	}

	/**
	 * Called once by the activity with the page's own layout; subclasses add their views.
	 */
	public void setupLayout(RelativeLayout parentLayout) {
		pageLayout = parentLayout;
	}

	/** Brings the page's views up to date with the session. */
	public void refresh() {
	}

	/** The page leaves the screen: subclasses unbind their views from the session. */
	public void release() {
		if (controls != null)
			controls.detach();
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public Resources getResources() {
		return activity.getResources();
	}

	public GstomperBaseActivity getActivity() {
		return activity;
	}

	public View findView(int id) {
		return pageLayout.findViewById(id);
	}

	public CustomButton findButton(View parent, int id) {
		return (CustomButton) parent.findViewById(id);
	}

	public TextView findText(View parent, int id) {
		return (TextView) parent.findViewById(id);
	}

	/** A control of the page (callers cast it to its class). */
	public View findButton(int id) {
		return findView(id);
	}

	public CustomToggleButton findToggleButton(View parent, int id) {
		return (CustomToggleButton) parent.findViewById(id);
	}

	/** Silences a control (the controls of an instrument make no click sound) and returns it. */
	public View registerView(View control) {
		control.setSoundEffectsEnabled(false);
		return control;
	}

	/** A control of the page, looked up and registered. */
	public View prepareControl(int id) {
		return registerView(findView(id));
	}

	/** A fader in the standard colour. */
	public void initSeekBar(VerticalSeekBar bar) {
		bar.setAlternate(false);
	}

	public void initSeekBar(int id) {
		configureSeekBar(id, false);
	}

	/** A fader of the page, in the alternate colour when asked. */
	public void configureSeekBar(int id, boolean alternate) {
		((VerticalSeekBar) prepareControl(id)).setAlternate(alternate);
	}

	/** The compact layout uses the low-contrast ("_lc") images. */
	public boolean isLcLayout() {
		return AppInfo.compactMode;
	}

	/** Feedback style of the controls given the host: on (1). */
	public int getSelectionStyle() {
		return 1;
	}

	/** Key under which the session keeps this page's number label. */
	public int getPageKey() {
		return pageIndex;
	}

	/** Track names in titles: T01, T02 ... */
	public String getTrackLabel(int index) {
		return "T" + formatTrackNumber(index);
	}

	/** Advanced (full version) dialogs offer the extra buttons. */
	public boolean isAdvanced() {
		return !AppInfo.restricted;
	}

	/** Edition hook: views every layout of the page has, set up right after the background. */
	protected void initCommonViews() {
	}

	/** Edition hook: controls of the full-size layouts. */
	protected void setupCommonControls() {
	}

	/** Edition hook: controls of the unrestricted, non-compact layout. */
	protected void setupExtendedControls() {
	}

	/** The last step of every layout: the views show the session's state. */
	protected void finishSetup() {
		refresh();
	}

	public void applyBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	public void setMargins(View view, float left, float top, float right, float bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
		view.setLayoutParams(params);
	}

	public void applyPadding(View view, float left, float top, float right, float bottom) {
		view.setPadding(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
	}

	/** Two panels side by side: each gets the outer padding on its own side, the inner one between. */
	public void applyDualPadding(View left, View right, float outer, float inner, float top, float bottom) {
		applyPadding(left, outer, top, inner, bottom);
		applyPadding(right, inner, top, outer, bottom);
	}

	/** A frame: its background (none for null), the insets of its content, clipped to them when asked. */
	public void setupFrame(View frame, Drawable background, float left, float top, float right, float bottom, boolean clip) {
		if (background != null) frame.setBackground(background);
		applyPadding(frame, left, top, right, bottom);
		((ViewGroup) frame).setClipToPadding(clip);
	}

	/** Dialog roots and headers take the app's background. */
	public static void applyTheme(View view) {
		view.setBackground(DeviceInfo.backgroundDrawable());
	}

	public void applySectionStyle(View view) {
		view.setBackground(Backgrounds.createPanel());
	}

	/** Dividers and frames between sections. */
	public void applyFrameStyle(View view) {
		view.setBackground(DrawableSource.load("rbutton_scrollarea.9.png"));
	}

	public void applyScale(View view, float scale) {
		view.setPivotX(0);
		view.setPivotY(0);
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	public void setButtonLabel(CustomButton button, String text) {
		button.setText(text);
	}

	/** Labels use the app's label face and text colour. */
	public void setupTextView(View view) {
		TextView text = (TextView) view;
		text.setTypeface(AppInfo.labelTypeface);
		text.setTextColor(DynamicTextView.defaultTextColor);
	}

	/**
	 * A value display: the text in the label style inside its frame; mode 3 frames it as a screen.
	 */
	public void linkTextView(View frame, DynamicTextView text, int mode) {
		setupTextView(text);
		if (mode == 3) frame.setBackground(DrawableSource.load("rbutton_screen_n.9.png"));
	}

	public void setViewEnabled(int id, boolean enabled) {
		findView(id).setEnabled(enabled);
	}

	/** A section with its title label. */
	public void linkViews(View section, View title) {
		applySectionStyle(section);
		setupTextView(title);
	}

	/** Button text in the standard colours. */
	public void applyStandardStyle(View view) {
		((CustomButton) view).setTextColors(AppInfo.textColors[0], AppInfo.pressedTextColors[0], AppInfo.disabledTextColors[0]);
	}

	/** Button text in the low-contrast colours. */
	public void applyLcStyle(View view) {
		((CustomButton) view).setTextColors(AppInfo.textColors[1], AppInfo.pressedTextColors[1], AppInfo.disabledTextColors[1]);
	}

	/** Back to the default text colour and no highlight. */
	public void resetStyle(View view) {
		CustomButton button = (CustomButton) view;
		button.setHighlighted(false);
		button.setTextColors(DynamicTextView.defaultTextColor, DynamicTextView.defaultTextColor, DynamicTextView.defaultTextColor);
	}

	/** The tooltip's background, set on the tooltip view and returned for its state holder. */
	public Drawable createToolTip(DynamicSolidTwWithToolTip view, int style) {
		Drawable tip = createEmptyToolTip(style);
		view.setBackground(tip);
		return tip;
	}

	/** A tooltip background: style 0 lit, other styles dark. */
	public Drawable createEmptyToolTip(int style) {
		return DrawableSource.load(style == 0 ? "rbutton_small_on.9.png" : "rbutton_small_off.9.png");
	}

	/** Horizontal scale of the side buttons' texts. */
	public float getTextStyleFactor() {
		return 1f;
	}

	/** Explains the automation recording the dialog's OK button starts. */
	public View createAutomationView() {
		return createInfoView(R.string.automationSetInfo);
	}

	/** A dialog's explanation: the text in the label style, with the page's margins. */
	View createInfoView(int textId) {
		TextView text = new TextView(activity);
		setupTextView(text);
		text.setText(textId);
		applyPadding(text, gapWide, gapWide, gapWide, gapWide);
		return text;
	}

	/** Opens the address in the browser. */
	public void openUrl(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** The getting-started notice, until the user has confirmed it once. */
	public void showStartupInfo() {
		Resources res = getResources();
		DialogUtils.showConfirm(activity, res.getString(StringRes.basicInfoTitle), res.getString(StringRes.basicInfoMessage), "showBasicInfo");
	}

	/** The hint on holding buttons, until the user has confirmed it once. */
	public void showStartupTip() {
		Resources res = getResources();
		DialogUtils.showConfirm(activity, res.getString(StringRes.helpTitle), res.getString(R.string.hintText), "showStartupTip");
	}

	public static void showError(Context context, String title, Exception error) {
		ErrorDialog.show((Activity) context, title,
				error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error),
				DialogUtils.dismissListener);
	}

	/** Automation assigned in a parameter dialog goes to the default target. */
	public static AutomationTarget defaultSelection() {
		return new AutomationTarget();
	}

	/** Track numbers as the screens show them: 1-based, two digits. */
	public static String formatTrackNumber(int index) {
		return String.format(Locale.US, "%02d", index + 1);
	}

	/** The same, under the name the synth dialogs use for titles and tab labels. */
	public static String formatTrackLabel(int index) {
		return formatTrackNumber(index);
	}

	/** The copy dialogs' positions are the patterns of the bank, numbered as tracks are. */
	public static String positionName(int index) {
		return formatTrackNumber(index);
	}

	/** Mute groups are named A, B, C ... */
	public static String groupName(int index) {
		return appResources.getString(StringRes.groupRowNameFormat, String.valueOf((char) ('A' + index)));
	}

	/** The name offered when a sample is exported. */
	public static String suggestedName(int sampleIndex) {
		return "Sample" + formatTrackNumber(sampleIndex);
	}

	/** A toggle-like button: checked when on, and its text tells the state. */
	public static void setButtonState(CustomButton button, boolean on, String text) {
		button.setChecked(on);
		button.setText(text);
	}

	public static void addTab(TabHost host, int contentId, String tag, String label) {
		host.addTab(host.newTabSpec(tag).setIndicator(label).setContent(contentId));
	}
}

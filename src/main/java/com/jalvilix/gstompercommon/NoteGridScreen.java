/*
 * Builds and tears down the controls of one step-grid page on top of BaseDialogController.
 * setupLayout runs the builders in a fixed order: a fifteen-row note grid, the edit and mixer
 * controls, two groups of LED views, twelve channel buttons, then the mixer and effect buttons,
 * whose form depends on AppInfo.restricted. Each builder fills a plain holder object
 * (NoteRowControls, EditListener, ButtonParams, ButtonGroupPanel, TooltipStateButton) with views
 * and drawables and passes it to one of the controller's bind methods. The listener classes get
 * this screen, and the channel and slot builders read controller.currentMode and transposeMode.
 * release undoes the controller bindings, and showPreferencesDialog opens a setup dialog at most
 * once at a time.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.skin.ColorFilters;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomLinearLayout;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.view.ReleaseAwarePaddingButton;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panels.NoteCellControls;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.TooltipStateButton;

/**
 * Abstract, so a page subclass is what gets created; setupInfoText is protected and can be
 * overridden by it.
 */
public abstract class NoteGridScreen extends BaseDialogController {

	/**
	 * The activity and layout id go straight to the base controller, which the inherited members
	 * used below (controller, host, activity) come from.
	 */
	public NoteGridScreen(GstomperBaseActivity activity, int layoutId) {
		super(activity, layoutId);
	}

	/**
	 * One UiHandler is created per screen when the object is built, before setupLayout runs, and
	 * bindMixerButtons passes this same instance on through EditListener.handler.
	 */
	final Handler handler = new UiHandler(this);

	/**
	 * Stays null until showPreferencesDialog stores a dialog here; while it holds one, further
	 * calls to that method return without doing anything.
	 */
	Dialog setupDialog = null;
	/** The synth tracks' menus the page owns (MENU opens them). */
	protected SynthDialogBase synthMenu;

	/** The activity, as the setup dialog inflates and logs with it. */
	final GstomperBaseActivity context = activity;
	/** Touch feedback of the screen's buttons: the page's host, with touchHandler's style. */
	final View.OnTouchListener clickListener = host;

	/**
	 * Read anew on each call, and passed as the second argument of attachHandlers next to
	 * clickListener wherever a control gets touch handlers.
	 */
	int touchHandler() {
		return getSelectionStyle();
	}

	/**
	 * A named wrapper around applyBackground; this file calls both forms, and they set a
	 * background the same way.
	 */
	void setBackgroundDrawable(View view, Drawable background) {
		applyBackground(view, background);
	}

	/** A value display inside its frame (see linkTextView). */
	void bindLabelView(View frame, DynamicTextView text, int mode) {
		// Callers pass mode 1 for the left/right value and mode 0 for the down/up and step values.
		linkTextView(frame, text, mode);
	}

	/**
	 * Used for the padded buttons (effect and edit toggle), whose label is set through
	 * setButtonLabel rather than setText.
	 */
	void setLabelText(CustomButton button, String text) {
		setButtonLabel(button, text);
	}

	/** A frame with its background (none for null) and the insets of its content. */
	void setViewMargins(View frame, Drawable background, float left, float top, float right, float bottom) {
		// Passes true as setupFrame's final flag; setupLayout uses this with a null background and
		// the gap values as insets.
		setupFrame(frame, background, left, top, right, bottom, true);
	}
	
    /**
     * Finds the edit and mixer controls by id and styles them, filling one EditListener plus two
     * ButtonParams: one for the left/right arrow pair and one for the down/up pair. Nothing is
     * bound while the fields are being filled; wireControls hands over all three holders at the
     * very end. setupLayout calls this after the note grid exists and after it has enabled the
     * seek bar found below as rangeBar.
     */
    private void bindMixerButtons() {
    	final Resources resources = getResources();
    	
    	final EditListener editControls = new EditListener(); 
    	final ButtonParams leftRightParams = new ButtonParams();
    	final ButtonParams downUpParams = new ButtonParams();
	
		// Auto style is turned off and no background is applied to this button here. Instead, its
		// solo, mute, on, on-selected and play looks are stored on editControls so they can be
		// swapped in later.
		editControls.primaryButton=(CustomButton) findButton(ViewIds.lH);
		editControls.primaryButton.setAutoStyle(false);
		editControls.primaryButton.attachHandlers(clickListener, touchHandler());
		// combine gets null where other calls in this file pass an icon drawable, so these looks
		// are built from the background image alone.
		editControls.soloDrawable=DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
		editControls.muteDrawable=DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
		editControls.onDrawable=DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
		editControls.onSelectedDrawable=DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);
		editControls.playDrawable= DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		editControls.playAltDrawable= DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		// Six mode labels, the same count as the slot buttons that showSlotDialog offers for modes
		// 0 to 5.
		editControls.firstModeLabel = resources.getString(StringRes.lH);
		editControls.secondModeLabel = resources.getString(StringRes.mC);
		editControls.thirdModeLabel = resources.getString(StringRes.mw);
		editControls.fourthModeLabel = resources.getString(StringRes.lX);
		editControls.fifthModeLabel = resources.getString(StringRes.lW);
		editControls.sixthModeLabel = resources.getString(StringRes.iU);
		
		editControls.secondaryButton = (CustomButton) findButton(ViewIds.lJ);
		// Two-state on/off background with the final flag false. In this file that flag is true
		// for toggle buttons and false for plain ones.
		setBackgroundDrawable(editControls.secondaryButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		editControls.secondaryButton.setText(resources.getString(StringRes.mJ));

		// Handing over the screen's own handler lets whatever receives editControls post work
		// through the same UiHandler.
		editControls.handler = this.handler;
		
		// The left/right pair uses the small _lc on/off images with left and right arrow icons,
		// and its value text is linked to its frame with mode 1.
		leftRightParams.firstButton = (CustomButton) findButton(ViewIds.ks);
		setBackgroundDrawable(leftRightParams.firstButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));
		
		leftRightParams.secondButton = (CustomButton) findButton(ViewIds.kt);
		setBackgroundDrawable(leftRightParams.secondButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));
		
		leftRightParams.valueText = (DynamicTextView) findView(ViewIds.EC);
		linkTextView(findView(ViewIds.zx), leftRightParams.valueText, 1);
		
		editControls.smallActionButton= (CustomButton) findButton(ViewIds.ju);
		// Three-state background (on, off, disabled) in the small _lc size. The action button
		// below uses the full-size images of the same three states.
		setBackgroundDrawable(editControls.smallActionButton, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", "rbutton_disabled_lc.9.png", false), null));
		editControls.smallActionButton.attachHandlers(clickListener, touchHandler());
		editControls.smallActionButton.setText(resources.getString(StringRes.mh));

		editControls.actionButton = (CustomButton) findButton(ViewIds.dL);
		setBackgroundDrawable(editControls.actionButton, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false), null));
		editControls.actionButton.setText(resources.getString(StringRes.ld));

		editControls.toggleButton = (CustomToggleButton) findButton(ViewIds.aS);
		editControls.toggleButton.attachHandlers(clickListener, touchHandler());
		// A toggle, so the final flag is true, unlike the plain buttons around it.
		setBackgroundDrawable(editControls.toggleButton, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", true), null));
		editControls.toggleButton.setText(resources.getString(StringRes.jk));

		// Mirrors the left/right pair with down and up arrow icons; its value text is linked with
		// mode 0.
		downUpParams.firstButton = (CustomButton) findButton(ViewIds.gE);
		setBackgroundDrawable(downUpParams.firstButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tdown.png", false)));

		downUpParams.secondButton = (CustomButton) findButton(ViewIds.gF);
		setBackgroundDrawable(downUpParams.secondButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tup.png", false)));
		
		downUpParams.valueText = (DynamicTextView) findView(ViewIds.CM);
		linkTextView(findView(ViewIds.tE), downUpParams.valueText, 0);
		
		editControls.stepDownButton = (CustomButton) findButton(ViewIds.gN);
		// Step buttons use the full-size on/off images with the same down/up arrow icons as the
		// small pair above.
		setBackgroundDrawable(editControls.stepDownButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tdown.png", false)));
		editControls.stepUpButton = (CustomButton) findButton(ViewIds.gO);
		setBackgroundDrawable(editControls.stepUpButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tup.png", false)));

		editControls.stepValueText = (DynamicTextView) findView(ViewIds.CS);
		bindLabelView(findView(ViewIds.tI), editControls.stepValueText, 0);

		// setupLayout enabled this id through setViewEnabled before calling this method. Here it
		// is only cast and stored.
		editControls.rangeBar = (VerticalSeekBar) findButton(ViewIds.yN);
		
		// Like the primary button, both switch buttons keep auto style off and store their on and
		// off looks instead of applying one. The alternate switch uses the on2 image for its on
		// state.
		editControls.switchButton = (CustomButton) findButton(ViewIds.mq);
		editControls.switchButton.setAutoStyle(false);
		editControls.switchOnDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
		editControls.switchOffDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		editControls.switchButton.setText(resources.getString(StringRes.is));
		
		editControls.altSwitchButton = (CustomButton) findButton(ViewIds.hy);
		editControls.altSwitchButton.setAutoStyle(false);
		editControls.altSwitchOnDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on2.9.png"), null);
		editControls.altSwitchOffDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		editControls.altSwitchButton.setText(resources.getString(StringRes.fG));
		
		// Index 0 of the accent, pressed and dim color arrays gives the normal, pressed and
		// disabled text colors.
		editControls.altSwitchButton.setTextColors(AppInfo.accentTextColors[0], AppInfo.pressedTextColors[0], AppInfo.dimTextColors[0]);
		
		editControls.effectButton = (CustomPaddingButton) findButton(ViewIds.bL);
		editControls.effectButton.setAutoStyle(false);
		setLabelText(editControls.effectButton, resources.getString(StringRes.kX));
		
		// Touch handlers are attached after the label is set, and no background is applied here,
		// so the effect looks below are what the button gets shown with.
		editControls.effectButton.attachHandlers(clickListener, touchHandler());

		// Four effect icons: index 0 for the no-effect state, loaded with last argument 3, and
		// indices 1 to 3 with last argument 0. Each icon is then paired with a normal and a
		// selected (_lcsel) background.
		final Drawable[] rd = new Drawable[4]; 
        rd[0]=DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxnone.png", 3);
        rd[1]=DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx1.png", 0);
        rd[2]=DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx2.png", 0);
        rd[3]=DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx3.png", 0);

		// The no-effect state sits on the off background, while effects 1 to 3 sit on the on
		// background, each with a selected variant.
		editControls.effectNoneDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), rd[0]);
		editControls.effectNoneSelectedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc_lcsel.9.png"), rd[0]);
		
		editControls.effect1Drawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), rd[1]);
		editControls.effect1SelectedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), rd[1]);
		
		editControls.effect2Drawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), rd[2]);
		editControls.effect2SelectedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), rd[2]);

		editControls.effect3Drawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), rd[3]);
		editControls.effect3SelectedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), rd[3]);

		editControls.editToggleButton = (CustomPaddingToggleButton) findButton(ViewIds.bw);
		setLabelText(editControls.editToggleButton, resources.getString(StringRes.ku));
		// Toggle background with flag true, topped by an edit icon overlay built with the same
		// flag.
		setBackgroundDrawable(editControls.editToggleButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), 
			DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tedit.png", true)));

		// Runs last, so the controller receives holders whose fields are all set.
		wireControls(editControls, leftRightParams, downUpParams);
    }
    
    /**
     * Puts the click listener on the primary button first and then gives the three holders to the
     * controller.
     */
    void wireControls(EditListener editControls, ButtonParams leftRightParams, ButtonParams downUpParams) {
    	editControls.primaryButton.setOnClickListener(new PrimaryButtonClickListener(this));

    	controller.bindMainControls(editControls, leftRightParams, downUpParams);
    }
    
    /**
     * Styles one slot button found inside the given dialog layout, not in the screen. The disabled
     * state reuses the on image, so the button of the current slot looks on while it cannot be
     * pressed. Text is fixed at left, centered vertically.
     */
    private void setupSlotButton(int resId, final int slot, View layout, final Dialog dialog) {
		final CustomButton button = (CustomButton) layout.findViewById(resId);
		applyBackground(button, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_on.9.png", false), null));
		button.setTextColors(AppInfo.buttonTextColors[0], AppInfo.pressedTextColors[0], AppInfo.buttonTextColors[0]);
		button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		button.setFixedGravity(true);

        // The button of the current mode gets no listener. Example: with currentMode 2, the button
        // for slot 2 is disabled and the other five each get a SlotClickListener holding their
        // slot, their button and the dialog.
        if (controller.currentMode==slot) {
                button.setEnabled(false);
        } else {
                button.setOnClickListener(new SlotClickListener(NoteGridScreen.this, slot, button, dialog));
        }
	}
	
	/**
	 * createTrackPadView returns the layout, or null, in which case no dialog is shown.
	 * trackPadDialog is read only after that call has returned a layout.
	 */
	void showSlotDialog() {
		View layout = createTrackPadView(LayoutRes.aI);

		if (layout!=null) {
			final Dialog dialog = this.trackPadDialog;
			// Six buttons for slots 0 to 5, each compared against controller.currentMode by
			// setupSlotButton.
			setupSlotButton(ViewIds.iN, 0, layout, dialog);
			setupSlotButton(ViewIds.jB, 1, layout, dialog);
			setupSlotButton(ViewIds.fR, 2, layout, dialog);
			setupSlotButton(ViewIds.kg, 3, layout, dialog);
			setupSlotButton(ViewIds.iL, 4, layout, dialog);
			setupSlotButton(ViewIds.iM, 5, layout, dialog);

			dialog.show();
		}
	}

	/**
	 * Builds one grid row from the LinearLayout with id resId. Child 0 is the header, and children
	 * 1 to 16 are the cells, so the layout needs at least 17 children. Each drawable array needs
	 * indices 0 to 15, since cell i reads index i-1. headerView is optional; when present it is
	 * stored as the row background and gets activeRow.
	 */
	private NoteRowControls createNoteRow(int resId, View headerView, String text,
			Drawable headerOff, Drawable[] ons, Drawable[] offs,
			Drawable[] bms, Drawable[] bmsSel, Drawable[] his, Drawable[] hisSel,
			Drawable[] alt, Drawable activeRow, Typeface m, int textStyle) {
		final NoteRowControls r = new NoteRowControls();
		
		final LinearLayout layout = (LinearLayout) findView(resId);

		if (headerView!=null) {
			r.background = headerView;
			setBackgroundDrawable(r.background, activeRow);
		}
		// The header must be a ReleaseAwarePaddingButton; its text is right-aligned, 0.7 of the
		// base size, with horizontal padding at 0.15.
		final ReleaseAwarePaddingButton header = (ReleaseAwarePaddingButton) layout.getChildAt(0);
		header.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		
		header.setTextSizeRatio(0.7f);
		header.setHorizontalPaddingRatio(0.15f);
		
		// Rows 13 and 14 pass null as headerOff, so their header gets a null background here.
		applyBackground(header, headerOff);

		r.keyButton = header;
		// the trigger and accent rows get a fixed, non-clickable header
		if (resId!=ViewIds.vJ && resId!=ViewIds.va) {
			// Rows 1, 3, 6, 8 and 10 pass null text, so their label is null.
			r.label = text;
			header.setTextColors(AppInfo.headerTextColor, AppInfo.headerPressedColor, AppInfo.headerDisabledColor);
			setupTextView(header);
		} else {
			// Fixed headers take the default text color and display the text directly, and cannot
			// be clicked or focused.
			header.setTextColor(DynamicTextView.defaultTextColor);
			header.setClickable(false);
			header.setFocusable(false);
			header.setText(text);
		}

		// Sixteen cells per row. Example: on the first pass i is 1, posm1 is 0, so child 1 starts
		// with bms[0] and stores ons[0], offs[0] and so on.
		final NoteCellControls[] cells = new NoteCellControls[16];

		for (int i=1;i<17;i++) {
			final int posm1 = i-1;
			
			final TextView cell = (TextView) layout.getChildAt(i);
			// Each cell starts with its bgDrawable as background, in white text with the grid
			// typeface, before its controls object exists.
			applyBackground(cell, bms[posm1]);
			cell.setTextColor(Color.WHITE);
			cell.setTypeface(m, textStyle);
			setupTextView(cell);
			
			final NoteCellControls controls = new NoteCellControls();
			controls.onDrawable = ons[posm1];
			controls.offDrawable = offs[posm1];
			controls.bgDrawable = bms[posm1];
			controls.bgSelDrawable = bmsSel[posm1];
			controls.hiDrawable = his[posm1];
			controls.hiSelDrawable = hisSel[posm1];
			
			// apply() runs once the six state drawables are set, but before altDrawable and button
			// are assigned.
			controls.apply();
			controls.altDrawable = alt[posm1];
			// The child was read as a TextView, but it must also be a CustomButton for this cast.
			controls.button = (CustomButton) cell;
			
			cells[posm1] = controls;
		}
		r.cells = cells;
		return r;
	}
	
    /**
     * Returns a two-layer drawable: the named image from loadDrawable below, and the DrawableRes.h
     * resource above with the overlay color filter. Each call creates new layer objects.
     */
    Drawable createButtonDrawable(String states, Resources resources) {
		Drawable ss = DrawableSource.loadDrawable(states, true);
		Drawable ssc = DrawableSource.fromResource(DrawableRes.h);
		ssc.setColorFilter(ColorFilters.overlayFilter);

		Drawable r=new LayerDrawable(new Drawable[] { ss, ssc });
		return r;
    }

    /**
     * Sixteen separate drawables from one image name, one per cell index of a row.
     */
    Drawable[] createStateDrawables(String states) {
    	Resources resources = getResources();
		Drawable[] r=new Drawable[16];
		for (int i=0;i<16;i++) {
			r[i]=createButtonDrawable(states, resources);
		}
		return r;
    }
    
    /**
     * The DrawableRes.i resource must be a GradientDrawable for this cast; it is filled with the
     * given color and covered by the same filtered overlay layer as createButtonDrawable uses.
     */
    Drawable createColoredDrawable(int color, Resources resources) {
    	Drawable ss = DrawableSource.fromResource(DrawableRes.i);
		((GradientDrawable) ss).setColor(color);
		Drawable ssc = DrawableSource.fromResource(DrawableRes.h);
		ssc.setColorFilter(ColorFilters.overlayFilter);

		Drawable r=new LayerDrawable(new Drawable[] { ss, ssc });
		return r;
    }

    /**
     * Sixteen separately built drawables of one color, one per cell index. Every call returns a
     * new array.
     */
    Drawable[] buildSampleMenu(int color) {
    	Resources resources = getResources();
		Drawable[] r=new Drawable[16];
		for (int i=0;i<16;i++) {
			r[i]=createColoredDrawable(color, resources);
		}
		return r;
    }
	
    /**
     * Builds the fifteen rows and hands them all to the controller in one bindSequencer call. The
     * state arrays from image names (bms, bms2, bmsSel, bmsSel2) are built once and passed to
     * every note row. The colored arrays are rebuilt for each of rows 0 to 12.
     */
    private void setupNoteGrid() {
    	final Resources resources = getResources();
		
		Drawable[] bms = createStateDrawables("grid_note.9.png");
		Drawable[] bms2 = createStateDrawables("grid_note2.9.png");

		Drawable[] bmsSel = createStateDrawables("grid_note_sel.9.png");
		Drawable[] bmsSel2 = createStateDrawables("grid_note_sel2.9.png");
		Drawable ar = DrawableSource.loadDrawable("grid_activerow.9.png", true);
		final Typeface m= AppInfo.gridTypeface;
		final int textStyle= AppInfo.gridTypefaceStyle;
		
		// Thirteen note rows with headers and row backgrounds, followed by the trigger row at
		// index 13 and the accent row at 14.
		final NoteRowControls[] rows = new NoteRowControls[15];

        // Indices into AppInfo.gridColors, which needs at least six entries. Rows with header text
        // use colors 4 and 5, rows with null text use 1 and 2, and every row takes color 3 for its
        // alternate array. Example: rows[0] gets gridColors[4] and gridColors[5], while rows[1]
        // gets gridColors[1] and gridColors[2].
        int numNoteRowCols1=1;
       	int numNoteRowCols4=4;
       	int numNoteRowCols5=3;

			// Argument order as createNoteRow reads it: bms and bms2 fill its ons and offs, the
			// two colored arrays fill bms and bmsSel, bmsSel and bmsSel2 fill his and hisSel, and
			// the color-3 array fills alt.
			rows[0]=createNoteRow(ViewIds.vb,
									findView(ViewIds.vc),
									resources.getString(StringRes.fn),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[1]=createNoteRow(ViewIds.vd,
									findView(ViewIds.ve),
									null,
									DrawableSource.loadDrawable("grid_halfnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[2]=createNoteRow(ViewIds.vf,
									findView(ViewIds.vg),
									resources.getString(StringRes.fo),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[3]=createNoteRow(ViewIds.vh,
									findView(ViewIds.vi),
									null,
									DrawableSource.loadDrawable("grid_halfnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[4]=createNoteRow(ViewIds.vj,
								findView(ViewIds.vk),
									resources.getString(StringRes.fp),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[5]=createNoteRow(ViewIds.vl,
								findView(ViewIds.vm),
									resources.getString(StringRes.fq),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[6]=createNoteRow(ViewIds.vn,
								findView(ViewIds.vo),
								null,
									DrawableSource.loadDrawable("grid_halfnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[7]=createNoteRow(ViewIds.vp,
								findView(ViewIds.vq),
										resources.getString(StringRes.fr),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[8]=createNoteRow(ViewIds.vr,
								findView(ViewIds.vs),
								null,
									DrawableSource.loadDrawable("grid_halfnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[9]=createNoteRow(ViewIds.vt,
								findView(ViewIds.vu),
									resources.getString(StringRes.fl),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[10]=createNoteRow(ViewIds.vv,
								findView(ViewIds.vw),
								null,
									DrawableSource.loadDrawable("grid_halfnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			rows[11] =createNoteRow(ViewIds.vx,
								findView(ViewIds.vy),
								resources.getString(StringRes.fm),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);
			// Uses the same header string resource as rows[0].
			rows[12] =createNoteRow(ViewIds.vz,
								findView(ViewIds.vA),
								resources.getString(StringRes.fn),
									DrawableSource.loadDrawable("grid_fullnote_off.9.png", true),
									bms, bms2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4]), 
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols4+1]), 
									bmsSel, bmsSel2,
									buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]), ar, m, textStyle);

			// the trigger and accent rows share these drawables
			Drawable[] sharedBms = buildSampleMenu(AppInfo.gridColors[numNoteRowCols1]);
			Drawable[] sharedBmsSel = buildSampleMenu(AppInfo.gridColors[numNoteRowCols1+1]);
			Drawable[] sharedAlt = buildSampleMenu(AppInfo.gridColors[numNoteRowCols5]);

			// With a null header view, a null headerOff and a null activeRow, these two rows get
			// no row background. Their ids take the fixed-header branch in createNoteRow, and
			// their first two arrays come from the trigger and accent images rather than the
			// grid_note ones.
			rows[13] =createNoteRow(ViewIds.vJ,
								null,
									resources.getString(StringRes.ih),
									null,
		                            createStateDrawables("grid_trig.9.png"), 
		                            createStateDrawables("grid_trig2.9.png"),
									sharedBms, 
									sharedBmsSel,
									bmsSel, bmsSel2,
									sharedAlt, null, m, textStyle);
			rows[14] =createNoteRow(ViewIds.va,
								null,
									resources.getString(StringRes.V),
									null,
		                            createStateDrawables("grid_acc.9.png"), 
		                            createStateDrawables("grid_acc2.9.png"),
									sharedBms, 
									sharedBmsSel, 
									bmsSel, bmsSel2,
									sharedAlt, null, m, textStyle);

    		// Runs only after all fifteen rows are built.
    		controller.bindSequencer(rows);
    }
    
	/**
	 * Collects two groups of eight LED views plus the navigation and toggle controls into one
	 * ButtonGroupPanel. It gives each LED its starting image, then wires listeners and binds the
	 * panel through setupLedListeners.
	 */
	private void setupLeds() {
    	final Resources resources = getResources();

    	final ButtonGroupPanel buttonParams = new ButtonGroupPanel();

    	final View[] mackie = new View[8];
		mackie[0]=findView(ViewIds.ug);
		mackie[1]=findView(ViewIds.uh);
		mackie[2]=findView(ViewIds.ui);
		mackie[3]=findView(ViewIds.uj);
		mackie[4]=findView(ViewIds.uk);
		mackie[5]=findView(ViewIds.ul);
		mackie[6]=findView(ViewIds.um);
		mackie[7]=findView(ViewIds.un);

		final View[] seq = new View[8];
		seq[0]=findView(ViewIds.rL);
		seq[1]=findView(ViewIds.rM);
		seq[2]=findView(ViewIds.rN);
		seq[3]=findView(ViewIds.rO);
		seq[4]=findView(ViewIds.rP);
		seq[5]=findView(ViewIds.rQ);
		seq[6]=findView(ViewIds.rR);
		seq[7]=findView(ViewIds.rS);

		buttonParams.primaryViews = mackie;
		buttonParams.secondaryViews = seq;
		
		buttonParams.iconSelected = DrawableSource.loadDrawable("rled_red_on.png", true);
		buttonParams.iconOff = DrawableSource.loadDrawable("rled_red_off.png", true);
		buttonParams.iconNormal = DrawableSource.loadDrawable("rled_red_off_clone.png", true);

		// Chained assignment, so iconOn and iconHighlight hold one drawable object, and iconAlt
		// and iconDim hold another.
		buttonParams.iconOn = buttonParams.iconHighlight = DrawableSource.loadDrawable("rled_yellow_on.png", true);
		buttonParams.iconAlt = buttonParams.iconDim = DrawableSource.loadDrawable("rled_yellow_off.png", true);

		// Starting look: every view of the second group shows the red-off image, and every view of
		// the first group shows the yellow-off image.
		for (View b : seq) {
			setBackgroundDrawable(b, buttonParams.iconOff);
		}
		
		for (View b : mackie) {
			setBackgroundDrawable(b, buttonParams.iconDim);
		}
		
		// Previous and next use the small on/off images with left and right arrow icons, the same
		// look as the left/right pair in bindMixerButtons.
		buttonParams.prevButton=(CustomButton) findButton(ViewIds.bz);
		setBackgroundDrawable(buttonParams.prevButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));
		buttonParams.nextButton=(CustomButton) findButton(ViewIds.bA);
		setBackgroundDrawable(buttonParams.nextButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));
		
		// The container gets touch handlers here; its click and long-click listeners are added in
		// setupLedListeners.
		buttonParams.container= (CustomLinearLayout) findView(ViewIds.tR);
		buttonParams.container.attachHandlers(clickListener, touchHandler());
		
		buttonParams.toggleButton=(CustomToggleButton) findButton(ViewIds.eG);
		buttonParams.toggleButton.attachHandlers(clickListener, touchHandler());

		// Both looks are toggle backgrounds (flag true). The plain one is applied now, and the
		// _lcsel one is only stored in iconActive.
		buttonParams.iconMuted = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
		buttonParams.iconActive = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
		
		setBackgroundDrawable(buttonParams.toggleButton, buttonParams.iconMuted);
		buttonParams.toggleButton.setText(resources.getString(StringRes.lq));
		
		setupLedListeners(buttonParams);
	}
	
	/**
	 * Both listeners get the same ButtonGroupPanel the controller is bound to, so they and the
	 * controller work on one set of views and drawables.
	 */
	private void setupLedListeners(final ButtonGroupPanel buttonParams) {
		buttonParams.container.setOnClickListener(new LedClickListener(this, buttonParams));
		buttonParams.container.setOnLongClickListener(new LedLongClickListener(this, buttonParams));

		controller.bindDetailPanel(buttonParams);
	}

	/**
	 * When btn2 is true, the full-size images are used; otherwise the _lc images. The button always starts with its pressable plain
	 * background.
	 */
	private TooltipStateButton createChannelButton(int resId, String text, int tooltipResId, final boolean btn2) {
        // The view is styled through applyStandardStyle before the same id is fetched again as a
        // button, whose auto style is then turned off.
        final TooltipStateButton ring = new TooltipStateButton(9);
			
		applyStandardStyle(findView(resId));
			
		final CustomButton button = (CustomButton) findButton(resId);
		button.setAutoStyle(false);
		ring.button = button;
		button.setText(text);
			
		ring.tooltipView = (DynamicSolidTwWithToolTip) findView(tooltipResId);
		
		// Tooltip looks for the enabled and disabled states, both built with argument 0.
		ring.tipEnabledDrawable = createToolTip(ring.tooltipView, 0);
		ring.tipDisabledDrawable = createEmptyToolTip(0);

		// The idle look is the same play image for both sizes.
		ring.idleDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
					
		if (btn2) {
			ring.disabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
			ring.plainDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
			ring.invertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
			ring.latchedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo.9.png"), null);
			ring.dimmedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute.9.png"), null);

			ring.latchedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo.9.png"), null);
			ring.dimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute.9.png"), null);
			
			// Each pressable variant gives loadStateful the play image and the matching static
			// image, with flag false.
			ring.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null);
			ring.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on.9.png", false), null);
			ring.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
			ring.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null);

			ring.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo.9.png", false), null);
			ring.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute.9.png", false), null);
		} else {
			ring.disabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), null);
			ring.plainDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
			ring.invertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
			ring.latchedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
			ring.dimmedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);

			ring.latchedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo_lc.9.png"), null);
			ring.dimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute_lc.9.png"), null);

			ring.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off_lc.9.png", false), null);
			ring.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_lc.9.png", false), null);
			ring.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo_lc.9.png", false), null);
			ring.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute_lc.9.png", false), null);

			ring.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo_lc.9.png", false), null);
			ring.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute_lc.9.png", false), null);
		}

		applyBackground(ring.button, ring.pressablePlainDrawable);
		return ring;
	}
	
	/**
	 * Builds the twelve channel buttons, choosing label strings by transposeMode and image size by
	 * currentMode. It then enables each button by comparing its channel number with
	 * ParamSender.channelLimit. Because both controller values are read here, they must be set
	 * before setupLayout runs.
	 */
	void setupChannelButtons() {
		final Resources resources = getResources();

		final TooltipStateButton[] ons = new TooltipStateButton[12];
		int th = controller.transposeMode;
		
		// Modes 4 and 5 get the full-size images, and any other mode gets the _lc ones. Example:
		// currentMode 5 makes sb true, so createChannelButton takes its btn2 branch.
		final boolean sb = controller.currentMode==4 || controller.currentMode==5;

		boolean upperBank;
		// Only transposeMode 1 selects the second set of label strings; any other value keeps the
		// first set.
		if (th==1) {
			upperBank = true;
		} else {
			upperBank = false;
		}
		
		if (!upperBank) {
			// Each label is the format string hX filled with one per-button string, and each
			// button is paired with its own tooltip view in the same order.
			ons[0] = createChannelButton(ViewIds.kW, resources.getString(StringRes.hX, resources.getString(StringRes.u)), ViewIds.EG, sb);
			ons[1] = createChannelButton(ViewIds.kX, resources.getString(StringRes.hX, resources.getString(StringRes.v)), ViewIds.EH, sb);
			ons[2] = createChannelButton(ViewIds.kY, resources.getString(StringRes.hX, resources.getString(StringRes.w)), ViewIds.EI, sb);
			ons[3] = createChannelButton(ViewIds.kZ, resources.getString(StringRes.hX, resources.getString(StringRes.x)), ViewIds.EJ, sb);
			ons[4] = createChannelButton(ViewIds.la, resources.getString(StringRes.hX, resources.getString(StringRes.y)), ViewIds.EK, sb);
			ons[5] = createChannelButton(ViewIds.lb, resources.getString(StringRes.hX, resources.getString(StringRes.z)), ViewIds.EL, sb);
			ons[6] = createChannelButton(ViewIds.lc, resources.getString(StringRes.hX, resources.getString(StringRes.A)), ViewIds.EM, sb);
			ons[7] = createChannelButton(ViewIds.ld, resources.getString(StringRes.hX, resources.getString(StringRes.B)), ViewIds.EN, sb);
			ons[8] = createChannelButton(ViewIds.le, resources.getString(StringRes.hX, resources.getString(StringRes.C)), ViewIds.EO, sb);
			ons[9] = createChannelButton(ViewIds.lf, resources.getString(StringRes.hX, resources.getString(StringRes.D)), ViewIds.EP, sb);
			ons[10] = createChannelButton(ViewIds.lg, resources.getString(StringRes.hX, resources.getString(StringRes.E)), ViewIds.EQ, sb);
			ons[11] = createChannelButton(ViewIds.lh, resources.getString(StringRes.hX, resources.getString(StringRes.F)), ViewIds.ER, sb);
		} else {
			ons[0] = createChannelButton(ViewIds.kW, resources.getString(StringRes.hX, resources.getString(StringRes.G)), ViewIds.EG, sb);
			ons[1] = createChannelButton(ViewIds.kX, resources.getString(StringRes.hX, resources.getString(StringRes.H)), ViewIds.EH, sb);
			ons[2] = createChannelButton(ViewIds.kY, resources.getString(StringRes.hX, resources.getString(StringRes.I)), ViewIds.EI, sb);
			ons[3] = createChannelButton(ViewIds.kZ, resources.getString(StringRes.hX, resources.getString(StringRes.J)), ViewIds.EJ, sb);
			ons[4] = createChannelButton(ViewIds.la, resources.getString(StringRes.hX, resources.getString(StringRes.K)), ViewIds.EK, sb);
			ons[5] = createChannelButton(ViewIds.lb, resources.getString(StringRes.hX, resources.getString(StringRes.L)), ViewIds.EL, sb);
			ons[6] = createChannelButton(ViewIds.lc, resources.getString(StringRes.hX, resources.getString(StringRes.M)), ViewIds.EM, sb);
			ons[7] = createChannelButton(ViewIds.ld, resources.getString(StringRes.hX, resources.getString(StringRes.N)), ViewIds.EN, sb);
			ons[8] = createChannelButton(ViewIds.le, resources.getString(StringRes.hX, resources.getString(StringRes.O)), ViewIds.EO, sb);
			ons[9] = createChannelButton(ViewIds.lf, resources.getString(StringRes.hX, resources.getString(StringRes.P)), ViewIds.EP, sb);
			ons[10] = createChannelButton(ViewIds.lg, resources.getString(StringRes.hX, resources.getString(StringRes.Q)), ViewIds.EQ, sb);
			ons[11] = createChannelButton(ViewIds.lh, resources.getString(StringRes.hX, resources.getString(StringRes.R)), ViewIds.ER, sb);
		}

		// Twelve, the length of ons.
		int NUM_SEQS =ons.length;
	for (int i=0;i<NUM_SEQS;i++) {
		int channel;
		// in the upper bank the buttons continue after the first NUM_SEQS channels
		if (th==1) {
			channel = i+NUM_SEQS;
		} else {
			channel = i;
		}
		// Example: with transposeMode 1 and a channelLimit of 16, buttons 0 to 3 map to channels
		// 12 to 15 and stay enabled. Buttons 4 to 11 map to 16 to 23, so they are disabled and
		// their label becomes "-".
		final boolean enab = channel<ParamSender.channelLimit;
		ons[i].setEnabledState(enab);
		if (!enab) {
				ons[i].setLabel("-");
		}
	}
	// Bound after every button has its enabled state and label, together with the two inherited
	// handlers.
	controller.bindKeyboard(ons, dialogHandler, mainHandler);
	}

	/**
	 * This is protected and overridable. It is called from both setupLayout branches.
	 */
	protected void setupInfoText() {
		// Binds one number display under this page's key. release undoes this through
		// unbindRowGroupTwo.
		NumberLabel numberLabel = new NumberLabel();
        numberLabel.numberText = (DynamicTextView) findView(ViewIds.DW);
		controller.bindRowGroupTwo(getPageKey(), numberLabel);
	}
    
	/**
	 * Creates the setup dialog only when none is stored, so a second call while it is held does
	 * nothing. The layout is inflated from context, and its checkbox starts from the static
	 * MixerPanel.gridOptionEnabled. SetupCheckListener gets the default SharedPreferences.
	 */
	void showPreferencesDialog() {
		if (this.setupDialog==null) {
			final View setup = LayoutInflater.from(this.context).inflate(LayoutRes.C, null);
			applyTheme(setup.findViewById(ViewIds.rH));

			final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
			
            final CheckBox checkbox = (CheckBox) setup.findViewById(ViewIds.nX);
            checkbox.setChecked(MixerPanel.gridOptionEnabled);
            checkbox.setOnCheckedChangeListener(new SetupCheckListener(this, sharedPreferences));
                
			final Dialog dialog = new AlertBuilder(activity)
            .setView(setup)
            .create();
			
			// Stored before the dismiss listener is set and before show, so the guard above holds
			// from the moment the dialog appears.
			this.setupDialog = dialog;
			dialog.setOnDismissListener(new SetupDismissListener(this));
			dialog.show();
		
            // The event is logged once per dialog created, after it is shown.
            this.context.logEvent("NoteGrid", "SETUP");
		}
	}

    
	/**
	 * Order matters here: the base layout first, then frames and text views, then the grid, edit
	 * controls, LEDs and channel buttons. Next come the setup button and the restricted or full
	 * controls, with finishSetup last.
	 */
	@Override
	public void setupLayout(RelativeLayout relativelayout) {
		super.setupLayout(relativelayout);
		final Resources resources = getResources();

		applyBackground(findView(ViewIds.tH), DeviceInfo.backgroundDrawable());
		
		initCommonViews();
		
		// This is the id that bindMixerButtons later stores as rangeBar; it is enabled here before
		// that method runs.
		setViewEnabled(ViewIds.yN, true);

		// No background for this frame, with gapNarrow insets at left and right and gapMid at top
		// and bottom.
		setViewMargins(findView(ViewIds.tG), null, gapNarrow, gapMid, gapNarrow, gapMid);
		setMargins(findView(ViewIds.zu), 0.0f, gapWide, 0.0f, 0.0f);
		setMargins(findView(ViewIds.AC), 0.0f, 0.0f, 0.0f, gapEdge);

		setupTextView(findView(ViewIds.Ft));
		setupTextView(findView(ViewIds.Fq));
		
        setupTextView(findView(ViewIds.sB));
        setupTextView(findView(ViewIds.sD));
        setupTextView(findView(ViewIds.sF));

        setupTextView(findView(ViewIds.sA));

        setupTextView(findView(ViewIds.sy));

		// The grid comes before bindMixerButtons, and channel buttons come last among the
		// builders; they read controller.currentMode and transposeMode at this point.
		setupNoteGrid();
		
		bindMixerButtons();

		setupLeds();
        setupChannelButtons();
        
		// Plain on/off background, up to two lines of text, and a click listener holding this
		// screen.
		final CustomButton setupButton = (CustomButton) findView(ViewIds.dB);
		applyBackground(setupButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		
		setupButton.setOnClickListener(new SetupButtonClickListener(this));
		setupButton.setMaxLines(2);
		setupButton.setText(resources.getString(StringRes.jC));

		// In restricted mode the mixer and effect-edit buttons show disabled images with icons
		// built with argument 4, are disabled and get no listeners. setupExtendedControls is not
		// called on this branch.
		if (AppInfo.restricted) {
			setupInfoText();
			
			final CustomPaddingButton mb =(CustomPaddingButton) findView(ViewIds.eT);
			applyBackground(mb, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), 
					DrawableFactory.loadIcon(2, "rbutton_cmnland_tmixer.png", 4)));
			setButtonLabel(mb, resources.getString(StringRes.ly));
			mb.setEnabled(false);
			
			final CustomPaddingButton ep = (CustomPaddingButton) findView(ViewIds.bM);
			applyBackground(ep, DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), 
					DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxedit.png", 4)));
			setButtonLabel(ep, resources.getString(StringRes.kQ));
			ep.setEnabled(false);

			// GONE removes the view from layout, while INVISIBLE only hides it and keeps its
			// space.
			findView(ViewIds.jC).setVisibility(View.GONE);
			findView(ViewIds.rK).setVisibility(View.INVISIBLE);
		} else {
			// In full mode both buttons get on/off backgrounds with icon overlays and click
			// listeners; the effect-edit button also gets a long-click listener.
			final CustomPaddingButton mb =(CustomPaddingButton) findView(ViewIds.eT);
			applyBackground(mb, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), 
					DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmixer.png", false)));
			setButtonLabel(mb, resources.getString(StringRes.ly));
			mb.setOnClickListener(new MixerClickListener(this));

			final CustomPaddingButton ep = (CustomPaddingButton) findView(ViewIds.bM);
			applyBackground(ep, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), 
					DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tefxedit.png", false)));
			setButtonLabel(ep, resources.getString(StringRes.kQ));
			ep.setOnClickListener(new EffectClickListener(this));
			
			ep.setOnLongClickListener(new EffectLongClickListener(this));

			// Called in both branches, after the buttons in this one have their listeners and
			// before setupExtendedControls.
			setupInfoText();

			setupExtendedControls();
		}
		// Runs after either branch, once every builder has finished.
		finishSetup();
    }
    
    @Override
	public void release() {
		super.release();
		
		if (controller==null) return;
		
		// AppInfo.restricted is read again at this point, mirroring setupLayout, where
		// setupExtendedControls runs only when it is false.
		if (!AppInfo.restricted) {
			controller.detachPatternView();
		}
		// These undo the row-group binding made in setupInfoText and another set of view bindings,
		// and then the controller's latch is reset last.
		controller.unbindRowGroupTwo();
		controller.unbindViews2();
		
		controller.resetLatch();
	}
}

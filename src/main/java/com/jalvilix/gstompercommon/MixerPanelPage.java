/*
 * Builds and tears down a mixer panel page. setupLayout styles the frame and sections, builds a
 * paged grid of slot buttons and a column of controls around a vertical seek bar, then hands each
 * group to the shared controller through its bind methods. The grid size comes from
 * controller.bankSize (6, 12, or any other value handled as the 24 layout), and the slot labels
 * come from controller.barOffset. Each rebuild resets the old grid's buttons and tooltips before
 * swapping the new grid into its container. When AppInfo.restricted is set, the side panel is
 * removed and the mixer and fx-edit buttons are shown disabled; otherwise they get listeners, the
 * info text and extended controls. A dialog offers six display modes and disables the one equal to
 * controller.displayMode3, the value that also picks the grid's button styling.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.VerticalSeekLabelState;

/**
 * Abstract page built on BaseDialogController. The fields it reads (controller, activity,
 * textStyle, the gap sizes, the handlers and trackPadDialog) are inherited rather than declared
 * here, so a subclass only passes its activity and layout resource through. setupLayout
 * dereferences controller without a null check, so the base class must have set it before setup
 * runs. release is the only method here that allows controller to be null.
 */
public abstract class MixerPanelPage extends BaseDialogController {

    // CONSTRUCTORS ---------------
    public MixerPanelPage(GstomperBaseActivity activity, int layoutRes) {
        // Only forwards to the base constructor. By Java's initialization order, the uiHandler
        // field initializer runs after this super call returns, not before it.
        super(activity, layoutRes);
    }

// METHODS ------------------------------------------------------------------------------------------------------------

    @Override
    public void setupLayout(RelativeLayout rootView) {
        // Runs the base class setup before any view of this page is looked up, styled or bound
        // below.
        super.setupLayout(rootView);

        // Fetched once here and used for the mixer and fx-edit button labels in both branches
        // below.
        final Resources res = getResources();

        // mainRow gets the device-wide background from DeviceInfo. The same mainRow is the parent
        // that the restricted branch later removes sidePanel from.
        applyBackground(findView(ViewIds.mainRow), DeviceInfo.backgroundDrawable());
        // Called before any view-specific styling so that the page-specific calls below are
        // applied on top of the common setup.
        initCommonViews();

        // Prepares the same VerticalSeekBar that buildSideControls later stores in
        // seekLabelState.seekBar and then aliases as its display. It is therefore initialized
        // before it is handed to the controller.
        initSeekBar(ViewIds.mixerSeekBar);

        // Top inset is gapMid, while the other three sides use gapNarrow.
        setupFrame(findView(ViewIds.panelFrame), null, gapNarrow, gapMid, gapNarrow, gapNarrow, true);

        // Only the top margin is set, to gapWide. Left, right and bottom are all zero, so the side
        // panel sits flush with its neighbours apart from the gap above it.
        setMargins(findView(ViewIds.sidePanel), 0f, gapWide, 0f, 0f);

        // Both sections go through the same style call, so changing applySectionStyle changes the
        // upper and lower sections together.
        applySectionStyle(findView(ViewIds.upperSection));
        applySectionStyle(findView(ViewIds.lowerSection));

        // The grid is built before the side controls, and both run in restricted and unlocked
        // mode. Both read controller fields directly, so setupLayout requires a non-null
        // controller at this point.
        buildButtonGrid();
        // In restricted mode these side controls are still built and bound to the controller by
        // registerControls, even though their panel is removed a few lines later.
        buildSideControls();

        // Restricted mode runs after the grid and side controls exist. It detaches sidePanel from
        // mainRow and replaces the mixer and fx-edit buttons' stateful looks with fixed disabled
        // backgrounds and no click listeners.
        if (AppInfo.restricted) {
            ((LinearLayout) findView(ViewIds.mainRow)).removeView(findView(ViewIds.sidePanel));

            // The locked variant uses loadIcon with a single disabled background instead of state
            // images. The button looks inert as well as being disabled.
            final CustomPaddingButton hmbButton = (CustomPaddingButton) findView(ViewIds.mixerButton);
            // Combines the non-_lc disabled frame with the mixer icon via loadIcon. Only a single
            // background is set, so pressing the button cannot change its look.
            applyBackground(hmbButton,
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_disabled.9.png"),
                            DrawableFactory.loadIcon(2, "rbutton_cmnland_tmixer.png", 4)));
            // The label is set in restricted mode too, so the disabled button still reads the same
            // as the working one.
            setButtonLabel(hmbButton, res.getString(StringRes.mixerLabel));
            // Disabled and never given a listener, so no click from this button reaches the page.
            hmbButton.setEnabled(false);

            // Same treatment as the mixer button, but with the _lc disabled frame and the fx-edit
            // icon.
            final CustomPaddingButton efxButton = (CustomPaddingButton) findView(ViewIds.fxEditButton);
            applyBackground(efxButton,
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_disabled_lc.9.png"),
                            DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxedit.png", 4)));
            setButtonLabel(efxButton, res.getString(StringRes.fxEditLabel));
            // Disabled with no click or long-click listener attached, unlike the unlocked branch
            // below.
            efxButton.setEnabled(false);

            // GONE frees the fx-edit area's layout space, while INVISIBLE on extraRow hides it but
            // keeps its space, so the surrounding layout does not shift.
            findView(ViewIds.fxEditArea).setVisibility(View.GONE);
            findView(ViewIds.extraRow).setVisibility(View.INVISIBLE);

        } else {
            // Unlocked mode pairs a stateful on/off frame with the icon through loadIconOverlay,
            // so the button's look follows its view state.
            final CustomPaddingButton hmbButton = (CustomPaddingButton) findView(ViewIds.mixerButton);
            applyBackground(hmbButton,
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false),
                            DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmixer.png", false)));
            setButtonLabel(hmbButton, res.getString(StringRes.mixerLabel));
            // HostButtonListener gets this page, so the page handles clicks on the mixer button.
            hmbButton.setOnClickListener(new HostButtonListener(this));

            // The fx-edit button uses the _lc variants of the on/off frames, unlike the mixer
            // button above.
            final CustomPaddingButton efxButton = (CustomPaddingButton) findView(ViewIds.fxEditButton);
            applyBackground(efxButton,
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                            DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tefxedit.png", false)));
            setButtonLabel(efxButton, res.getString(StringRes.fxEditLabel));
            // Short and long presses are handled by separate listeners, both given this page.
            efxButton.setOnClickListener(new PlayHelpClickListener(this));
            efxButton.setOnLongClickListener(new PlayLongClickListener(this));

            // Bound only in unlocked mode. In restricted mode no NumberLabel is registered for
            // this page key.
            setupInfoText();

            // Runs after the info text is bound and only in unlocked mode, so a subclass's
            // extended controls are never set up when restricted.
            setupExtendedControls();
        }

        // Called in both modes as the last step, after every view has its final background,
        // visibility and listeners.
        finishSetup();
    }

    @Override
    public void release() {
        // The base class is released first; only after it returns are controller threads stopped
        // and the master panel unbound.
        super.release();

        // sessionSettings may still be null if the page paused before it was set. Mixer and effect
        // updates are stopped only when unlocked, mirroring setupLayout, which wires the mixer
        // and fx-edit controls only in that case. Panel updates are stopped in both modes.
        if (controller != null) {
            if (!AppInfo.restricted) {
                controller.stopTimerThread();
                controller.stopMeterThread();
            }
            // This pairs with bindMasterPanel in registerControls, which buildSideControls reaches
            // in both modes; that is why the unbind sits outside the restricted check.
            controller.unbindMaster();
        }
    }

    /**
     * One handler per page instance, created when the object is constructed. buildSideControls
     * passes it to the controller through seekLabelState.handler.
     */
    final Handler uiHandler = new PanelHandler(this);

    /**
     * Undoes styling and hides the tooltip on a button pair in the grid that is about to be
     * replaced. rootView is null on the first build, when the container is still empty, and then
     * nothing happens. An id with no matching view in the old grid is skipped silently.
     */
    private void resetButtonAndTip(View rootView, int buttonId, int tooltipId) {
        if (rootView != null) {
            final View resetButton = rootView.findViewById(buttonId);
            if (resetButton != null) {
                resetStyle(resetButton);
            }
            // The cast requires that any view found under tooltipId is a
            // DynamicSolidTwWithToolTip; another view type there would throw ClassCastException.
            final DynamicSolidTwWithToolTip textView = (DynamicSolidTwWithToolTip) rootView.findViewById(tooltipId);
            if (textView != null) {
                textView.hideToolTip();
            }
        }
    }

    /**
     * Wraps one button and its tooltip from the newly inflated grid in a TooltipStateButton. It
     * first resets the same ids in the outgoing grid, then styles the new button and loads every
     * background the wrapper may switch between. The caller chooses the label text and the style
     * through lowContrast.
     */
    private TooltipStateButton createGridButton(View morphView, View rootView, int buttonId, int tooltipId, String text, boolean lowContrast) {
        // Font number by bank size: 6 gives 42, 12 gives 31, and anything else (the 24 grid) gives
        // 21. Fewer, larger buttons get the larger number.
        int fontNum;
        switch (controller.bankSize) {
            case 6:
                fontNum = 42;
                break;
            case 12:
                fontNum = 31;
                break;
            default:
                fontNum = 21;
        }

        final TooltipStateButton stateButton = new TooltipStateButton(fontNum);

        // The old grid's button with the same id is reset here, before its replacement is styled.
        // This keeps the previous page's state from lingering on a detached view.
        resetButtonAndTip(rootView, buttonId, tooltipId);

        // Looked up in the new morphView, not in rootView. The cast and the calls below require
        // this id to exist as a CustomPaddingButton in each grid layout that uses it.
        final CustomPaddingButton button = (CustomPaddingButton) morphView.findViewById(buttonId);
        if (lowContrast) {
            applyLcStyle(button);
        } else {
            applyStandardStyle(button);
        }
        // Automatic sizing is switched off so the fixed 0.36 text ratio applies. Text sits at the
        // top left, inset by paddings of 0.085 horizontally and 0.105 vertically, all as ratios of
        // the button.
        button.setAutoTextSize(false);
        button.setTextSizeRatio(0.36f);
        button.setGravity(Gravity.LEFT | Gravity.TOP);
        button.setHorizontalPaddingRatio(0.085f);
        button.setVerticalPaddingRatio(0.105f);
        button.setText(text);

        // The wrapper keeps the button so later state changes, such as setEnabledState and
        // setLabel in buildButtonGrid, act on this view.
        stateButton.button = button;

        final DynamicSolidTwWithToolTip tipView = (DynamicSolidTwWithToolTip) morphView.findViewById(tooltipId);
        stateButton.tooltipView = tipView;
        // Both tooltip drawables are built up front, one from the real tip view and one empty, so
        // enabling or disabling only has to swap drawables.
        stateButton.tipEnabledDrawable = createToolTip(tipView, 0);
        stateButton.tipDisabledDrawable = createEmptyToolTip(0);

        // The idle drawable is the same playsound image for both styles. It is also the first
        // image of every pressable drawable below.
        stateButton.idleDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_playsound.9.png"), null);

        // Both branches fill the same seven static backgrounds and six pressable ones and differ
        // only in which image set is loaded. Any new state field must be set in both branches.
        if (lowContrast) {
            stateButton.disabledDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_disabled.9.png"), null);
            stateButton.plainDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_off.9.png"), null);
            stateButton.invertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on.9.png"), null);
            stateButton.latchedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_solo.9.png"), null);
            stateButton.dimmedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_mute.9.png"), null);
            stateButton.latchedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on_and_solo.9.png"), null);
            stateButton.dimmedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on_and_mute.9.png"), null);

            // Each pressable drawable pairs the playsound image with the static image of the same
            // state above. The pressable set mirrors the plain, inverted, latched, dimmed and
            // combined states one for one.
            stateButton.pressablePlainDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null);
            stateButton.pressableInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on.9.png", false), null);
            stateButton.pressableLatchedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
            stateButton.pressableDimmedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null);
            stateButton.pressableLatchedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo.9.png", false), null);
            stateButton.pressableDimmedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute.9.png", false), null);
        } else {
            stateButton.disabledDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_disabled_lc.9.png"), null);
            stateButton.plainDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_off_lc.9.png"), null);
            stateButton.invertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on_lc.9.png"), null);
            stateButton.latchedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_solo_lc.9.png"), null);
            stateButton.dimmedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_mute_lc.9.png"), null);
            stateButton.latchedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on_and_solo_lc.9.png"), null);
            stateButton.dimmedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.load("rbutton_on_and_mute_lc.9.png"), null);

            stateButton.pressablePlainDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off_lc.9.png", false), null);
            stateButton.pressableInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_lc.9.png", false), null);
            stateButton.pressableLatchedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo_lc.9.png", false), null);
            stateButton.pressableDimmedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute_lc.9.png", false), null);
            stateButton.pressableLatchedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo_lc.9.png", false), null);
            stateButton.pressableDimmedInvertedDrawable =
                    DrawableFactory.combine(
                            DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute_lc.9.png", false), null);
        }

        // Returned fully populated. The button's background is not set here; buildButtonGrid
        // applies plainDrawable or disabledDrawable once the enabled state is known.
        return stateButton;
    }

    /**
     * Rebuilds the slot grid from controller.bankSize and controller.barOffset. It reuses the
     * container's current child as the old grid to reset, inflates the matching layout, fills one
     * TooltipStateButton per slot, and swaps the new grid in. It then marks each button enabled or
     * disabled by its absolute slot index and binds the array to the controller. Calling it again
     * replaces the previous grid.
     */
    void buildButtonGrid() {
        final Resources res = getResources();

        final RelativeLayout gridParentView = (RelativeLayout) findView(ViewIds.gridContainer);
        View rootTipView;
        // Only the first child is treated as the previous grid. The container holds just that one
        // child, because every rebuild clears it and adds a single grid.
        if (gridParentView.getChildCount() > 0) {
            rootTipView = gridParentView.getChildAt(0);
        } else {
            rootTipView = null;
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);

        // Sized by bankSize. The switch below fills every entry for bank sizes 6, 12 and 24.
        final TooltipStateButton stateButtons[] = new TooltipStateButton[controller.bankSize];

        View morphView;
        // Any display mode other than 0 gives the low-contrast button style. For example,
        // displayMode3 of 3 passes true to every createGridButton call.
        boolean lowContrastButtons = (controller.displayMode3 != 0);

        switch (controller.bankSize) {
            case 12: {
                // Inflated without a parent, so the root's own layout parameters are not applied.
                // That is why explicit MATCH_PARENT params are set after the switch.
                morphView = inflater.inflate(LayoutRes.grid12, null);

                // For the 12 grid, barOffset 1 labels slots 13 to 24 and any other value labels
                // slots 1 to 12. For example, bankSize 12 with barOffset 1 labels the first button
                // with slotName13.
                switch (controller.barOffset) {
                    case 1: {
                        // Each label is the slot name passed through the gridButtonLabelFormat
                        // string resource.
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName13)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName14)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName15)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName16)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName17)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName18)), lowContrastButtons);
                        stateButtons[6] = createGridButton(morphView, rootTipView, ViewIds.gridButton7, ViewIds.gridTip7, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName19)), lowContrastButtons);
                        stateButtons[7] = createGridButton(morphView, rootTipView, ViewIds.gridButton8, ViewIds.gridTip8, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName20)), lowContrastButtons);
                        stateButtons[8] = createGridButton(morphView, rootTipView, ViewIds.gridButton9, ViewIds.gridTip9, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName21)), lowContrastButtons);
                        stateButtons[9] = createGridButton(morphView, rootTipView, ViewIds.gridButton10, ViewIds.gridTip10, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName22)), lowContrastButtons);
                        stateButtons[10] = createGridButton(morphView, rootTipView, ViewIds.gridButton11, ViewIds.gridTip11, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName23)), lowContrastButtons);
                        stateButtons[11] = createGridButton(morphView, rootTipView, ViewIds.gridButton12, ViewIds.gridTip12, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName24)), lowContrastButtons);

                        break;
                    }
                    default: {
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName1)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName2)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName3)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName4)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName5)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName6)), lowContrastButtons);
                        stateButtons[6] = createGridButton(morphView, rootTipView, ViewIds.gridButton7, ViewIds.gridTip7, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName7)), lowContrastButtons);
                        stateButtons[7] = createGridButton(morphView, rootTipView, ViewIds.gridButton8, ViewIds.gridTip8, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName8)), lowContrastButtons);
                        stateButtons[8] = createGridButton(morphView, rootTipView, ViewIds.gridButton9, ViewIds.gridTip9, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName9)), lowContrastButtons);
                        stateButtons[9] = createGridButton(morphView, rootTipView, ViewIds.gridButton10, ViewIds.gridTip10, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName10)), lowContrastButtons);
                        stateButtons[10] = createGridButton(morphView, rootTipView, ViewIds.gridButton11, ViewIds.gridTip11, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName11)), lowContrastButtons);
                        stateButtons[11] = createGridButton(morphView, rootTipView, ViewIds.gridButton12, ViewIds.gridTip12, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName12)), lowContrastButtons);

                        break;
                    }
                }

                // The old grid may hold buttons 13 to 24, which the 12 layout has no counterpart
                // for, so they are reset here. Ids 1 to 12 were already reset inside
                // createGridButton.
                resetButtonAndTip(rootTipView, ViewIds.gridButton13, ViewIds.gridTip13);
                resetButtonAndTip(rootTipView, ViewIds.gridButton14, ViewIds.gridTip14);
                resetButtonAndTip(rootTipView, ViewIds.gridButton15, ViewIds.gridTip15);
                resetButtonAndTip(rootTipView, ViewIds.gridButton16, ViewIds.gridTip16);
                resetButtonAndTip(rootTipView, ViewIds.gridButton17, ViewIds.gridTip17);
                resetButtonAndTip(rootTipView, ViewIds.gridButton18, ViewIds.gridTip18);
                resetButtonAndTip(rootTipView, ViewIds.gridButton19, ViewIds.gridTip19);
                resetButtonAndTip(rootTipView, ViewIds.gridButton20, ViewIds.gridTip20);
                resetButtonAndTip(rootTipView, ViewIds.gridButton21, ViewIds.gridTip21);
                resetButtonAndTip(rootTipView, ViewIds.gridButton22, ViewIds.gridTip22);
                resetButtonAndTip(rootTipView, ViewIds.gridButton23, ViewIds.gridTip23);
                resetButtonAndTip(rootTipView, ViewIds.gridButton24, ViewIds.gridTip24);

                break;
            }
            case 6: {
                morphView = inflater.inflate(LayoutRes.grid6, null);
                // For the 6 grid, barOffset 1, 2 and 3 label slots 7 to 12, 13 to 18 and 19 to 24.
                // Any other value labels slots 1 to 6. For example, barOffset 2 makes button 1
                // show slotName13.
                switch (controller.barOffset) {
                    case 1: {
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName7)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName8)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName9)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName10)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName11)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName12)), lowContrastButtons);

                        break;
                    }
                    case 2: {
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName13)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName14)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName15)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName16)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName17)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName18)), lowContrastButtons);

                        break;
                    }
                    case 3: {
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName19)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName20)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName21)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName22)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName23)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName24)), lowContrastButtons);

                        break;
                    }
                    default: {
                        stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName1)), lowContrastButtons);
                        stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName2)), lowContrastButtons);
                        stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName3)), lowContrastButtons);
                        stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName4)), lowContrastButtons);
                        stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName5)), lowContrastButtons);
                        stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName6)), lowContrastButtons);

                        break;
                    }
                }

                // Ids 7 to 24 have no place in the 6 layout and are reset here. Ids 1 to 6 were
                // handled by createGridButton.
                resetButtonAndTip(rootTipView, ViewIds.gridButton7, ViewIds.gridTip7);
                resetButtonAndTip(rootTipView, ViewIds.gridButton8, ViewIds.gridTip8);
                resetButtonAndTip(rootTipView, ViewIds.gridButton9, ViewIds.gridTip9);
                resetButtonAndTip(rootTipView, ViewIds.gridButton10, ViewIds.gridTip10);
                resetButtonAndTip(rootTipView, ViewIds.gridButton11, ViewIds.gridTip11);
                resetButtonAndTip(rootTipView, ViewIds.gridButton12, ViewIds.gridTip12);
                resetButtonAndTip(rootTipView, ViewIds.gridButton13, ViewIds.gridTip13);
                resetButtonAndTip(rootTipView, ViewIds.gridButton14, ViewIds.gridTip14);
                resetButtonAndTip(rootTipView, ViewIds.gridButton15, ViewIds.gridTip15);
                resetButtonAndTip(rootTipView, ViewIds.gridButton16, ViewIds.gridTip16);
                resetButtonAndTip(rootTipView, ViewIds.gridButton17, ViewIds.gridTip17);
                resetButtonAndTip(rootTipView, ViewIds.gridButton18, ViewIds.gridTip18);
                resetButtonAndTip(rootTipView, ViewIds.gridButton19, ViewIds.gridTip19);
                resetButtonAndTip(rootTipView, ViewIds.gridButton20, ViewIds.gridTip20);
                resetButtonAndTip(rootTipView, ViewIds.gridButton21, ViewIds.gridTip21);
                resetButtonAndTip(rootTipView, ViewIds.gridButton22, ViewIds.gridTip22);
                resetButtonAndTip(rootTipView, ViewIds.gridButton23, ViewIds.gridTip23);
                resetButtonAndTip(rootTipView, ViewIds.gridButton24, ViewIds.gridTip24);

                break;
            }
            // The 24 grid always labels slots 1 to 24 whatever barOffset is. Each of its ids goes
            // through createGridButton, so no separate reset list is needed.
            default: { // 24
                morphView = inflater.inflate(LayoutRes.grid24, null);

                stateButtons[0] = createGridButton(morphView, rootTipView, ViewIds.gridButton1, ViewIds.gridTip1, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName1)), lowContrastButtons);
                stateButtons[1] = createGridButton(morphView, rootTipView, ViewIds.gridButton2, ViewIds.gridTip2, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName2)), lowContrastButtons);
                stateButtons[2] = createGridButton(morphView, rootTipView, ViewIds.gridButton3, ViewIds.gridTip3, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName3)), lowContrastButtons);
                stateButtons[3] = createGridButton(morphView, rootTipView, ViewIds.gridButton4, ViewIds.gridTip4, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName4)), lowContrastButtons);
                stateButtons[4] = createGridButton(morphView, rootTipView, ViewIds.gridButton5, ViewIds.gridTip5, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName5)), lowContrastButtons);
                stateButtons[5] = createGridButton(morphView, rootTipView, ViewIds.gridButton6, ViewIds.gridTip6, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName6)), lowContrastButtons);
                stateButtons[6] = createGridButton(morphView, rootTipView, ViewIds.gridButton7, ViewIds.gridTip7, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName7)), lowContrastButtons);
                stateButtons[7] = createGridButton(morphView, rootTipView, ViewIds.gridButton8, ViewIds.gridTip8, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName8)), lowContrastButtons);
                stateButtons[8] = createGridButton(morphView, rootTipView, ViewIds.gridButton9, ViewIds.gridTip9, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName9)), lowContrastButtons);
                stateButtons[9] = createGridButton(morphView, rootTipView, ViewIds.gridButton10, ViewIds.gridTip10, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName10)), lowContrastButtons);
                stateButtons[10] = createGridButton(morphView, rootTipView, ViewIds.gridButton11, ViewIds.gridTip11, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName11)), lowContrastButtons);
                stateButtons[11] = createGridButton(morphView, rootTipView, ViewIds.gridButton12, ViewIds.gridTip12, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName12)), lowContrastButtons);
                stateButtons[12] = createGridButton(morphView, rootTipView, ViewIds.gridButton13, ViewIds.gridTip13, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName13)), lowContrastButtons);
                stateButtons[13] = createGridButton(morphView, rootTipView, ViewIds.gridButton14, ViewIds.gridTip14, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName14)), lowContrastButtons);
                stateButtons[14] = createGridButton(morphView, rootTipView, ViewIds.gridButton15, ViewIds.gridTip15, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName15)), lowContrastButtons);
                stateButtons[15] = createGridButton(morphView, rootTipView, ViewIds.gridButton16, ViewIds.gridTip16, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName16)), lowContrastButtons);
                stateButtons[16] = createGridButton(morphView, rootTipView, ViewIds.gridButton17, ViewIds.gridTip17, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName17)), lowContrastButtons);
                stateButtons[17] = createGridButton(morphView, rootTipView, ViewIds.gridButton18, ViewIds.gridTip18, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName18)), lowContrastButtons);
                stateButtons[18] = createGridButton(morphView, rootTipView, ViewIds.gridButton19, ViewIds.gridTip19, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName19)), lowContrastButtons);
                stateButtons[19] = createGridButton(morphView, rootTipView, ViewIds.gridButton20, ViewIds.gridTip20, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName20)), lowContrastButtons);
                stateButtons[20] = createGridButton(morphView, rootTipView, ViewIds.gridButton21, ViewIds.gridTip21, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName21)), lowContrastButtons);
                stateButtons[21] = createGridButton(morphView, rootTipView, ViewIds.gridButton22, ViewIds.gridTip22, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName22)), lowContrastButtons);
                stateButtons[22] = createGridButton(morphView, rootTipView, ViewIds.gridButton23, ViewIds.gridTip23, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName23)), lowContrastButtons);
                stateButtons[23] = createGridButton(morphView, rootTipView, ViewIds.gridButton24, ViewIds.gridTip24, res.getString(StringRes.gridButtonLabelFormat, res.getString(StringRes.slotName24)), lowContrastButtons);

                break;
            }
        }
        // Makes the grid fill the container in both directions, replacing the layout parameters
        // lost by inflating with a null parent.
        morphView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The old grid is detached only now, after every reset above has run on its views.
        gridParentView.removeAllViews();
        gridParentView.addView(morphView);

        // buttons whose absolute slot index is beyond the available slots are shown disabled
        for (int buttonState = 0, statesLen = stateButtons.length; buttonState < statesLen; buttonState++) {
            final TooltipStateButton stateButton = stateButtons[buttonState];

            // The absolute slot index is bankSize times barOffset plus the button's position. For
            // example, bankSize 6 with barOffset 3 puts button 2 at index 20; it is enabled only
            // if 20 is below ParamSender.slotCount. The 24 grid uses this formula too, even though
            // its labels ignore barOffset.
            boolean enabledState = ((controller.bankSize * controller.barOffset) + buttonState < ParamSender.slotCount);
            // The wrapper records its enabled state before the matching background is applied
            // below.
            stateButton.setEnabledState(enabledState);

            if (enabledState) {
                applyBackground(stateButton.button, stateButton.plainDrawable);
            } else {
                applyBackground(stateButton.button, stateButton.disabledDrawable);
                // A disabled slot shows "-" instead of the slot name set in createGridButton.
                stateButton.setLabel("-");
            }
        }
        // Bound only after the new grid is attached and every button has its initial background.
        // The controller receives both the dialog handler and the main handler along with the
        // array.
        controller.bindPagedButtons(stateButtons, dialogHandler, mainHandler);
    }

    /**
     * Fills one VerticalSeekLabelState with the side panel's views, labels and drawables, then
     * points its generic roles at those same views. Finally it registers the whole state with the
     * controller. The panel's views are reused, not created here.
     */
    private void buildSideControls() {

        final Resources res = getResources();

        final VerticalSeekLabelState seekLabelState = new VerticalSeekLabelState();
        // This is the seek bar initialized earlier in setupLayout, and it is aliased as display
        // further down.
        seekLabelState.seekBar = (VerticalSeekBar) findView(ViewIds.mixerSeekBar);
        seekLabelState.titleButton = (CustomButton) findView(ViewIds.seekBarTitleButton);
        // The title starts in its off look, with a stateful off drawable and labelOff text. The on
        // drawable is a single fixed image.
        seekLabelState.iconOffDrawable =
                DrawableFactory.combine(
                        DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", false), null);
        seekLabelState.iconOnDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_small_on.9.png"), null);
        applyBackground(seekLabelState.titleButton, seekLabelState.iconOffDrawable);
        seekLabelState.titleButton.setTextSizeRatio(0.67f);
        seekLabelState.labelOff = res.getString(StringRes.seekTitleOff);
        seekLabelState.labelOn = res.getString(StringRes.seekTitleOn);
        seekLabelState.titleButton.setText(seekLabelState.labelOff);

        // Auto text size is off and the text is capped at 0.35 of the button, with the page's
        // shared text style applied.
        seekLabelState.textButton = (CustomButton) findView(ViewIds.modeButton);
        seekLabelState.textButton.setAutoTextSize(false);
        seekLabelState.textButton.setMaxTextSizeRatio(0.35f);
        seekLabelState.textButton.applyTextStyle(textStyle, getTextStyleFactor());
        // Six backgrounds for the mode button. The third and fourth are built from the same
        // playsound image.
        seekLabelState.normalDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
        seekLabelState.altDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
        seekLabelState.offDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
        seekLabelState.onDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);
        seekLabelState.thirdDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
        seekLabelState.fourthDrawable =
                DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
        // Six mode labels, one per modeLabel resource.
        seekLabelState.secondLabel = res.getString(StringRes.modeLabel2);
        seekLabelState.firstLabel = res.getString(StringRes.modeLabel1);
        seekLabelState.thirdLabel = res.getString(StringRes.modeLabel3);
        seekLabelState.fourthLabel = res.getString(StringRes.modeLabel4);
        seekLabelState.fifthLabel = res.getString(StringRes.modeLabel5);
        seekLabelState.sixthLabel = res.getString(StringRes.modeLabel6);

        // The enable button uses a three-image background whose third image is the disabled frame,
        // so it shows a distinct look when disabled.
        seekLabelState.enableButton = (CustomButton) findView(ViewIds.enableButton);
        applyBackground(seekLabelState.enableButton,
                DrawableFactory.combine(
                        DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false), null));
        seekLabelState.enableButton.setMaxTextSizeRatio(0.35f);
        seekLabelState.enableButton.setText(res.getString(StringRes.enableLabel));

        // One label for each bank size that buildButtonGrid distinguishes: 24, 12 and 6.
        seekLabelState.labelFor24 = res.getString(StringRes.gridSize24Label);
        seekLabelState.labelFor12 = res.getString(StringRes.gridSize12Label);
        seekLabelState.labelFor6 = res.getString(StringRes.gridSize6Label);

        // Gets a stateful on/off frame and a 0.35 text cap. Its text is not set here.
        seekLabelState.subtitleButton = (CustomButton) findView(ViewIds.optionButton);
        applyBackground(seekLabelState.subtitleButton,
                DrawableFactory.combine(
                        DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
        seekLabelState.subtitleButton.setMaxTextSizeRatio(0.35f);

        // Passing the page's uiHandler lets the controller post messages through this page's
        // handler.
        seekLabelState.handler = uiHandler;

        // The fx state button is labelled and styled like the mode button. Its background comes
        // from the drawable table built below.
        seekLabelState.stateButton = (CustomPaddingButton) findView(ViewIds.fxStateButton);
        setButtonLabel(seekLabelState.stateButton, res.getString(StringRes.fxStateLabel));
        seekLabelState.stateButton.applyTextStyle(textStyle, getTextStyleFactor());

        // Icon 0 is the "none" icon, loaded with a different final argument from the other three.
        // The array index is the state value plus one: minusOne uses index 0, zero index 1, one
        // index 2 and two index 3.
        final Drawable subDwb[] = {
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxnone.png", 3),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx1.png", 0),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx2.png", 0),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx3.png", 0)};

        // Each state has a normal and an Active version on the same icon. minusOne sits on the
        // off_lc frame, the others on on_lc, and each Active version uses the matching _lcsel
        // frame.
        seekLabelState.minusOneDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_off_lc.9.png"), subDwb[0]);
        seekLabelState.minusOneActiveDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_off_lc_lcsel.9.png"), subDwb[0]);
        seekLabelState.zeroDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc.9.png"), subDwb[1]);
        seekLabelState.zeroActiveDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc_lcsel.9.png"), subDwb[1]);
        seekLabelState.oneDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc.9.png"), subDwb[2]);
        seekLabelState.oneActiveDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc_lcsel.9.png"), subDwb[2]);
        seekLabelState.twoDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc.9.png"), subDwb[3]);
        seekLabelState.twoActiveDrawable =
                DrawableFactory.combine(
                        DrawableSource.load("rbutton_on_lc_lcsel.9.png"), subDwb[3]);

        // The button starts in the zero state, before the controller has been bound.
        applyBackground(seekLabelState.stateButton, seekLabelState.zeroDrawable);

        // The controller's master shape on the same views: the title switches the auto stop, the
        // size labels zoom, the enable button pages, the mode button shows the level value.
        seekLabelState.display = seekLabelState.seekBar;
        seekLabelState.sourceButton = seekLabelState.titleButton;
        seekLabelState.labelView = seekLabelState.subtitleButton;
        seekLabelState.incrementButton = seekLabelState.subtitleButton;
        seekLabelState.decrementButton = seekLabelState.enableButton;
        seekLabelState.valueView = seekLabelState.textButton;
        // channelText is only looked up and stored here; it gets no styling or text from this
        // method.
        seekLabelState.channelText = (DynamicTextView) findView(ViewIds.midiChannelText);

        // Registration comes last because the controller is bound to the whole state object, which
        // must be fully filled in first.
        registerControls(seekLabelState);
    }

    /**
     * Package-private, so a subclass in this package can replace it. The click listener is
     * attached to the mode button before the state is bound to the controller.
     */
    void registerControls(final VerticalSeekLabelState seekLabelState) {
        seekLabelState.textButton.setOnClickListener(new ModeToggleClickListener2(this));
        controller.bindMasterPanel(seekLabelState);
    }

    /**
     * Binds the info text under this page's key, so the controller keeps separate number labels
     * per page. It is called only from the unlocked branch of setupLayout.
     */
    protected void setupInfoText() {
        final NumberLabel numberLabel = new NumberLabel();
        numberLabel.numberText = (DynamicTextView) findView(ViewIds.infoText);
        controller.bindNumberLabel(getPageKey(), numberLabel);
    }

    /**
     * Styles one option button in the mode dialog. The disabled look reuses the on image, and the
     * first and third text colours are the same primary colour. The button matching the current
     * mode is therefore disabled but looks selected.
     */
    private void setupDialogButton(int buttonId, int modeId, View layoutView, Dialog settingsDialog) {
        final CustomButton button = (CustomButton) layoutView.findViewById(buttonId);
        applyBackground(button,
                DrawableFactory.combine(
                        DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_on.9.png", false), null));
        button.setTextColors(AppInfo.primaryTextColors[0], AppInfo.secondaryTextColors[0], AppInfo.primaryTextColors[0]);
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The selectable look is turned on for each option, including the disabled current one.
        button.setSelectableLook(true);

        // the currently active mode cannot be chosen again
        if (controller.displayMode3 == modeId) {
            button.setEnabled(false);
        } else {
            // The listener receives the mode id, its button and the dialog, so it can act on the
            // choice and the dialog together.
            button.setOnClickListener(new ModeSetClickListener(this, modeId, button, settingsDialog));
        }
    }

    /**
     * Shows the mode picker only if createTrackPadView returns a layout; on null, nothing is
     * shown. trackPadDialog is read only after that call and is the same dialog given to every
     * option's listener.
     */
    void showSettingsDialog() {
        final View layoutView = createTrackPadView(LayoutRes.modeSelectDialog);
        if (layoutView != null) {
            final Dialog settingsDialog = trackPadDialog;

            // Six options for modes 0 to 5. For example, with displayMode3 at 2, modeOption2 is
            // disabled and the other five get click listeners.
            setupDialogButton(ViewIds.modeOption0, 0, layoutView, settingsDialog);
            setupDialogButton(ViewIds.modeOption1, 1, layoutView, settingsDialog);
            setupDialogButton(ViewIds.modeOption2, 2, layoutView, settingsDialog);
            setupDialogButton(ViewIds.modeOption3, 3, layoutView, settingsDialog);
            setupDialogButton(ViewIds.modeOption4, 4, layoutView, settingsDialog);
            setupDialogButton(ViewIds.modeOption5, 5, layoutView, settingsDialog);

            // Shown only after all six buttons are styled and wired.
            settingsDialog.show();
        }
    }

}

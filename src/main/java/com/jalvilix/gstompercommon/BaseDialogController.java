/*
 * Builds and wires the per-track dialogs of a sample page: button panels for each section, a
 * tabbed editor, multi-choice parameter lists for automation and modulation, and name, copy, clear
 * and track-pad dialogs. Each bind method finds controls in an inflated view and gives every
 * control a small listener object holding this controller and the track index, so clicks call back
 * into the methods here. Shared fields carry dialog state between calls: dialog and trackPadDialog
 * stop a second tab or track-pad dialog from being built, and items is replaced by each list
 * dialog. Methods that read controller.model need a non-null controller and a valid part index,
 * while sendValue, requestReset and resetNow skip their work when controller is null.
 */
package com.jalvilix.gstompercommon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.android.common.adapter.StringAdapter;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.mode.ModeUtil;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.util.Callback;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public abstract class BaseDialogController extends ErrorReporter {
    static String cachedTitle = null;
    /**
     * Handler() binds to the looper of the thread that constructs this object. Each message opens
     * the tab dialog through showTabDialogDefault, using the message's what value as the track
     * index.
     */
    final Handler dialogHandler = new DialogMessageHandler(this);
    final Handler mainHandler = new ToastHandler(this);
    /**
     * Set to a new empty ArrayList by every parameter-list dialog builder, so each list dialog
     * starts with a fresh list.
     */
    ArrayList items;
    /**
     * The tab editor dialog. While it is non-null, showTabDialog returns without building another;
     * dismissDialog dismisses it but does not set it back to null.
     */
    Dialog dialog = null;
    /**
     * Set by createTrackPadView. While it is non-null, that method inflates nothing and returns
     * null.
     */
    Dialog trackPadDialog = null;
    /** The sample page the track menus act on, and the receiver of their play and sample requests. */
    TrackPanel panel;
    TrackMenuListener listener;
    public BaseDialogController(GstomperBaseActivity activity, Integer number) {
        super(activity, number);
    }

    /**
     * Asks the controller to confirm the action for this track with the given cause. A
     * DeleteConfirmCallback built for the same index receives the outcome. Does nothing when no
     * controller is attached.
     */
    protected void sendValue(int index, int cause) {
        if (controller != null) {
            controller.confirm(index, cause, new DeleteConfirmCallback(this, index));
        }
    }

    /**
     * Wires the copy, play, record and open buttons of the main panel. Each listener captures
     * index, so a panel shown for another track must be bound again.
     */
    void bindMainButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        // The header is themed first; every bind method here repeats this step before it touches
        // any buttons.
        applyTheme(rewind);
        CustomButton copy = findButton(content, ViewIds.copyButton);
        copy.setOnClickListener(new NameDialogClickListener(this, index));
        // When playback is unavailable the play button gets no listener and is set to GONE, which
        // also frees its space in the layout.
        if (Capabilities.isPlaybackAvailable()) {
            CustomButton play = findButton(content, ViewIds.playButton);
            play.setOnClickListener(new ViewActionClick(this, index));
        }
        else {
            View playEx = content.findViewById(ViewIds.playButton);
            playEx.setVisibility(View.GONE);
        }
        CustomButton record = findButton(content, ViewIds.recordButton);
        record.setOnClickListener(new ViewActionClick2(this, index));
        View open = isAdvanced() ?
                findButton(content, ViewIds.openButton) :
                findButton(content, ViewIds.openButton);
        open.setOnClickListener(new SampleOpenLoadClick(this, index));
    }

    /**
     * Wires the edit and save buttons of the envelope panel. It reads
     * controller.model.parts[index].source.mode, so controller and model must be set and index
     * must name an existing part.
     */
    void bindEnvelopeButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        boolean isLfo = ModeUtil.isLfo(controller.model
                .parts[index].source.mode);
        View edit = isAdvanced() && !isLfo ?
                findButton(content, ViewIds.editButton) :
                findButton(content, ViewIds.editButton);
        edit.setOnClickListener(new SampleOpenEditClick(this, index));
        View save = isAdvanced() ?
                findButton(content, ViewIds.saveButton) :
                findButton(content, ViewIds.saveButton);
        save.setOnClickListener(new SampleOpenNewClick(this, index));
    }

    /**
     * Wires the clear, undo, group-select and automation buttons of the sample panel.
     */
    void bindSampleButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        CustomButton clear = findButton(content, ViewIds.clearButton);
        clear.setOnClickListener(new BankSlot0ClickListener(this, index));
        CustomButton undo = findButton(content, ViewIds.undoButton);
        undo.setOnClickListener(new BankSlot1ClickListener(this, index));
        // When group select is unavailable, the whole set row is hidden rather than only its
        // button, and that button gets no listener.
        if (Capabilities.isGroupSelectAvailable()) {
            CustomButton set = findButton(content, ViewIds.setButton);
            set.setOnClickListener(new GroupSelectClickListener(this, index));
        }
        else {
            View setEx = content.findViewById(ViewIds.setRow);
            setEx.setVisibility(View.GONE);
        }
        CustomButton automation = findButton(content, ViewIds.automationButton);
        automation.setOnClickListener(new ShowDialogClickListener2(this, index));
    }

    /**
     * Wires the single clear button of the loop panel to the bank slot 2 listener for this track.
     */
    void bindLoopButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        CustomButton clear = findButton(content, ViewIds.clearButton);
        clear.setOnClickListener(new BankSlot2ClickListener(this, index));
    }

    /**
     * Wires the two bounce buttons: one exports the sample and one exports the track, each for
     * this index.
     */
    void bindFilterButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        CustomButton bounceSample = findButton(content, ViewIds.bounceSampleButton);
        bounceSample.setOnClickListener(new BounceSampleExportClickListener(this, index));
        CustomButton bounceTrack = findButton(content, ViewIds.bounceTrackButton);
        bounceTrack.setOnClickListener(new BounceTrackExportClickListener(this, index));
    }

    /**
     * Wires all seven buttons of the mod panel. It then makes the single, group and reset-single
     * rows VISIBLE, whatever their visibility was in the inflated layout.
     */
    void bindModButtons(View content, int index) {
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        CustomButton setMidi = findButton(content, ViewIds.setMidiButton);
        setMidi.setOnClickListener(new ModDialogClickListener(this, index));
        CustomButton setAuto = findButton(content, ViewIds.setAutoButton);
        setAuto.setOnClickListener(new AutomationDialogClickListener(this, index));
        CustomButton setSingle = findButton(content, ViewIds.setSingleButton);
        setSingle.setOnClickListener(new ListDialogClickListener(this, index));
        CustomButton reset = findButton(content, ViewIds.resetButton);
        reset.setOnClickListener(new RemoveClickListener(this, index));
        View setSingleEx = content.findViewById(ViewIds.setSingleRow);
        setSingleEx.setVisibility(View.VISIBLE);
        CustomButton setGroup = findButton(content, ViewIds.setGroupButton);
        setGroup.setOnClickListener(new ModDialogAltClickListener(this, index));
        View setGroupEx = content.findViewById(ViewIds.setGroupRow);
        setGroupEx.setVisibility(View.VISIBLE);
        CustomButton resetSingle = findButton(content, ViewIds.resetSingleButton);
        resetSingle.setOnClickListener(new AutomationDialogAltClickListener(this, index));
        View resetSingleEx = content.findViewById(ViewIds.resetSingleRow);
        resetSingleEx.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the track's StepSequencerPart flags and the model's four mute groups into the panel's
     * toggles and the timing button, and gives each control a listener for this track. It needs
     * controller.model and a valid index. Each mute-group toggle also gets a long-click listener
     * and a background that shows whether its group is the one selected in the model.
     */
    void bindToggleButtons(View content, int index) {
        Resources res = getResources();
        View rewind = content.findViewById(ViewIds.headerContainer);
        applyTheme(rewind);
        StepSequencerPart part = controller.model.parts[index];
        CustomToggleButton autoHold = findToggleButton(content, ViewIds.autoHoldToggle);
        autoHold.setOnClickListener(new Level29ClickListener(this, index));
        // The toggle states mirror the part's fields: locked drives autoHold, synced drives
        // autoLevel, and ready drives hold.
        autoHold.setChecked(part.locked);
        CustomToggleButton autoLevel = findToggleButton(content, ViewIds.autoLevelToggle);
        autoLevel.setOnClickListener(new Level28ClickListener(this, index));
        autoLevel.setChecked(part.synced);
        CustomToggleButton hold = findToggleButton(content, ViewIds.holdToggle);
        hold.setOnClickListener(new ClearTrackClickListener2(this, index));
        hold.setChecked(part.ready);
        CustomButton timing = findButton(content, ViewIds.timingButton);
        timing.setOnClickListener(new HumanizeTimingClickListener2(this, part, index, res, timing));
        // The button looks active only when stepIndex is not 0. For index 0 the label is the
        // timingOff string; any other index formats timingValue with stepLabels[stepIndex], so
        // stepIndex 3 shows stepLabels[3]. stepIndex must stay inside the bounds of stepLabels.
        setButtonState(
                timing,
                part.stepIndex != 0,
                part.stepIndex == 0 ?
                        res.getString(StringRes.timingOff) :
                        res.getString(StringRes.timingValue, StepSequencerPart.stepLabels[part.stepIndex]));
        CustomButton mute = findButton(content, ViewIds.muteButton);
        mute.setOnClickListener(new SelectLevelClickListener(this, index));
        CustomToggleButton locked = findToggleButton(content, ViewIds.lockedToggle);
        // The locked toggle's listener receives the part, the resources and the toggle itself, and
        // the toggle starts checked from part.pending.
        locked.setOnClickListener(new PureMidiClickListener(this, part, index, res, locked));
        locked.setChecked(part.pending);
        // Each mute-group button loads its own off and on drawables, because a Drawable keeps one
        // callback to the view it draws on. Off uses the plain pair of images and on uses the
        // lcsel pair.
        final Drawable off1 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc.9.png",
                        "rbutton_off_lc.9.png",
                        true),
                null);
        final Drawable on1 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc_lcsel.9.png",
                        "rbutton_off_lc_lcsel.9.png",
                        true),
                null);
        // Bank 1 stands for mute group 0. A click goes to the group-0 listener with this index,
        // and the long-click listener gets the button and both of its drawables.
        CustomToggleButton bank1 = findToggleButton(content, ViewIds.muteGroup0Toggle);
        bank1.setLongClickable(true);
        bank1.setOnClickListener(new SmpMuteGroup0ClickListener(this, index, res));
        bank1.setOnLongClickListener(new Toggle0LongClickListener(this, bank1, on1, off1));
        // The background is on1 when muteGroup0Selected is set and off1 otherwise. Next comes a
        // refresh, then the checked state, which shows whether this track is in group 0 through
        // muteGroup0[index].
        applyBackground(bank1, controller.model.muteGroup0Selected ? on1 : off1);
        bank1.refresh();
        bank1.setChecked(controller.model.muteGroup0[index]);
        final Drawable off2 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc.9.png",
                        "rbutton_off_lc.9.png",
                        true),
                null);
        final Drawable on2 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc_lcsel.9.png",
                        "rbutton_off_lc_lcsel.9.png",
                        true),
                null);
        // Same wiring as bank 1, for mute group 1, with its own drawables, its selection flag and
        // its membership array.
        CustomToggleButton bank2 = findToggleButton(content, ViewIds.muteGroup1Toggle);
        bank2.setLongClickable(true);
        bank2.setOnClickListener(new SmpMuteGroup1ClickListener(this, index, res));
        bank2.setOnLongClickListener(new Toggle1LongClickListener(this, bank2, on2, off2));
        applyBackground(bank2, controller.model.muteGroup1Selected ? on2 : off2);
        bank2.refresh();
        bank2.setChecked(controller.model.muteGroup1[index]);
        final Drawable off3 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc.9.png",
                        "rbutton_off_lc.9.png",
                        true),
                null);
        final Drawable on3 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc_lcsel.9.png",
                        "rbutton_off_lc_lcsel.9.png",
                        true),
                null);
        // Same wiring as bank 1, for mute group 2.
        CustomToggleButton bank3 = findToggleButton(content, ViewIds.muteGroup2Toggle);
        bank3.setLongClickable(true);
        bank3.setOnClickListener(new SmpMuteGroup2ClickListener(this, index, res));
        bank3.setOnLongClickListener(new Toggle2LongClickListener(this, bank3, on3, off3));
        applyBackground(bank3, controller.model.muteGroup2Selected ? on3 : off3);
        bank3.refresh();
        bank3.setChecked(controller.model.muteGroup2[index]);
        final Drawable off4 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc.9.png",
                        "rbutton_off_lc.9.png",
                        true),
                null);
        final Drawable on4 = DrawableFactory.combine(
                DrawableSource.loadStateful(
                        "rbutton_on_lc_lcsel.9.png",
                        "rbutton_off_lc_lcsel.9.png",
                        true),
                null);
        // Same wiring as bank 1, for mute group 3.
        CustomToggleButton bank4 = findToggleButton(content, ViewIds.muteGroup3Toggle);
        bank4.setLongClickable(true);
        bank4.setOnClickListener(new SmpMuteGroup3ClickListener(this, index, res));
        bank4.setOnLongClickListener(new Toggle3LongClickListener(this, bank4, on4, off4));
        applyBackground(bank4, controller.model.muteGroup3Selected ? on4 : off4);
        bank4.refresh();
        bank4.setChecked(controller.model.muteGroup3[index]);
    }

    /**
     * Does nothing when no tab dialog has been built.
     */
    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Installs a ResetConfirmCallback on the controller; resetNow later sets the callback back to
     * null.
     */
    protected void requestReset() {
        if (controller != null) {
            controller.setCallback(new ResetConfirmCallback(this));
        }
    }

    protected void resetNow() {
        if (controller != null) {
            controller.setCallback((Callback) null);
        }
    }

    /**
     * Opens the tab dialog with a null initial tag, so no tab is forced as the starting one.
     */
    void showTabDialogDefault(int index) {
        showTabDialog(index, null);
    }

    /**
     * Inflates the tab dialog layout, reads seven tab tags and their seven content views, and
     * passes them, together with index and initialTag, to a tab-change listener and a show
     * listener. This method adds no tabs itself; the tab host goes to the listeners. If dialog is
     * already set, the call does nothing.
     */
    void showTabDialog(int index, String initialTag) {
        if (dialog == null) {
            Resources res = getResources();
            // The tags are resource strings, so their text follows the device locale and can
            // change with it.
            String primaryTag = res.getString(StringRes.tabPrimary);
            String lfoTag = res.getString(StringRes.tabLfo);
            String ampEnvTag = res.getString(StringRes.tabAmpEnv);
            String modEnvTag = res.getString(StringRes.tabModEnv);
            String oscTag = res.getString(StringRes.tabOsc);
            String filterTag = res.getString(StringRes.tabFilter);
            String miscTag = res.getString(StringRes.tabMisc);
            View content = LayoutInflater
                    .from(activity)
                    .inflate(LayoutRes.tabDialog, null);
            final View primaryView = content.findViewById(ViewIds.primaryTabContent);
            final View lfoView = content.findViewById(ViewIds.lfoTabContent);
            final View ampEnvView = content.findViewById(ViewIds.ampEnvTabContent);
            final View modEnvView = content.findViewById(ViewIds.modEnvTabContent);
            final View oscView = content.findViewById(ViewIds.oscTabContent);
            final View filterView = content.findViewById(ViewIds.filterTabContent);
            final View miscView = content.findViewById(ViewIds.miscTabContent);
            final TabHost tabHost = (TabHost) content.findViewById(android.R.id.tabhost);
            tabHost.setOnTabChangedListener(new TabChangeListener3(
                    this,
                    initialTag,
                    primaryTag,
                    primaryView,
                    index,
                    lfoTag,
                    lfoView,
                    ampEnvTag,
                    ampEnvView,
                    modEnvTag,
                    modEnvView,
                    oscTag,
                    oscView,
                    filterTag,
                    filterView,
                    miscTag,
                    miscView));
            AlertDialog localDialog = new AlertBuilder(activity)
                    .setOnShowListener(new TabDialogShowListener(
                            this,
                            tabHost,
                            primaryTag,
                            index,
                            lfoTag,
                            ampEnvTag,
                            modEnvTag,
                            oscTag,
                            filterTag,
                            miscTag,
                            initialTag))
                    .setView(content)
                    .create();
            // The field is set and the dismiss listener is attached before show, so a call that
            // arrives while the dialog is showing already finds dialog set and returns.
            this.dialog = localDialog;
            localDialog.setOnDismissListener(new EditorDismissListener2(this));
            localDialog.show();
        }
    }

    /**
     * Resets the track at index in the controller's selected pattern, then calls notifyChanged
     * once the reset is done.
     */
    void resetValue(int index) {
        controller.resetTrack(controller.selectedPattern, index);
        controller.notifyChanged();
    }

    /**
     * Builds a confirm dialog titled "<track label>: <reset label>" without showing it; the caller
     * must show it. The tracking event is logged when the dialog is built, so a dialog that is
     * built but never shown is still counted.
     */
    Dialog createCopyDialog(int index) {
        Resources res = getResources();
        String cachedTitle = res.getString(StringRes.resetTrackLabel);
        String title =
                getTrackLabel(index) +
                        ": " +
                        cachedTitle;
        AlertDialog local = new AlertBuilder(activity)
                .setTitle(title)
                .setMessage(res.getString(StringRes.copyMessage))
                .setPositiveButton(res.getString(StringRes.ok), new DialogConfirmClickListener(
                        this,
                        index))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .create();
        activity.trackEvent("CopyFramework", cachedTitle);
        return local;
    }

    /**
     * Full parameter list, without the dialog cuts; both mod dialogs use it.
     */
    private StringIntBuffer buildSampleMenu(int values) {
        return buildMenuItems(values, false);
    }

    /**
     * Builds the labels, each paired with an int code, for the parameter dialogs. With isDialog
     * false it adds 21 entries. With isDialog true it adds 12, leaving out nine: FX Send, Reverse,
     * Roll, Filter Type, the three Mod Env selectors, Mod LFO Destination and Note No. Entries
     * keep insertion order, not code order, so list position and code differ; position 0 of the
     * full list has code 9.
     */
    private StringIntBuffer buildMenuItems(int values, boolean isDialog) {
        // The size passed to the buffer is values minus 12, and minus 9 more in dialog form. For
        // example, values 33 gives 21 for the full list and 12 for the dialog list, the same as
        // the entry counts.
        int size = values - 2 - 10;
        int end1 = isDialog ? size - 9 : size;
        StringIntBuffer menu = new StringIntBuffer(end1);
        if (!isDialog) {
            menu.add(9, "FX Send");
        }
        menu.add(1, "Sample: Level");
        menu.add(31, "Sample: Panorama");
        menu.add(0, "Sample: Accent Amount");
        menu.add(3, "Sample: Start Point");
        menu.add(4, "Sample: Length");
        menu.add(5, "Sample: Pitch");
        menu.add(32, "Sample: Speed");
        if (!isDialog) {
            menu.add(6, "Sample: Reverse");
            menu.add(15, "Sample: Roll");
            menu.add(10, "Filter: Type");
        }
        menu.add(11, "Filter: Cutoff");
        menu.add(12, "Filter: Resonance");
        if (!isDialog) {
            menu.add(7, "Mod Env: Destination (Amp, Filter, Pitch)");
            menu.add(8, "Mod Env: Type");
            menu.add(13, "Mod Env: Reverse");
        }
        menu.add(16, "Mod Env: Depth");
        if (!isDialog) {
            menu.add(28, "Mod LFO: Destination (Amp, Filter, Pitch)");
        }
        menu.add(29, "Mod LFO: Rate");
        menu.add(30, "Mod LFO: Depth");
        if (!isDialog) {
            menu.add(14, "Note No");
        }
        return menu;
    }

    /**
     * Shows the automation-set info view, titled with the track label. OK hands index to a
     * DialogCancelClickListener and Cancel uses the shared cancelListener. The title text is
     * logged as an Automation event.
     */
    void showAutomationDialog(int index) {
        Resources res = getResources();
        View local = createAutomationView();
        String destLabel = res.getString(StringRes.automationSetTitle);
        String title =
                getTrackLabel(index) +
                        ": " +
                        destLabel;
        new AlertBuilder(activity)
                .setTitle(title)
                .setView(local)
                .setPositiveButton(res.getString(StringRes.ok), new DialogCancelClickListener(
                        this,
                        index))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
        activity.trackEvent("Automation", destLabel);
    }

    /**
     * Shows the reduced parameter list for this track as a multi-choice list. Item clicks go to
     * ParamSelectionListener, and OK goes to ParamActionConfirmClick, which shares the same
     * paramList, so list positions map back to its codes. parts[index] must exist.
     */
    void showListDialog(int index) {
        items = new ArrayList();
        Resources res = getResources();
        StepSequencerPart part = controller.model.parts[index];
        StringIntBuffer paramList = buildMenuItems(part.paramCount, true);
        ListView listView = new ListView(activity);
        // Multiple choice with item focus off lets a tap toggle a row's check. A cache color hint
        // of 0 makes the scroll cache background transparent.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        StringAdapter adapter = new StringAdapter(
                activity,
                LayoutRes.listItem,
                ViewIds.listItemText,
                paramList.strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ParamSelectionListener(this, listView, paramList));
        new AlertBuilder(activity)
                .setTitle(getTrackLabel(index) +
                        ": " +
                        res.getString(StringRes.automationSetTitle))
                .setView(listView)
                .setPositiveButton(res.getString(StringRes.ok), new ParamActionConfirmClick(
                        this,
                        paramList,
                        res,
                        index))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
    }

    /**
     * Laid out like showAutomationDialog, but with the reset info view and the reset title. OK
     * goes to ResetConfirmClick with this index.
     */
    public void showAutomationDialogAlt(int index) {
        Resources res = getResources();
        View local = createAutomationViewAlt();
        String destLabel = res.getString(StringRes.automationResetTitle);
        String title =
                getTrackLabel(index) +
                        ": " +
                        destLabel;
        new AlertBuilder(activity)
                .setTitle(title)
                .setView(local)
                .setPositiveButton(res.getString(StringRes.ok), new ResetConfirmClick(
                        this,
                        index))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
        activity.trackEvent("Automation", destLabel);
    }

    /**
     * Returns an unshown dialog. If controller.automationLocked is set, it is a notice with only a
     * Cancel button and no event is logged. Otherwise it is the reduced multi-choice parameter
     * list for this track, with ParamSelectionListener2 handling item clicks and
     * ParamActionConfirmClick2 handling OK.
     */
    Dialog createListDialog(int index) {
        items = new ArrayList();
        Resources res = getResources();
        AlertDialog local;
        if (controller.automationLocked) {
            AlertDialog dialog = new AlertBuilder(activity)
                    .setTitle(res.getString(StringRes.automationUnavailableTitle))
                    .setMessage(res.getString(StringRes.automationUnavailableMessage))
                    .setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                    .create();
            local = dialog;
        }
        else {
            StepSequencerPart part = controller.model.parts[index];
            StringIntBuffer paramList = buildMenuItems(part.paramCount, true);
            ListView listView = new ListView(activity);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setItemsCanFocus(false);
            listView.setFastScrollEnabled(false);
            listView.setCacheColorHint(0);
            StringAdapter adapter = new StringAdapter(
                    activity,
                    LayoutRes.listItem,
                    ViewIds.listItemText,
                    paramList.strings);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ParamSelectionListener2(this, listView, paramList));
            AlertDialog dialog = new AlertBuilder(activity)
                    .setTitle(getTrackLabel(index) +
                            ": " +
                            res.getString(StringRes.automationSelectTitle))
                    .setView(listView)
                    .setPositiveButton(res.getString(StringRes.ok), new ParamActionConfirmClick2(
                            this,
                            paramList,
                            res,
                            index))

                    .setNegativeButton(
                            res.getString(StringRes.cancel),
                            cancelListener)
                    .create();
            local = dialog;
            activity.trackEvent("Automation", res.getString(StringRes.automationSelectLabel));
        }
        return local;
    }

    /**
     * Shows the clear info view, titled with the track label. OK hands index to ValueSetClick, and
     * the clear title is logged as an Automation event.
     */
    void showClearDialog(int index) {
        Resources res = getResources();
        View local = createClearView();
        String clearLabel = res.getString(StringRes.clearTitle);
        String title =
                getTrackLabel(index) +
                        ": " +
                        clearLabel;
        new AlertBuilder(activity)
                .setTitle(title)
                .setView(local)
                .setPositiveButton(res.getString(StringRes.ok), new ValueSetClick(
                        this,
                        index))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
        activity.trackEvent("Automation", clearLabel);
    }

    /**
     * Shows the reduced parameter list under the clear title. The confirm listener receives target
     * as well as index, and no event is logged.
     */
    void showSelectDialog(int index, AutomationTarget target) {
        items = new ArrayList();
        Resources res = getResources();
        StepSequencerPart part = controller.model.parts[index];
        StringIntBuffer paramList = buildMenuItems(part.paramCount, true);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        StringAdapter adapter = new StringAdapter(
                activity,
                LayoutRes.listItem,
                ViewIds.listItemText,
                paramList.strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ParamSelectionListener3(this, listView, paramList));
        new AlertBuilder(activity)
                .setTitle(getTrackLabel(index) +
                        ": " +
                        res.getString(StringRes.clearTitle))
                .setView(listView)
                .setPositiveButton(res.getString(StringRes.ok), new ParamActionConfirmClick3(
                        this,
                        paramList,
                        res,
                        index,
                        target))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
    }

    /**
     * Returns an unshown multi-choice dialog with the full parameter list. Unlike the automation
     * dialogs, the confirm listener receives the StepSequencerPart object rather than the index.
     */
    Dialog createModDialog(int index) {
        items = new ArrayList();
        Resources res = getResources();
        StepSequencerPart part = controller.model.parts[index];
        StringIntBuffer paramList = buildSampleMenu(part.paramCount);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        StringAdapter adapter = new StringAdapter(
                activity,
                LayoutRes.listItem,
                ViewIds.listItemText,
                paramList.strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ParamSelectionListener4(this, listView, paramList));
        AlertDialog dialog = new AlertBuilder(activity)
                .setTitle(getTrackLabel(index) +
                        ": " +
                        res.getString(StringRes.modTitle))
                .setView(listView)
                .setPositiveButton(res.getString(StringRes.ok), new ParamActionConfirmClick4(
                        this,
                        paramList,
                        res,
                        part))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .create();
        activity.trackEvent("Automation", res.getString(StringRes.modLabel));
        return dialog;
    }

    /**
     * Same as createModDialog but with the alternate title and the fifth selection and confirm
     * listeners; the alternate title is also logged as the event label.
     */
    Dialog createModDialogAlt(int index) {
        items = new ArrayList();
        Resources res = getResources();
        StepSequencerPart part = controller.model.parts[index];
        StringIntBuffer paramList = buildSampleMenu(part.paramCount);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        StringAdapter adapter = new StringAdapter(
                activity,
                LayoutRes.listItem,
                ViewIds.listItemText,
                paramList.strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ParamSelectionListener5(this, listView, paramList));
        String destLabel = res.getString(StringRes.modAltTitle);
        String title =
                getTrackLabel(index) +
                        ": " +
                        destLabel;
        AlertDialog dialog = new AlertBuilder(activity)
                .setTitle(title)
                .setView(listView)
                .setPositiveButton(res.getString(StringRes.ok), new ParamActionConfirmClick5(
                        this,
                        paramList,
                        res,
                        part))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .create();
        activity.trackEvent("Automation", destLabel);
        return dialog;
    }

    /**
     * Edits the track's custom label. The field starts with part.customLabel and shows the display
     * name as its hint, so an empty field still shows a name. The description text is formatted
     * with the track label and that hint. OK passes the EditText and the part to
     * NameEntryConfirmClick.
     */
    void showNameDialog(int index) {
        Resources res = getResources();
        StepSequencerPart part = controller.model.parts[index];
        View local = LayoutInflater
                .from(activity)
                .inflate(LayoutRes.nameDialog, null);
        EditText nameEdit = (EditText) local.findViewById(ViewIds.nameEdit);
        String hint = part.getDisplayName();
        nameEdit.setHint(hint);
        nameEdit.setText(part.customLabel);
        String destLabel = getTrackLabel(
                index);
        TextView nameText = (TextView) local.findViewById(ViewIds.nameText);
        nameText.setText(res.getString(StringRes.nameDescription, destLabel, hint));
        Button clearBtn = (Button) local.findViewById(ViewIds.clearNameButton);
        clearBtn.setOnClickListener(new ClearTextClick(
                this,
                nameEdit));
        String title = destLabel +
                ": " +
                res.getString(StringRes.nameTitle);
        new AlertBuilder(activity)
                .setTitle(title)
                .setView(local)
                .setPositiveButton(res.getString(StringRes.ok), new NameEntryConfirmClick(
                        this,
                        nameEdit,
                        part))
                .setNegativeButton(
                        res.getString(StringRes.cancel),
                        cancelListener)
                .show();
    }

    /**
     * Inflates layoutId and builds the track-pad dialog around it without showing it, then returns
     * the view for the caller to fill and show. If trackPadDialog is already set, nothing is
     * inflated and the method returns null, so callers must handle a null result.
     */
    View createTrackPadView(int layoutId) {
        View local = null;
        if (trackPadDialog == null) {
            View content = LayoutInflater
                    .from(activity)
                    .inflate(layoutId, null);
            local = content;
            final View headerView = local.findViewById(ViewIds.headerContainer);
            applyTheme(headerView);
            GstBaseApplication app = activity.getGstApplication();
            // When the application returns no banner layout, the header is left unchanged.
            RelativeLayout header = app.getBannerLayout(
                    14,
                    "TrackPad");
            if (header != null) {
                ViewGroup bannerContainer = (ViewGroup) local.findViewById(ViewIds.headerContainer);
                // Index 0 puts the banner before the header's existing children.
                bannerContainer.addView(header, 0);
            }
            final GstBaseApplication appRef = app;
            AlertDialog dialog = new AlertBuilder(activity)
                    .setView(local)
                    .create();
            this.trackPadDialog = dialog;
            dialog.setOnDismissListener(new DismissHandler(
                    this,
                    appRef));
        }
        return local;
    }

    /** Whether the sample editor is open on a sample. */
    boolean hasOpenSample() {
        return controller.activeEditor != null;
    }

    void closeSample() {
        // Delegates to the controller, which must be non-null.
        controller.closeEditor();
    }

    /** Explains the automation reset the dialog's OK button starts. */
    View createAutomationViewAlt() {
        return createInfoView(R.string.automationResetInfo);
    }

    /** Explains the automation clear the dialog's OK button starts. */
    View createClearView() {
        return createInfoView(R.string.automationClearInfo);
    }
}

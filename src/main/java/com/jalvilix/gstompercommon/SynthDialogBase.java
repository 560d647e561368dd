/*
 * Builds and wires the synth editor's dialogs for a track's patch: a tabbed setup dialog, a mod
 * wheel tab dialog, a pitch bend range dialog, a track pad dialog, and several dialogs that list
 * modulation parameters with checkboxes. Each bind method takes an inflated view, calls applyTheme
 * on a section, and attaches listener objects. Those listeners carry this instance plus an item
 * id, patch or matrix index, so clicks are handled outside this class. The list dialogs all take
 * their labelled parameter ids from buildModulationList and pass that same buffer to their OK
 * listener. The tabbed, track pad and pitch bend dialogs are cached in fields and built only while
 * the field is null. Parameter rows map a signed matrix value onto a zero-based SeekBar through a
 * per-index minimum and maximum.
 */
package com.jalvilix.gstompercommon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.util.Callback;
import com.jalvilix.core.collection.IndexedValues;
import com.jalvilix.android.common.adapter.TextItemAdapter;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.util.ParamFormatter;

import java.util.ArrayList;

/**
 * The lint suppression covers the Handler objects below, which are built with a reference to this
 * instance; Android lint flags that pattern because a pending message can keep the outer object
 * reachable.
 */
@SuppressLint("HandlerLeak")
public abstract class SynthDialogBase extends BaseDialogFragment {
	static String pendingTitle = null, pendingKey = null;
	
	/**
	 * Both handlers are final fields created with a reference to this instance while the object is
	 * constructed, after the superclass constructor has run and before the rest of the constructor
	 * body.
	 */
	final Handler uiHandler = new EditorMessageHandler( this );
	final Handler refreshHandler = new ToastMessageHandler( this );

	/**
	 * Replaced by a new empty raw ArrayList at the start of each parameter-list dialog
	 * (modulation, assign, envelope, source and target), so each of those dialogs starts with a
	 * fresh list and not one left by an earlier dialog.
	 */
	ArrayList itemList;

	/**
	 * A null field means that dialog has not been built. showTabbedSetup, createTrackPad,
	 * showPitchBendSetup and showModWheelTabs each build their dialog only while its field is
	 * null, so while a field is set, a further call to its builder does nothing.
	 */
	Dialog tabDialog = null, trackPadDialog = null, pitchBendDialog = null, modWheelDialog = null;

	public SynthDialogBase(GstomperBaseActivity activity, Integer onTapSoundId ) {
		super( activity, onTapSoundId );
	}

	/**
	 * The value is dropped silently when no controller is attached; otherwise the controller
	 * receives a NotifyTextCallback built with the same paramId.
	 */
	protected void sendParameter( int paramId, int value ) {
		if ( controller != null )
			controller.sendParameter( paramId, value,
				new NotifyTextCallback( this, paramId ) );
	}

	/**
	 * Applies the theme to the dialogRoot section and attaches the action and delete listeners,
	 * both created with itemId, so each click is tied to the item this tab was bound for.
	 */
	void bindItemRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.itemActionButton ).setOnClickListener(
					new ItemActionListener( this, itemId ) );
		findButton( rootView, ViewIds.itemDeleteButton ).setOnClickListener(
					new ItemDeleteListener( this, itemId ) );
	}

	/**
	 * Attaches ActionClickListener to the view with the itemDeleteButton id, the same id
	 * bindItemRows gives to ItemDeleteListener; which listener a click reaches depends on the root
	 * view each method was passed.
	 */
	void bindActionRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.itemDeleteButton ).setOnClickListener(
					new ActionClickListener( this, itemId ) );
	}

	/**
	 * The off, on and show-dialog listeners all receive the same itemId. The int is copied into
	 * each listener when it is built, so later changes elsewhere do not retarget these buttons.
	 */
	void bindParamRows(View rootView, int itemId) {
        applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
        findButton( rootView, ViewIds.paramOffButton ).setOnClickListener(
                new ParamOffClickListener( this, itemId ) );
        findButton( rootView, ViewIds.paramOnButton ).setOnClickListener(
                new ParamOnClickListener( this, itemId ) );
        findButton( rootView, ViewIds.showDialogButton ).setOnClickListener(
                new ShowDialogClickListener( this, itemId ) );
	}

	/**
	 * Reuses the paramOffButton id from bindParamRows but attaches SelectItemClickListener to it,
	 * so the same id carries a different action depending on the layout passed in.
	 */
	void bindTrackRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.paramOffButton ).setOnClickListener(
					new SelectItemClickListener( this, itemId ) );
		findButton( rootView, ViewIds.toggleItemButton ).setOnClickListener(
					new ToggleItemClickListener( this, itemId ) );
	}

	void bindEditRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.editItemButton ).setOnClickListener(
					new EditItemClickListener( this, itemId ) );
	}

	void bindBounceRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.bounceTrackButton ).setOnClickListener(
					new BounceTrackClickListener( this, itemId ) );
	}

	/**
	 * Attaches six listeners and then forces the clear, copy and toggle rows to VISIBLE, whatever
	 * visibility the layout or an earlier call gave them.
	 */
	void bindTrackButtonRows(View rootView, int itemId) {
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		findButton( rootView, ViewIds.popupAButton ).setOnClickListener(
						new ShowPopupAClickListener( this, itemId ) );
		findButton( rootView, ViewIds.popupBButton ).setOnClickListener(
						new ShowPopupBClickListener( this, itemId ) );
		findButton( rootView, ViewIds.popupCButton ).setOnClickListener(
						new ShowPopupCClickListener( this, itemId ) );
		findButton( rootView, ViewIds.clearTrackButton ).setOnClickListener(
						new ClearTrackClickListener( this, itemId ) );
		rootView.findViewById( ViewIds.clearTrackRow ).setVisibility( View.VISIBLE );
		findButton( rootView, ViewIds.copyTrackButton ).setOnClickListener(
						new CopyTrackClickListener( this, itemId ) );
		rootView.findViewById( ViewIds.copyTrackRow ).setVisibility( View.VISIBLE );
		findButton( rootView, ViewIds.toggleTrackButton ).setOnClickListener(
						new ToggleTrackClickListener( this, itemId ) );
		rootView.findViewById( ViewIds.toggleTrackRow ).setVisibility( View.VISIBLE );
	}

	/**
	 * Reads the patch at controller.model.patches[itemId] with no null check, so it needs an
	 * attached controller and an itemId inside the patches array, or it throws. Each toggle's
	 * checked state is copied from the patch once, at bind time, and is not refreshed here
	 * afterwards.
	 */
	void bindChannelRows(View rootView, int itemId) {
		Resources r = getAppResources();
		applyTheme( rootView.findViewById( ViewIds.dialogRoot ) );
		EffectModule eff = controller.model.patches[ itemId ];
		CustomToggleButton ccButton;
		ccButton = findToggleButton( rootView, ViewIds.cc92Toggle );
		ccButton.setOnClickListener(
				new SetCc92ClickListener( this, itemId ) );
		ccButton.setChecked( eff.locked );
		ccButton = findToggleButton( rootView, ViewIds.cc91Toggle );
		ccButton.setOnClickListener(
				new SetCc91ClickListener( this, itemId ) );
		ccButton.setChecked( eff.synced );
		ccButton = findToggleButton( rootView, ViewIds.cc90Toggle );
		ccButton.setOnClickListener(
				new SetCc90ClickListener( this, itemId ) );
		ccButton.setChecked( eff.ready );
		CustomButton tButton = findButton( rootView, ViewIds.stepButton );
		tButton.setOnClickListener( new HumanizeTimingClickListener(
							this, eff, itemId, r, tButton ) );
		// The step button is active only for a non-zero stepIndex. With stepIndex 0 it shows the
		// humanizeTimingOff string. With stepIndex 2 it shows humanizeTimingOn formatted with
		// EffectModule.stepLabels[2], so stepIndex must be a valid index into stepLabels.
		setButtonState( tButton,
				eff.stepIndex != 0,
				eff.stepIndex == 0 ? r.getString( StringRes.humanizeTimingOff )
				: r.getString( StringRes.humanizeTimingOn, EffectModule.stepLabels[ eff.stepIndex ] ) );
		findButton( rootView, ViewIds.clearSlotButton ).setOnClickListener(
			new ClearSlotClickListener( this, itemId ) );
		CustomToggleButton pmButton = findToggleButton( rootView, ViewIds.pureMidiToggle );
		pmButton.setOnClickListener( new PureMidiToggleClickListener(
						this, eff, itemId, r, pmButton ) );
		// Pure MIDI toggle starts from eff.pending.
		pmButton.setChecked( eff.pending );
	}

	/*
	 * The setup dialog's tabs, bound the first time each is shown (TabChangeListener2): the
	 * channel row first, then the rows in the order declared above.
	 */
	void initFirstTab(View view, int itemId) {
		bindChannelRows( view, itemId );
	}

	void initSecondTab(View view, int itemId) {
		bindItemRows( view, itemId );
	}

	void initThirdTab(View view, int itemId) {
		bindActionRows( view, itemId );
	}

	void initFourthTab(View view, int itemId) {
		bindParamRows( view, itemId );
	}

	void initFifthTab(View view, int itemId) {
		bindTrackRows( view, itemId );
	}

	void initSixthTab(View view, int itemId) {
		bindEditRows( view, itemId );
	}

	void initSeventhTab(View view, int itemId) {
		bindBounceRows( view, itemId );
	}

	void initEighthTab(View view, int itemId) {
		// The eighth tab is the only one whose binding also changes row visibility.
		bindTrackButtonRows( view, itemId );
	}

	/**
	 * A message from the controller: what is the track whose setup dialog opens.
	 */
	void handleEditorMessage(int what) {
		// The message code is passed on as the densityType argument of showSetupDialog, with no
		// start tab; if the setup dialog already exists, the message changes nothing.
		showSetupDialog( what );
	}

	/**
	 * The synth tracks to pick one from: it becomes the current patch and its setup tabs open. The
	 * buttons open the mod wheel setup of the current patch and the pitch bend range.
	 */
	void showTrackChooser() {
		Resources r = getAppResources();
		GridPatch[] patches = controller.model.patches;
		String[] names = new String[ patches.length ];
		// Each entry is the track label, a colon and the patch's displayName, built in index
		// order, so the row at position i stands for patches[i].
		for ( int i = 0; i < patches.length; i++ )
			names[ i ] = getTrackLabel( i ) + ": " + patches[ i ].displayName();
		// The same listener object is registered for the rows, the positive mod wheel button and
		// the neutral pitch bend button.
		SynthTrackChoiceListener listener = new SynthTrackChoiceListener( this );
		new AlertBuilder( activity ).setTitle( r.getString( R.string.synthTracksItem ) )
				.setPositiveButton( r.getString( R.string.modWheelSetupButton ), listener )
				.setItems( names, listener )
				.setNeutralButton( r.getString( R.string.pitchBendSetupButton ), listener ).show();
	}

	/**
	 * Only the tabbed setup dialog is dismissed; the track pad, pitch bend and mod wheel dialogs
	 * are left as they are.
	 */
	protected void dismissDialog() {
		if ( tabDialog != null )
			tabDialog.dismiss();
	}

	/**
	 * Does nothing without a controller; each call installs a newly created RefreshCallback.
	 */
	protected void onRefresh() {
		if ( controller != null )
			controller.setCallback( new RefreshCallback( this ) );
	}

	protected void onResetClicked() {
		// The cast gives null the static type Callback, which fixes the setCallback overload the
		// compiler picks if more than one accepts a reference.
		if ( controller != null )
			controller.setCallback( ( Callback ) null );
	}

	/**
	 * Opens the tabbed setup without naming a start tab.
	 */
	void showSetupDialog(int densityType) {
		showTabbedSetup( densityType, null );
	}


	/**
	 * Builds the dialog only while tabDialog is null. Otherwise the call returns without showing
	 * anything, even for a different densityType or initialTabCaption. The eight captions are read
	 * from resources once and passed both to the tab-change listener, paired with their content
	 * views, and to the show listener, which also gets initialTabCaption.
	 */
	void showTabbedSetup(int densityType, String initialTabCaption) {
		if ( tabDialog == null ) {
			Resources r = getAppResources();
			String filterCaption = r.getString( StringRes.tabFilter );
			String arpeggioCaption = r.getString( StringRes.tabArpeggio );
			String mseqCaption = r.getString( StringRes.tabMseq );
			String microtimerCaption = r.getString( StringRes.tabMicrotimer );
			String lfo1Caption = r.getString( StringRes.tabLfo1 );
			String envCaption = r.getString( StringRes.tabEnv );
			String matrixCaption = r.getString( StringRes.tabMatrix );
			String cc1Caption = r.getString( StringRes.tabCc1 );
			LayoutInflater li = LayoutInflater.from( activity );
			View view = li.inflate( LayoutRes.setupTabs, null );
			View tabContent1 = view.findViewById( ViewIds.setupTabFilter );
			View tabContent2 = view.findViewById( ViewIds.setupTabArpeggio );
			View tabContent3 = view.findViewById( ViewIds.setupTabMseq );
			View tabContent4t = view.findViewById( ViewIds.setupTabMicrotimer );
			View tabContent4 = view.findViewById( ViewIds.setupTabLfo1 );
			View tabContent5 = view.findViewById( ViewIds.setupTabEnv );
			View tabContent6 = view.findViewById( ViewIds.setupTabMatrix );
			View tabContent7 = view.findViewById( ViewIds.setupTabCc1 );
			TabHost tabHost = view.findViewById( android.R.id.tabhost );

			tabHost.setOnTabChangedListener( new TabChangeListener2(
					this, initialTabCaption, filterCaption, tabContent1, densityType,
					arpeggioCaption, tabContent2, mseqCaption, tabContent3,
					microtimerCaption, tabContent4t, lfo1Caption, tabContent4,
					envCaption, tabContent5, matrixCaption, tabContent6, cc1Caption, tabContent7 ) );

			// The show listener is set on the builder before create(), and the dismiss listener is
			// attached before show(), so every dismissal of this dialog reaches
			// EditorDismissListener.
			tabDialog = new AlertBuilder( activity )
					.setShowListener( new TabShowListener(
							this, tabHost, filterCaption, densityType, arpeggioCaption,
							mseqCaption, microtimerCaption, lfo1Caption, envCaption,
							matrixCaption, cc1Caption, initialTabCaption ) )
					.setView( view ).create();
			tabDialog.setOnDismissListener( new EditorDismissListener(
					this ) );
			tabDialog.show();
		}
	}

	/**
	 * Resets the item in the controller's selectedPattern and only then calls
	 * engine.notifyChanged, so whatever notifyChanged triggers reads the reset state. Requires a
	 * non-null controller and engine.
	 */
	void resetSetting( int itemId ) {
		controller.resetPatch( controller.selectedPattern, itemId );
		engine.notifyChanged();
	}

	/**
	 * Returns the confirmation dialog without showing it; the caller decides when it appears. Its
	 * title is getTrackLabel(itemId), a colon, and the copy string.
	 */
	Dialog createCopyDialog(int itemId) {
		Resources r = getAppResources();
		String caption = r.getString( StringRes.copy );
		String title = getTrackLabel( itemId ) + ": " + caption;
		Dialog result = new AlertBuilder( activity )
				.setTitle( title )
				.setMessage( r.getString( StringRes.copyConfirm ) )
				.setPositiveButton( r.getString( StringRes.ok ),
						new ConfirmResetListener( this, itemId ) )
				.setNegativeButton( r.getString( StringRes.cancel ),
						cancelListener )
				.create();
		// The event is recorded when the dialog is created, so it is logged even if the dialog is
		// never shown or the user cancels.
		activity.trackEvent( "CopyFramework", caption );
		return result;
	}

	/**
	 * Passes its argument straight through as the source of buildModulationList with FX Send kept;
	 * callers pass a patch's paramCount here, not a track index.
	 */
	private StringIntBuffer createModulationList(int itemId) {
		return buildModulationList( itemId, false );
	}

	/**
	 * Fills a StringIntBuffer with id and label pairs in display order. The source value only
	 * sizes the buffer and never adds or removes an entry. With excludeSource false the list holds
	 * 50 entries, FX Send first; with true it holds the other 49.
	 */
	private StringIntBuffer buildModulationList(int source, boolean excludeSource) {
		// The size is source minus 12, one less again when excluding. For source 60 that gives 48
		// with FX Send kept and 47 without it; a source of 12 or less gives zero or below.
		int offset = source - 2 - 10;
		int listSize = excludeSource ? offset - 1 : offset;
		StringIntBuffer result = new StringIntBuffer( listSize );
		// Only the excludeSource false path, reached through createModulationList, adds FX Send
		// (id 3). So the source and target dialogs offer it, and the modulation, assign and
		// envelope dialogs do not.
		if (!excludeSource)
			result.add( 3, "FX Send" );
		// Ids are not in numeric order; list position follows the add order. The ids match the
		// matrix indices passed to bindModulationRow for the same labels, such as 4 for LFO 1 Rate
		// and 28 for OSC 2 Tune. Ids 41, 60 and 61 have no row bound in this class.
		result.add( 41, "Pitch Bend" );
		result.add( 60, "Modulation Wheel" );
		result.add( 61, "Sustain Pedal" );
		result.add( 4, "LFO\u200a1: Rate" );
		result.add( 5, "LFO\u200a1: Depth" );
		result.add( 6, "LFO\u200a2: Rate" );
		result.add( 7, "LFO\u200a2: Depth" );
		result.add( 8, "LFO\u200a3: Rate" );
		result.add( 9, "LFO\u200a3: Depth" );
		result.add( 10, "Mod Env\u200a1: Attack" );
		result.add( 11, "Mod Env\u200a1: Decay" );
		result.add( 12, "Mod Env\u200a1: Depth " );
		result.add( 13, "Mod Env\u200a2: Attack" );
		result.add( 14, "Mod Env\u200a2: Decay" );
		result.add( 15, "Mod Env\u200a2: Depth" );
		result.add( 38, "Mod Env\u200a3: Attack" );
		result.add( 39, "Mod Env\u200a3: Decay" );
		result.add( 40, "Mod Env\u200a3: Depth" );
		result.add( 26, "OSC\u200a1: Shape1" );
		result.add( 27, "OSC\u200a2: Shape2" );
		result.add( 28, "OSC\u200a2: Tune" );
		result.add( 29, "OSC\u200a2: FineTune" );
		result.add( 30, "OSC Mix 1/2" );
		result.add( 31, "OSC Mod: Depth" );
		result.add( 32, "Filter\u200a1: Cutoff" );
		result.add( 33, "Filter\u200a1: Resonance" );
		result.add( 21, "Filter\u200a1 Env: Attack" );
		result.add( 22, "Filter\u200a1 Env: Decay" );
		result.add( 23, "Filter\u200a1 Env: Sustain" );
		result.add( 24, "Filter\u200a1 Env: Release" );
		result.add( 25, "Filter\u200a1 Env: Depth" );
		result.add( 58, "Filter\u200a2: Cutoff" );
		result.add( 59, "Filter\u200a2: Resonance" );
		result.add( 53, "Filter\u200a2 Env: Attack" );
		result.add( 54, "Filter\u200a2 Env: Decay" );
		result.add( 55, "Filter\u200a2 Env: Sustain" );
		result.add( 56, "Filter\u200a2 Env: Release" );
		result.add( 57, "Filter\u200a2 Env: Depth" );
		result.add( 34, "Vibrato: Rate" );
		result.add( 35, "Vibrato: Depth" );
		result.add( 52, "Unison: Detune" );
		// Unison Spread uses id 0, the same index bindMiscRows passes for its spread row.
		result.add( 0, "Unison: Spread" );
		result.add( 36, "Glide: Rate" );
		result.add( 37, "Arpeggio: Rate" );
		result.add( 16, "Amp Env: Attack" );
		result.add( 17, "Amp Env: Decay" );
		result.add( 18, "Amp Env: Sustain" );
		result.add( 19, "Amp Env: Release" );
		result.add( 20, "Amp Env: Level" );
		return result;
	}

	/**
	 * Shows the dialog at once rather than returning it, and records the event right after show(),
	 * before the user picks OK or Cancel.
	 */
	void showAutomationDialog(int itemId) {
		Resources r = getAppResources();
		View view = createAutomationView();
		String caption = r.getString( StringRes.automation );
		String title = getTrackLabel( itemId ) + ": " + caption;
		new AlertBuilder( activity )
				.setTitle( title )
				.setView( view )
				.setPositiveButton( r.getString( StringRes.ok ),
						new ConfirmRemoveListener( this, itemId ) )
				.setNegativeButton( r.getString( StringRes.cancel ),
						cancelListener )
				.show();
		activity.trackEvent( "Automation", caption );
	}

	/**
	 * Lists the 49 parameters without FX Send in a multi-choice ListView. The adapter shows
	 * list.strings, so row position n is entry n of the buffer that DeleteParamsClickListener
	 * receives. No analytics event is sent for this dialog.
	 */
	void showModulationDialog(int itemId) {
		itemList = new ArrayList();
		Resources r = getAppResources();
		StringIntBuffer list = buildModulationList( controller.model.patches[ itemId ].paramCount, true );
		ListView listView = new ListView( activity );
		// Rows cannot take focus, so a tap goes to the row and toggles its check. A cache color
		// hint of 0 makes the list draw over a transparent background instead of a cached solid
		// color.
		listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
		listView.setItemsCanFocus( false );
		listView.setFastScrollEnabled( false );
		listView.setCacheColorHint( 0 );
		listView.setAdapter( new TextItemAdapter( activity, LayoutRes.checkedListItem,
				ViewIds.listItemText, list.strings ) );
		listView.setOnItemClickListener( new ParamListItemClickListener(
				this, listView, list ) );
		String title = r.getString( StringRes.automation );
		title = getTrackLabel( itemId ) + ": " + title;
		new AlertBuilder( activity )
				.setTitle( title )
				.setView( listView )
				.setPositiveButton(
						r.getString( StringRes.ok ),
						new DeleteParamsClickListener(
								this, list, r, itemId ) )
				.setNegativeButton( r.getString( StringRes.cancel ),
						cancelListener )
				.show();
	}

	/**
	 * Like showAutomationDialog, this shows at once and logs the event before the user answers; OK
	 * goes to ResetParamsClickListener with the itemId.
	 */
	public void showAutomationSetup(int itemId) {
		Resources r = getAppResources();
		View view = createAutomationSetupView();
		String caption = r.getString( StringRes.automationSetup );
		String title = getTrackLabel( itemId ) + ": "+ caption;
		new AlertBuilder( activity )
				.setTitle( title )
				.setView( view )
				.setPositiveButton( r.getString( StringRes.ok ),
						new ResetParamsClickListener( this, itemId ) )
				.setNegativeButton( r.getString( StringRes.cancel ),
						cancelListener )
				.show();
		activity.trackEvent( "Automation", caption );
	}

	/**
	 * While controller.automationLocked is set, returns a message-only dialog with a single Cancel
	 * button and records no event. Otherwise it returns the checked parameter list without FX
	 * Send. In both cases itemList is replaced first, and the dialog is returned unshown.
	 */
	Dialog createAssignDialog( int itemId ) {
		Dialog result;
		itemList = new ArrayList();
		Resources r = getAppResources();
		if ( controller.automationLocked ) {
			result = new AlertBuilder( activity )
					.setTitle(
							r.getString( StringRes.assignUnavailableTitle ) )
					.setMessage(
							r.getString( StringRes.assignUnavailableMessage ) )
					.setNegativeButton( r.getString( StringRes.cancel ), cancelListener )
					.create();
		} else {
			StringIntBuffer list = buildModulationList(
					controller.model.patches[ itemId ].paramCount, true );
			ListView listView = new ListView( activity );
			listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
			listView.setItemsCanFocus( false );
			listView.setFastScrollEnabled( false );
			listView.setCacheColorHint( 0 );
			listView.setAdapter( new TextItemAdapter(
					activity, LayoutRes.checkedListItem, ViewIds.listItemText, list.strings ) );
			listView.setOnItemClickListener(
					new ParamSelectItemClickListener(
							this, listView, list ) );
			String title = r.getString( StringRes.assign );
			title = getTrackLabel( itemId ) + ": " + title;
			result = new AlertBuilder( activity )
					.setTitle( title )
					.setView( listView )
					.setPositiveButton(	r.getString( StringRes.ok ),
							new ConfirmClearSelectionListener(
									this, list, r, itemId ) )
					.setNegativeButton( r.getString( StringRes.cancel ), cancelListener )
					.create();
			// The event is logged at creation, only in the unlocked branch, using the assignEvent
			// string rather than the title caption.
			activity.trackEvent( "Automation", r.getString( StringRes.assignEvent ) );
		}
		return result;
	}

	/**
	 * Shows the learn view at once with PresetApplyListener on OK, and logs the event before the
	 * user answers.
	 */
	void showLearnDialog(int itemId) {
		Resources r = getAppResources();
		View view = createLearnView();
		String caption = r.getString( StringRes.learn );
		String title = getTrackLabel( itemId ) + ": " + caption;
		new AlertBuilder( activity )
				.setTitle( title )
				.setView( view )
				.setPositiveButton( r.getString( StringRes.ok ),
						new PresetApplyListener( this, itemId ) )
				.setNegativeButton( r.getString( StringRes.cancel ),
						cancelListener )
				.show();
		activity.trackEvent( "Automation", caption );
	}

	/**
	 * Builds the same 49-entry list as the assign dialog, shows it at once, and also passes the
	 * given AutomationTarget to the OK listener, so one layout serves any target the caller names.
	 */
	void showEnvelopeDialog(int itemId, AutomationTarget target) {
		itemList = new ArrayList();
		Resources r = getAppResources();
		StringIntBuffer list = buildModulationList(
				controller.model.patches[ itemId ].paramCount, true );
		ListView listView = new ListView( activity );
		listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
		listView.setItemsCanFocus( false );
		listView.setFastScrollEnabled( false );
		listView.setCacheColorHint( 0 );
		listView.setAdapter( new TextItemAdapter( activity, LayoutRes.checkedListItem,
				ViewIds.listItemText, list.strings ) );
		listView.setOnItemClickListener(
				new CheckedItemsListener( this, listView, list ) );
		String title = r.getString( StringRes.learn );
		title = getTrackLabel( itemId ) + ": " + title;
		new AlertBuilder( activity )
				.setTitle( title )
				.setView( listView )
				.setPositiveButton(	r.getString( StringRes.ok ),
						new ConfirmEditorSelectionListener(
								this, list, r, itemId, target ) )
				.setNegativeButton( r.getString( StringRes.cancel ), cancelListener )
				.show();
	}

	/**
	 * Unlike the modulation, assign and envelope lists, this one goes through createModulationList
	 * and so includes FX Send. Its OK listener gets the GridPatch object itself instead of itemId,
	 * and the dialog is returned unshown.
	 */
	Dialog createSourceDialog(int itemId) {
		itemList = new ArrayList();
		Resources r = getAppResources();
		GridPatch gridPatch = controller.model.patches[ itemId ];
		StringIntBuffer list = createModulationList( gridPatch.paramCount );
		ListView listView = new ListView( activity );
		listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
		listView.setItemsCanFocus( false );
		listView.setFastScrollEnabled( false );
		listView.setCacheColorHint( 0 );
		listView.setAdapter( new TextItemAdapter(
				activity, LayoutRes.checkedListItem, ViewIds.listItemText, list.strings ) );
		listView.setOnItemClickListener(
            new CheckedItemsListener2(
                this, listView, list ) );
		String title = r.getString( StringRes.sources );
		title = getTrackLabel( itemId ) + ": " + title;
		Dialog result = new AlertBuilder( activity )
				.setTitle( title )
				.setView( listView )
				.setPositiveButton(	r.getString( StringRes.ok ),
					new ConfirmTargetSelectionListener(
						this, list, r, gridPatch ) )
				.setNegativeButton( r.getString( StringRes.cancel ), cancelListener )
				.create();
		activity.trackEvent( "Automation", r.getString( StringRes.sourcesEvent ) );
		return result;
	}

	/**
	 * Mirrors createSourceDialog, FX Send included, with CheckedItemsListener3 for taps and
	 * ConfirmRemoveSelectionListener for OK; it logs the targets caption at creation.
	 */
	Dialog createTargetDialog(int itemId) {
		itemList = new ArrayList();
		Resources r = getAppResources();
		GridPatch gridPatch = controller.model.patches[ itemId ];
		StringIntBuffer list = createModulationList( gridPatch.paramCount );
		ListView listView = new ListView( activity );
		listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
		listView.setItemsCanFocus( false );
		listView.setFastScrollEnabled( false );
		listView.setCacheColorHint( 0 );
		listView.setAdapter( new TextItemAdapter(
				activity, LayoutRes.checkedListItem, ViewIds.listItemText, list.strings ) );
		listView.setOnItemClickListener(
            new CheckedItemsListener3(
                this, listView, list ) );
		String caption = r.getString( StringRes.targets );
		String title = getTrackLabel( itemId ) + ": " + caption;
		Dialog result = new AlertBuilder( activity )
		  .setTitle( title )
		  .setView( listView )
		  .setPositiveButton(
			r.getString( StringRes.ok ),
			new ConfirmRemoveSelectionListener(
				this, list, r, gridPatch ) )
		  .setNegativeButton( r.getString( StringRes.cancel ),
				cancelListener )
		  .create();
		activity.trackEvent( "Automation", caption );
		return result;
	}

	/**
	 * Fills the field with customLabel and uses the default name as its hint, so the hint appears
	 * whenever the field is empty. Like the other patch dialogs, itemId must be a valid patches
	 * index.
	 */
	void showRenameDialog( int itemId ) {
		Resources r = getAppResources();
		GridPatch gridPatch = controller.model.patches[ itemId ];
		LayoutInflater li = LayoutInflater.from( activity );
		View view = li.inflate( LayoutRes.renameDialog, null );
		EditText editText = view.findViewById( ViewIds.renameEdit );
		String defaultName = gridPatch.getDefaultName();
		editText.setHint( defaultName );
		editText.setText( gridPatch.customLabel );
		String gstomp = getTrackLabel( itemId );
		TextView textView = view.findViewById( ViewIds.renameHintText );
		// The hint text is formatted with the track label first and the default name second.
		textView.setText( r.getString( StringRes.renameHint, gstomp, defaultName ) );
		Button button = view.findViewById( ViewIds.clearTextButton );
		// The clear button's listener gets the same EditText that RenameTargetListener reads when
		// OK is pressed.
		button.setOnClickListener( new ClearTextListener( this, editText ) );
		String title = gstomp + ": "
				+ r.getString( StringRes.rename );
		new AlertBuilder( activity )
		  .setTitle( title )
		  .setView( view )
		  .setPositiveButton(
			r.getString( StringRes.ok ),
			new RenameTargetListener(
				this, editText, gridPatch ) )
		  .setNegativeButton( r.getString( StringRes.cancel ),
				cancelListener )
		  .show();
	}

	/**
	 * Returns the inflated view only on the call that builds trackPadDialog. Once the field is
	 * set, later calls return null and leave the dialog untouched. The dialog is created but not
	 * shown, so the caller must show it.
	 */
	View createTrackPad(int layoutId) {
		View outerView = null;
		if ( trackPadDialog == null ) {
			LayoutInflater li = LayoutInflater.from( activity );
			outerView = li.inflate( layoutId, null );
			applyTheme( outerView.findViewById( ViewIds.dialogRoot ) );
			GstBaseApplication app = activity.getGstApplication();
			// When the application returns a panel layout, it is inserted as child 0 of
			// dialogRoot. That puts it before the inflated children, so by default it is drawn
			// beneath them. A null layout leaves the inflated view as it is.
			RelativeLayout innerLayout = app.createPanelLayout(
					14, "TrackPad" );
			if ( innerLayout != null )
				( ( ViewGroup )
						outerView.findViewById( ViewIds.dialogRoot ) )
						.addView( innerLayout, 0 );
			trackPadDialog = new AlertBuilder( activity )
					.setView( outerView ).create();
			// AppDismissListener receives the application object as well as this instance.
			trackPadDialog.setOnDismissListener(
					new AppDismissListener( this, app ) );
		}
		return outerView;
	}

	/**
	 * Builds and shows the dialog only while pitchBendDialog is null; a later call neither
	 * rebuilds nor re-shows it. Starting values come from the static ParamTable fields, and every
	 * listener receives the default SharedPreferences.
	 */
	void showPitchBendSetup() {
		if ( pitchBendDialog == null ) {
			LayoutInflater li = LayoutInflater.from( activity );
			View view = li.inflate( LayoutRes.pitchBendSetup, null );
			applyTheme( view.findViewById( ViewIds.dialogRoot ) );
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences( activity );
            // Pitch Bend Up
			int pitchBendUp = ParamTable.pitchBendUp;
            final TextView pbTextUp = ( TextView ) view
                .findViewById( ViewIds.pitchBendUpText );
            // The text and the SeekBar both start from ParamTable.pitchBendUp. With a max of 24
            // the bar covers 0 to 24, and the value is used as progress directly, since + 0 shifts
            // nothing. A value of 2 shows "2" and progress 2. ProgressBar clamps progress into its
            // range, while the text shows the raw number.
            pbTextUp.setText( String.valueOf( pitchBendUp ) );
            SeekBar pbSeekBarUp = ( SeekBar ) view
                .findViewById( ViewIds.pitchBendUpSeek );
            pbSeekBarUp.setMax( 24 );
            pbSeekBarUp.setProgress( pitchBendUp + 0 );
            pbSeekBarUp.setOnSeekBarChangeListener(
                new PitchBendUpSeekListener(
                this, pbTextUp, prefs ) );
            // The decrement and increment listeners receive the same TextView and SeekBar that the
            // seek listener uses, plus the preferences.
            final View imbPbDownUp = view.findViewById( ViewIds.pitchBendUpDec );
            imbPbDownUp.setOnClickListener( new PitchBendUpDecrementListener(
                this, pbTextUp, pbSeekBarUp, prefs ) );
            final View imbPbUpUp = view.findViewById( ViewIds.pitchBendUpInc );
            imbPbUpUp.setOnClickListener( new PitchBendUpIncrementListener(
                this, pbTextUp, pbSeekBarUp, prefs ) );
            // Pitch Bend Down
			int pitchBendDown = ParamTable.pitchBendDown;
            final TextView pbTextDown = ( TextView ) view
                .findViewById( ViewIds.pitchBendDownText );
            // The down range mirrors the up range, with the same 0 to 24 bar and the same text,
            // bar and button wiring, but it starts from ParamTable.pitchBendDown.
            pbTextDown.setText( String.valueOf( pitchBendDown ) );
            SeekBar pbSeekBarDown = ( SeekBar ) view
                .findViewById( ViewIds.pitchBendDownSeek );
            pbSeekBarDown.setMax( 24 );
            pbSeekBarDown.setProgress( pitchBendDown + 0 );
            pbSeekBarDown.setOnSeekBarChangeListener(
                new PitchBendDownSeekListener(
                this, pbTextDown, prefs ) );
            final View imbPbDownDown = view.findViewById( ViewIds.pitchBendDownDec );
            imbPbDownDown.setOnClickListener(
                new PitchBendDownDecrementListener(
                this, pbTextDown,
				pbSeekBarDown, prefs ) );
            final View imbPbDownDown2 = view.findViewById( ViewIds.pitchBendDownInc );
            imbPbDownDown2.setOnClickListener(
                new PitchBendDownIncrementListener(
                this, pbTextDown,
				pbSeekBarDown, prefs ) );
            // Show Dialog
			pitchBendDialog = new AlertBuilder( activity ).setView( view ).create();
			// DialogDismissListener5 is attached before show(), and the event is sent only on the
			// call that builds the dialog.
			pitchBendDialog.setOnDismissListener( new DialogDismissListener5(
					this ) );
			pitchBendDialog.show();
			activity.trackEvent( "PitchBend", "SETUP" );
        }
	}

	/**
	 * Binds one row to modMatrix[matrixIndex] of the given patch. The range is -100 to 100, except
	 * 28 and 29 (-126 to 126) and 30 (-200 to 200). Indices 28, 29, 33 and 59 also relabel the
	 * checkbox from the patch settings. Every listener gets minValue to convert progress back, and
	 * the increment listener also gets maxValue.
	 */
	void bindModulationRow( CheckBox paramCheckBox, SeekBar paramSeekBar, Button imbParamUp, Button imbParamDown, TextView paramTextView, int matrixIndex, GridPatch gridPatch ) {
		final IndexedValues modMatrix = gridPatch.modMatrix;
		// i is the row's current matrix value, read with 0 as the second argument to get.
		int i = modMatrix.get( matrixIndex, 0 );
		int minValue = -100, maxValue = 100;
		Resources r;
		switch ( matrixIndex ) {
		case 28:	// OSC 2 Tune
		case 29:	// OSC 2 Fine Tune
			minValue = -126;
			maxValue = 126;
			r = getAppResources();
			// The label for 28 and 29 comes from setting 29. Value 5 selects the Mod strings.
			// Value 4 selects the plain strings when setting 30 is 1 and the Alt strings
			// otherwise. Any other value selects the plain strings.
			switch( gridPatch.settings.getInt( 29 ) ) {
			case 4:
				if ( gridPatch.settings.getInt( 30 ) == 1 )
					paramCheckBox.setText( r.getString( matrixIndex == 28 ?
						StringRes.osc2Tune : StringRes.osc2FineTune ) );
				else
					paramCheckBox.setText( r.getString( matrixIndex == 28 ?
						StringRes.osc2TuneAlt : StringRes.osc2FineTuneAlt ) );
				break;
			case 5:
				paramCheckBox.setText( r.getString( matrixIndex == 28 ?
					StringRes.osc2TuneMod : StringRes.osc2FineTuneMod ) );
				break;
			default:
				paramCheckBox.setText( r.getString( matrixIndex == 28 ?
					StringRes.osc2Tune : StringRes.osc2FineTune ) );
				break;
			}
			break;
		case 30:	// OSC mix
			minValue = -200;
			maxValue = 200;
			break;
		case 33:	// Filter 1 Resonance
			r = getAppResources();
			// Setting 35 chooses the Filter 1 resonance label: 5 or 6 picks the Alt string,
			// anything else the plain one. The Filter 2 case below does the same from setting 58.
			switch( gridPatch.settings.getInt( 35 ) ) {
			case 5:
			case 6:
				paramCheckBox.setText( r.getString( StringRes.filter1ResonanceAlt ) );
				break;
			default:
				paramCheckBox.setText( r.getString( StringRes.filter1Resonance ) );
				break;
			}
			break;
		case 59:	// Filter 2 Resonance
			r = getAppResources();
			switch( gridPatch.settings.getInt( 58 ) ) {
			case 5:
			case 6:
				paramCheckBox.setText( r.getString( StringRes.filter2ResonanceAlt ) );
				break;
			default:
				paramCheckBox.setText( r.getString( StringRes.filter2Resonance ) );
				break;
			}
			break;
		}
		// The checkbox is checked exactly when the current value is non-zero; the value itself is
		// not clamped to the range here.
		paramCheckBox.setChecked( i != 0 );
		paramCheckBox.setOnClickListener(
				new CheckBoxToggleListener( this, modMatrix, matrixIndex, paramSeekBar, minValue, gridPatch ) );
		imbParamUp.setOnClickListener( new StepIncrementListener( this, modMatrix, matrixIndex, maxValue,
			paramCheckBox, paramTextView, paramSeekBar, minValue, gridPatch ) );
		imbParamDown.setOnClickListener( new StepDecrementListener( this, modMatrix, matrixIndex, minValue,
			paramCheckBox, paramTextView, paramSeekBar, gridPatch ) );
		// The bar runs from 0 to maxValue - minValue, with progress i - minValue, so the minimum
		// sits at 0. For the default range a value of 25 gives max 200 and progress 125. For OSC
		// mix (30), -50 gives max 400 and progress 150.
		paramSeekBar.setMax( maxValue - minValue );
		paramSeekBar.setProgress( i - minValue );
		paramSeekBar.setOnSeekBarChangeListener(
				new StepSeekBarListener( this, minValue, modMatrix, matrixIndex, paramCheckBox,
							paramTextView, gridPatch ) );
		// The text shows the raw matrix value through ParamFormatter, not the shifted progress.
		paramTextView.setText( ParamFormatter.format( i ) );
	}

	/**
	 * Each group binder reads engine.getCurrentTrack() once and binds all its rows to that patch,
	 * so the rows follow the current track at bind time and not an itemId. LFO rows use matrix
	 * indices 4 to 9, rate then depth, for LFOs 1, 2 and 3.
	 */
	void bindLfoRows(View view) {
		applyTheme( view.findViewById( ViewIds.lfo1Section ) );
		applyTheme( view.findViewById( ViewIds.lfo2Section ) );
		applyTheme( view.findViewById( ViewIds.lfo3Section ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo1RateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo1RateSeek ),
				( Button )
				view.findViewById( ViewIds.lfo1RateUp ),
				( Button )
				view.findViewById( ViewIds.lfo1RateDown ),
				( TextView )
				view.findViewById( ViewIds.lfo1RateText ),
				4, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo1DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo1DepthSeek ),
				( Button )
				view.findViewById( ViewIds.lfo1DepthUp ),
				( Button )
				view.findViewById( ViewIds.lfo1DepthDown ),
				( TextView )
				view.findViewById( ViewIds.lfo1DepthText ),
				5, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo2RateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo2RateSeek ),
				( Button )
				view.findViewById( ViewIds.lfo2RateUp ),
				( Button )
				view.findViewById( ViewIds.lfo2RateDown ),
				( TextView )
				view.findViewById( ViewIds.lfo2RateText ),
				6, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo2DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo2DepthSeek ),
				( Button )
				view.findViewById( ViewIds.lfo2DepthUp ),
				( Button )
				view.findViewById( ViewIds.lfo2DepthDown ),
				( TextView )
				view.findViewById( ViewIds.lfo2DepthText ),
				7, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo3RateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo3RateSeek ),
				( Button )
				view.findViewById( ViewIds.lfo3RateUp ),
				( Button )
				view.findViewById( ViewIds.lfo3RateDown ),
				( TextView )
				view.findViewById( ViewIds.lfo3RateText ),
				8, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.lfo3DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.lfo3DepthSeek ),
				( Button )
				view.findViewById( ViewIds.lfo3DepthUp ),
				( Button )
				view.findViewById( ViewIds.lfo3DepthDown ),
				( TextView )
				view.findViewById( ViewIds.lfo3DepthText ),
				9, ap );
	}

	/**
	 * Mod env rows use 10 to 15 for envelopes 1 and 2, and 38 to 40 for envelope 3, each in
	 * attack, decay, depth order.
	 */
	void bindModEnvRows(View view) {
		applyTheme( view.findViewById( ViewIds.modEnv1Section ) );
		applyTheme( view.findViewById( ViewIds.modEnv2Section ) );
		applyTheme( view.findViewById( ViewIds.modEnv3Section ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv1AttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv1AttackSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv1AttackUp ),
				( Button )
				view.findViewById( ViewIds.modEnv1AttackDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv1AttackText ),
				10, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv1DecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv1DecaySeek ),
				( Button )
				view.findViewById( ViewIds.modEnv1DecayUp ),
				( Button )
				view.findViewById( ViewIds.modEnv1DecayDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv1DecayText ),
				11, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv1DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv1DepthSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv1DepthUp ),
				( Button )
				view.findViewById( ViewIds.modEnv1DepthDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv1DepthText ),
				12, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv2AttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv2AttackSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv2AttackUp ),
				( Button )
				view.findViewById( ViewIds.modEnv2AttackDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv2AttackText ),
				13, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv2DecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv2DecaySeek ),
				( Button )
				view.findViewById( ViewIds.modEnv2DecayUp ),
				( Button )
				view.findViewById( ViewIds.modEnv2DecayDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv2DecayText ),
				14, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv2DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv2DepthSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv2DepthUp ),
				( Button )
				view.findViewById( ViewIds.modEnv2DepthDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv2DepthText ),
				15, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv3AttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv3AttackSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv3AttackUp ),
				( Button )
				view.findViewById( ViewIds.modEnv3AttackDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv3AttackText ),
				38, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv3DecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv3DecaySeek ),
				( Button )
				view.findViewById( ViewIds.modEnv3DecayUp ),
				( Button )
				view.findViewById( ViewIds.modEnv3DecayDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv3DecayText ),
				39, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.modEnv3DepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.modEnv3DepthSeek ),
				( Button )
				view.findViewById( ViewIds.modEnv3DepthUp ),
				( Button )
				view.findViewById( ViewIds.modEnv3DepthDown ),
				( TextView )
				view.findViewById( ViewIds.modEnv3DepthText ),
				40, ap );
	}

	/**
	 * OSC rows use 26 to 31. The OSC mix row (30) is bound last, though its index comes before mod
	 * depth (31), and it alone gets the -200 to 200 range.
	 */
	void bindOscRows(View view) {
		applyTheme( view.findViewById( ViewIds.osc1Section ) );
		applyTheme( view.findViewById( ViewIds.osc2Section ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.osc1ShapeCheck ),
				( SeekBar )
				view.findViewById( ViewIds.osc1ShapeSeek ),
				( Button )
				view.findViewById( ViewIds.osc1ShapeUp ),
				( Button )
				view.findViewById( ViewIds.osc1ShapeDown ),
				( TextView )
				view.findViewById( ViewIds.osc1ShapeText ),
				26, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.osc2ShapeCheck ),
				( SeekBar )
				view.findViewById( ViewIds.osc2ShapeSeek ),
				( Button )
				view.findViewById( ViewIds.osc2ShapeUp ),
				( Button )
				view.findViewById( ViewIds.osc2ShapeDown ),
				( TextView )
				view.findViewById( ViewIds.osc2ShapeText ),
				27, ap );
		// Tune (28) and fine tune (29) get the -126 to 126 range and a checkbox label chosen from
		// settings 29 and 30.
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.osc2TuneCheck ),
				( SeekBar )
				view.findViewById( ViewIds.osc2TuneSeek ),
				( Button )
				view.findViewById( ViewIds.osc2TuneUp ),
				( Button )
				view.findViewById( ViewIds.osc2TuneDown ),
				( TextView )
				view.findViewById( ViewIds.osc2TuneText ),
				28, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.osc2FineTuneCheck ),
				( SeekBar )
				view.findViewById( ViewIds.osc2FineTuneSeek ),
				( Button )
				view.findViewById( ViewIds.osc2FineTuneUp ),
				( Button )
				view.findViewById( ViewIds.osc2FineTuneDown ),
				( TextView )
				view.findViewById( ViewIds.osc2FineTuneText ),
				29, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.oscModDepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.oscModDepthSeek ),
				( Button )
				view.findViewById( ViewIds.oscModDepthUp ),
				( Button )
				view.findViewById( ViewIds.oscModDepthDown ),
				( TextView )
				view.findViewById( ViewIds.oscModDepthText ),
				31, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.oscMixCheck ),
				( SeekBar )
				view.findViewById( ViewIds.oscMixSeek ),
				( Button )
				view.findViewById( ViewIds.oscMixUp ),
				( Button )
				view.findViewById( ViewIds.oscMixDown ),
				( TextView )
				view.findViewById( ViewIds.oscMixText ),
				30, ap );
	}

	/**
	 * Filter 1 uses 32 and 33 for cutoff and resonance and 21 to 25 for its envelope; resonance
	 * (33) is relabelled from setting 35.
	 */
	void bindFilterRows(View view) {
		applyTheme( view.findViewById( ViewIds.filter1Section ) );
		applyTheme( view.findViewById( ViewIds.filter1EnvSection ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1CutoffCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1CutoffSeek ),
				( Button )
				view.findViewById( ViewIds.filter1CutoffUp ),
				( Button )
				view.findViewById( ViewIds.filter1CutoffDown ),
				( TextView )
				view.findViewById( ViewIds.filter1CutoffText ),
				32, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1ResonanceCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1ResonanceSeek ),
				( Button )
				view.findViewById( ViewIds.filter1ResonanceUp ),
				( Button )
				view.findViewById( ViewIds.filter1ResonanceDown ),
				( TextView )
				view.findViewById( ViewIds.filter1ResonanceText ),
				33, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1EnvAttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1EnvAttackSeek ),
				( Button )
				view.findViewById( ViewIds.filter1EnvAttackUp ),
				( Button )
				view.findViewById( ViewIds.filter1EnvAttackDown ),
				( TextView )
				view.findViewById( ViewIds.filter1EnvAttackText ),
				21, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1EnvDecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1EnvDecaySeek ),
				( Button )
				view.findViewById( ViewIds.filter1EnvDecayUp ),
				( Button )
				view.findViewById( ViewIds.filter1EnvDecayDown ),
				( TextView )
				view.findViewById( ViewIds.filter1EnvDecayText ),
				22, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1EnvSustainCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1EnvSustainSeek ),
				( Button )
				view.findViewById( ViewIds.filter1EnvSustainUp ),
				( Button )
				view.findViewById( ViewIds.filter1EnvSustainDown ),
				( TextView )
				view.findViewById( ViewIds.filter1EnvSustainText ),
				23, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1EnvReleaseCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1EnvReleaseSeek ),
				( Button )
				view.findViewById( ViewIds.filter1EnvReleaseUp ),
				( Button )
				view.findViewById( ViewIds.filter1EnvReleaseDown ),
				( TextView )
				view.findViewById( ViewIds.filter1EnvReleaseText ),
				24, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter1EnvDepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter1EnvDepthSeek ),
				( Button )
				view.findViewById( ViewIds.filter1EnvDepthUp ),
				( Button )
				view.findViewById( ViewIds.filter1EnvDepthDown ),
				( TextView )
				view.findViewById( ViewIds.filter1EnvDepthText ),
				25, ap );
	}

	/**
	 * Filter 2 uses 58 and 59, with 53 to 57 for its envelope; resonance (59) is relabelled from
	 * setting 58.
	 */
	void bindFilter2Rows(View view) {
		applyTheme( view.findViewById( ViewIds.filter2Section ) );
		applyTheme( view.findViewById( ViewIds.filter2EnvSection ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2CutoffCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2CutoffSeek ),
				( Button )
				view.findViewById( ViewIds.filter2CutoffUp ),
				( Button )
				view.findViewById( ViewIds.filter2CutoffDown ),
				( TextView )
				view.findViewById( ViewIds.filter2CutoffText ),
				58, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2ResonanceCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2ResonanceSeek ),
				( Button )
				view.findViewById( ViewIds.filter2ResonanceUp ),
				( Button )
				view.findViewById( ViewIds.filter2ResonanceDown ),
				( TextView )
				view.findViewById( ViewIds.filter2ResonanceText ),
				59, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2EnvAttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2EnvAttackSeek ),
				( Button )
				view.findViewById( ViewIds.filter2EnvAttackUp ),
				( Button )
				view.findViewById( ViewIds.filter2EnvAttackDown ),
				( TextView )
				view.findViewById( ViewIds.filter2EnvAttackText ),
				53, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2EnvDecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2EnvDecaySeek ),
				( Button )
				view.findViewById( ViewIds.filter2EnvDecayUp ),
				( Button )
				view.findViewById( ViewIds.filter2EnvDecayDown ),
				( TextView )
				view.findViewById( ViewIds.filter2EnvDecayText ),
				54, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2EnvSustainCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2EnvSustainSeek ),
				( Button )
				view.findViewById( ViewIds.filter2EnvSustainUp ),
				( Button )
				view.findViewById( ViewIds.filter2EnvSustainDown ),
				( TextView )
				view.findViewById( ViewIds.filter2EnvSustainText ),
				55, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2EnvReleaseCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2EnvReleaseSeek ),
				( Button )
				view.findViewById( ViewIds.filter2EnvReleaseUp ),
				( Button )
				view.findViewById( ViewIds.filter2EnvReleaseDown ),
				( TextView )
				view.findViewById( ViewIds.filter2EnvReleaseText ),
				56, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.filter2EnvDepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.filter2EnvDepthSeek ),
				( Button )
				view.findViewById( ViewIds.filter2EnvDepthUp ),
				( Button )
				view.findViewById( ViewIds.filter2EnvDepthDown ),
				( TextView )
				view.findViewById( ViewIds.filter2EnvDepthText ),
				57, ap );
	}

	/**
	 * Vibrato uses 34 and 35, unison detune 52 and spread 0, glide 36 and arpeggio rate 37, all
	 * with the default range.
	 */
	void bindMiscRows(View view) {
		applyTheme( view.findViewById( ViewIds.vibratoSection ) );
		applyTheme( view.findViewById( ViewIds.unisonSection ) );
		applyTheme( view.findViewById( ViewIds.glideSection ) );
		applyTheme( view.findViewById( ViewIds.arpeggioSection ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.vibratoRateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.vibratoRateSeek ),
				( Button )
				view.findViewById( ViewIds.vibratoRateUp ),
				( Button )
				view.findViewById( ViewIds.vibratoRateDown ),
				( TextView )
				view.findViewById( ViewIds.vibratoRateText ),
				34, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.vibratoDepthCheck ),
				( SeekBar )
				view.findViewById( ViewIds.vibratoDepthSeek ),
				( Button )
				view.findViewById( ViewIds.vibratoDepthUp ),
				( Button )
				view.findViewById( ViewIds.vibratoDepthDown ),
				( TextView )
				view.findViewById( ViewIds.vibratoDepthText ),
				35, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.unisonDetuneCheck ),
				( SeekBar )
				view.findViewById( ViewIds.unisonDetuneSeek ),
				( Button )
				view.findViewById( ViewIds.unisonDetuneUp ),
				( Button )
				view.findViewById( ViewIds.unisonDetuneDown ),
				( TextView )
				view.findViewById( ViewIds.unisonDetuneText ),
				52, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.unisonSpreadCheck ),
				( SeekBar )
				view.findViewById( ViewIds.unisonSpreadSeek ),
				( Button )
				view.findViewById( ViewIds.unisonSpreadUp ),
				( Button )
				view.findViewById( ViewIds.unisonSpreadDown ),
				( TextView )
				view.findViewById( ViewIds.unisonSpreadText ),
				 0, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.glideRateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.glideRateSeek ),
				( Button )
				view.findViewById( ViewIds.glideRateUp ),
				( Button )
				view.findViewById( ViewIds.glideRateDown ),
				( TextView )
				view.findViewById( ViewIds.glideRateText ),
				36, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.arpeggioRateCheck ),
				( SeekBar )
				view.findViewById( ViewIds.arpeggioRateSeek ),
				( Button )
				view.findViewById( ViewIds.arpeggioRateUp ),
				( Button )
				view.findViewById( ViewIds.arpeggioRateDown ),
				( TextView )
				view.findViewById( ViewIds.arpeggioRateText ),
				37, ap );
	}

	/**
	 * Amp envelope rows use indices 16 to 20 with the default -100 to 100 range.
	 */
	void bindAmpEnvRows(View view) {
		applyTheme( view.findViewById( ViewIds.ampEnvSection ) );
		GridPatch ap = engine.getCurrentTrack();
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.ampEnvAttackCheck ),
				( SeekBar )
				view.findViewById( ViewIds.ampEnvAttackSeek ),
				( Button )
				view.findViewById( ViewIds.ampEnvAttackUp ),
				( Button )
				view.findViewById( ViewIds.ampEnvAttackDown ),
				( TextView )
				view.findViewById( ViewIds.ampEnvAttackText ),
				16, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.ampEnvDecayCheck ),
				( SeekBar )
				view.findViewById( ViewIds.ampEnvDecaySeek ),
				( Button )
				view.findViewById( ViewIds.ampEnvDecayUp ),
				( Button )
				view.findViewById( ViewIds.ampEnvDecayDown ),
				( TextView )
				view.findViewById( ViewIds.ampEnvDecayText ),
				17, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.ampEnvSustainCheck ),
				( SeekBar )
				view.findViewById( ViewIds.ampEnvSustainSeek ),
				( Button )
				view.findViewById( ViewIds.ampEnvSustainUp ),
				( Button )
				view.findViewById( ViewIds.ampEnvSustainDown ),
				( TextView )
				view.findViewById( ViewIds.ampEnvSustainText ),
				18, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.ampEnvReleaseCheck ),
				( SeekBar )
				view.findViewById( ViewIds.ampEnvReleaseSeek ),
				( Button )
				view.findViewById( ViewIds.ampEnvReleaseUp ),
				( Button )
				view.findViewById( ViewIds.ampEnvReleaseDown ),
				( TextView )
				view.findViewById( ViewIds.ampEnvReleaseText ),
				19, ap );
		bindModulationRow( ( CheckBox )
				view.findViewById( ViewIds.ampEnvLevelCheck ),
				( SeekBar )
				view.findViewById( ViewIds.ampEnvLevelSeek ),
				( Button )
				view.findViewById( ViewIds.ampEnvLevelUp ),
				( Button )
				view.findViewById( ViewIds.ampEnvLevelDown ),
				( TextView )
				view.findViewById( ViewIds.ampEnvLevelText ),
				20, ap );
	}

	/**
	 * Opens the mod wheel tabs without naming a start tab.
	 */
	void showModWheelSetup() {
		showModWheelTabs( null );
	}

	/**
	 * Uses the same single-build rule as showTabbedSetup, with seven tabs. Captions are read once
	 * and handed to the tab-change handler with their content views, and to the show listener with
	 * initialTabCaption. The dismiss listener is attached before show(), and the event is sent
	 * only on the call that builds the dialog.
	 */
	void showModWheelTabs(String initialTabCaption) {
		if ( modWheelDialog == null ) {
			Resources r = getAppResources();
			String vcf1Caption = r.getString( StringRes.modTabVcf1 );
			String matrixCaption1 = r.getString( StringRes.modTabMatrix1 );
			String matrixCaption2 = r.getString( StringRes.modTabMatrix2 );
			String lfo1Caption = r.getString( StringRes.modTabLfo1 );
			String lfo2Caption = r.getString( StringRes.modTabLfo2 );
			String envCaption1 = r.getString( StringRes.modTabEnv1 );
			String cc65Caption = r.getString( StringRes.modTabCc65 );
			LayoutInflater li = LayoutInflater.from( activity );
			View view = li.inflate( LayoutRes.modWheelSetup, null );
			View tabContent1 = view.findViewById( ViewIds.modTabVcf1 );
			View tabContent2 = view.findViewById( ViewIds.modTabMatrix1 );
			View tabContent3 = view.findViewById( ViewIds.modTabMatrix2 );
			View tabContent4 = view.findViewById( ViewIds.modTabLfo1 );
			View tabContent5 = view.findViewById( ViewIds.modTabLfo2 );
			View tabContent6 = view.findViewById( ViewIds.modTabEnv1 );
			View tabContent7 = view.findViewById( ViewIds.modTabCc65 );
			TabHost tabHost = view.findViewById( android.R.id.tabhost );

			tabHost.setOnTabChangedListener( new TabChangeHandler(
					this, initialTabCaption, vcf1Caption, tabContent1, matrixCaption1, tabContent2, matrixCaption2, tabContent3,
					lfo1Caption, tabContent4, lfo2Caption, tabContent5, envCaption1, tabContent6, cc65Caption, tabContent7 ) );

			modWheelDialog = new AlertBuilder( activity )
			.setShowListener( new DialogShowListener(
					this, tabHost, vcf1Caption, matrixCaption1, matrixCaption2, lfo1Caption, lfo2Caption, envCaption1, cc65Caption, initialTabCaption ) )
			.setView( view )
			.create();
			modWheelDialog.setOnDismissListener(
					new DialogDismissListener6(
							this ) );
			modWheelDialog.show();
			activity.trackEvent( "ModWheel", "SETUP" );
		}
	}

	/**
	 * While the showMorphGrpSetupConfirm preference is true, which is also its value when unset, a
	 * confirmation dialog is shown with that same key and a DialogCloseCallback. Once the
	 * preference is false, the mod wheel setup opens directly. The key passed to getBoolean and to
	 * showConfirmDialog must stay the same string.
	 */
	protected void showMorphGroupSetup() {
		Resources r = getAppResources();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences( activity );
		if ( prefs.getBoolean( "showMorphGrpSetupConfirm", true ) )
			showConfirmDialog( activity, r.getString( StringRes.morphGroupSetupTitle ), r.getString( StringRes.morphGroupSetupMessage ),
					"showMorphGrpSetupConfirm",
					new DialogCloseCallback( this ), false );
		else
			showModWheelSetup();
	}

}

/*
 * Base screen for automation editing: it builds the control views from the layout, hands them to
 * the controller, and opens a menu plus parameter-selection dialogs. setupLayout styles and scales
 * the layout, then setupControls fills a ControlPanel and a DualButtonPanel, and bindControlPanel
 * passes both to the controller; destroy detaches these bindings under the same compact-mode test.
 * Two fields are shared with the helper listeners: dialog holds the open menu and is cleared by
 * DismissClearListener, and selectedPositions is replaced by each create...Dialog method, filled
 * by the list's click listener and taken by the OK listener. A dialog must therefore be created
 * before its listeners run.
 */
package com.jalvilix.gstompercommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.adapter.ListItemAdapter;
import com.jalvilix.android.common.dialog.AppDialogBuilder;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.effect.ParamBuffer;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.audio.panels.DualButtonPanel;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.ToggleCell;

import java.util.ArrayList;

public abstract class AutomationScreen extends BaseDialogFragment
{
    /**
     * The open menu dialog, or null. showMenu sets it and the menu's dismiss listener resets it;
     * the selection dialogs built below never land here, because they are held in local variables.
     */
    Dialog dialog = null;
	
	/**
	 * Holds the currently selected items.
	 */
	ArrayList selectedPositions;
	
	
	public AutomationScreen(GstomperBaseActivity activity, int fragmentId)
	{
		super(activity, fragmentId);
	}
	
	
	/**
	 * Binds the tempo text view.
	 */
	protected void setupTempoText()
	{
	    // The controller receives the label keyed by this screen's id. This runs only outside
	    // compact mode, which is the same condition under which destroy detaches the tempo views.
	    NumberLabel numberLabel = new NumberLabel();
	    
	    numberLabel.numberText
	    = (DynamicTextView) findView(ViewIds.tempoText);
	    
	    controller.bindTempoLabel(getScreenId(), numberLabel);
	}
	
	
	/**
	 * Sets up the automation controls.
	 */
	private void setupControls()
	{
		Resources resources = getAppResources();
		
		ControlPanel controlPanel;
		DualButtonPanel buttonPanel;
		ToggleCell toggleCell;
		
		// Every view found below is stored on a panel before bindControlPanel hands the panels
		// over, so the controller receives them fully filled.
		controlPanel = new ControlPanel();
		controlPanel.padButton
		= (CustomPaddingButton) findView(ViewIds.menuButton);
		applyLabel(controlPanel.padButton,
				resources.getString(StringRes.menuLabel));
		// Buttons get an on/off background pair composed with an optional icon; the menu button's
		// icon is a scaled one, while the others use plain icons or none.
		applyButtonBackground(controlPanel.padButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
		        DrawableFactory.scaledIcon(2,
				"rbutton_cmnland_tmenu.png", false)));
		
		// Each vertical seek bar is stored on the panel and then set up by its view id.
		controlPanel.levelSeekBar =
		(VerticalSeekBar) findControl(ViewIds.levelSeekBar);
		setupVerticalSeekBar(ViewIds.levelSeekBar);
	    
	    // Four toggle cells fill slotArray[0] to slotArray[3] in order, first to fourth; their
	    // backgrounds also carry a disabled image.
	    toggleCell = new ToggleCell();
	    toggleCell.toggleButton = (CustomToggleButton) findControl(ViewIds.firstSlotToggle);
	    applyButtonBackground(toggleCell.toggleButton, DrawableFactory.compose(
		DrawableSource.statesWithDisabled(
		"rbutton_on.9.png",
		"rbutton_off.9.png",
		"rbutton_disabled.9.png", true), null));
	    toggleCell.toggleButton.setTextSizeRatio(0.354F);
	    toggleCell.toggleButton.setText(resources.getString(StringRes.firstSlotLabel));
	    controlPanel.slotArray[0] = toggleCell;
	    
	    toggleCell = new ToggleCell();
	    toggleCell.toggleButton = (CustomToggleButton) findControl(ViewIds.secondSlotToggle);
	    applyButtonBackground(toggleCell.toggleButton, DrawableFactory.compose(
	    DrawableSource.statesWithDisabled(
		"rbutton_on.9.png",
		"rbutton_off.9.png",
		"rbutton_disabled.9.png", true), null));
	    toggleCell.toggleButton.setTextSizeRatio(0.354F);
	    toggleCell.toggleButton.setText(resources.getString(StringRes.secondSlotLabel));
	    controlPanel.slotArray[1] = toggleCell;
	    
	    toggleCell = new ToggleCell();
	    toggleCell.toggleButton = (CustomToggleButton) findControl(ViewIds.thirdSlotToggle);
	    applyButtonBackground(toggleCell.toggleButton, DrawableFactory.compose(
		DrawableSource.statesWithDisabled(
		"rbutton_on.9.png",
		"rbutton_off.9.png",
		"rbutton_disabled.9.png", true), null));
	    toggleCell.toggleButton.setTextSizeRatio(0.354F);
	    toggleCell.toggleButton.setText(resources.getString(StringRes.thirdSlotLabel));
	    controlPanel.slotArray[2] = toggleCell;
	    
	    toggleCell = new ToggleCell();
	    toggleCell.toggleButton = (CustomToggleButton) findControl(ViewIds.fourthSlotToggle);
	    applyButtonBackground(toggleCell.toggleButton, DrawableFactory.compose(
	    DrawableSource.statesWithDisabled(
		"rbutton_on.9.png",
		"rbutton_off.9.png",
		"rbutton_disabled.9.png", true), null));
	    toggleCell.toggleButton.setTextSizeRatio(0.354F);
	    toggleCell.toggleButton.setText(resources.getString(StringRes.fourthSlotLabel));
	    controlPanel.slotArray[3] = toggleCell;
		
		// Each readout text view is linked to the frame around it with linkTextView; for the value
		// readout the frame is also kept on the panel as panelView.
		controlPanel.hoursText = (DynamicTextView) findView(ViewIds.hoursText);
		linkTextView(findView(ViewIds.hoursTextFrame), controlPanel.hoursText, 3);
		
		controlPanel.downButton
		= (CustomButton) findControl(ViewIds.downButton);
		controlPanel.upButton 
		= (CustomButton) findControl(ViewIds.upButton);
		applyButtonBackground(controlPanel.downButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
				DrawableFactory.icon(
						 "rbutton_cmnland_tdown.png", false)));
		applyButtonBackground(controlPanel.upButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
 				DrawableFactory.icon(
						 "rbutton_cmnland_tup.png", false)));
		
		controlPanel.volumeSeekBar =
		(VerticalSeekBar) findControl(ViewIds.volumeSeekBar);
		setupVerticalSeekBar(ViewIds.volumeSeekBar);
		
		controlPanel.valueText = (DynamicTextView) findView(ViewIds.valueText);
		controlPanel.panelView = findView(ViewIds.valueFrame);
		linkTextView(controlPanel.panelView, controlPanel.valueText, 3);
		// The title text is registered on its own rather than linked to a frame.
		controlPanel.titleTextView = (DynamicTextView) findView(ViewIds.titleText);
	    registerTextView(controlPanel.titleTextView);
	    
	    // The three step labels are one format string filled with 1, 5 and 10, built once here
	    // from the resources.
	    controlPanel.labelDefault
		= resources.getString(StringRes.stepSizeFormat, "1");
	    controlPanel.labelShort
		= resources.getString(StringRes.stepSizeFormat, "5");
	    controlPanel.labelLong
		= resources.getString(StringRes.stepSizeFormat, "10");
	    
	    controlPanel.loopButton
	    = (CustomButton) findControl(ViewIds.loopButton);
	    controlPanel.quantizeButton
	    = (CustomButton) findControl(ViewIds.quantizeButton);
		// Loop and quantize use the _lc background pair, while the nudge, tap and reset buttons
		// use the plain pair; all of them reuse the down and up icons.
		applyButtonBackground(controlPanel.loopButton, DrawableFactory.compose(
				 DrawableSource.states(
				 "rbutton_on_lc.9.png",
				 "rbutton_off_lc.9.png", false), 
		         DrawableFactory.icon(
				 "rbutton_cmnland_tdown.png", false)));
		applyButtonBackground(controlPanel.quantizeButton, DrawableFactory.compose(
				 DrawableSource.states(
				 "rbutton_on_lc.9.png",
				 "rbutton_off_lc.9.png", false), 
		         DrawableFactory.icon(
				 "rbutton_cmnland_tup.png", false)));
		
		controlPanel.nudgeLeftButton
		= (CustomButton) findControl(ViewIds.nudgeLeftButton);
		controlPanel.nudgeRightButton
		= (CustomButton) findControl(ViewIds.nudgeRightButton);
		controlPanel.countText = (DynamicTextView) findView(ViewIds.countText);
		linkTextView(findView(ViewIds.countTextFrame), controlPanel.countText, 3);
		applyButtonBackground(controlPanel.nudgeLeftButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
				DrawableFactory.icon(
						 "rbutton_cmnland_tdown.png", false)));
		applyButtonBackground(controlPanel.nudgeRightButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
 				DrawableFactory.icon(
						 "rbutton_cmnland_tup.png", false)));
		
		// Each of the six option buttons has highlighting turned off. Instead of one state
		// background, each gets two single-image drawables stored on the panel: an off image in
		// iconSlot1..4, iconDefault or iconAlt, and an on image in iconModeC..H.
		controlPanel.optionButtonOne
		= (CustomButton) findControl(ViewIds.optionButtonOne);
		controlPanel.optionButtonOne.setHighlightEnabled(false);
		controlPanel.iconSlot1 = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeC = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonOne.setText(
				resources.getString(StringRes.optionOneLabel));
		controlPanel.optionButtonTwo
		= (CustomButton) findControl(ViewIds.optionButtonTwo);
		controlPanel.optionButtonTwo.setHighlightEnabled(false);
		controlPanel.iconSlot2 = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeD = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonTwo.setText(
				resources.getString(StringRes.optionTwoLabel));
		controlPanel.optionButtonThree
		= (CustomButton) findControl(ViewIds.optionButtonThree);
		controlPanel.optionButtonThree.setHighlightEnabled(false);
		controlPanel.iconSlot3 = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeE = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonThree.setText(
				resources.getString(StringRes.optionThreeLabel));
		controlPanel.optionButtonFour
		= (CustomButton) findControl(ViewIds.optionButtonFour);
		controlPanel.optionButtonFour.setHighlightEnabled(false);
		controlPanel.iconSlot4 = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeF = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonFour.setText(
				resources.getString(StringRes.optionFourLabel));
		
		controlPanel.optionButtonFive
		= (CustomButton) findControl(ViewIds.optionButtonFive);
		controlPanel.optionButtonFive.setHighlightEnabled(false);
		controlPanel.iconDefault = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeG = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonFive.setText(
				resources.getString(StringRes.optionFiveLabel));
		controlPanel.optionButtonSix
		= (CustomButton) findControl(ViewIds.optionButtonSix);
		controlPanel.optionButtonSix.setHighlightEnabled(false);
		controlPanel.iconAlt = DrawableFactory.compose(
				 DrawableSource.single(
		         "rbutton_off_lc.9.png"), null);
		controlPanel.iconModeH = DrawableFactory.compose(
		 		 DrawableSource.single(
		         "rbutton_on_lc.9.png"), null);
		controlPanel.optionButtonSix.setText(
				resources.getString(StringRes.optionSixLabel));
		
		controlPanel.gainSeekBar =
		(VerticalSeekBar) findControl(ViewIds.gainSeekBar);
		setupVerticalSeekBar(ViewIds.gainSeekBar);
		
		controlPanel.tapButton
		= (CustomButton) findControl(ViewIds.tapButton);
		controlPanel.resetButton
		= (CustomButton) findControl(ViewIds.resetButton);
		controlPanel.minutesText = (DynamicTextView) findView(ViewIds.minutesText);
		linkTextView(findView(ViewIds.minutesTextFrame), controlPanel.minutesText, 3);
		applyButtonBackground(controlPanel.tapButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
				DrawableFactory.icon(
						 "rbutton_cmnland_tdown.png", false)));
		applyButtonBackground(controlPanel.resetButton,
				DrawableFactory.compose(
				DrawableSource.states(
				 "rbutton_on.9.png",
				 "rbutton_off.9.png", false), 
				DrawableFactory.icon(
						 "rbutton_cmnland_tup.png", false)));
		
		// Each horizontal seek bar is marked bipolar before setupHorizontalSeekBar is called on
		// its id, and its text view is looked up with findControl.
		controlPanel.firstSeekBar =
		(HorizontalSeekBar) findControl(ViewIds.firstSeekBar);
		controlPanel.firstSeekBar.bipolar = true;
		setupHorizontalSeekBar(ViewIds.firstSeekBar);
		controlPanel.firstText
        = (DynamicTextView) findControl(ViewIds.firstText);

		controlPanel.secondSeekBar =
		(HorizontalSeekBar) findControl(ViewIds.secondSeekBar);
		controlPanel.secondSeekBar.bipolar = true;
		setupHorizontalSeekBar(ViewIds.secondSeekBar);
		controlPanel.secondText
        = (DynamicTextView) findControl(ViewIds.secondText);
		
		controlPanel.thirdSeekBar =
		(HorizontalSeekBar) findControl(ViewIds.thirdSeekBar);
		controlPanel.thirdSeekBar.bipolar = true;
		setupHorizontalSeekBar(ViewIds.thirdSeekBar);
		controlPanel.thirdText
        = (DynamicTextView) findControl(ViewIds.thirdText);
		
		// The last button is the only control fetched with findExtraControl.
		controlPanel.lastButton
		= (CustomButton) findExtraControl(ViewIds.lastButton);
		applyButtonBackground(controlPanel.lastButton, DrawableFactory.compose(
		    	  DrawableSource.states(
		    	  "rbutton_on.9.png",
		    	  "rbutton_off.9.png", false), null));
		controlPanel.lastButton.setTextSizeRatio(0.21F);
		controlPanel.lastButton.setText(
				resources.getString(StringRes.lastButtonLabel));
		
		// Of the four combo buttons, firstButton and primaryButton carry the left icon and
		// secondButton and secondaryButton the right one. The first and second buttons show
		// altComboLabel, the primary and secondary buttons show mainComboLabel, each on at most
		// two lines.
		buttonPanel = new DualButtonPanel();
		buttonPanel.firstButton = (CustomButton) findControl(ViewIds.altLeftButton);
		applyButtonBackground(buttonPanel.firstButton, DrawableFactory.compose(
		    	  DrawableSource.statesWithDisabled(
		    	  "rbutton_on.9.png",
		    	  "rbutton_off.9.png", "rbutton_disabled.9.png", false),
		    	  DrawableFactory.icon(
		    	  "rbutton_cmnland_tcomboleft.png", false)));
		buttonPanel.firstButton.setMaxLines(2);
		buttonPanel.firstButton.setTextSizeRatio(0.30650663F);
		buttonPanel.firstButton.setText(
				resources.getString(StringRes.altComboLabel));
		buttonPanel.secondButton = (CustomButton) findControl(ViewIds.altRightButton);
		applyButtonBackground(buttonPanel.secondButton, DrawableFactory.compose(
		    	  DrawableSource.statesWithDisabled(
		    	  "rbutton_on.9.png",
		    	  "rbutton_off.9.png", "rbutton_disabled.9.png", false),
		    	  DrawableFactory.icon(
		    	  "rbutton_cmnland_tcomboright.png", false)));
		buttonPanel.secondButton.setMaxLines(2);
		buttonPanel.secondButton.setTextSizeRatio(0.30650663F);
		buttonPanel.secondButton.setText(
				resources.getString(StringRes.altComboLabel));
		buttonPanel.primaryButton = (CustomButton) findControl(ViewIds.primaryButton);
		applyButtonBackground(buttonPanel.primaryButton, DrawableFactory.compose(
		    	  DrawableSource.statesWithDisabled(
		    	  "rbutton_on.9.png",
		    	  "rbutton_off.9.png", "rbutton_disabled.9.png", false),
		    	  DrawableFactory.icon(
		    	  "rbutton_cmnland_tcomboleft.png", false)));
		buttonPanel.primaryButton.setMaxLines(2);
		buttonPanel.primaryButton.setTextSizeRatio(0.30650663F);
		buttonPanel.primaryButton.setText(
				resources.getString(StringRes.mainComboLabel));
		buttonPanel.secondaryButton = (CustomButton) findControl(ViewIds.secondaryButton);
		applyButtonBackground(buttonPanel.secondaryButton, DrawableFactory.compose(
		    	  DrawableSource.statesWithDisabled(
		    	  "rbutton_on.9.png",
		    	  "rbutton_off.9.png", "rbutton_disabled.9.png", false),
		    	  DrawableFactory.icon(
		    	  "rbutton_cmnland_tcomboright.png", false)));
		buttonPanel.secondaryButton.setMaxLines(2);
		buttonPanel.secondaryButton.setTextSizeRatio(0.30650663F);
		buttonPanel.secondaryButton.setText(
				resources.getString(StringRes.mainComboLabel));
		
		// The status frame and both its screen backgrounds, normal and disabled, are kept on the
		// panel rather than applied here.
		buttonPanel.valueText = (DynamicTextView) findView(ViewIds.statusText);
		buttonPanel.statusFrame = findView(ViewIds.statusFrame);
		linkTextView(buttonPanel.statusFrame, buttonPanel.valueText, 3);
		buttonPanel.screenBackground = DrawableSource.single("rbutton_screen_n.9.png");
		buttonPanel.screenBackgroundDisabled = DrawableSource.single("rbutton_screen_n_disabled.9.png");
	    
		// This is the last step, because both panels are complete only at this point.
		bindControlPanel(controlPanel, buttonPanel);
	}
	
	
	/**
	 * Sets the click listener of the menu button and hands the
	 * controls to the controller.
	 */
	public void bindControlPanel(ControlPanel controlPanel, DualButtonPanel buttonPanel)
	{
		// The menu button reaches showMenu through ShowMenuListener; padButton must already be set
		// on the panel, or this line throws NullPointerException.
		controlPanel.padButton.setOnClickListener(
         new ShowMenuListener(this));
		
		controller.bindAutomationControls(controlPanel, buttonPanel);
	}
	
	
	/**
	 * Returns the selectable parameter names.
	 */
	private String[] getTempoOptions()
	{
		// A single entry, so the only valid list position is 0, which is the one case
		// AutomationChoiceListener acts on; adding entries here means adding cases there.
		String[] options = new String[1];
		
	    options[0] = "Tempo/BPM";
		
		return options;
	}
	
	
	/**
	 * Creates a parameter selection dialog.
	 */
	Dialog createTempoDialog()
	{
		// A fresh list replaces whatever an earlier dialog left or the OK listener nulled;
		// ListSelectionListener fills it and ParameterConfirmListener takes it.
		selectedPositions = new ArrayList();
		
		Resources resources = getAppResources();
		
		// The pattern's masterParams is captured now, when the dialog is built, and passed through
		// to the OK listener.
		ParamBuffer automationTrack
		= controller.getPattern().masterParams;
		
		String[] options = getTempoOptions();
		
		ListView list = new ListView(activity);
		// Multiple-choice mode is what makes getCheckedItemPositions report the ticked rows that
		// the click listener copies; a cache colour hint of 0 lets the list draw over the dialog
		// background.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		list.setCacheColorHint(0);
		list.setAdapter(new ListItemAdapter(activity,
		 LayoutRes.listItemLayout, ViewIds.listItemText, options));
		list.setOnItemClickListener(new ListSelectionListener(
		 this, list, options));
		
		// This local AlertDialog shadows the dialog field, so dismissDialog never closes it;
		// Cancel uses the inherited cancelListener.
		AlertDialog dialog = new AppDialogBuilder(activity)
		.setTitle(resources.getString(StringRes.tempoDialogTitle))
		.setView(list)
		.setPositiveButton(resources.getString(StringRes.ok),
		 new ParameterConfirmListener(this,
		options, resources, automationTrack))
		.setNegativeButton(resources.getString(StringRes.cancel),
		 cancelListener)
		.create();
		
		// The activity is told about the new dialog under the "Automation" tag, together with the
		// tempo action label.
		activity.onDialogCreated("Automation", 
		resources.getString(StringRes.tempoAction));
		
		return dialog;
	}
	
	
	/**
	 * Creates a parameter selection dialog, or a message dialog
	 * while the controller's automationLocked flag is set.
	 */
	Dialog createAutomationDialog()
	{
		Dialog dialog;
	    
		selectedPositions = new ArrayList();
		Resources resources = getAppResources();
		
		String[] options;
		ListView list;
		
		// While the controller's flag is set, the user only gets a message with a Cancel button.
		// No list is built and onDialogCreated is not called, although selectedPositions has still
		// been reset.
		if (controller.automationLocked)
		{
		dialog = new AppDialogBuilder(activity)
		.setTitle(resources.getString(StringRes.automationUnavailableTitle))
		.setMessage(resources.getString(StringRes.automationUnavailableMessage))
		.setNegativeButton(resources.getString(StringRes.cancel),
				cancelListener)
		.create();
		} else {
		options = getTempoOptions();
		list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		list.setCacheColorHint(0);
		list.setAdapter(new ListItemAdapter(activity,
		 LayoutRes.listItemLayout, ViewIds.listItemText, options));
		// This dialog records taps with ParamSelectionRecorder and confirms with
		// ParamDeleteConfirmListener, which, unlike the tempo dialog's OK listener, receives no
		// automation track.
		list.setOnItemClickListener(new ParamSelectionRecorder(
		 this, list, options));
		dialog = new AppDialogBuilder(activity)
		.setTitle(resources.getString(StringRes.automationDialogTitle))
		.setView(list)
		.setPositiveButton(resources.getString(StringRes.ok),
		 new ParamDeleteConfirmListener(this,
		options, resources))
		.setNegativeButton(resources.getString(StringRes.cancel),
		 cancelListener)
		.create();
		
		activity.onDialogCreated("Automation", 
		resources.getString(StringRes.automationAction));
		}
		
		return dialog;
	}
	
	
	/**
	 * Creates a parameter selection dialog.
	 */
	Dialog createParameterDialog()
	{
		// Same list setup as createTempoDialog; only the click and OK listeners and the title
		// differ, and the title is fetched once and reused for onDialogCreated.
		selectedPositions = new ArrayList();
		
		Resources resources = getAppResources();
		
		ParamBuffer automationTrack
		= controller.getPattern().masterParams;
		
		String[] options = getTempoOptions();
		
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		list.setCacheColorHint(0);
		list.setAdapter(new ListItemAdapter(activity,
		 LayoutRes.listItemLayout, ViewIds.listItemText, options));
		list.setOnItemClickListener(new ParameterDialogSelectionListener(
		 this, list, options));
		
        String title 
		= resources.getString(StringRes.parameterDialogTitle);
		
		AlertDialog dialog = new AppDialogBuilder(activity)
		.setTitle(title)
		.setView(list)
		.setPositiveButton(resources.getString(StringRes.ok),
		 new ParamClearConfirmListener(this,
				options, resources, automationTrack))
		.setNegativeButton(resources.getString(StringRes.cancel),
		 cancelListener)
		.create();
		
		activity.onDialogCreated("Automation", title);
		
		return dialog;
	}

	
	/**
	 * Dismisses the displayed custom
	 * <code>Dialog</code>, if there is one.
	 */
	protected void dismissDialog()
	{
		// This only dismisses the menu; the field goes back to null through the
		// DismissClearListener that showMenu attaches. Nothing happens here when no menu is open.
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}
	
	
	/**
	 * Creates and shows the menu dialog, unless one is already shown.
	 */
	void showMenu()
	{
		// A non-null field means a menu is still open, so repeated taps do not stack menus; this
		// depends on the dismiss listener clearing the field.
		if (dialog == null)
		{
		    // Inflated without a parent, so the dialog's setView supplies the container.
		    View menuLayout
		    = LayoutInflater.from(activity).
		    inflate(LayoutRes.menuLayout, null);
		    styleMenu(menuLayout.findViewById(
			ViewIds.menuRoot));
		    // Only three entries get handlers: open, info and automation. The automation entry
		    // builds a new automation dialog on each tap.
		    findMenuButton(menuLayout, ViewIds.menuOpenButton).setOnClickListener(
			new OpenMenuClickListener(this));
		    findMenuButton(menuLayout, ViewIds.menuInfoButton).setOnClickListener(
		    new OpenInfoClickListener(this));
		    findMenuButton(menuLayout, ViewIds.menuAutomationButton).setOnClickListener(
		    new ShowAutomationListener(this));
		    // The master page's entries of the shared menu layout do nothing here.
		    menuLayout.findViewById(ViewIds.menuInfo).setVisibility(View.GONE);
		    menuLayout.findViewById(ViewIds.menuHelp).setVisibility(View.GONE);
		    menuLayout.findViewById(ViewIds.menuSettings).setVisibility(View.GONE);
		    
		    dialog = new AppDialogBuilder(activity)
		    .setView(menuLayout)
		    .create();
		    // The dismiss listener is attached before show, so every way the menu can close resets
		    // the field.
		    dialog.setOnDismissListener(
		    new DismissClearListener(this));
		    dialog.show();
		}
	}

	
	@Override
	public void setupLayout(RelativeLayout rootLayout)
	{
		// The base setup runs first, before any view here is looked up.
		super.setupLayout(rootLayout);
		
		getAppResources();
		
        applyBackground(findView(ViewIds.mainLayout),
        DeviceInfo.getBackground());
        applyScale();
        
        alignViews(findView(ViewIds.upperRowStart),
        findView(ViewIds.upperRowEnd));
		alignViews(findView(ViewIds.middleRowStart),
		findView(ViewIds.middleRowEnd));
		alignViews(findView(ViewIds.lowerRowStart),
		findView(ViewIds.lowerRowEnd));
        
        // Only the tempo panel's second margin is non-zero (headerMargin); the controls panel gets
        // edgeMargin in three slots and topMargin in the second.
        applyMargins(findView(ViewIds.tempoPanel), 0.0F, 
        headerMargin, 0.0F, 0.0F);
        applyMargins(findView(ViewIds.controlsPanel), edgeMargin, 
         topMargin, edgeMargin, edgeMargin);
        
        styleDivider(findView(ViewIds.topDivider));
        styleDivider(findView(ViewIds.bottomDivider));
        
		styleSection(findView(ViewIds.firstSection));
		styleSection(findView(ViewIds.secondSection));
		styleSection(findView(ViewIds.thirdSection));
		styleSection(findView(ViewIds.fourthSection));
		styleSection(findView(ViewIds.fifthSection));
        
        // Controls are built after styling, and in compact mode too; only the tempo parts depend
        // on the mode.
        setupControls();
        
        // INVISIBLE rather than GONE keeps the button's space, so the rest of its row does not
        // shift.
        if (!Capabilities.hasMenu())
		{
		    findView(ViewIds.menuButton).setVisibility(View.INVISIBLE);
		}
		
        // In compact mode the tempo panel is removed from the main layout, and its label and
        // controls are never set up.
        if (!AppInfo.compactMode)
        {
            setupTempoText();
            setupTempoControls();
        } else
        {
            LinearLayout mainMenu = (LinearLayout) findView(ViewIds.mainLayout);
            mainMenu.removeView(findView(ViewIds.tempoPanel));
        }
        // finishSetup runs last, after every view has been bound.
        finishSetup();
	}
	
	/**
	 * Shows the tempo and its settings as they are now (they change while the screen is away).
	 */
	@Override
	public void refresh()
	{
		// This delegates entirely to the controller; the screen keeps no copy of the values.
		controller.refreshParameters();
	}
	
	@Override
	public void destroy()
	{
		// The base class is destroyed first; controller may be null at this point, hence the
		// check.
		super.destroy();
		if (controller != null)
		{
		    // Tempo and control views are detached only outside compact mode, matching the branch
		    // in setupLayout that binds the tempo views; the screen itself is detached in both
		    // modes.
		    if (!AppInfo.compactMode)
		    {
		    controller.detachTempoViews();
		    controller.detachControlViews();
		    }
		    controller.detachScreen();
		}
	}
}

/*
 * Holds the widgets and display state of one channel panel, and changes them through setters that
 * store a value in a field and then post a reusable Runnable to one of the panel's views, so the
 * widget change runs on the UI thread. Each task is built once in the constructor and reads the
 * panel's fields only when it runs, so several setter calls before it runs show just the latest
 * values. The public view and drawable fields must be assigned before any setter is called,
 * because setters and tasks use them without null checks. Some setters post only when the value
 * changes; others post on every call.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.sample.SampleInfoFormatter;
import com.jalvilix.common.text.LabelText;
import com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig;

/**
 * Extends BasePanel, whose setButtonDrawable is used here and by the tasks to swap button icons.
 */
public class ChannelPanel extends BasePanel
{
	/**
	 * CompactViewTask swaps these two: compactMode true shows expandedPanelA and hides
	 * collapsedPanelA, false does the reverse.
	 */
	public View collapsedPanelA;
	public View expandedPanelA;
	/**
	 * HeaderCheckTask copies headerState onto this toggle, and setCompact also posts
	 * CompactViewTask through it.
	 */
	public CustomToggleButton headerToggle;
	
	/**
	 * Last value given to setHeaderChecked; it starts false, so a first setHeaderChecked(false)
	 * posts nothing and the toggle keeps its layout state.
	 */
	public boolean headerState;
	
	/**
	 * TitleTextTask fills these three labels with shortName, primaryInfo and secondaryInfo.
	 */
	public DynamicTextView titleLabel;
	public DynamicTextView subtitleLabel;
	public DynamicTextView detailLabel;
	
	/**
	 * SliderEnableTask enables or disables cutoffSlider, and InfoTask switches pitchSlider's
	 * alternate mode.
	 */
	public VerticalSeekBar volumeSlider;
	public VerticalSeekBar pitchSlider;
	public VerticalSeekBar cutoffSlider;
	public VerticalSeekBar resonanceSlider;
	public VerticalSeekBar panSlider;
	
	public DynamicTextView valueLabel;
	public DynamicTextView secondValueLabel;
	public DynamicTextView thirdValueLabel;
	public DynamicTextView fourthValueLabel;
	public DynamicTextView sixthValueLabel;
	/**
	 * applyPage gives each of these eight buttons an icon and a highlight for the chosen page.
	 */
	public CustomButton optionButton0;
	public CustomButton optionButton1;
	public CustomButton optionButton2;
	public CustomButton optionButton3;
	public CustomButton optionButton4;
	public CustomButton optionButton5;
	public CustomButton optionButton6;
	public CustomButton optionButton7;
	
	/**
	 * Shows normalText or alternateText, depending on the page applyPage applies.
	 */
	public DynamicTextView pageText;
	/** The view that frames the source name; it opens the view selection. */
	public View filterTypeView;
	
	/**
	 * Page requested by setPageIndex; PageTask passes it to applyPage when it runs.
	 */
	int pageIndex;
	
	/**
	 * Length limit passed to LabelText.abbreviate for the title; it stays 0 when the no-argument
	 * constructor is used.
	 */
	private int maxLength;
	/**
	 * shortName, primaryInfo and secondaryInfo are built by setSource and read by TitleTextTask;
	 * they are null until the first setSource.
	 */
	String shortName;
	String primaryInfo;
	String secondaryInfo;

	/**
	 * applyPage sets currentText to normalValue or alternateValue, matching whichever text
	 * pageText shows.
	 */
	public String currentText;
	public String normalText;
	public String alternateText;
	public String normalValue;
	public String alternateValue;
	public String extraValue;

	/**
	 * PlayIconTask reads this to choose playIconOn or playIconOff.
	 */
	boolean playing;
	public boolean recordState;
	public boolean expanded;
	public boolean compactMode;
	/**
	 * Last path accepted by setSource; calling again with the same path object skips all work.
	 */
	String currentPath;
	
	/**
	 * RecordCheckTask copies recordState onto this toggle, and setExpanded posts ExpandViewTask
	 * through it.
	 */
	public CustomToggleButton recordToggle;
	/**
	 * ExpandViewTask hides expandedPanel and shows collapsedPanel when expanded is true, and does
	 * the reverse when it is false.
	 */
	public View expandedPanel;
	public View collapsedPanel;
	public XyPad xyPad;
	
	public boolean lockState;
	/**
	 * Posted by setLockState; it copies lockState onto lockToggle.
	 */
	private Runnable modeCheckTask;
	
	public CustomToggleButton lockToggle;
	
	public VerticalSeekBar levelSlider;
	/**
	 * Either alternateLabel or defaultLabel, chosen in setInfoAlternate and shown in infoLabel by
	 * InfoTask.
	 */
	String infoText;
	public DynamicTextView infoLabel;
	boolean infoAlternate;
	private Runnable infoTask;
	
	public String defaultLabel;
	public String alternateLabel;
	
	/**
	 * Written by both setSliderEnabled and setFlagA; SliderEnableTask applies it to cutoffSlider.
	 */
	public boolean sliderEnabled;
	private Runnable sliderEnableTask;
	
	public CustomToggleButton flagAToggle;
	public CustomToggleButton flagBToggle;
	
	public boolean flagA;
	public boolean flagB;
	private Runnable flagACheckTask;
	private Runnable flagBCheckTask;
	
	public CustomButton shapeButton;	
	/**
	 * ShapeIconTask shows shapeIconOn only for the value 1; any other byte shows shapeIconOff.
	 */
	byte shapeMode;
	private Runnable shapeIconTask;
	
	public Drawable shapeIconOn;	
	public Drawable shapeIconOff;
	
	public Drawable playIconOn;
	public Drawable playIconOff;
	public CustomToggleButton playToggle;
	
	private Runnable playIconTask;
	
	public boolean fxStateA;
	public boolean fxStateB;
	private Runnable fxACheckTask;
	private Runnable fxBCheckTask;
	
	public CustomToggleButton fxToggleA;
	public CustomToggleButton fxToggleB;
	
	/**
	 * Chosen by setFxIcon from fxIconOn or fxIconOff and drawn on fxToggleB, the same toggle whose
	 * checked state follows fxStateB.
	 */
	Drawable fxIcon;
	public Drawable fxIconOn;
	public Drawable fxIconOff;
	private Runnable fxIconTask;
	
	public Drawable selectorIconOnA;
	public Drawable selectorIconOffA;
	
	public Drawable selectorIconOnB;
	public Drawable selectorIconOffB;
	
	/**
	 * Label text of selectorButton for selector indices 0 to 7.
	 */
	public CharSequence selectorText0;
	public CharSequence selectorText1;
	public CharSequence selectorText2;
	public CharSequence selectorText3;
	public CharSequence selectorText4;
	public CharSequence selectorText5;
	public CharSequence selectorText6;
	public CharSequence selectorText7;
	
	public CustomButton selectorButton;
	
	/**
	 * selectorIndex and selectorFlag are read together by SelectorTask, whichever setter posted
	 * it.
	 */
	int selectorIndex;
	private Runnable selectorTask;
	boolean selectorFlag;
	
	public CustomToggleButton thirdToggle;
	public DynamicTextView hintText;
	public boolean thirdState;
	private Runnable thirdCheckTask;
	
	/**
	 * ModeBitsTask checks modeToggleA, B and C to match modeBitA, modeBitB and modeBitC.
	 */
	public CustomToggleButton modeToggleA;
	public CustomToggleButton modeToggleB;
	public CustomToggleButton modeToggleC;
	public CustomToggleButton modeToggleD;
	public CustomToggleButton fourthToggle;
	public CustomButton extraButton;
	public DynamicTextView lengthLabel, levelLabel, levelALabel, levelBLabel, panLabel, rateLabel;
	
	/**
	 * Highlight state for promptButton: false in the first phase, true in the second and third.
	 */
	boolean promptEnabled;
	
	/**
	 * promptIcon and promptText are picked by the phase methods and applied by PromptTask.
	 */
	Drawable promptIcon;
	CharSequence promptText;
	public Drawable promptOnA;	
	public Drawable promptOffA;
	public Drawable promptOnB;	
	public Drawable promptOffB;
	public CharSequence promptTextA;
	public CharSequence promptTextB;
	public CharSequence promptTextC;
	public CustomButton promptButton;
	
	/**
	 * Decoded by setModeBits from its flags byte.
	 */
	public boolean modeBitB;
	public boolean modeBitC;
	public boolean modeBitA;
	private Runnable modeBitsTask;
	private Runnable modeSetTask;
	private Runnable promptTask;
	/**
	 * Normal icons of option buttons 0 to 7, restored by applyPage on every button that is not the
	 * highlighted one.
	 */
	public Drawable optionIcon0;
	public Drawable optionIcon1;
	public Drawable optionIcon2;
	public Drawable optionIcon3;
	public Drawable optionIcon4;
	public Drawable optionIcon5;
	public Drawable optionIcon6;
	public Drawable optionIcon7;
	/**
	 * Each of these replaces one button's normal icon on one page of applyPage; that method shows
	 * which page uses which.
	 */
	public Drawable optionIconActive0;
	public Drawable optionIconActive2;
	public Drawable optionIconActive5;
	public Drawable optionIconActive3;
	public Drawable optionIconActive4;
	public Drawable optionIconActive6;
	public Drawable optionIconActive7;
	public Drawable optionIconActive8;
	private Runnable pageTask;
	private Runnable collapseTask;
	private Runnable titleTask;
	private Runnable recordTask;
	private Runnable expandTask;
	
	/**
	 * setMode uses the Off icons of both buttons for mode 0 and the On icons for mode 1.
	 */
	public Drawable firstIconOn;
	public Drawable firstIconOff;
	
	public Drawable secondIconOn;
	public Drawable secondIconOff;
	
	public CustomButton firstButton;
	public CustomButton secondButton;
	
	private Runnable headerCheckTask;
	
	/**
	 * Shows one of seven step icons, from the On or Off set, through applyStep; setMode makes it
	 * visible only in mode 1.
	 */
	public CustomButton stepButton;
	/** the step toggle's checked state, as its listener records it */
	public boolean stepChecked;
	
	public Drawable stepIconOff0;
	public Drawable stepIconOff1;
	public Drawable stepIconOff2;
	public Drawable stepIconOff3;
	public Drawable stepIconOff4;
	public Drawable stepIconOff5;
	public Drawable stepIconOff6;
	
	public Drawable stepIconOn0;
	public Drawable stepIconOn1;
	public Drawable stepIconOn2;
	public Drawable stepIconOn3;
	public Drawable stepIconOn4;
	public Drawable stepIconOn5;
	public Drawable stepIconOn6;
	
	/**
	 * Selects the On or Off icon set in applyStep.
	 */
	boolean stepActive;
	
	/**
	 * Both tasks run applyStep with the current stepIndex and stepActive; setStepActive posts
	 * stepRefreshTask and setStepIndex posts stepTask.
	 */
	private Runnable stepRefreshTask;
	private Runnable stepTask;
	private Runnable compactTask;
	
	/**
	 * modeIndex feeds setMode through ModeSetTask; stepIndex feeds applyStep.
	 */
	int modeIndex;
	int stepIndex;
	
	public VerticalSeekBar levelSliderA;
	public VerticalSeekBar levelSliderB;
	
	public VerticalSeekBar widthSlider;
	public DynamicTextView widthLabel;
	
	/**
	 * setMode enables depthSlider only in mode 1.
	 */
	public VerticalSeekBar depthSlider;
	public DynamicTextView depthLabel;
	
	/**
	 * Sets the title length limit after the no-argument constructor has built every task.
	 */
	public ChannelPanel(int len)
	{
		// this() must come first, since it creates the Runnables that every setter posts.
		this();
		maxLength = len;
	}
	
	/**
	 * Creates each Runnable once; the setters re-post these same instances, so a task always reads
	 * the panel's fields as they are when it runs.
	 */
	public ChannelPanel()
	{
		playIconTask = new PlayIconTask(this);
        	headerCheckTask = new HeaderCheckTask(this);
        	compactTask = new CompactViewTask(this);
        	titleTask = new TitleTextTask(this);
        	recordTask = new RecordCheckTask(this);
        	expandTask = new ExpandViewTask(this);
			pageTask = new PageTask(this);
        	infoTask = new InfoTask(this);
        	sliderEnableTask = new SliderEnableTask(this);
        	flagACheckTask = new FlagACheckTask(this);
        	flagBCheckTask = new FlagBCheckTask(this);
        	shapeIconTask = new ShapeIconTask(this);
        	fxACheckTask = new FxACheckTask(this);
        	fxBCheckTask = new FxBCheckTask(this);
        	fxIconTask = new FxIconTask(this);
        	selectorTask = new SelectorTask(this);
        	thirdCheckTask = new ThirdCheckTask(this);
        	modeCheckTask = new ModeCheckTask(this);
        	promptTask = new PromptTask(this);
        	modeSetTask = new ModeSetTask(this);
        	stepTask = new StepTask(this);
        	stepRefreshTask = new StepRefreshTask(this);
        	modeBitsTask = new ModeBitsTask(this);
	}
	
	/**
	 * Posts on every call, with no change check, so the icon is redrawn even when playing keeps
	 * its value.
	 */
	public void setPlaying(boolean state)
	{
		playing = state;
		
		// PlayIconTask reads playing when it runs, not now, so a later setPlaying before it runs
		// wins.
		playToggle.post(playIconTask);
	}
	
	/**
	 * Posts only on a change; if the user flips headerToggle while headerState stays the same,
	 * calling with the stored value will not reset the toggle.
	 */
	public void setHeaderChecked(boolean state)
	{
		if (state!=headerState)
		{
			headerState = state;
			
			headerToggle.post(headerCheckTask);
		}
	}
	
	/**
	 * Posts on every call; the task goes through headerToggle but changes the two A panels.
	 */
	public void setCompact(boolean state)
	{
		compactMode = state;
		
		headerToggle.post(compactTask);
	}
	
	/**
	 * Shortens the path for the title, formats the sample details, then posts TitleTextTask to
	 * fill the three labels together.
	 */
	public void setSource(String path, SampleInfo info)
	{
		if (path!=currentPath)
		{
			// The title is cut to maxLength with ".." as the marker.
			shortName = LabelText.abbreviate(path, maxLength, "..");
			currentPath = path;
			
			// With no sample info, both detail labels read "Unknown".
			if(info!=null)
			{
				// The duration comes from the frame count and sample rate; the spec line comes
				// from format type, bit depth and channel count.
				primaryInfo = SampleInfoFormatter.formatDuration(info.getFrameCount(), info.sampleRate);
				secondaryInfo = SampleInfoFormatter.formatSpec(info.formatType, info.bitDepth, info.channelCount);
			}
			else
			{
				primaryInfo = "Unknown";
				secondaryInfo = "Unknown";
			}
			
			// One post updates all three labels, so they never show text from two different
			// sources.
			titleLabel.post(titleTask);
		}
	}
	
	/**
	 * Posts only when the recording state changes.
	 */
	public void setRecording(boolean state)
	{
		if (state!=recordState)
		{
			recordState = state;
			
			recordToggle.post(recordTask);
		}
	}
	
	/**
	 * Posts ExpandViewTask through recordToggle on every call.
	 */
	public void setExpanded(boolean state)
	{
		expanded = state;
		
		recordToggle.post(expandTask);
	}
	
	/**
	 * Gives each page index one highlighted option button with its active icon, and resets the
	 * other seven to their normal icons with no highlight. Page 0 highlights none. Pages 1 to 8
	 * highlight buttons 3, 1, 4, 5, 2, 0, 6 and 7 in that order. Pages 3 and 4 show alternateText
	 * and set currentText to alternateValue; every other handled page uses normalText and
	 * normalValue. Example: page 3 puts optionIconActive4 on optionButton4, highlights it and
	 * shows alternateText. It touches widgets directly, so it runs on the UI thread through
	 * PageTask.
	 */
	public void applyPage(int index)
	{
		switch (index)
		{
			case 0:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 1:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIconActive3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(true);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 2:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIconActive2);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(true);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 3:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIconActive4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(true);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(alternateText);
				currentText = alternateValue;
				break;

			case 4:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				// Page 4 puts optionIconActive6 on optionButton5.
				setButtonDrawable(optionButton5, optionIconActive6);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(true);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(alternateText);
				currentText = alternateValue;
				break;

			case 5:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				// Page 5 puts optionIconActive5 on optionButton2.
				setButtonDrawable(optionButton2, optionIconActive5);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(true);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 6:
				
				setButtonDrawable(optionButton0, optionIconActive0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(true);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 7:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIconActive7);
				setButtonDrawable(optionButton7, optionIcon7);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(true);
				optionButton7.setHighlighted(false);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			case 8:
				
				setButtonDrawable(optionButton0, optionIcon0);
				setButtonDrawable(optionButton1, optionIcon1);
				setButtonDrawable(optionButton2, optionIcon2);
				setButtonDrawable(optionButton3, optionIcon3);
				setButtonDrawable(optionButton4, optionIcon4);
				setButtonDrawable(optionButton5, optionIcon5);
				setButtonDrawable(optionButton6, optionIcon6);
				setButtonDrawable(optionButton7, optionIconActive8);
				
				optionButton0.setHighlighted(false);
				optionButton1.setHighlighted(false);
				optionButton2.setHighlighted(false);
				optionButton3.setHighlighted(false);
				optionButton4.setHighlighted(false);
				optionButton5.setHighlighted(false);
				optionButton6.setHighlighted(false);
				optionButton7.setHighlighted(true);
				
				pageText.setText(normalText);
				currentText = normalValue;
				break;

			// Any other index, including negatives, leaves every button and text as the previous
			// page left it.
			default:
				break;
		}
	}
	
	/**
	 * Stores the page and posts PageTask through optionButton0; if this is called twice before the
	 * task runs, both runs apply the latest index.
	 */
	public void setPageIndex(int index)
	{
		pageIndex = index;
		
		optionButton0.post(pageTask);
	}
	
	/**
	 * Calls refresh on nine sliders directly rather than posting, so it runs on the caller's
	 * thread.
	 */
	public void resetSliders()
	{
		volumeSlider.refresh();
		pitchSlider.refresh();
		levelSlider.refresh();
		resonanceSlider.refresh();
		panSlider.refresh();
		
		levelSliderA.refresh();
		levelSliderB.refresh();
		widthSlider.refresh();
		depthSlider.refresh();
	}
	
	/**
	 * Picks the label text now and posts InfoTask, which also switches pitchSlider; for example,
	 * true shows alternateLabel and calls pitchSlider.setAlternate(true).
	 */
	public void setInfoAlternate(boolean state)
	{
		infoText = state ? alternateLabel : defaultLabel;
		
		infoAlternate = state;
		infoLabel.post(infoTask);
	}
	
	/**
	 * Posts on every call; SliderEnableTask reads sliderEnabled when it runs.
	 */
	public void setSliderEnabled(boolean state)
	{
		sliderEnabled = state;
		cutoffSlider.post(sliderEnableTask);
	}
	
	/**
	 * The toggle is posted only on a change, but setSliderEnabled runs on every call, so
	 * cutoffSlider's enabled state ends up equal to the flag; for example, a first setFlagA(false)
	 * posts no toggle update yet still disables cutoffSlider.
	 */
	public void setFlagA(boolean state)
	{
		if (state!=flagA)
		{
			flagA = state;
			sliderEnabled = state;
			
			flagAToggle.post(flagACheckTask);
		}
		
		setSliderEnabled(state);
	}
	
	/**
	 * Posts only when flagB changes.
	 */
	public void setFlagB(boolean state)
	{
		if (state!=flagB)
		{
			flagB = state;
			
			flagBToggle.post(flagBCheckTask);
		}
	}
	
	/**
	 * Posts on every call; mode 1 shows shapeIconOn and any other value shows shapeIconOff.
	 */
	public void setShapeMode(byte mode)
	{
		shapeMode = mode;
		
		shapeButton.post(shapeIconTask);
	}
	
	/**
	 * fxStateA and fxStateB each post their toggle's update only on a change.
	 */
	public void setFxA(boolean state)
	{
		if (state!=fxStateA)
		{
			fxStateA = state;
			
			fxToggleA.post(fxACheckTask);
		}
	}
	
	public void setFxB(boolean state)
	{
		if (state!=fxStateB)
		{
			fxStateB = state;
			
			fxToggleB.post(fxBCheckTask);
		}
	}
	
	/**
	 * Picks the icon now and posts FxIconTask to draw it on fxToggleB; this is separate from
	 * fxStateB, which sets that toggle's checked state.
	 */
	public void setFxIcon(boolean state)
	{
		fxIcon = state ? fxIconOn : fxIconOff;
		
		fxToggleB.post(fxIconTask);
	}
	
	/**
	 * Index 0 uses the A icon pair, no highlight and full text width; indices 1 to 7 share the B
	 * icon pair, are highlighted and squeeze the text to 95 percent width. The active flag picks
	 * the On or Off icon of the pair. Other indices change nothing. Example: index 3 with active
	 * false gives selectorIconOffB, selectorText3, highlighted, scale 0.95.
	 */
	void applySelector(int index, boolean active)
	{
		Drawable icon;
		
		switch (index)
		{
			case 0:
				
				icon = active ? selectorIconOnA : selectorIconOffA;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText0);
				selectorButton.setHighlighted(false);
				// Restores full width, undoing the 0.95 squeeze an earlier index from 1 to 7 may
				// have left.
				selectorButton.setTextScaleX(1f);
				
				break;
			
			case 1:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText1);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			case 2:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText2);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			case 3:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText3);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			case 4:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText4);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			case 5:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText5);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
				
			case 6:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText6);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			case 7:
				
				icon = active ? selectorIconOnB : selectorIconOffB;
				setButtonDrawable(selectorButton, icon);
				
				selectorButton.setText(selectorText7);
				selectorButton.setHighlighted(true);
				selectorButton.setTextScaleX(0.95f);
				
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Both selector setters post the same task, which reads index and flag together, so changing
	 * one re-applies the other's current value too.
	 */
	public void setSelectorIndex(int index)
	{
		selectorIndex = index;
		
		selectorButton.post(selectorTask);
	}
	
	public void setSelectorFlag(boolean state)
	{
		selectorFlag = state;
		
		selectorButton.post(selectorTask);
	}
	
	/**
	 * Posts only when thirdState changes.
	 */
	public void setThirdState(boolean state)
	{
		if (state!=thirdState)
		{
			thirdState = state;
			
			thirdToggle.post(thirdCheckTask);
		}
	}
	
	/** The lock shows whether the sample browser keeps its folder. */
	public void applyBrowserConfig(FileBrowserConfig config)
	{
		// A negative lockedFolder means unlocked and 0 or more means locked; for example, -1 gives
		// false and 0 gives true.
		setLockState(config.lockedFolder >= 0);
	}

	/**
	 * Posts only on a change, so the toggle is left alone when the lock state repeats.
	 */
	public void setLockState(boolean state)
	{
		if (state!=lockState)
		{
			lockState = state;
			
			lockToggle.post(modeCheckTask);
		}
	}
	
	/**
	 * The three phase methods differ in icon pair, highlight and text: the first uses promptOnA or
	 * promptOffA, no highlight and promptTextA. state picks On or Off within the pair.
	 */
	public void showFirstPhase(boolean state)
	{
		promptIcon = state ? promptOnA : promptOffA;
		
		promptEnabled = false;
		promptText = promptTextA;
		
		promptButton.post(promptTask);
	}
	
	/**
	 * The second phase uses the B icon pair with the highlight on and promptTextB.
	 */
	public void showSecondPhase(boolean state)
	{
		promptIcon = state ? promptOnB : promptOffB;
		
		promptEnabled = true;
		promptText = promptTextB;
		
		promptButton.post(promptTask);
	}
	
	/**
	 * Same as the second phase except for the text, promptTextC.
	 */
	public void showThirdPhase(boolean state)
	{
		promptIcon = state ? promptOnB : promptOffB;
		
		promptEnabled = true;
		promptText = promptTextC;
		
		promptButton.post(promptTask);
	}
	
	/**
	 * Switches between two layouts; it touches widgets directly, so it runs through ModeSetTask.
	 * Mode 0 shows both buttons' Off icons with firstButton highlighted; mode 1 shows the On icons
	 * with secondButton highlighted.
	 */
	public void setMode(int index)
	{
		switch (index)
		{
			case 0:
				
				setButtonDrawable(firstButton, firstIconOff);
				setButtonDrawable(secondButton, secondIconOff);
				
				firstButton.setHighlighted(true);
				secondButton.setHighlighted(false);
				
				// Mode 0 disables depthSlider and mode 1 enables it again.
				depthSlider.setEnabled(false);
				
				// Mode 0 shows fxToggleA and shapeButton and hides fxToggleB and stepButton; mode
				// 1 does the reverse. GONE also frees their layout space.
				fxToggleB.setVisibility(View.GONE);
				stepButton.setVisibility(View.GONE);

				fxToggleA.setVisibility(View.VISIBLE);
				shapeButton.setVisibility(View.VISIBLE);

				break;
				
			case 1:
				
				setButtonDrawable(firstButton, firstIconOn);
				setButtonDrawable(secondButton, secondIconOn);
				
				firstButton.setHighlighted(false);
				secondButton.setHighlighted(true);

				depthSlider.setEnabled(true);

				fxToggleB.setVisibility(View.VISIBLE);
				stepButton.setVisibility(View.VISIBLE);

				fxToggleA.setVisibility(View.GONE);
				shapeButton.setVisibility(View.GONE);
				
				break;
				
			// Other indices leave the widgets unchanged.
			default:
				break;
		}
	}
	
	/**
	 * Posts through firstButton so that setMode runs on the UI thread.
	 */
	public void setModeIndex(int index)
	{
		modeIndex = index;
		
		firstButton.post(modeSetTask);
	}
	
	/**
	 * Sets stepButton's icon from the On set when active and from the Off set otherwise, by index
	 * 0 to 6; for example, (2, false) gives stepIconOff2. Other indices leave the icon as it is.
	 */
	void applyStep(int index, boolean active)
	{
		if (active)
		{
			switch (index)
			{
				case 0:
					setButtonDrawable(stepButton, stepIconOn0);
					break;
				case 1:
					setButtonDrawable(stepButton, stepIconOn1);
					break;
				case 2:
					setButtonDrawable(stepButton, stepIconOn2);
					break;
				case 3:
					setButtonDrawable(stepButton, stepIconOn3);
					break;
				case 4:
					setButtonDrawable(stepButton, stepIconOn4);
					break;
				case 5:
					setButtonDrawable(stepButton, stepIconOn5);
					break;
				case 6:
					setButtonDrawable(stepButton, stepIconOn6);
					break;
			}
		}
		else
		{
			switch (index)
			{
				case 0:
					setButtonDrawable(stepButton, stepIconOff0);
					break;
				case 1:
					setButtonDrawable(stepButton, stepIconOff1);
					break;
				case 2:
					setButtonDrawable(stepButton, stepIconOff2);
					break;
				case 3:
					setButtonDrawable(stepButton, stepIconOff3);
					break;
				case 4:
					setButtonDrawable(stepButton, stepIconOff4);
					break;
				case 5:
					setButtonDrawable(stepButton, stepIconOff5);
					break;
				case 6:
					setButtonDrawable(stepButton, stepIconOff6);
					break;
			}
		}
	}
	
	/**
	 * Posts on every call; StepTask also reads the current stepActive.
	 */
	public void setStepIndex(int index)
	{
		stepIndex = index;
		
		stepButton.post(stepTask);
	}
	
	/**
	 * Posts on every call; StepRefreshTask also reads the current stepIndex.
	 */
	public void setStepActive(boolean state)
	{
		stepActive = state;
		
		stepButton.post(stepRefreshTask);
	}
	
	// bit 0 sets modeBitA, bit 1 sets modeBitC, bit 2 sets modeBitB
	public void setModeBits(byte flags)
	{
		// All three are cleared first, so a flags value with no matching case, such as 0, 8 or any
		// negative, leaves every bit false.
		modeBitC = false;
		modeBitB = false;
		modeBitA = false;
		
		// Example: flags 5 sets modeBitA and modeBitB true and modeBitC false.
		switch (flags)
		{
			case 1:
				
				modeBitA = true;
				modeBitC = false;
				modeBitB = false;
				break;
				
			case 2:
				
				modeBitA = false;
				modeBitC = true;
				modeBitB = false;
				break;
				
			case 3:
				
				modeBitA = true;
				modeBitC = true;
				modeBitB = false;
				break;
				
			case 4:
				
				modeBitA = false;
				modeBitC = false;
				modeBitB = true;
				break;
				
			case 5:
				
				modeBitA = true;
				modeBitC = false;
				modeBitB = true;
				break;
				
			case 6:
				
				modeBitA = false;
				modeBitC = true;
				modeBitB = true;
				break;
				
			case 7:
				
				modeBitA = true;
				modeBitC = true;
				modeBitB = true;
				break;
					
		}
		
		// Posted through modeToggleA; ModeBitsTask then sets all three mode toggles at once.
		modeToggleA.post(modeBitsTask);
	}
}

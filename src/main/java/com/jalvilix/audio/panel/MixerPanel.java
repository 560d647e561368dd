package com.jalvilix.audio.panel;

import android.os.Handler;
import android.os.HandlerThread;

import com.jalvilix.abllink.LinkBridge;
import com.jalvilix.audio.dsp.AudioEffect;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.instrument.PrimaryVoice;
import com.jalvilix.audio.instrument.SecondaryVoice;
import com.jalvilix.audio.metering.LevelPair;
import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.ArrayTooltipStateButton;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.panels.ChannelStrip;
import com.jalvilix.audio.panels.Chorus;
import com.jalvilix.audio.panels.Compressor;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.panels.Delay;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panels.DualButtonPanel;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panel.views.EffectHeader;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.Filter;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.MasterSectionView;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.PaddedButtonGroup;
import com.jalvilix.audio.panels.Pad;
import com.jalvilix.audio.panels.Panner;
import com.jalvilix.audio.panel.views.RackSlot;
import com.jalvilix.audio.panel.views.SendGroup;
import com.jalvilix.audio.panels.SendLevels;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.ToggleTextPanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.TrackRow;
import com.jalvilix.audio.panels.TrackSlotPanel;
import com.jalvilix.audio.panel.views.TransportView;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.playback.AudioEngine;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.playback.MixedSource;
import com.jalvilix.audio.recording.source.InputSource;
import com.jalvilix.audio.util.DecibelMath;
import com.jalvilix.common.collection.RingBuffer;
import com.jalvilix.common.concurrent.ClockSource;
import com.jalvilix.common.concurrent.CountdownTimer;
import com.jalvilix.common.concurrent.Task;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiOutput;

// Sequencer panel controller: holds the view and model references, runs the meter and
// update timer threads, follows the Link transport and pushes mixer levels into the meters.
public class MixerPanel extends ParamSender implements MidiListener
{
	public static boolean AuditionatorEnabled=true;
	public static boolean showLabels=true;

	static final int[] channelIndexes={0,1,2,3,4,5};
	static final int[] pageIndexes={0,1,2,3,4,5};
	static final int[] bankIndexes={0,1,2,3,4,5};
	static final int[] noteLengthValues={0,1,2,3,4,5};
	static final int[] bankIndexes2={0,1,2,3};
	static final int[] cellIndexes={0,1,2,3};
	static final int[] envelopeIndexes={0,1,2,3};

	public static int currentScene=0;
	public static boolean safeMode=false;
	public static boolean hintsEnabled=true;
	public static boolean tooltipsEnabled=true;
	public static boolean uiUpdatesEnabled=true;
	public static boolean levelMetersEnabled=true;
	public static boolean animationsEnabled=true;

	static final float[] defaultCurve=DecibelMath.fastGainTable;

	public static boolean autoTimerEnabled=true;

	static final ControlCodes[] sParamGroups=new ControlCodes[]
	{
		new ControlCodes(0),new ControlCodes(1),new ControlCodes(2)
	};

	static boolean workerStarted=false;

	MasterSectionView envelopeModel;

	Bank[] oscillatorPanels;

	Envelope editorTrackA;
	Envelope ampPanel;

	ActionButton[] oscillatorSections;

	Distortion externalSync;
	Compressor arpPanel;
	public ControlPanel2 controlPanel;
	public Chorus editorTrackB;
	Envelope filterPanel;

	ActionButton[] keyViews;

	Distortion keyboardPanel;
	EditListener arpeggioController;
	ButtonGroupPanel detailPanel;
	ButtonParams bendModel;
	ButtonParams secondaryRow;

	TooltipStateButton[] bankButtons;
	NoteRowControls[] editorSlotsB;

	public KnobControl[] channelPanels;
	TooltipStateButton[] channelTabs;
	public LabeledButtonState arpeggiator;
	PaddedButtonGroup channelState;
	ToggleTextPanel chorus;
	ButtonGroupPanel chordState;
	ControlPanel controlPanelView;
	DualButtonPanel meterPanel;
	public ChannelPanel delayModel;
	SendLevels envelopePanel;
	NumberLabel layerPanelA;

	Filter[] gainStates;

	NumberLabel layerPanelB;
	Filter[] panStates;
	NumberLabel envelope;
	Filter[] masterRows;
	NumberLabel auxKnobs;
	Filter[] auxRows;

	ChannelFlags[] channelStrips;
	public BankView accentRow;
	Bank[] aiTracks;

	ChannelFlags[] channelStripsB;
	public BankView channelStripB;
	Macro arrangerPanel;
	Pad[] bwSlots;

	public TogglePanel controlPanel2;
	public ButtonParams mainSlider;
	public SetInfoPanel dhPanel;

	TrackSlotPanel[] stepViews;
	public boolean active2;
	public boolean flagS;
	public boolean accentChained;
	ChannelStrip dialPanel;
	ButtonGroupPanel dfPanel;
	ButtonParams accentModel;
	ButtonParams dialSelectorB;

	ActionButton[] envelopeViews;
	Distortion ipPanel;

	TrackRow[] channelStrips2;
	VerticalSeekLabelState clockSource;
	TooltipStateButton[] dialLabels;
	ButtonParams dialDisplay;
	public MultiStateButtonGroup engineTarget;
	ArrayTooltipStateButton[] keyboardRows;

	ButtonGroupPanel daPanel;
	Delay arrangement;

	Panner inputSink;

	protected boolean delayedStart;
	protected boolean clockRunning;
	boolean isPlaying;
	boolean isAttached;
	protected boolean dualLayer;
	protected boolean stereoLayer;
	public Handler uiHandler;
	public boolean layoutReady;
	public boolean controlsBound;
	boolean startupHandled;
	public boolean holdActive;
	public int engineMode;
	public boolean refreshRequested;
	int lastNote;
	public int msgNumQ;
	LinkedVolumeController linkedVolume;
	CountdownTimer clockTimer;
	private long tapStartNanos;
	private long lastClockNanos;
	TransportView transportView;
	boolean queueBusy;
	boolean queueFlushing;
	HandlerThread workerThread;
	Handler workerHandler;
	MidiOutput midiOutput;

	int rowCount=3;
	int columnCount=4;
	int pageCount=4;
	public boolean showGrid=true;
	public boolean compactMode=false;
	boolean editing=false;
	public int selectedSlot=-1;
	public int selectedPage=0;
	boolean followPlayback=true;
	boolean dragging=false;
	boolean detailVisible=false;
	public int selectedTrack=0;
	public int selectedPattern=0;
	public int selectedBank=0;
	boolean overdub=false;
	boolean recordArmed=false;
	int currentMode=0;
	public boolean soloActive=false;
	public boolean muteActive=false;
	public int beatsPerBar=4;
	public int arrangePosition=0;
	boolean arrangeEditing=false;
	boolean songMode=false;
	public int songPosition=0;
	public boolean loopEnabled=false;
	public boolean punchEnabled=false;
	public int mixerPage=0;
	/**
	 * Large screens start in layout mode 2, which the meter code uses to show secondary tracks on
	 * the pads.
	 */
	public int effectLayoutMode=MixerPanel.largeScreen?2:0;
	public int sendLayoutMode=MixerPanel.largeScreen?2:0;
	public int layoutMode=MixerPanel.largeScreen?2:0;
	int keyboardOctave=2;
	int keyboardRange=2;
	boolean keyboardLatch=false;
	public int startupStage=0;
	int noteLength=4;
	int noteOffset=0;
	boolean chordMode=false;
	boolean arpMode=false;
	int arpOctaves=1;
	boolean holdEnabled=false;
	boolean sustainEnabled=false;
	int arpRate=4;

	Task onMasterLock=new MasterLockTask(this);
	Task onMonoLock=new MonoLockTask(this);
	ClockSource lockDialog=null;
	Task onSongLock=new PlaybackFinishListener(this);
	ClockSource pendingListenerB=null;
	Task holdListener=new StepDoneCallback(this);
	ClockSource clock=null;

	int lastPage=-1;
	public int pageOffset=0;
	boolean[] rackEnabled=new boolean[3];
	public boolean[] rackVisible=new boolean[3];
	boolean[] lockedFlags=new boolean[2];
	public boolean[] mutedFlags=new boolean[2];
	Runnable pendingRunnable=null;
	public int selectedRack=0;
	public int rackCount=3;
	public int scrollX=0;
	public int scrollY=0;
	boolean scrolling=false;
	int scrollTarget=-1;

	Runnable selectColumnTask=new SelectColumn(this);
	Runnable refreshRunnable=new RefreshRunnable(this);

	public int stepsPerPage=24;
	public int stepPageIndex=0;
	ChannelFlags[][] knobSets=new ChannelFlags[2][];
	SendGroup[] sendGroups=new SendGroup[2];
	boolean[][][] stepStates=null;
	public boolean[][][] stepSelections=null;
	RackSlot[][] rackSlots=new RackSlot[3][];
	EffectHeader[] panelHeaders=new EffectHeader[3];
	CountdownTimer repeatTimer=null;
	private Task repeatTask=new RepeatTask(this);
	CountdownTimer holdTimer=null;
	RingBuffer pendingSteps=new RingBuffer(16);
	private Task holdTask=new HoldTask(this);
	final Runnable stepFlushRunnable=new StepFlushRunnable(this);
	boolean viewRefreshPending=false;
	CountdownTimer tapTimer=null;
	private Task tapTask=new TapTask(this);
	CountdownTimer pulseTimer=null;
	private Task pulseTask=new PulseTask(this);
	Handler backgroundHandler=null;
	Handler callbackHandler=null;
	int clockIndex=-1;
	private Task clockTask=new ClockTask(this);
	int clockDivisor=48;
	private int lastClockValue=-1;

	public MixerPanel()
	{
		// The note-off thread started here is stopped in shutdown.
		startNoteOffThread(6);
	}

	@Override
	public void onTick(int rawPos)
	{
		if(LinkBridge.isEnabled())
		{
			// A pending Link start is taken only once playback runs. It clears both pending flags,
			// so a pending quantum is not set separately on the same tick.
			if(linkStartPending && playing)
			{
				syncStart();
				linkStartPending=quantumPending=false;
			}
			else if(quantumPending)
			{
				LinkBridge.setQuantum(quantum);
				quantumPending=false;
			}

			int flags=LinkBridge.captureState(rawPos);
			// When bit 0x10 of the captured state is set, the Link tempo is applied locally and
			// the displays are redrawn.
			if((flags&0x10)==16)
			{
				applyTempo(LinkBridge.getTempo(),false);
				refreshLevelDisplays();
			}

			double beatPos=LinkBridge.getBeat();
			// When bit 0x100 is set, a Link play state of 0 while linkRunning resets enabled state
			// and row selection. Otherwise, if playing, the position is realigned to the Link
			// beat.
			if((flags&0x100)==256)
			{
				if(LinkBridge.getPlayState()==0 && linkRunning)
				{
					applyEnabledState(true,true);
					setSelectedRow(-1);
					activateSelectedRows();
				}
				else if(playing)
				{
					syncToBeat(beatPos);
				}
			}
			// The && binds tighter than ||, so this reads linkRunning || (linkFollow && !playing
			// && !halted).
			if(linkRunning || linkFollow && !playing && !halted)
			{
				// The row is 16 * beat / quantum; for example, beat 2.0 with quantum 4 selects row
				// 8.
				setSelectedRow((int)(16.0F*(float)beatPos/(float)quantum));
			}
		}
		else
		{
			LinkBridge.skipTick(rawPos);
		}
	}

	void syncPosition()
	{
		LinkBridge.setTempo(getCurrentTempo());
	}

	@Override
	protected void alignBeat(double beatPos,double tempo)
	{
		LinkBridge.alignBeat(beatPos,tempo);
	}

	/**
	 * Only a start from the beginning publishes the tempo and marks a Link start. The start itself
	 * is sent from onTick once playing is true.
	 */
	void startPlayback(boolean fromStart)
	{
		if(fromStart)
		{
			publishTempo();
			linkStartPending=true;
		}
	}

	@Override
	public void publishTempo()
	{
		LinkBridge.setTempo((double)getTempo());
	}

	void setRunning(boolean running)
	{
		if(running)
		{
			setTransportActive(true);
			refreshToggles();
			// The clock is reset only when a step or tick offset is left over; a zero offset needs
			// no reset.
			if(stepOffset!=0 || tickOffset!=0)
			{
				resetClock();
			}
		}
		else
		{
			setTransportActive(false);
			// Stopping also ends Link-driven running and redraws the pattern view before row
			// selections are cleared.
			if(linkRunning)
			{
				linkRunning=false;
				refreshPatternView();
			}
			resetRowSelection();
			updateAllRowGroups();
			refreshToggles();
		}
		// Both the start and the stop path end by redrawing the level displays.
		refreshLevelDisplays();
	}

	@Override
	public void attachEngine(AudioEngine engine)
	{
		// The volume controller is created before super.attachEngine, so it is already set while
		// that call runs.
		linkedVolume=new LinkedVolumeController(this);
		super.attachEngine(engine);
		setEngineMode(engineMode);
		msgNumQ=0;
		onSelectionIndexChanged(0);
		startupHandled=false;
		startupStage=0;
		// The timer thread depends on levelMetersEnabled and the update thread on
		// uiUpdatesEnabled, but the meter thread always starts.
		if(levelMetersEnabled)
		{
			startTimerThread();
		}
		if(uiUpdatesEnabled)
		{
			startUpdateThread();
		}
		startMeterThread();
		// Link callbacks are registered last, after the engine is attached and the threads are
		// running.
		LinkBridge.setTempoCallback(new LinkCallback(this));
		LinkBridge.setStartStopCallback(new SyncCallback(this));
	}

	@Override
	public void shutdown()
	{
		// All worker threads are stopped before super.shutdown tears down the rest.
		stopTimerThread();
		stopUpdateThread();
		stopMeterThread();
		stopNoteOffThread();
		super.shutdown();
	}

	/**
	 * Synchronized, with a null check, so repeated calls start at most one timer thread. Stopping
	 * clears the field, so the thread can be started again.
	 */
	public synchronized void startTimerThread()
	{
		if(lockDialog==null)
		{
			// The timer runs two tasks with period argument 55, at the lowest thread priority.
			ClockSource t=new ClockSource(onMasterLock,onMonoLock,55L);
			t.setPriority(Thread.MIN_PRIORITY);
			lockDialog=t;
			t.start();
		}
	}

	public synchronized void stopTimerThread()
	{
		if(lockDialog!=null)
		{
			lockDialog.cancel();
			lockDialog=null;
		}
	}

	// Copies the current mixer levels into the level meters of the visible views.
	void syncMixerLevels()
	{
		// Any RuntimeException, such as an out-of-range table index, a null view element or a
		// failed cast, ends the whole pass silently. Meters not reached yet keep their previous
		// values until the next call.
		try
		{
			// Each field is read once into a local, so the null check and the use see the same
			// reference even if the field is reassigned while the pass runs.
			MixerModel mixerState=mixer;
			SendLevels sendLevels=envelopePanel;
			if(sendLevels!=null)
			{
				LevelPair pair=((MixedSource)mixerState.master.module).mainLevels;
				// The level is scaled by 1000 to index the gain table, and adding 0.5 before the
				// int cast rounds to the nearest meter value. For example, a left level of 0.25
				// reads entry 250. A negative level, or one past the table's end, throws an index
				// exception that the catch at the end of this method swallows.
				sendLevels.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				sendLevels.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			Panner panner=inputSink;
			if(panner!=null)
			{
				LevelPair pair=InputSource.levels;
				panner.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				panner.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			EffectHeader header0=panelHeaders[0];
			if(header0!=null)
			{
				LevelPair pair=((PrimaryVoice)mixerState.primaryTracks[header0.trackIndex].voice).outputLevels;
				header0.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				header0.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			EffectHeader header1=panelHeaders[1];
			if(header1!=null)
			{
				LevelPair pair=((SecondaryVoice)mixerState.secondaryTracks[header1.trackIndex].voice).outputLevels;
				header1.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				header1.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			EffectHeader header2=panelHeaders[2];
			if(header2!=null)
			{
				LevelPair pair=((MixedSource)mixerState.master.module).effectLevels;
				header2.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				header2.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			ChannelFlags[] knobs0=knobSets[0];
			if(knobs0!=null)
			{
				for(int i=0;i<knobs0.length;i++)
				{
					ChannelFlags editor=knobs0[i];
					// The effect slot is chosen by the editor's position i in the array, while the
					// track comes from the editor's own trackIndex.
					EffectSlot effect=mixerState.primaryTracks[editor.trackIndex].slots[i].module;
					editor.inputMeter.setLeft((int)(defaultCurve[(int)(effect.inputLevels.left*1000f)]+0.5f));
					editor.inputMeter.setRight((int)(defaultCurve[(int)(effect.inputLevels.right*1000f)]+0.5f));
					editor.outputMeter.setLeft((int)(defaultCurve[(int)(effect.outputLevels.left*1000f)]+0.5f));
					editor.outputMeter.setRight((int)(defaultCurve[(int)(effect.outputLevels.right*1000f)]+0.5f));
				}
			}
			ChannelFlags[] knobs1=knobSets[1];
			if(knobs1!=null)
			{
				for(int i=0;i<knobs1.length;i++)
				{
					ChannelFlags editor=knobs1[i];
					EffectSlot effect=mixerState.secondaryTracks[editor.trackIndex].slots[i].module;
					editor.inputMeter.setLeft((int)(defaultCurve[(int)(effect.inputLevels.left*1000f)]+0.5f));
					editor.inputMeter.setRight((int)(defaultCurve[(int)(effect.inputLevels.right*1000f)]+0.5f));
					editor.outputMeter.setLeft((int)(defaultCurve[(int)(effect.outputLevels.left*1000f)]+0.5f));
					editor.outputMeter.setRight((int)(defaultCurve[(int)(effect.outputLevels.right*1000f)]+0.5f));
				}
			}
			Pad[] pads=bwSlots;
			if(pads!=null)
			{
				// In layout mode 2 the pads show secondary tracks. Otherwise they show primary
				// tracks, with mode 1 shifted to the second block of 12: pad 3 then shows primary
				// track 15. Pads with no matching track are left unchanged.
				if(layoutMode==2)
				{
					for(int i=0;i<12;i++)
					{
						if(i<secondaryTrackCount)
						{
							Pad pad=pads[i];
							LevelPair pair=((SecondaryVoice)mixerState.secondaryTracks[i].voice).outputLevels;
							pad.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
							pad.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
						}
					}
				}
				else
				{
					for(int i=0;i<12;i++)
					{
						int j=i;
						if(layoutMode==1)
						{
							j+=12;
						}
						if(j<primaryTrackCount)
						{
							Pad pad=pads[i];
							LevelPair pair=((PrimaryVoice)mixerState.primaryTracks[j].voice).outputLevels;
							pad.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
							pad.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
						}
					}
				}
			}
			ChannelFlags[] strips=channelStrips;
			if(strips!=null)
			{
				for(int i=0;i<strips.length;i++)
				{
					ChannelFlags editor=strips[i];
					EffectSlot effect=mixerState.channels[i].module;
					editor.inputMeter.setLeft((int)(defaultCurve[(int)(effect.inputLevels.left*1000f)]+0.5f));
					editor.inputMeter.setRight((int)(defaultCurve[(int)(effect.inputLevels.right*1000f)]+0.5f));
					AudioEffect ae=effect.getEffect();
					// The side meter is zeroed when there is no effect or it has no side chain, so
					// it never keeps a reading from an earlier effect.
					if(ae!=null && ae.hasSideChain)
					{
						editor.sideMeter.setLeft((int)(defaultCurve[(int)(effect.sideLevels.left*1000f)]+0.5f));
						editor.sideMeter.setRight((int)(defaultCurve[(int)(effect.sideLevels.right*1000f)]+0.5f));
					}
					else
					{
						editor.sideMeter.setLeft(0);
						editor.sideMeter.setRight(0);
					}
					editor.outputMeter.setLeft((int)(defaultCurve[(int)(effect.outputLevels.left*1000f)]+0.5f));
					editor.outputMeter.setRight((int)(defaultCurve[(int)(effect.outputLevels.right*1000f)]+0.5f));
				}
			}
			ChannelFlags[] stripsB=channelStripsB;
			if(stripsB!=null)
			{
				for(int i=0;i<stripsB.length;i++)
				{
					ChannelFlags editor=stripsB[i];
					EffectSlot effect=mixerState.auxChannels[i].module;
					editor.inputMeter.setLeft((int)(defaultCurve[(int)(effect.inputLevels.left*1000f)]+0.5f));
					editor.inputMeter.setRight((int)(defaultCurve[(int)(effect.inputLevels.right*1000f)]+0.5f));
					editor.outputMeter.setLeft((int)(defaultCurve[(int)(effect.outputLevels.left*1000f)]+0.5f));
					editor.outputMeter.setRight((int)(defaultCurve[(int)(effect.outputLevels.right*1000f)]+0.5f));
				}
			}
			MasterSectionView masterView=envelopeModel;
			if(masterView!=null)
			{
				MixedSource voice=(MixedSource)mixerState.master.module;
				masterView.returnMeter.setLeft((int)(defaultCurve[(int)(voice.returnLevels.left*1000f)]+0.5f));
				masterView.returnMeter.setRight((int)(defaultCurve[(int)(voice.returnLevels.right*1000f)]+0.5f));
				masterView.effectMeter.setLeft((int)(defaultCurve[(int)(voice.effectLevels.left*1000f)]+0.5f));
				masterView.effectMeter.setRight((int)(defaultCurve[(int)(voice.effectLevels.right*1000f)]+0.5f));
			}
		} catch(RuntimeException e) {}
	}

	// Clears the level meters of the visible views.
	void resetMixerLevels()
	{
		// Like syncMixerLevels, any RuntimeException stops clearing the remaining meters without
		// being reported.
		try
		{
			SendLevels sendLevels=envelopePanel;
			if(sendLevels!=null)
			{
				sendLevels.meter.setLeft(0);
				sendLevels.meter.setRight(0);
			}
			Panner panner=inputSink;
			if(panner!=null)
			{
				panner.meter.setLeft(0);
				panner.meter.setRight(0);
			}
			EffectHeader header0=panelHeaders[0];
			if(header0!=null)
			{
				header0.meter.setLeft(0);
				header0.meter.setRight(0);
			}
			EffectHeader header1=panelHeaders[1];
			if(header1!=null)
			{
				header1.meter.setLeft(0);
				header1.meter.setRight(0);
			}
			EffectHeader header2=panelHeaders[2];
			if(header2!=null)
			{
				header2.meter.setLeft(0);
				header2.meter.setRight(0);
			}
			Pad[] pads=bwSlots;
			if(pads!=null)
			{
				if(layoutMode==2)
				{
					for(int i=0;i<12;i++)
					{
						if(i<secondaryTrackCount)
						{
							Pad pad=pads[i];
							pad.meter.setLeft(0);
							pad.meter.setRight(0);
						}
					}
				}
				else
				{
					for(int i=0;i<12;i++)
					{
						int j=i;
						if(layoutMode==1)
						{
							j+=12;
						}
						if(j<primaryTrackCount)
						{
							Pad pad=pads[i];
							pad.meter.setLeft(0);
							pad.meter.setRight(0);
						}
					}
				}
			}
			ChannelFlags[] strips=channelStrips;
			if(strips!=null)
			{
				// Strip meters are cleared for every element, including the side meter, whatever
				// effect the strip holds.
				for(ChannelFlags editor : strips)
				{
					editor.inputMeter.setLeft(0);
					editor.inputMeter.setRight(0);
					editor.sideMeter.setLeft(0);
					editor.sideMeter.setRight(0);
					editor.outputMeter.setLeft(0);
					editor.outputMeter.setRight(0);
				}
			}
			ChannelFlags[] stripsB=channelStripsB;
			if(stripsB!=null)
			{
				for(ChannelFlags editor : stripsB)
				{
					editor.inputMeter.setLeft(0);
					editor.inputMeter.setRight(0);
					editor.outputMeter.setLeft(0);
					editor.outputMeter.setRight(0);
				}
			}
			MasterSectionView masterView=envelopeModel;
			if(masterView!=null)
			{
				masterView.returnMeter.setLeft(0);
				masterView.returnMeter.setRight(0);
				masterView.effectMeter.setLeft(0);
				masterView.effectMeter.setRight(0);
			}
		} catch(RuntimeException e) {}
	}

	public synchronized void startUpdateThread()
	{
		if(pendingListenerB==null)
		{
			// The update thread runs one task with period argument 17, at the lowest thread
			// priority.
			ClockSource t=new ClockSource(onSongLock,17L);
			t.setPriority(Thread.MIN_PRIORITY);
			pendingListenerB=t;
			t.start();
		}
	}

	public synchronized void stopUpdateThread()
	{
		if(pendingListenerB!=null)
		{
			pendingListenerB.cancel();
			pendingListenerB=null;
		}
	}

	// Redraws every bound view; unless forced, only while playing and a refresh is pending.
	void refreshViews(boolean force)
	{
		// This reads force || (playing && viewRefreshPending).
		if(force || playing && viewRefreshPending)
		{
			// The flag is cleared before redrawing, so a refresh requested during the redraw
			// causes another pass later rather than being lost.
			viewRefreshPending=false;
			if(delayModel!=null)
			{
				refreshDelayModel(false);
			}
			if(arpeggioController!=null)
			{
				refreshArpeggioController();
			}
			if(engineTarget!=null)
			{
				refreshEngineTarget();
			}
			if(clockSource!=null)
			{
				refreshClockSource();
			}
			if(controlPanel!=null)
			{
				refreshControlPanel(false);
			}
			if(dialPanel!=null)
			{
				refreshDialPanel();
			}
			if(arpPanel!=null)
			{
				refreshArpPanel();
			}
			if(filterPanel!=null)
			{
				refreshEnvelope(filterPanel);
			}
			if(ampPanel!=null)
			{
				refreshEnvelope(ampPanel);
			}
			// Knob sets and rack slots 0 and 1 are refreshed only while pads are bound, even when
			// those arrays are set.
			if(bwSlots!=null)
			{
				refreshPads(false);
				if(knobSets[0]!=null)
				{
					refreshKnobSet(0);
				}
				if(knobSets[1]!=null)
				{
					refreshKnobSet(1);
				}
				if(rackSlots[0]!=null)
				{
					refreshRackSlots(false,0);
				}
				if(rackSlots[1]!=null)
				{
					refreshRackSlots(false,1);
				}
			}
			if(channelStrips!=null)
			{
				refreshChannelStrips();
			}
			if(channelState!=null)
			{
				refreshChannelState();
			}
			if(accentRow!=null)
			{
				refreshAccentRow();
			}
			if(envelopeModel!=null)
			{
				refreshEnvelopeModel();
				refreshMasterSection();
				// Rack slot 2 is refreshed only together with the master section view.
				if(rackSlots[2]!=null)
				{
					refreshRackSlots(false,2);
				}
			}
			if(uiVisible)
			{
				// The transport is redrawn only when neither the control panel view nor the
				// transport view is bound. Otherwise only the level displays are redrawn.
				if(controlPanelView==null && transportView==null)
				{
					refreshTransport();
				}
				else
				{
					refreshLevelDisplays();
				}
			}
		}
	}

	public synchronized void startMeterThread()
	{
		if(clock==null)
		{
			// The meter thread runs one task with period argument 500, at the lowest thread
			// priority.
			ClockSource t=new ClockSource(holdListener,500L);
			t.setPriority(Thread.MIN_PRIORITY);
			clock=t;
			t.start();
		}
	}

	public synchronized void stopMeterThread()
	{
		if(clock!=null)
		{
			clock.cancel();
			clock=null;
		}
	}

	public void processPendingUpdate()
	{
		// A RuntimeException from either step is dropped, and the values are pushed only when an
		// update is pending.
		try
		{
			if(autoTimerEnabled && envelopePanel!=null)
			{
				envelopePanel.refresh(playStep);
			}
			if(hasPendingUpdate())
			{
				pushCurrentValues();
			}
		} catch(RuntimeException e) {}
	}
}

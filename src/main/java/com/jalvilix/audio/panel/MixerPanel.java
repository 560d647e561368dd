package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import java.util.Iterator;

import com.jalvilix.abllink.LinkBridge;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.log.EventLogger;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.AudioProcessor;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.dsp.AudioEffect;
import com.jalvilix.audio.effect.Chain;
import com.jalvilix.audio.effect.ChainEntry;
import com.jalvilix.audio.effect.EffectBase;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamBuffer;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.SequencerState;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.effect.unit.SampleSource;
import com.jalvilix.audio.midi.NoteMap;
import com.jalvilix.audio.metering.LevelPair;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.midi.MidiFilter;
import com.jalvilix.audio.midi.MidiRoute;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.panel.controls.EditorTrack;
import com.jalvilix.audio.panel.parts.ControlLayout;
import com.jalvilix.audio.panel.parts.EditorState;
import com.jalvilix.audio.panel.parts.LevelListener;
import com.jalvilix.audio.panel.parts.MixerSettingsPanel;
import com.jalvilix.audio.panel.parts.MixerSettingsPanelB;
import com.jalvilix.audio.panel.parts.SlotEntry;
import com.jalvilix.audio.panel.parts.SlotSource;
import com.jalvilix.audio.panel.view.ChainPanel;
import com.jalvilix.audio.panel.view.ControlPanelView;
import com.jalvilix.audio.panel.view.ControlTab;
import com.jalvilix.audio.panel.view.DialGroup;
import com.jalvilix.audio.panel.view.EditorPanel;
import com.jalvilix.audio.panel.view.EffectTab;
import com.jalvilix.audio.panel.view.EnvelopeSlot;
import com.jalvilix.audio.panel.view.FloatingMenu;
import com.jalvilix.audio.panel.view.FxDeck;
import com.jalvilix.audio.panel.view.FxHeader;
import com.jalvilix.audio.panel.view.FxSlot;
import com.jalvilix.audio.panel.view.KeyboardView;
import com.jalvilix.audio.panel.view.KnobField;
import com.jalvilix.audio.panel.view.LayoutHolder;
import com.jalvilix.audio.panel.view.ModeState;
import com.jalvilix.audio.panel.view.PadCell;
import com.jalvilix.audio.panel.view.PadGrid;
import com.jalvilix.audio.panel.view.RoutingView;
import com.jalvilix.audio.panel.view.SettingsView;
import com.jalvilix.audio.panel.view.TrackListPanel;
import com.jalvilix.audio.panel.view.TrackStripView;
import com.jalvilix.audio.panel.views.ArpPanel;
import com.jalvilix.audio.panel.views.ControlBar;
import com.jalvilix.audio.panel.views.EffectHeader;
import com.jalvilix.audio.panel.views.EffectsPanel;
import com.jalvilix.audio.panel.views.HeaderPanel;
import com.jalvilix.audio.panel.views.KeyboardPanel;
import com.jalvilix.audio.panel.views.LayerPanel;
import com.jalvilix.audio.panel.views.PadButton;
import com.jalvilix.audio.panel.views.PadGroup;
import com.jalvilix.audio.panel.views.PadView;
import com.jalvilix.audio.panel.views.ParSeqView;
import com.jalvilix.audio.panel.views.PatternPanel;
import com.jalvilix.audio.panel.views.RackSlot;
import com.jalvilix.audio.panel.views.SamplePanel;
import com.jalvilix.audio.panel.views.SendGroup;
import com.jalvilix.audio.panel.views.SlotGroup;
import com.jalvilix.audio.panel.views.SlotView;
import com.jalvilix.audio.panel.views.StatusView;
import com.jalvilix.audio.panel.views.StepEditorPanel;
import com.jalvilix.audio.panel.views.StepSequencerPanel;
import com.jalvilix.audio.panel.views.TrackStrip;
import com.jalvilix.audio.panel.views.TransportView;
import com.jalvilix.audio.panel.widget.StepButton;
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
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.Filter;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.MasterSectionView;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.NoteCellControls;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.Pad;
import com.jalvilix.audio.panels.PaddedButtonGroup;
import com.jalvilix.audio.panels.Panner;
import com.jalvilix.audio.panels.SendLevels;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.SkinnedButtonState;
import com.jalvilix.audio.panels.Step;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.ToggleCell;
import com.jalvilix.audio.panels.ToggleTextPanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.TrackSlotPanel;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.playback.MixedSource;
import com.jalvilix.audio.playback.Synthesizer;
import com.jalvilix.audio.recording.source.InputSource;
import com.jalvilix.audio.settings.EffectSettings;
import com.jalvilix.audio.ui.style.TrackStyle;
import com.jalvilix.audio.util.DecibelMath;
import com.jalvilix.util.collection.PacketPool;
import com.jalvilix.base.math.MathUtils;
import com.jalvilix.common.concurrent.ClockSource;
import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.core.timer.Task;
import com.jalvilix.util.time.Stopwatch;
import com.jalvilix.midi.core.MidiBase;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;
import com.jalvilix.midi.core.MidiSourceGroup;

// Sequencer panel controller: holds the view and model references, runs the meter and
// update timer threads, follows the Link transport and pushes mixer levels into the meters.
public class MixerPanel extends ParamSender implements MidiListener
{
	public static boolean AuditionatorEnabled=true;
	public static boolean showLabels=true;
	/** Large screens start the mixer in the patch layouts; read once per panel. */
	public static boolean largeScreen;


	/**
	 * These array lengths set the cycle lengths of the next*Index methods. Changing a length
	 * changes the range of the mode it drives.
	 */

	static final int[] channelIndexes={0,1,2,3,4,5};
	static final int[] pageIndexes={0,1,2,3,4,5};
	static final int[] bankIndexes={0,1,2,3,4,5};
	static final int[] noteLengthValues={0,1,2,3,4,5};
	static final int[] bankIndexes2={0,1,2,3};
	static final int[] cellIndexes={0,1,2,3};
	static final int[] envelopeIndexes={0,1,2,3};

	public static int currentScene=0;
	public static boolean safeMode=false;
	public static boolean notePreview=true;
	public static boolean tooltipsEnabled=true;
	public static boolean timerEnabled=true;
	public static boolean meterEnabled=true;
	public static boolean animationsEnabled=true;
	/** Pads flash with their notes; the step buttons cycle the octave while muted is set. */
	public static boolean levelsEnabled=true;
	public static boolean muted;

	static final float[] defaultCurve=DecibelMath.fastGainTable;

	public static boolean autoTimerEnabled=true;

	static final ControlCodes[] sParamGroups=new ControlCodes[]
	{
		new ControlCodes(0),new ControlCodes(1),new ControlCodes(2)
	};

	static boolean workerStarted=false;

	Bank[] oscillatorPanels;

	Envelope editorTrackA;
	Envelope ampPanel;

	ActionButton[] oscillatorSections;

	Distortion externalSync;
	Compressor arpPanel;
	public ControlPanel2 controlPanel;
	public Chorus editorTrackB;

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

	NoteRowControls[] channelStrips2;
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

  /**
   * When set, refreshControls fills s with the note pair (32, 33) instead of t and u separately.
   */

	protected boolean dualLayer;

  /**
   * When set, refreshControls fills C with the send pair (58, 59) instead of D and E separately.
   */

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
	boolean queueMode;
	boolean queueFlushing;
	HandlerThread workerThread;
	Handler workerHandler;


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
	public boolean soloActive=false;
	public boolean muteActive=false;
	public int beatsPerBar=4;
	public int arrangePosition=0;
	boolean arrangeEditing=false;
	boolean songMode=false;
	public boolean loopEnabled=false;
	public boolean punchEnabled=false;
	public int mixerPage=0;
	/**
	 * Large screens start in layout mode 2, which the meter code uses to show secondary tracks on
	 * the pads.
	 */
	public int effectLayoutMode=MixerPanel.largeScreen?2:0;
	public int sendLayoutMode=MixerPanel.largeScreen?2:0;

    /**
     * Read from the static largeScreen once, when the instance is created: compact layouts start
     * in layout 2 (channel strips).
     */

    /**
     * 2 shows patch strips. Otherwise the strips show tracks, with 1 selecting the second group of
     * twelve tracks.
     */

	// 2 shows the synth tracks; 1 the drum tracks from 13 on; 0 the drum tracks from 1 on.

   /**
    * The layout mode is fixed from the static flag when the panel is constructed.
    */

	public int layoutMode=MixerPanel.largeScreen?2:0;
	int keyboardRange=2;
	boolean keyboardLatch=false;
	public int startupStage=0;
	int noteLength=4;
	int noteOffset=0;
	boolean chordMode=false;
	boolean arpMode=false;
	int arpOctaves=1;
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

	/**
	 * These arrays hold one entry per channel strip and are sized for two strips.
	 */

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
	Runnable refreshTask=new RefreshRunnable(this);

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
	PacketPool pendingSteps=new PacketPool(16);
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
	/** Tracks, parts, patches and sequencers the loaded model holds (takeCounts). */
	public int trackCount;
	public int drumTrackCount;
	public int synthTrackCount;
	public int primaryTrackCount;
	public int secondaryTrackCount;
	public int stepPartCount;
	public int gridPatchCount;
	public int sequencerCount;
	public int channelCount;
	public int activeTrack;
	public int selectedDrumTrack;
	public int selectedSynthTrack;
	public int activePart;
	public int currentChannel;
	public int currentStep;
	public int currentTick;
	public int currentPage;
	public int selectedStep;
	public int activeLane;
	public int stepPeriod = 1;
	public static int baseLevel;
	public int gateTime;
	public int repeatTime;
	public int repeatMode;
	public int queuedBar;
	public int songStart;
	/** One highlight flag per LED of a button-group row (non-exclusive mode); none is lit until a step sets it. */
	public boolean[] highlightMask = new boolean[64];
	public boolean[] highlightMode = new boolean[64];
	public int labelMode;
	public int linkMode;
	public int followMode;
	public int detailState;
	public int detailOption;
	public int macroOption;
	public int paramTarget;
	public int activeValue;
	public int idleValue;
	public int stopValue;
	public int stopBarStyle;
	public int normalBarStyle;
	/** Bit 0 of each switches receiving that kind of MIDI message on. */
	public int midiFlags = 1;
	public int noteReceiveFlags = 1;
	public int paramReceiveFlags = 1;
	public int clockReceiveFlags = 1;
	public int transportReceiveFlags = 1;
	/** Link session: beats per bar, and whether the transport follows it. */
	public float quantum = 4;
	public boolean quantumPending;
	public boolean linkStartPending;
	public boolean linkRunning;
	public boolean linkFollow;
	public boolean linkActive;
	public boolean halted;
	public boolean stopped;
	public boolean loading;
	public boolean uiReady;
	public boolean live;
	public boolean suppressUpdates;
	public boolean triggerState;
	public boolean entrySelected;
	public boolean secondarySelect;
	public boolean initialEnabled = true;
	public boolean initialToggled;
	public boolean controlsEnabled = true;
	public boolean twoStateToggle;
	public boolean sceneLocked;
	public boolean tempoLocked;
	public boolean recordTempo;
	public boolean syncPatternsOnStart;
	public boolean midiInputConnected;
	public boolean padVelocityEnabled = true;
	public boolean noteVelocityEnabled = true;
	public boolean masterActive;
	public static boolean sendEnabled = true;
	public boolean sendsMuted;
	public boolean sendsBypassed;
	public boolean sendLevel;

	public MixerPanel()
	{
		// The note-off thread started here is stopped in shutdown.
		startNoteOffThread(6);
	}

	@Override
	public void onTick(int rawPos)
	{
		// a tick is one MIDI clock
		sendMidiRealtime(100);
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
				setSelectedRow((int)(16.0F*(float)beatPos/quantum));
			}
		}
		else
		{
			LinkBridge.skipTick(rawPos);
		}
	}

	void syncPosition()
	{
		LinkBridge.setTempo(getTempo());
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

	void setPlaybackEnabled(boolean running)
	{
		if(running)
		{
			setRunning(true);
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
			setRunning(false);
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
		// toggleLinkVolume and bindLinkPanel read the same controller as clipboard.
		clipboard=linkedVolume;
		super.attachEngine(engine);
		setEngineMode(engineMode);
		msgNumQ=0;
		onSelectionIndexChanged(0);
		startupHandled=false;
		startupStage=0;
		// The timer thread depends on meterEnabled and the update thread on
		// timerEnabled, but the meter thread always starts.
		if(meterEnabled)
		{
			startTimerThread();
		}
		if(timerEnabled)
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
			MixerModel mixerState=model;
			SendLevels sendLevels=envelopePanel;
			if(sendLevels!=null)
			{
				LevelPair pair=((MixedSource)mixerState.master.synth).mainLevels;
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
				LevelPair pair=mixerState.parts[header0.trackIndex].host.outputLevels;
				header0.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				header0.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			EffectHeader header1=panelHeaders[1];
			if(header1!=null)
			{
				LevelPair pair=mixerState.patches[header1.trackIndex].host.outputLevels;
				header1.meter.setLeft((int)(defaultCurve[(int)(pair.left*1000f)]+0.5f));
				header1.meter.setRight((int)(defaultCurve[(int)(pair.right*1000f)]+0.5f));
			}
			EffectHeader header2=panelHeaders[2];
			if(header2!=null)
			{
				LevelPair pair=((MixedSource)mixerState.master.synth).effectLevels;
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
					EffectSlot effect=mixerState.parts[editor.trackIndex].host.slots[i];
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
					EffectSlot effect=mixerState.patches[editor.trackIndex].host.slots[i];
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
							LevelPair pair=mixerState.patches[i].host.outputLevels;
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
							LevelPair pair=mixerState.parts[j].host.outputLevels;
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
					EffectSlot effect=mixerState.channels[i].mixer;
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
					EffectSlot effect=mixerState.channels[i].mixer;
					editor.inputMeter.setLeft((int)(defaultCurve[(int)(effect.inputLevels.left*1000f)]+0.5f));
					editor.inputMeter.setRight((int)(defaultCurve[(int)(effect.inputLevels.right*1000f)]+0.5f));
					editor.outputMeter.setLeft((int)(defaultCurve[(int)(effect.outputLevels.left*1000f)]+0.5f));
					editor.outputMeter.setRight((int)(defaultCurve[(int)(effect.outputLevels.right*1000f)]+0.5f));
				}
			}
			MasterSectionView masterView=envelopeModel;
			if(masterView!=null)
			{
				MixedSource voice=(MixedSource)mixerState.master.synth;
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
				refreshFromPatch(false);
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
				refreshControls(false);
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
				refreshPanelValues(filterPanel);
			}
			if(ampPanel!=null)
			{
				refreshPanelValues(ampPanel);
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
				envelopePanel.refresh(position);
			}
			if(hasPendingUpdate())
			{
				pushCurrentValues();
			}
		} catch(RuntimeException e) {}
	}

/**
 * This panel drives the step pads, up to four step LED rows, scene selection and the track
 * buttons. Most refresh methods catch RuntimeException, so a failing widget leaves the display
 * stale and nothing else happens.
 */

	public static boolean autoRefreshEnabled = true;
	// lights the running step in the step rows
	public static boolean showPlayPosition = true;
	public com.jalvilix.audio.panel.widgets.SceneSelector sceneGrid;
	com.jalvilix.audio.panel.widgets.LaneView[] laneViews;
	public com.jalvilix.audio.panel.widgets.StepPad[] stepPads;
	com.jalvilix.audio.panel.widgets.TrackButton[] trackButtons;
	public com.jalvilix.audio.panel.widgets.StepToolbar stepToolbar;
	com.jalvilix.audio.panel.widgets.TransportBar transportBar;
	com.jalvilix.audio.panel.widgets.ToolbarView toolbarView;
	public com.jalvilix.audio.panel.widgets.PatternView patternView;
	com.jalvilix.audio.panel.widgets.StepRowHeader firstStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] firstStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader secondStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] secondStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader thirdStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] thirdStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader fourthStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] fourthStepRow;
	public com.jalvilix.audio.panel.widgets.SceneSelector sceneSelector;
	public com.jalvilix.audio.panel.widgets.SceneSelector sceneSelector2;
	com.jalvilix.audio.panel.widgets.SceneSelector sceneSelectorBar;
	public com.jalvilix.audio.panel.widgets.StepModeView stepModeView;
	public com.jalvilix.audio.panel.widgets.ParamPanel paramPanel;
	public com.jalvilix.audio.panel.widgets.DetailView detailView;
	com.jalvilix.audio.panel.widgets.InfoDisplay infoDisplay;
	com.jalvilix.audio.panel.widgets.OffsetControl offsetControl;
	public boolean combinedToggleMode;
	boolean sceneMode;
	public int patternIndex;
	public int viewDivision = 4;
	public int trackPage = 0;
	int keyboardOctave = 4;
	int sceneIndex = 0;
	boolean padBarsLocked = false;
	boolean padBarsFine = false;
	/**
	 * A value of -1 means no play position has been drawn yet.
	 */
	int lastPlayStep = -1;

	/** The project file open in the panel; null until one is opened. */
	com.jalvilix.audio.project.ProjectFile currentProject;

	com.jalvilix.audio.project.ProjectFile getCurrentProject()
	{
		return currentProject;
	}

	protected void refreshInfoDisplay()
	{
		// Any exception from the project lookup is swallowed and leaves the display unchanged.
		if (infoDisplay != null)
		{
			try
			{
				com.jalvilix.audio.project.ProjectFile project = getCurrentProject();
				if (project != null)
				{
					infoDisplay.show(project.getDisplayName(), project.getDetail());
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	public void setInfoDisplay(com.jalvilix.audio.panel.widgets.InfoDisplay infoDisplay)
	{
		this.infoDisplay = infoDisplay;
		refreshInfoDisplay();
	}

	public void clearInfoDisplay()
	{
		infoDisplay = null;
	}

	public void setOffsetControl(com.jalvilix.audio.panel.widgets.OffsetControl offsetControl)
	{
		VerticalSeekBar bar = offsetControl.bar;
		// The bar runs 0..200 with 100 as the centre. A stored offset of -20 therefore sits at 80.
		bar.setMaxValue(200);
		bar.setOnValueChangeListener(new OffsetBarListener(this, bar));
		offsetControl.resetButton.setOnClickListener(new OffsetResetClickListener(this, bar));
		offsetControl.resetButton.setOnLongClickListener(new OffsetResetLongClickListener(this, bar));
		// the bar is centred, an offset of 0 sits at 100
		bar.setValue(com.jalvilix.audio.engine.config.Settings.getOffsetValue() + 100);
		// The field is set only after the bar is fully wired.
		this.offsetControl = offsetControl;
	}

	public void clearOffsetControl()
	{
		offsetControl = null;
	}

	public void refreshOffsetControlState()
	{
		if (offsetControl != null)
		{
			try
			{
				// The control is editable only while the offset is not locked.
				offsetControl.setEditable(!isOffsetLocked());
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void releaseViews()
	{
		transportBar = null;
		toolbarView = null;
		statusView = null;
		releaseStepViews();
		stepPads = null;
		// Only the first step row is cleared here. The other three rows keep their references.
		clearFirstStepRow();
		patternView = null;
		stepToolbar = null;
		// This must run before trackButtons is cleared, because it reads that field.
		releasePressedTrackButtons();
		trackButtons = null;
		stepModeView = null;
		paramPanel = null;
		// The pad mode returns to 0 so the next set of views starts out of keyboard mode.
		clickCount = 0;
	}

	void releasePressedTrackButtons()
	{
		if (trackButtons != null)
		{
			try
			{
				for (com.jalvilix.audio.panel.widgets.TrackButton trackButton : trackButtons)
				{
					if (trackButton.button.isPressed())
					{
						trackButton.button.releasePress();
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void toggleStep(Track step, boolean toggleAccent)
	{
		boolean on = true;
		// Without combined mode, toggleAccent flips only the accent. The enabled state is left as
		// it is, and updateState is not called.
		if (toggleAccent)
		{
			// In combined mode, an accent toggle enables and accents a step that is fully off. Any
			// other state turns it fully off.
			if (combinedToggleMode)
			{
				if (!step.armed && !step.tied)
				{
					step.armed = true;
					step.tied = true;
					step.resetVelocity();
				}
				else
				{
					step.armed = false;
					step.tied = false;
					step.resetVelocity();
				}
			}
			else
			{
				step.tied = step.tied ? false : on;
			}
		}
		else if (combinedToggleMode)
		{
			// cycles off -> on -> on with accent -> off
			if (step.tied && step.armed)
			{
				step.armed = false;
				step.tied = false;
				step.resetVelocity();
			}
			else if (step.armed)
			{
				// Only the accent changes here, so updateState is not needed.
				step.tied = true;
			}
			else
			{
				// This also covers an accented step that is disabled. It becomes enabled without
				// accent.
				step.armed = true;
				step.tied = false;
				step.resetVelocity();
			}
		}
		else
		{
			step.armed = step.armed ? false : on;
			step.resetVelocity();
		}
		refreshTrackSteps(activePart);
	}

	public void setStepPads(com.jalvilix.audio.panel.widgets.StepPad[] pads)
	{
		int length = pads.length;
		for (int i = 0; i < length; i++)
		{
			com.jalvilix.audio.panel.widgets.StepPad pad = pads[i];
			pad.button.setOnClickListener(new StepPadClickListener(this, i));
			VerticalSeekBar bar = pad.bar;
			// The bars run 0..256. Each listener holds its pad index, so pads must keep their
			// order.
			bar.setMaxValue(256);
			bar.setOnValueChangeListener(new StepPadBarListener(this, i, bar));
		}
		// The field is set before the refresh calls because they read stepPads.
		stepPads = pads;
		refreshStepPadEnabled();
		refreshStepPadShading();
		refreshStepPads();
		// The lock and fine flags kept on the panel are reapplied to the new bars.
		applyPadBarOptions(padBarsLocked, padBarsFine);
	}

	void applyPadBarOptions(boolean locked, boolean fine)
	{
		if (stepPads != null)
		{
			try
			{
				for (com.jalvilix.audio.panel.widgets.StepPad pad : stepPads)
				{
					pad.bar.locked = locked;
					pad.bar.fineMode = fine;
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void cancelPadBarDrags()
	{
		if (stepPads != null)
		{
			try
			{
				// The array is read once into a local, so the loop walks a single array even if
				// stepPads is reassigned meanwhile.
				com.jalvilix.audio.panel.widgets.StepPad[] pads = stepPads;
				for (com.jalvilix.audio.panel.widgets.StepPad pad : pads)
				{
					pad.bar.cancelDrag();
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void setFirstStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		firstStepRow = row;
		refreshStepRow(firstStepRow);
		// The play step is reset so the next updatePlayStep redraws the new row from step 0.
		resetPlayStep();
		// A null header keeps the header that was bound before.
		if (header != null)
		{
			firstStepRowHeader = header;
			firstStepRowHeader.bind(stepData);
		}
	}

	public void clearFirstStepRow()
	{
		firstStepRow = null;
		firstStepRowHeader = null;
	}

	public void setSecondStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		secondStepRow = row;
		refreshStepRow(secondStepRow);
		resetPlayStep();
		if (header != null)
		{
			secondStepRowHeader = header;
			secondStepRowHeader.bind(stepData);
		}
	}

	public void clearSecondStepRow()
	{
		secondStepRow = null;
		secondStepRowHeader = null;
	}

	public void setThirdStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		thirdStepRow = row;
		refreshStepRow(thirdStepRow);
		resetPlayStep();
		if (header != null)
		{
			thirdStepRowHeader = header;
			thirdStepRowHeader.bind(stepData);
		}
	}

	public void clearThirdStepRow()
	{
		thirdStepRow = null;
		thirdStepRowHeader = null;
	}

	public void setFourthStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		fourthStepRow = row;
		refreshStepRow(fourthStepRow);
		resetPlayStep();
		if (header != null)
		{
			fourthStepRowHeader = header;
			fourthStepRowHeader.bind(stepData);
		}
	}

	public void clearFourthStepRow()
	{
		fourthStepRow = null;
		fourthStepRowHeader = null;
	}

	void selectScene(int scene)
	{
		selectScene(scene, false);
	}

	void selectScene(int scene, boolean force)
	{
		int previousScene = sceneIndex;
		// Any scene at or past sceneCount falls back to 0. A negative scene is not clamped here.
		if (model.stepCount < scene + 1)
		{
			scene = 0;
		}
		sceneIndex = scene;
		// Parameters are pushed only when the scene really changes, or when force is set. With
		// suppressUpdates the values are neither stored nor sent, but the selectors and pads are
		// still refreshed.
		if (previousScene != sceneIndex || force)
		{
			if (!suppressUpdates)
			{
				// push every parameter the scene sets; -128 marks an unset one
				StepSequencerPart[] drumTracks = model.parts;
				int drumCount = drumTracks.length;
				for (int track = 0; track < drumCount; track++)
				{
					StepSequencerPart drumTrack = drumTracks[track];
					int paramCount = drumTrack.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, drumTrack);
						if (value != -128)
						{
							// Parameter 15 goes to specialParam instead of params. Parameter 14 is
							// stored but never sent through applyDrumParam.
							if (param == 15)
							{
								drumTrack.specialParam = value;
							}
							else
							{
								drumTrack.params[param] = value;
							}
							if (param != 14)
							{
								applyDrumParam(track, param, value, -1, -1, false);
							}
						}
					}
				}
				GridPatch[] synthTracks = model.patches;
				int synthCount = synthTracks.length;
				for (int track = 0; track < synthCount; track++)
				{
					GridPatch synthTrack = synthTracks[track];
					int paramCount = synthTrack.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, synthTrack);
						if (value != -128)
						{
							synthTrack.params[param] = value;
							applySynthParam(track, param, value, -1, -1, false);
						}
					}
				}
				com.jalvilix.audio.effect.EffectUnit[] effectUnits = model.effectUnits;
				int effectCount = effectUnits.length;
				for (int unit = 0; unit < effectCount; unit++)
				{
					com.jalvilix.audio.effect.EffectUnit effectUnit = effectUnits[unit];
					int paramCount = effectUnit.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, effectUnit);
						if (value != -128)
						{
							effectUnit.paramValues.set(param, value);
							applyEffectParam(param, value, unit, -1, -1);
						}
					}
				}
				com.jalvilix.audio.effect.EffectUnit[] sendUnits = model.sendUnits;
				int sendCount = sendUnits.length;
				for (int unit = 0; unit < sendCount; unit++)
				{
					com.jalvilix.audio.effect.EffectUnit sendUnit = sendUnits[unit];
					int paramCount = sendUnit.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, sendUnit);
						if (value != -128)
						{
							sendUnit.paramValues.set(param, value);
							applySendParam(param, value, unit, -1, -1);
						}
					}
				}
				com.jalvilix.audio.effect.MasterUnit masterUnit = model.masterUnit;
				int masterParamCount = masterUnit.paramCount;
				for (int param = 0; param < masterParamCount; param++)
				{
					byte value = getSceneValue(param, masterUnit);
					if (value != -128)
					{
						masterUnit.paramValues.set(param, value);
						applyMasterParam(param, value, -1, -1);
					}
				}
				com.jalvilix.audio.effect.GlobalUnit globalUnit = model.globalUnit;
				int globalParamCount = globalUnit.paramCount;
				for (int param = 0; param < globalParamCount; param++)
				{
					if (param == 1)
					{
						// parameter 1 is stored wide; -32640 marks it unset
						short wideValue = readShort(1, globalUnit);
						if (wideValue != -32640)
						{
							applyGlobalValue(1, wideValue);
						}
					}
					else
					{
						byte value = getSceneValue(param, globalUnit);
						if (value != -128)
						{
							globalUnit.paramValues.set(param, value);
							applyGlobalParam(param, value, -1, -1);
						}
					}
				}
			}
			refreshStepPads();
			if (sceneSelector != null)
			{
				sceneSelector.select(scene, patternIndex);
			}
			if (sceneSelector2 != null)
			{
				sceneSelector2.select(scene, patternIndex);
			}
			if (sceneSelectorBar != null)
			{
				sceneSelectorBar.select(scene, patternIndex);
			}
			if (sceneGrid != null)
			{
				sceneGrid.select(scene, patternIndex);
			}
			updateSceneState(false);
		}
	}

	public void refreshStepPad(int index)
	{
		boolean on = true;
		if (stepPads != null)
		{
			try
			{
				StepSequencerPart part = getCurrentPart();
				boolean sceneMode = this.sceneMode;
				int mode = clickCount;
				Track step = part.grid[patternIndex][index];
				com.jalvilix.audio.panel.widgets.StepPad pad = stepPads[index];
				switch (mode)
				{
					case 1:
						{
							byte rootNote;
							if (sceneMode)
							{
								// In scene mode the scene's root note wins. Its unset marker -128
								// falls back to the part's own value.
								rootNote = getSceneValue(14, part);
								if (rootNote == -128)
								{
									rootNote = part.params[14];
								}
							}
							else
							{
								rootNote = part.params[14];
							}
							// The keyboard starts at (keyboardOctave+1)*12. With octave 4, pad 0
							// is note 60, the root lies rootNote-60 pads in, and notes above 108
							// show as unavailable. The last argument is the octave number: note 60
							// gives 60/12-1 = 4.
							boolean isRoot = index == rootNote - (keyboardOctave + 1) * 12;
							byte note = (byte) ((keyboardOctave + 1) * 12 + index);
							pad.showKey(isRoot, (note > 108 ? 1 : 0) != 0 ? false : on, (note - note % 12) / 12 - 1);
							break;
						}
					case 3:
						// A value is shown only on enabled steps inside the current step count.
						// Other pads hide their value.
						if (index < getStepCount() && step.armed)
						{
							pad.setValueVisible(true);
							pad.showVelocity(step.velocity);
							break;
						}
						pad.setValueVisible(false);
						break;
					case 4:
						if (index < getStepCount() && step.armed)
						{
							pad.setValueVisible(true);
							pad.showLength(step.pan);
							break;
						}
						pad.setValueVisible(false);
						break;
					case 5:
						if (index < getStepCount() && step.armed)
						{
							pad.setValueVisible(true);
							pad.showOffset(step.offset);
							break;
						}
						pad.setValueVisible(false);
						break;
					default:
						if (sceneMode)
						{
							boolean isCurrentScene = index == sceneIndex;
							pad.showStep(step.armed, step.tied, mode != 2 ? false : on, isCurrentScene);
							break;
						}
						pad.showStep(step.armed, step.tied, mode != 2 ? false : on);
						break;
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void refreshStepPads()
	{
		if (stepPads != null)
		{
			try
			{
				StepSequencerPart part = getCurrentPart();
				Track[] steps = part.grid[patternIndex];
				boolean sceneMode = this.sceneMode;
				int mode = clickCount;
				int stepCount = getStepCount();
				com.jalvilix.audio.panel.widgets.StepPad[] pads = stepPads;
				int length = pads.length;
				for (int i = 0; i < length; i++)
				{
					Track step = steps[i];
					com.jalvilix.audio.panel.widgets.StepPad pad = pads[i];
					switch (mode)
					{
						case 1:
							{
								byte rootNote;
								if (sceneMode)
								{
									rootNote = getSceneValue(14, part);
									if (rootNote == -128)
									{
										rootNote = part.params[14];
									}
								}
								else
								{
									rootNote = part.params[14];
								}
								boolean isRoot = i == rootNote - (keyboardOctave + 1) * 12;
								byte note = (byte) ((keyboardOctave + 1) * 12 + i);
								pad.showKey(isRoot, (note > 108 ? 1 : 0) == 0, (note - note % 12) / 12 - 1);
								break;
							}
						case 3:
							if (i < stepCount && step.armed)
							{
								pad.setValueVisible(true);
								pad.showVelocity(step.velocity);
								break;
							}
							pad.setValueVisible(false);
							break;
						case 4:
							if (i < stepCount && step.armed)
							{
								pad.setValueVisible(true);
								pad.showLength(step.pan);
								break;
							}
							pad.setValueVisible(false);
							break;
						case 5:
							if (i < stepCount && step.armed)
							{
								pad.setValueVisible(true);
								pad.showOffset(step.offset);
								break;
							}
							pad.setValueVisible(false);
							break;
						default:
							if (sceneMode)
							{
								boolean isCurrentScene = i == sceneIndex;
								pad.showStep(step.armed, step.tied, mode == 2, isCurrentScene);
								break;
							}
							pad.showStep(step.armed, step.tied, mode == 2);
							break;
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepPadEnabled()
	{
		if (stepPads != null)
		{
			try
			{
				int stepCount = getStepCount();
				int length = stepPads.length;
				for (int i = 0; i < length; i++)
				{
					// Keyboard mode enables every pad. In other modes only pads below the step
					// count are enabled.
					stepPads[i].setStepEnabled(i < stepCount || clickCount == 1);
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepPadShading()
	{
		int i = 0;
		if (stepPads != null)
		{
			try
			{
				int length = stepPads.length;
				if (clickCount == 1)
				{
					for (; i < length; i++)
					{
						stepPads[i].setShaded(true);
					}
				}
				else
				{
					// every other beat is shaded
					int beatLength = getStepsPerBeat();
					for (int pad = 0; pad < length; pad++)
					{
						int beat = pad / beatLength;
						stepPads[pad].setShaded(beat % 2 == 1);
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepRows()
	{
		if (secondStepRow != null)
		{
			refreshStepRow(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			refreshStepRow(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			refreshStepRow(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			refreshStepRow(firstStepRow);
		}
	}

	void refreshStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int beatLength = getStepsPerBeat();
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				row[i].setBeatStart(i % beatLength == 0);
				// This only lights the play step and never turns a LED off. Stale LEDs are cleared
				// by redrawStepPosition or refreshStepRowPosition.
				if (showPlayPosition && !paused && position == i)
				{
					row[i].turnOn();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void refreshStepRowPositions()
	{
		if (secondStepRow != null)
		{
			refreshStepRowPosition(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			refreshStepRowPosition(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			refreshStepRowPosition(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			refreshStepRowPosition(firstStepRow);
		}
	}

	void refreshStepRowPosition(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				// This is a full redraw: only the play step stays lit. Unlike refreshStepRow,
				// pause is not checked here.
				if (showPlayPosition && position == i)
				{
					row[i].turnOn();
				}
				else
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void lightPlayStep()
	{
		try
		{
			// If position is out of range for a row, the exception is caught and the rows after it
			// are skipped.
			if (secondStepRow != null)
			{
				secondStepRow[position].turnOn();
			}
			if (thirdStepRow != null)
			{
				thirdStepRow[position].turnOn();
			}
			if (fourthStepRow != null)
			{
				fourthStepRow[position].turnOn();
			}
			if (firstStepRow != null)
			{
				firstStepRow[position].turnOn();
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void resetPlayStep()
	{
		lastPlayStep = -1;
	}

	/**
	 * The rows are only touched when the step changes. If showPlayPosition is off, the new step is
	 * still recorded, so later updates count from it.
	 */
	void updatePlayStep(int lastPlayStep)
	{
		int previousStep = this.lastPlayStep;
		if (lastPlayStep != previousStep)
		{
			this.lastPlayStep = lastPlayStep;
			if (showPlayPosition)
			{
				if (secondStepRow != null)
				{
					updateStepRowRange(secondStepRow, lastPlayStep, previousStep);
				}
				if (thirdStepRow != null)
				{
					updateStepRowRange(thirdStepRow, lastPlayStep, previousStep);
				}
				if (fourthStepRow != null)
				{
					updateStepRowRange(fourthStepRow, lastPlayStep, previousStep);
				}
				if (firstStepRow != null)
				{
					updateStepRowRange(firstStepRow, lastPlayStep, previousStep);
				}
			}
		}
	}

	// lights the steps the position moved over forwards, clears them when it moved back
	static void updateStepRowRange(com.jalvilix.audio.panel.widgets.StepLed[] row, int currentStep, int previousStep)
	{
		try
		{
			int length = row.length;
			if (currentStep > previousStep)
			{
				for (int i = previousStep + 1; i <= currentStep && i < length; i++)
				{
					row[i].turnOn();
				}
			}
			else if (currentStep < previousStep)
			{
				for (int i = currentStep + 1; i <= previousStep && i < length; i++)
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	public void highlightAllRowGroups()
	{
		if (secondStepRow != null)
		{
			redrawStepPosition(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			redrawStepPosition(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			redrawStepPosition(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			redrawStepPosition(firstStepRow);
		}
	}

	public void redrawStepPosition(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				if (showPlayPosition && position == i)
				{
					row[i].turnOn();
				}
				else
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void onRowPressed(int trackIndex, int action, Handler handler, Stopwatch tapTimer, View view)
	{
		if (trackIndex < trackCount)
		{
			if (isTrackSelectMode())
			{
				boolean secondary = secondarySelect;
				// The previous track is read before selecting, so the handler message and
				// refreshTrackState can cover both the old and the new track.
				int previousTrack = activeTrack;
				if (secondary)
				{
					selectSecondaryTrack(trackIndex);
					refreshSecondarySelection();
				}
				else
				{
					selectTrack(trackIndex);
					refreshTrackSteps(activePart);
				}
				refreshSelection();
				Message message = new Message();
				message.arg1 = previousTrack;
				message.arg2 = trackIndex;
				// what is 2 for a secondary select and 0 for a primary one. arg1 is the old track
				// and arg2 the new one.
				message.what = secondary ? 2 : 0;
				handler.sendMessage(message);
				refreshTrackView(trackIndex);
				refreshTrackButtons();
				refreshLanes();
				refreshTrackDetails();
				refreshTrackState(previousTrack);
				refreshTrackState(trackIndex);
				refreshDetailView();
				refreshNavigation();
				updateTransport(true, 0);
			}
			else
			{
				switch (action)
				{
					case 0:
						// Action 0 unmutes the track first, then plays it and sets its level to
						// 127.
						if (model.parts[trackIndex].muted)
						{
							setTrackMuted(trackIndex, false, 29);
						}
						playTrack(trackIndex);
						setTrackLevel(trackIndex, (byte) 127, true);
						refreshMixerStrip(trackIndex);
						refreshTrackMeter(trackIndex);
						refreshTrackInfo(trackIndex);
						break;
					case 1:
						playTrack(trackIndex);
						break;
					case 2:
						toggleTrackMuted(trackIndex, 29);
						refreshTrackAction(trackIndex);
						break;
					case 3:
						toggleTrackSoloed(trackIndex, 28);
						refreshTrackAction(trackIndex);
						break;
					case 4:
						setTrackLevel(trackIndex, (byte) 127, true);
						break;
					// This branch uses tapTimer and view, so they must not be null for action 5.
					// The long-click path passes null only in track-select mode, which never
					// reaches this switch.
					case 5:
						// a second tap within 180 ms also plays the track
						if (tapTimer.elapsed() < 180L)
						{
							playTrack(trackIndex);
						}
						else
						{
							tapTimer.restart();
						}
						handleTrackReset(trackIndex);
						if (!suppressUpdates)
						{
							Toast.makeText(view.getContext(), view.getResources().getString(StringIds.doubleTapHint), Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						break;
				}
			}
		}
	}

	void onRowAction(int trackIndex, int action)
	{
		if (trackIndex < trackCount)
		{
			switch (action)
			{
				// Action 5 plays on click, so the track is released when the press ends.
				case 5:
					releaseTrack(trackIndex);
					break;
				default:
					break;
			}
		}
	}

	boolean handleRowTouch(int what, int action, Handler handler, boolean pressed, Handler clickHandler)
	{
		int handled = 0;
		if (what < trackCount)
		{
			if (isTrackSelectMode())
			{
				// This forwards to the click handler with no timer or view. That is fine because
				// the select-mode branch uses neither.
				onRowPressed(what, action, clickHandler, null, null);
				handled = 1;
			}
			else
			{
				switch (action)
				{
					case 0:
						{
							Message message = new Message();
							if (!pressed)
							{
								handled = 1;
							}
							// arg1 is 1 when the button is no longer pressed. what carries the
							// track index.
							message.arg1 = handled;
							message.what = what;
							handler.sendMessage(message);
							break;
						}
					case 1:
						toggleTrackMuted(what, 29);
						refreshTrackAction(what);
						break;
					case 2:
						playTrack(what);
						break;
					case 3:
						playTrack(what);
						break;
					case 4:
					case 5:
						// Actions 4 and 5 return false here, so the long click is not consumed.
						return handled != 0;
					default:
						break;
				}
				// Every other action counts as handled, including unknown ones.
				handled = 1;
			}
		}
		return handled != 0;
	}

	public void setTrackButtons(com.jalvilix.audio.panel.widgets.TrackButton[] buttons, Handler handler, Handler clickHandler)
	{
		int length = buttons.length;
		for (int i = 0; i < length; i++)
		{
			com.jalvilix.audio.panel.widgets.TrackButton trackButton = buttons[i];
			// Each listener gets its slot index and the total button count.
			trackButton.button.setOnClickListener(new TrackButtonClickListener(this, i, length, clickHandler));
			trackButton.button.setPressListener(new TrackButtonPressListener(this, i, length));
			trackButton.button.setOnLongClickListener(new TrackButtonLongClickListener(this, i, length, handler, clickHandler));
			trackButton.menuButton.setOnClickListener(new TrackMenuClickListener(this, trackButton));
		}
		// The field is set before the refreshes because they read trackButtons.
		trackButtons = buttons;
		refreshTrackButtons();
		refreshTrackButtonModes();
	}

	public void refreshTrackButtonLabels()
	{
		if (trackButtons != null)
		{
			try
			{
				com.jalvilix.audio.effect.MixerModel model = this.model;
				for (int i = 0; i < 12; i++)
				{
					// the second page shows tracks 12 and up
					int track;
					// The buttons show 12 tracks per page, and page 1 maps slot i to track i+12.
					// Slots beyond trackCount keep their old label.
					if (trackPage == 1)
					{
						track = i + 12;
					}
					else
					{
						track = i;
					}
					if (track < trackCount)
					{
						trackButtons[i].setLabel(model.appearanceOf(model.parts[track]));
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void refreshTrackButton(int track)
	{
		boolean highlight = false;
		com.jalvilix.audio.panel.widgets.TrackButton[] buttons = trackButtons;
		try
		{
			if (buttons != null)
			{
				int slot;
				if (trackPage == 1)
				{
					// This is the reverse of the page mapping. On page 1, track 14 uses slot 2,
					// and a track outside the shown page is skipped.
					slot = track - 12;
				}
				else
				{
					slot = track;
				}
				if (slot >= 0 && slot < 12)
				{
					com.jalvilix.audio.effect.MixerModel model = this.model;
					if (track < trackCount)
					{
						com.jalvilix.audio.panel.widgets.TrackButton trackButton = trackButtons[slot];
						StepSequencerPart drumTrack = model.parts[track];
						// Button modes 4 and 5 always pass true for the last flag.
						trackButton.showState(drumTrack.soloed, drumTrack.muted, track == selectedTrack, currentMode == 4 || currentMode == 5 ? true : highlight);
						trackButton.setLabel(model.appearanceOf(drumTrack));
					}
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

/**
 * Binds mixer widgets to their listeners and pushes model state back into them. Each update method
 * returns early while its widget is unbound. Each also swallows RuntimeExceptions, so a failed
 * refresh leaves that widget as it was.
 */

    // Slider ranges
    private static final int SLIDER_MAX = 100;
    private static final int WIDE_SLIDER_MAX = 200;
    private static final int PAN_SLIDER_MAX = 240;

    // Output routing bits: first = 1, third = 2, second = 4
    private static final int OUT_INSERT = 0;
    private static final int OUT_AUX = 1;
    private static final int OUT_OUT = 2;
    private static final int OUT_IO = 3;
    private static final int OUT_AO = 4;
    private static final int OUT_AB = 5;
    private static final int OUT_IB = 6;
    private static final int OUT_ALL = 7;

    /**
     * These static fields are shared by every MixerPanel instance.
     */
    public static boolean viewUpdatesEnabled = true;
    static final int[] primaryRowOrder = {0, 1, 2, 3};
    static final int[] secondaryRowOrder = {0, 1, 2, 3};
    public static boolean trackHintsEnabled = true;

    Bank[] trackBanks;
    public TrackListPanel trackListPanel;
    public Envelope filterPanel;
    Pad[] padSlots;
    public SetInfoPanel setInfoPanel;
    ButtonParams[] dialSelectors;
    public boolean bankSelectActive;
    ButtonGroupPanel secondaryDetailPanel;
    ModeState modeState;
    Distortion distortionPanel;
    ButtonGroupPanel tertiaryDetailPanel;

  /**
   * When set, refreshControls reads each value from the patch first. When clear, only the stored
   * table is used.
   */

	// Shows live parameter values, where present, instead of the stored ones.

    boolean extendedMode;
    public boolean flagEnabled;

  /**
   * refreshControls maps only 0 to 2.
   */

    public int bankIndex;
    public int bankOffset;

    int leftWheelIndex = 3;
    public boolean armed = false;
    boolean editPending = false;
    boolean redrawPending = false;
    public boolean autoStart = false, autoStop = false;

    boolean frozen = false;

    // Track navigation
    public boolean bypassed = false, showAllTracks = false;

    public int transposeMode = 0;

    public int clickCount = 0;

    int octaveBase = 4;
    int currentRow = 0;

    boolean accentFlag = false, lockFlag = false;

    // Track state
    public int matrixMode = 0;
    /**
     * Created once per instance and reused for every deferred update.
     */
   /**
    * A single instance is created per panel and posted each time the panel hides.
    */

    final Runnable deferredUpdate = new DeferredUpdateTask(this);

    public void updateTrackKnobs()
    {
        if (channelTabs == null)
            return;

        try
        {
            MixerModel m = model;
            // Assumes channelTabs holds at least 12 buttons. Any RuntimeException ends the loop,
            // and buttons after the failing one keep their previous state.
            for (int i = 0; i < 12; i++)
            {
                // the second page shows tracks 12..23
                int idx;
                if (transposeMode == 1)
                    idx = (i + 12);
                else
                    idx = i;
                // Slots past trackCount are not touched, so their buttons keep whatever they last
                // showed.
                if (idx < trackCount)
                {
                    TooltipStateButton button = channelTabs[i];
                    StepSequencerPart track = m.parts[idx];
                    // The last flag is true only in currentMode 4 or 5, the pad and key modes in
                    // updateTrackListPanel.
                    button.setContent(track.displayName(), track.style.color, (idx == selectedTrack), (currentMode==4 || currentMode==5));
                    button.setActivity(m.stateOf(track));
                }
            }
        }
        catch (RuntimeException ignore)
        { }
    }

    public void refreshAll()
    {
        updateMeter();
        updateTrackButtonStates();
        updateTrackListPanel();
        updateDialLabels();
        updateDialSelectors();
        updateStepPanel();
        updateBankView();
        refreshChannelTabs();
    }

    public void refresh()
    {
        refreshPanels(true);
    }

    public void refreshPanels(boolean full)
    {
        updateOscillatorSections();
        updateModeState();
        updateTrackBanks();
        updateDelayModel();
        // Without a full refresh, the step panel, bank view and channel tabs are left as they
        // were.
        if (full)
        {
            updateStepPanel();
            updateBankView();
            refreshChannelTabs();
        }
    }

    void updateTrackButtonStates()
    {
        if (channelTabs == null)
            return;

        try
        {
            for (int i = 0; i < 12; i++)
            {
                TooltipStateButton button = channelTabs[i];
                int idx;
                if (transposeMode == 1)
                    idx = (i + 12);
                else
                    idx = i;
                if (idx < trackCount)
                    button.setActivity(model.stateOf(model.parts[idx]));
            }
        }
        catch (RuntimeException ignore)
        { }
    }

    void showMissingSequencerWarning(Context context)
    {
        try
        {
            // The hint shows only while the preference has never been stored, since -1 is the
            // default. Any exception, including a value stored under another type, is swallowed
            // and no hint appears.
            if (PreferenceManager.getDefaultSharedPreferences(context).getInt("nrOfSequencerTracks", -1) == -1)
                Toast.makeText(context, context.getResources().getString(StringIds.sequencerTracksHint), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignore) { }
    }

    void showMissingSynthWarning(Context context)
    {
        try
        {
            if (PreferenceManager.getDefaultSharedPreferences(context).getInt("nrOfSynthTracks", -1) == -1)
                Toast.makeText(context, context.getResources().getString(StringIds.synthTracksHint), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignore) { }
    }

    public void refreshTracks()
    {
        updateSecondaryRows();
        updateBankSelectors();
        updateTrackKnobs();
        updateTrackHints();
        updateKeyViews();
        updateDisplayMode();
        updateSetInfo();
        updateSecondaryDetail();
        updateFilterPanel();
        updateArpeggiator();
    }

    // -------------------------------------------------------------------------
    //  Panel-to-channel action dispatch
    // -------------------------------------------------------------------------

    public boolean handleCommand(int type)
    {
        switch (type)
        {
            case 2:
                model.reloadTracks();
                refreshRowsAndPanels();
                refreshTracks();
                break;

            case 3:
                // Reset runs on the model first, then the views are refreshed from it. Rows 0 and
                // 1 are disabled and their enable state is cleared only after that refresh.
                model.resetTracks();
                refreshRowsAndPanels();
                refreshTracks();
                disablePanelRow(0);
                disablePanelRow(1);
                clearRowEnable(0);
                clearRowEnable(1);
                break;

            case 0:
            case 1:
                // Commands 0 and 1 both flip the model's enabled state with tag 99.
                applyModeFlagged(!model.enabled, 99);
                break;

            case 4:
            case 5:
                // Only commands 4 and 5 report false; every other type, including unknown ones,
                // reports true.
                return false;

            default:
                break;
        }
        return true;
    }

    void resetTrackViews()
    {
        clearBankButtons();
        clearKeyViews();
        transposeMode = normalizeTrackPage(transposeMode);
        // The tab array is cleared before the handler message is posted. Until it is rebuilt,
        // updateTrackKnobs and updateTrackButtonStates return early. A message is posted only when
        // both the array and its panel are present.
        if (channelTabs != null && trackListPanel != null)
        {
            channelTabs = null;
            trackListPanel.handler.sendEmptyMessage(0);
        }
        if (bankButtons != null && arpeggioController != null)
        {
            bankButtons = null;
            arpeggioController.handler.sendEmptyMessage(0);
        }
    }

    public void bindTrackListPanel(TrackListPanel panel)
    {
        panel.modeButton.setOnClickListener(new TrackModeClickListener(this));
        panel.modeButton.setOnLongClickListener(new TrackModeLongClickListener(this, panel));

        panel.pageButton.setOnLongClickListener(new TrackPageLongClickListener(this));

        trackListPanel = panel;

        updateTrackListPanel();
    }

    public void updateTrackListPanel()
    {
        if (trackListPanel == null)
            return;
        try
        {
            // currentMode values outside 0..5 change no display mode, but the all-tracks flag is still
            // applied below.
            switch (currentMode)
            {
                case 0:
                    trackListPanel.showTrackMode(currentPattern);
                    break;
                case 1:
                    trackListPanel.showChannelMode(currentPattern);
                    break;
                case 2:
                    trackListPanel.showMixerMode();
                    break;
                case 3:
                    trackListPanel.showSongMode();
                    break;
                case 4:
                    trackListPanel.showPadMode();
                    break;
                case 5:
                    trackListPanel.showKeyMode();
                    break;
                default:
                    break;
            }
            trackListPanel.setAllTracksShown(showAllTracks);
        }
        catch (RuntimeException ignore) { }
    }

    public void updateMeter()
    {
        // The meter is fed only after delayedStart is set and the matrix panel is bound. If params
        // is not a ModeSelector, the cast throws and the meter is left unchanged.
        if (!delayedStart || delayModel == null)
            return;
        try
        {
            StepSequencerPart px = currentPart();
            delayModel.setSource(px.patch.path, ((ModeSelector) px.host).getSourceMode());
        }
        catch (RuntimeException ignore) { }
    }

    byte readByte(int paramId, EffectBase source)
    {
        // Modulated reads depend on the current bank, row and the model's row and column offsets.
        // Callers treat -128 as "no modulated value".
        return source.computeTrackValue(paramId, bankIndex, currentRow, 0, 0);
    }

    short readShort(int paramId, EffectBase source)
    {
        return source.resolveWideParam(paramId, bankIndex, currentRow, 0, 0);
    }

    // A wide value in two slots of a byte table, low byte first: two unset slots read -32640.
    static short readShort(int paramId, byte[] params)
    {
        return (short) ((params[paramId] & 0xFF) | (params[paramId + 1] << 8));
    }

    public void setPanelEnabled(boolean en)
    {
        try
        {
            if (delayModel != null)
                delayModel.setPlaying(en);
        }
        catch (Exception ignore) { }
    }

    // -------------------------------------------------------------------------
    //  Internal refresh helpers
    // -------------------------------------------------------------------------

    void refreshLevelPanels()
    {
        if (clockSource != null)
            try { clockSource.setLabelFlags(autoStop, (autoStop ? triggerState : isRunning())); } catch (RuntimeException ignore) { }
        if (chorus != null)
            try { chorus.setStates(autoStart, (autoStart ? triggerState : isRunning())); } catch (RuntimeException ignore) { }
    }

    @Override
    protected void onStepChanged(int step)
    {
        super.onStepChanged(step);
        refreshLevelPanels();
    }

    @Override
    protected void onStepReleased(int step)
    {
        super.onStepReleased(step);
        // A release while the transport is still running leaves the level panels as they are.
        if (!isRunning())
            refreshLevelPanels();
    }

    @Override
    protected void onStart()
    {
        // A song starts at its first entry's pattern, loaded before the clock's first tick.
        if (chainMode && chain.size > 0) {
            repeatPlayed = false;
            jumpToChainPosition(songStart);
            selectPattern(queuedPattern == -1 ? currentPattern : queuedPattern);
        }
        super.onStart();
        startPlayback(true);
        refreshLevelPanels();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // As with step release, stopping only refreshes the level panels once isRunning() reports
        // false.
        if (!isRunning())
            refreshLevelPanels();
        // the playing step's mark goes out with the transport
        if (gainStates != null)
            for (Filter mark : gainStates)
                mark.release();
    }

    @Override
    protected void onPlay()
    {
        super.onPlay();
        refreshLevelPanels();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        refreshLevelPanels();
    }

    // Listener binding
    public void bindVolumePanel(ToggleTextPanel panelIn)
    {
        VerticalSeekBar seekBar = panelIn.seekBar;
        seekBar.setMaxValue(SLIDER_MAX);
        seekBar.setOnValueChangeListener(new PlaySeekListener(this, seekBar));

        panelIn.toggleButton.setOnClickListener(new VolumeToggleClickListener(this));

        VerticalSeekBar seekBar2 = panelIn.secondarySeekBar;

        // SLIDER_MAX/4 is integer division: 100/4 gives a 0..25 range for the secondary slider.
        seekBar2.setMaxValue(SLIDER_MAX/4);
        seekBar2.setOnValueChangeListener(new SecondarySeekListener(this, seekBar2));

        panelIn.label.setOnClickListener(new SecondaryLabelClickListener(this, seekBar2));
        panelIn.label.setOnLongClickListener(new SecondaryLabelLongClickListener(this, seekBar2));

        chorus = panelIn;

        updateVolumePanel();

        applyVolumeFlags(accentFlag,lockFlag);
    }

    void applyVolumeFlags(boolean accent, boolean lock)
    {
        if (chorus != null)
            try
            {
                // The accent flag locks touch on the secondary slider, and the lock flag dims it.
                chorus.secondarySeekBar.locked = accent;
                chorus.secondarySeekBar.dimmed = lock;
            }
            catch (RuntimeException ignore) { }
    }

    public void updateVolumePanel()
    {
        if (chorus == null)
            return;
        try
        {
            chorus.setStates(autoStart, (autoStart ? triggerState : isRunning()));
            if (autoStart)
                chorus.seekBar.setValue(activeValue);
            else
                chorus.seekBar.setValue(idleValue);
            // The secondary slider runs 0..SLIDER_MAX/4 (25) and shows the level offset by 50, so
            // a level of 60 appears as 10.
            chorus.secondarySeekBar.setValue(getSwing() - 50);
        }
        catch (RuntimeException ignore) { }
    }

    void updateBankSelectors()
    {
        // The chord selector is updated first, then each bound detail panel is highlighted at
        // bankIndex.
        updateFilterEnv();
        if (detailPanel != null)
            detailPanel.setHighlight(bankIndex, false, highlightMask);
        if (secondaryDetailPanel != null)
            secondaryDetailPanel.setHighlight(bankIndex, false, highlightMask);
        if (tertiaryDetailPanel != null)
            tertiaryDetailPanel.setHighlight(bankIndex, false, highlightMask);
    }

    @Override
    public void onPatternReset()
    {
        // The base class handles the reset first, so applyBank works on the new pattern state.
        super.onPatternReset();
        applyBank(bankIndex);
        updateBankSelectors();
    }

    @Override
    public void onPatternChanged(int index)
    {
        loadPattern(index);
        super.onPatternChanged(index);
        applyBank(bankIndex);
        updateBankSelectors();
    }

    public void bindFilterEnvPanel(ButtonGroupPanel panel)
    {
        panel.prevButton.setOnClickListener(new PrevBankClickListener(this, panel));
        panel.prevButton.setOnLongClickListener(new PrevBankLongClickListener(this, panel));

        panel.nextButton.setOnClickListener(new NextBankClickListener(this, panel));
        panel.nextButton.setOnLongClickListener(new NextBankLongClickListener(this, panel));

        panel.toggleButton.setOnClickListener(new BankToggleClickListener(this, panel));
        panel.toggleButton.setOnLongClickListener(new BankToggleLongClickListener(this, panel));

        panel.setEnabledState(initialEnabled);
        panel.setToggled(bankSelectActive);
        panel.setToggled(initialToggled);

        chordState = panel;

        updateFilterEnv();
    }

    void updateFilterEnv()
    {
        if (chordState == null)
            return;
        try
        {
            // In clickCount mode 1 the highlight follows octaveBase with the second flag true;
            // otherwise it follows bankIndex.
            if (clickCount == 1)
                chordState.setHighlight(octaveBase, true, highlightMask);
            else
                chordState.setHighlight(bankIndex, false, highlightMask);
        }
        catch (RuntimeException ignore) { }
    }

    void onTrackPanUpdated(int idx)
    {
        // The slot index is cast to a byte, so only its low 8 bits are stored.
        setTrackParam(idx, 9, (byte)computeSlotIndex(model.parts[idx], 9), true, 25);
        if (idx == selectedTrack)
            updatePan();
        // Strips show tracks unless layoutMode is 2. In layout 2 they show channels, which is why
        // onTrackPanChanged refreshes strips only in that layout.
        if (padSlots != null && layoutMode != 2)
            refreshStrip(idx);
        if (arpeggioController != null)
            refreshModulation();
        if (engineTarget != null)
            refreshMainState();
        if (clockSource != null)
            refreshMasterValue();
    }

    void onTrackPanChanged(int idx)
    {
        setChannelValue(idx, 3, (byte)computeSlotIndex(model.channels[idx], 3), true, 88);
        if (idx == selectedStep)
            refreshModSource();
        // This is the counterpart of the layout check in onTrackPanUpdated: channel strips are
        // redrawn only in layoutMode 2.
        if (padSlots != null && layoutMode == 2)
            refreshStrip(idx);
        if (dialPanel != null)
            refreshEditPanel();
        if (arpPanel != null)
            refreshFooterToggle();
    }

    boolean toggleInput(int idx)
    {
        // Any stored state other than 1 counts as off. So a state of 0 (or any value besides 1)
        // toggles to 1, and only a state of exactly 1 toggles to 0.
        boolean next = (model.parts[idx].host.getParam(1) != 1);
        setTrackParam(idx, 1, (byte) (next ? 1 : 0), 26);
        if (idx == selectedTrack && channelState != null)
            channelState.setActive(next);
        if (padSlots != null && layoutMode != 2)
            refreshStrip(idx);
        if (arpeggioController != null)
            refreshModulation();
        if (engineTarget != null)
            refreshMainState();
        if (clockSource != null)
            refreshMasterValue();
        return next;
    }

    boolean toggleTrackInput(int idx)
    {
        // Same rule for channels: only a state of exactly 1 is treated as on.
        boolean next = (model.channels[idx].mixer.getParamValue(0) != 1);
        setChannelParam(idx, 0, (byte) (next ? 1 : 0), 89);
        if (idx == selectedStep && editorTrackB != null)
            refreshModSource();
        if (padSlots != null && layoutMode == 2)
            refreshStrip(idx);
        if (dialPanel != null)
            refreshEditPanel();
        if (arpPanel != null)
            refreshFooterToggle();
        return next;
    }

    public void bindPanSection(PaddedButtonGroup section)
    {
        section.primaryButton.setOnClickListener(new PanPrimaryClickListener(this));
        section.primaryButton.setOnLongClickListener(new PanPrimaryLongClickListener(this));

        section.secondaryButton.setOnClickListener(new PanSecondaryClickListener(this));

        channelState = section;

        updateSectionKnobs();
    }

    void updatePan()
    {
        if (channelState == null)
            return;
        try
        {
            if (extendedMode)
            {
                StepSequencerPart px = currentPart();
                byte vc = readByte(9, px);
                // -128 means no modulated value, fall back to the stored one
                int code = ((vc == -128) ? px.host.getParam(9) : vc);
                channelState.setStateIndex(code);
            }
            else
            {
                channelState.setStateIndex(currentPart().host.getParam(9));
            }
        }
        catch (RuntimeException ignore) { }
    }

    void updateSectionKnobs()
    {
        if (channelState == null)
            return;
        try
        {
            if (extendedMode)
            {
                ParamBuffer tx = model.masterParams;
                byte vc = readByte(0, tx);
                // The master value uses the same -128 sentinel as the track values. When no
                // modulated value exists, the stored one is shown.
                int code = ((vc == -128) ? tx.source.getParam(0) : vc);
                channelState.setMode(code);
            }
            else
            {
                channelState.setMode(model.getParam(0));
            }
        }
        catch (RuntimeException ignore) { }
    }

    void selectMode(byte v)
    {
        // selecting the current mode again switches it off
        if (currentPart().host.getParam(10) == v)
            v = 0;
        if (delayModel != null)
            delayModel.applyPage(v);
        setTrackParam(selectedTrack, 10, v, true, 3);
    }

    void setRouting(boolean a, boolean b, boolean c)
    {
        int v = OUT_INSERT;
        // The result is a bit mask built from three flags: a adds 1, c adds 2 and b adds 4. So a
        // with c gives 1|2 = 3 (OUT_IO), c with b gives 2|4 = 6 (OUT_IB), and all three give 7.
        // With no flag set it stays OUT_INSERT (0).
        if (a && b && c)
            v = OUT_ALL;
        else if (a && b)
            v = OUT_AB;
        else if (a && c)
            v = OUT_IO;
        else if (c && b)
            v = OUT_IB;
        else if (a)
            v = OUT_AUX;
        else if (b)
            v = OUT_AO;
        else if (c)
            v = OUT_OUT;
        int param, msg;
        // The routing is written to a different track parameter and message depending on the
        // matrix mode: parameter 7 with message 21 in mode 0, and parameter 28 with message 17 in
        // any other mode.
        if (matrixMode == 0)
        {
            param = 7;
            msg = 21;
        }
        else
        {
            param = 28;
            msg = 17;
        }
        setTrackParam(selectedTrack, param, (byte) v, true, msg);
        if (delayModel != null)
            delayModel.setModeBits((byte) v);
        // The level view is refreshed only in matrix mode 1, and only when some routing bit is
        // set.
        if (matrixMode == 1 && v != 0)
            updateLevelDisplays(false, true);
    }

    public void setMatrixMode(int mode)
    {
        int prev = matrixMode;
        matrixMode = mode;
        // A full refresh happens only when the mode actually changes.
        if (prev == matrixMode)
            return;
        refreshFromPatch(true);
    }

    void setFlagForTrack(boolean on, int idx)
    {
        setTrackParam(idx, 12, (byte)(on ? 1 : 0), 33);
        redraw();
        if (delayModel != null)
            delayModel.setSliderEnabled(on);
    }

    public void bindMatrixPanel(ChannelPanel panel)
    {
        panel.headerToggle.setOnCheckedChangeListener(new HeaderCheckedListener(this, panel));
        panel.headerToggle.setOnClickListener(new HeaderClickListener(this, panel));

        VerticalSeekBar seekBar = panel.pitchSlider;
        seekBar.setMaxValue(WIDE_SLIDER_MAX);
        seekBar.setOnValueChangeListener(new PitchSeekListener(this, seekBar));

        panel.infoLabel.setOnClickListener(new PitchLabelClickListener(this, seekBar));
        panel.infoLabel.setOnLongClickListener(new PitchLabelLongClickListener(this, seekBar));

        VerticalSeekBar seekBar2 = panel.volumeSlider;
        seekBar2.setMaxValue(WIDE_SLIDER_MAX);
        seekBar2.setOnValueChangeListener(new ChannelVolumeSeekListener(this, seekBar2));

        panel.lengthLabel.setOnClickListener(new ChannelVolumeLabelClickListener(this, seekBar2));
        panel.lengthLabel.setOnLongClickListener(new ChannelVolumeLabelLongClickListener(this, seekBar2));

        VerticalSeekBar seekBar3 = panel.panSlider;
        seekBar3.setMaxValue(PAN_SLIDER_MAX);
        seekBar3.setOnValueChangeListener(new PanSeekListener(this, seekBar3));

        panel.valueLabel.setOnClickListener(new PanValueClickListener(this, seekBar3));
        panel.valueLabel.setOnLongClickListener(new PanValueLongClickListener(this, seekBar3));

        VerticalSeekBar seekBar4 = panel.cutoffSlider;
        seekBar4.setMaxValue(PAN_SLIDER_MAX);
        seekBar4.setOnValueChangeListener(new CutoffSeekListener(this, seekBar4));

        panel.levelLabel.setOnClickListener(new CutoffLabelClickListener(this, seekBar4));
        panel.levelLabel.setOnLongClickListener(new CutoffLabelLongClickListener(this, seekBar4));

        panel.flagAToggle.setOnCheckedChangeListener(new FlagACheckedListener(this, panel));
        panel.flagAToggle.setOnClickListener(new PitchSpeedIndicatorToggle(this, panel));

        VerticalSeekBar seekBar5 = panel.levelSlider;
        seekBar5.setMaxValue(SLIDER_MAX);
        seekBar5.setOnValueChangeListener(new LevelSeekListener(this, seekBar5));

        panel.rateLabel.setOnClickListener(new RateLabelClickListener(this, seekBar5));
        panel.rateLabel.setOnLongClickListener(new RateLabelLongClickListener(this, seekBar5));

        VerticalSeekBar seekBar6 = panel.resonanceSlider;
        seekBar6.setMaxValue(SLIDER_MAX);
        seekBar6.setOnValueChangeListener(new ResonanceSeekListener(this, seekBar6));

        panel.panLabel.setOnClickListener(new ResonanceLabelClickListener(this, seekBar6));
        panel.panLabel.setOnLongClickListener(new ResonanceLabelLongClickListener(this, seekBar6));

        panel.recordToggle.setOnCheckedChangeListener(new RecordCheckedListener(this, panel));
        panel.recordToggle.setOnClickListener(new EnableCheckClickListener(this, panel));

        XyPad pad = panel.xyPad;
        // The XY pad uses 0..SLIDER_MAX on both axes.
        pad.setRange(SLIDER_MAX, SLIDER_MAX);
        pad.setOnPositionChangeListener(new PadPositionListener(this, pad, panel));

        VerticalSeekBar seekBar7 = panel.levelSliderA;
        seekBar7.setMaxValue(SLIDER_MAX);
        seekBar7.setOnValueChangeListener(new LevelASeekListener(this, seekBar7));

        panel.levelALabel.setOnClickListener(new LevelALabelClickListener(this, seekBar7));
        panel.levelALabel.setOnLongClickListener(new LevelALabelLongClickListener(this, seekBar7));

        VerticalSeekBar seekBar8 = panel.levelSliderB;
        seekBar8.setMaxValue(SLIDER_MAX);
        seekBar8.setOnValueChangeListener(new LevelBSeekListener(this, seekBar8));

        panel.levelBLabel.setOnClickListener(new LevelBLabelClickListener(this, seekBar8));
        panel.levelBLabel.setOnLongClickListener(new LevelBLabelLongClickListener(this, seekBar8));

        panel.optionButton0.setOnClickListener(new Option0ClickListener(this));

        panel.optionButton1.setOnClickListener(new Option1ClickListener(this));

        panel.optionButton2.setOnClickListener(new Option2ClickListener(this));

        panel.optionButton3.setOnClickListener(new Option3ClickListener(this));

        panel.optionButton4.setOnClickListener(new Option4ClickListener(this));

        panel.optionButton5.setOnClickListener(new Option5ClickListener(this));

        panel.optionButton7.setOnClickListener(new Option7ClickListener(this));

        panel.optionButton6.setOnClickListener(new Option6ClickListener(this));

        panel.flagBToggle.setOnCheckedChangeListener(new FlagBCheckedListener(this, panel));
        panel.flagBToggle.setOnClickListener(new FlagBClickListener(this));

        panel.modeToggleA.setOnClickListener(new ModeAClickListener(this, panel));

        panel.modeToggleB.setOnClickListener(new ModeBClickListener(this, panel));

        panel.modeToggleC.setOnClickListener(new ModeCClickListener(this, panel));

        panel.modeToggleD.setOnClickListener(new ModeDClickListener(this, panel));

        panel.fxToggleA.setOnCheckedChangeListener(new FxACheckedListener(this, panel));
        panel.fxToggleA.setOnClickListener(new FxAClickListener(this));

        VerticalSeekBar seekBar9 = panel.widthSlider;
        seekBar9.setMaxValue(SLIDER_MAX);
        seekBar9.setOnValueChangeListener(new WidthSeekListener(this, seekBar9));

        panel.widthLabel.setOnClickListener(new WidthLabelClickListener(this, seekBar9));
        panel.widthLabel.setOnLongClickListener(new WidthLabelLongClickListener(this, seekBar9));

        VerticalSeekBar seekBarA = panel.depthSlider;
        seekBarA.setMaxValue(SLIDER_MAX);
        seekBarA.setOnValueChangeListener(new DepthSeekListener(this, seekBarA));

        panel.depthLabel.setOnClickListener(new DepthLabelClickListener(this, seekBarA));
        panel.depthLabel.setOnLongClickListener(new DepthLabelLongClickListener(this, seekBarA));

        panel.fxToggleB.setOnCheckedChangeListener(new FxBCheckedListener(this, panel));
        panel.fxToggleB.setOnClickListener(new FxBClickListener(this));
        panel.fxToggleB.setOnLongClickListener(new FxBLongClickListener(this, panel));

        panel.stepButton.setOnClickListener(new SelectorClickListener(this, panel));
        panel.stepButton.setOnLongClickListener(new InvertLongClickListener(this, panel));

        panel.firstButton.setOnClickListener(new ZeroFadersClickListener(this, panel, seekBar9, seekBarA));

        panel.secondButton.setOnClickListener(new MaxFadersClickListener(this, panel, seekBar9, seekBarA));

        panel.selectorButton.setOnClickListener(new ActionClickListener(this, panel));
        panel.selectorButton.setOnLongClickListener(new SelectorLongClickListener(this, panel));

        panel.thirdToggle.setOnCheckedChangeListener(new ThirdToggleCheckedListener(this, panel));
        panel.thirdToggle.setOnClickListener(new ThirdToggleClickListener(this));

        panel.fourthToggle.setOnCheckedChangeListener(new FourthToggleCheckedListener(this, panel));
        panel.fourthToggle.setOnClickListener(new FourthToggleClickListener(this));

        panel.extraButton.setOnClickListener(new ExtraButtonClickListener(this));
        panel.extraButton.setOnLongClickListener(new ExtraButtonLongClickListener(this));

        // Panel state is set before delayModel is assigned. Once assigned, redraw can reach the
        // panel, and the slider lock flags are applied last.
        panel.setModeIndex(matrixMode);
        panel.setHeaderChecked(delayedStart);
        panel.setCompact(delayedStart);
        panel.setRecording(clockRunning);
        panel.setExpanded(clockRunning);

        // Assigned before redraw so that refreshFromPatch finds the bound panel.
        delayModel = panel;

        redraw();

        setSlidersLocked(accentFlag,lockFlag);
    }

    public void updateMatrixKnobs()
    {
        if (delayModel == null)
            return;
        try
        {
            StepSequencerPart px = currentPart();
            Curve sm = px.host;
            if (extendedMode)
            {
                byte vd = readByte(1, px);
                // The byte widens to int with its sign kept, so the -128 check below still detects
                // "no modulated value".
                int vc = readByte(0, px);
                VerticalSeekBar seekBar = delayModel.pitchSlider;
                // When clickCount is 2 the two values swap roles: parameter 0 drives the main
                // progress and parameter 1 the secondary mark. In every other case parameter 1 is
                // the main value.
                if (clickCount == 2)
                {
                    int v0 = (vc == -128 ? sm.getParam(0) : vc);
                    // Parameter 0 is shifted by 100 onto the 0..WIDE_SLIDER_MAX (200) pitch
                    // slider, so a stored 0 sits at 100, the middle.
                    v0 += 100;
                    seekBar.setValue(v0);

                    int vd0 = (vd == -128 ? sm.getParam(1) : vd);
                    // Parameter 1 is doubled onto the same 0..200 scale, so a stored 50 also lands
                    // at 100.
                    vd0 *= 2;
                    seekBar.setSecondaryValue(vd0);
                }
                else
                {
                    int v1 = (vd == -128 ? sm.getParam(1) : vd);
                    v1 *= 2;
                    seekBar.setValue(v1);

                    int v0 = (vc == -128 ? sm.getParam(0) : vc);
                    v0 += 100;
                    seekBar.setSecondaryValue(v0);
                }
            }
            else
            {
                VerticalSeekBar seekBar = delayModel.pitchSlider;
                if (clickCount == 2)
                {
                    int v0 = (sm.getParam(0));
                    v0 += 100;
                    seekBar.setValue(v0);

                    int vd0 = (sm.getParam(1));
                    vd0 *= 2;
                    seekBar.setSecondaryValue(vd0);
                }
                else
                {
                    int v0 = (sm.getParam(1));
                    v0 *= 2;
                    seekBar.setValue(v0);

                    int v1 = (sm.getParam(0));
                    v1 += 100;
                    seekBar.setSecondaryValue(v1);
                }
            }
        }
        catch (RuntimeException ignore) { }
    }

    public void redraw()
    {
        refreshFromPatch(true);
    }

/**
 * Keeps the mixer's panels in step with the current part and sequencer. Views that are not
 * attached stay null and are skipped, and most refreshes swallow RuntimeException.
 */

	// Constants
	/**
	 * This is static, so every instance shares this setting.
	 */
	public static boolean clockSyncEnabled = true;

	// Graphical components
	Macro macro;
	StepButton[] stepButtons;
	int baseOctave = 4;
	boolean defaultSelect = true;
	boolean editMode = false;
	boolean editMode2 = false;

	int counterOne = 0;
	boolean altSourceA = false;

	// Flags
	boolean flagEl = false;

	/**
	 * Refreshes the channel panel controls from the current part. In extended mode a
	 * step's own value is shown where one is set; Byte.MIN_VALUE marks a step without one,
	 * which falls back to the part's value.
	 */
	public void refreshFromPatch(final boolean updatePunch)
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				StepSequencerPart part = currentPart();
				Curve pp = part.host;

				if (extendedMode) {
		            // With delayedStart set, this slider group is left untouched and only the
		            // controls after it are refreshed.
		            if (!delayedStart) {
		                byte modulation = readByte(1, part);
		                // lockedValue's result fits a byte, so widening it to int keeps -128, and
		                // the Byte.MIN_VALUE tests below still detect a step without its own
		                // value.
		                int pitchBend = readByte(0, part);
						VerticalSeekBar bendSlider = channelPanel.pitchSlider;
						// In view mode 2 the pitch slider's roles swap: param 0 is the primary
						// value and param 1 the secondary. In every other mode it is the reverse.
						if (clickCount == 2) {
							if (pitchBend == Byte.MIN_VALUE) {
								pitchBend = pp.getParam(0);
							}
							// Param 0 is shifted by 100 onto the slider, so -100 shows as 0 and
							// 100 shows as 200.
							bendSlider.setValue(pitchBend + 100);
							// Param 1 is doubled for the slider, so 64 shows as 128.
							bendSlider.setSecondaryValue((modulation == Byte.MIN_VALUE ? pp.getParam(1) : modulation) * 2);
						} else {
							bendSlider.setValue((modulation == Byte.MIN_VALUE ? pp.getParam(1) : modulation) * 2);
							if (pitchBend == Byte.MIN_VALUE) {
								pitchBend = pp.getParam(0);
							}
							bendSlider.setSecondaryValue(pitchBend + 100);
						}

						int volume = readByte(31, part);
						channelPanel.volumeSlider.setValue((volume == Byte.MIN_VALUE ? pp.getParam(31) : volume) + 100);
						int pan = readByte(5, part);
						// Pan uses an offset of 120 rather than 100, so -120 shows as 0 and 0
						// shows as 120.
						channelPanel.panSlider.setValue((pan == Byte.MIN_VALUE ? pp.getParam(5) : pan) + 120);

						// The cutoff follows its value only when mode 12 is 1. Otherwise it is
						// parked at 120, where a value of 0 would sit under the same +120 offset.
						if (pp.getMode(12) == 1) {
							int cutoff = readByte(32, part);
							int filter1CutoffPML = (cutoff == Byte.MIN_VALUE ? pp.getParam(32) : cutoff) + 120;
							channelPanel.cutoffSlider.setValue(filter1CutoffPML);
						} else {
							channelPanel.cutoffSlider.setValue(120);
						}

						int level = readByte(27, part);
						channelPanel.levelSlider.setValue(level == Byte.MIN_VALUE ? pp.getParam(27) : level);

						int resonance = readByte(4, part);
						channelPanel.resonanceSlider.setValue(resonance == Byte.MIN_VALUE ? pp.getParam(4) : resonance);
		            }

					int pageIndex = readByte(10, part);
					channelPanel.setPageIndex(pageIndex == Byte.MIN_VALUE ? pp.getParam(10) : pageIndex);

					// Params 11 and 12 feed the XY pad while the clock runs, and the two level
					// sliders otherwise. On the pad, param 12 is passed first.
					if (clockRunning) {
						int xPML = readByte(11, part);
						int yPML = readByte(12, part);
						channelPanel.xyPad.setPrimaryPosition(yPML == Byte.MIN_VALUE ? pp.getParam(12) : yPML, xPML == Byte.MIN_VALUE ? pp.getParam(11) : xPML);
					} else {
						int patch1VolumePML = readByte(11, part);
						channelPanel.levelSliderA.setValue(patch1VolumePML == Byte.MIN_VALUE ? pp.getParam(11) : patch1VolumePML);
						int patch2VolumePML = readByte(12, part);
						channelPanel.levelSliderB.setValue(patch2VolumePML == Byte.MIN_VALUE ? pp.getParam(12) : patch2VolumePML);
					}

					int patch2Flag = readByte(6, part);
					channelPanel.setFlagB((patch2Flag == Byte.MIN_VALUE ? pp.getParam(6) : patch2Flag) == 1);

					// Only matrix modes 0 and 1 are handled. Any other value leaves the mode bits,
					// width and depth as they were.
					switch(matrixMode) {
					case 0:
						byte panEnv = readByte(7, part);
						channelPanel.setModeBits(panEnv == Byte.MIN_VALUE ? pp.getParam(7) : panEnv);

						byte retrigger = readByte(8, part);
						channelPanel.setShapeMode(retrigger == Byte.MIN_VALUE ? pp.getParam(8) : retrigger);

						int patch1Flag = readByte(13, part);
						channelPanel.setFxA((patch1Flag == Byte.MIN_VALUE ? pp.getParam(13) : patch1Flag) == 1);

						int startOffset = readByte(16, part);
						channelPanel.widthSlider.setValue(startOffset == Byte.MIN_VALUE ? pp.getParam(16) : startOffset);
						// Mode 0 has no depth value, so the depth slider is zeroed rather than
						// left at a mode 1 reading.
						channelPanel.depthSlider.setValue(0);
						break;

					case 1:
						byte patch3Flag = readByte(28, part);
						channelPanel.setModeBits(patch3Flag == Byte.MIN_VALUE ? pp.getParam(28) : patch3Flag);

						int endOffset = readByte(30, part);
						channelPanel.widthSlider.setValue(endOffset == Byte.MIN_VALUE ? pp.getParam(30) : endOffset);

						int sequenceLength = readByte(29, part);
						channelPanel.depthSlider.setValue(sequenceLength == Byte.MIN_VALUE ? pp.getParam(29) : sequenceLength);
					}

					int wave = readByte(15, part);
					// Unlike the other controls, the selector falls back to part.rate, not to a
					// curve param.
					channelPanel.setSelectorIndex(wave == Byte.MIN_VALUE ? part.rate : wave);

					int vibrato = readByte(9, part);
					channelState.setStateIndex(vibrato == Byte.MIN_VALUE ? pp.getParam(9) : vibrato);

				} else {

		            // These use the same offsets and scaling as the extended branch, taken
		            // straight from the curve.
		            if (!delayedStart) {
						VerticalSeekBar bendSlider = channelPanel.pitchSlider;
						if (clickCount == 2) {
							bendSlider.setValue(pp.getParam(0) + 100);
							bendSlider.setSecondaryValue(pp.getParam(1) * 2);
						} else {
							bendSlider.setValue(pp.getParam(1) * 2);
							bendSlider.setSecondaryValue(pp.getParam(0) + 100);
						}

						channelPanel.volumeSlider.setValue(pp.getParam(31) + 100);
						channelPanel.panSlider.setValue(pp.getParam(5) + 120);

						if (pp.getMode(12) == 1) {
							int filter1CutoffPML = pp.getParam(32) + 120;
							channelPanel.cutoffSlider.setValue(filter1CutoffPML);
						} else {
							channelPanel.cutoffSlider.setValue(120);
						}

						channelPanel.levelSlider.setValue(pp.getParam(27));
						channelPanel.resonanceSlider.setValue(pp.getParam(4));
					}

					channelPanel.setPageIndex(pp.getParam(10));

					if (clockRunning) {
						channelPanel.xyPad.setPrimaryPosition(pp.getParam(12), pp.getParam(11));
					} else {
						channelPanel.levelSliderA.setValue(pp.getParam(11));
						channelPanel.levelSliderB.setValue(pp.getParam(12));
					}

					channelPanel.setFlagB(pp.getParam(6) == 1);

					switch(matrixMode) {
					case 0:
						channelPanel.setShapeMode(pp.getParam(8));
						channelPanel.setFxA(pp.getParam(13) == 1);
						channelPanel.setModeBits(pp.getParam(7));
						channelPanel.widthSlider.setValue(pp.getParam(16));
						channelPanel.depthSlider.setValue(0);
						break;

					case 1:
						channelPanel.setModeBits(pp.getParam(28));
						channelPanel.widthSlider.setValue(pp.getParam(30));
						channelPanel.depthSlider.setValue(pp.getParam(29));
						break;
					}

					channelPanel.setSelectorIndex(part.rate);
					channelState.setStateIndex(part.host.getParam(9));
				}

				if (updatePunch) {
					switch(matrixMode) {
					case 1:
						channelPanel.setStepIndex(pp.getMode(9));
						channelPanel.setFxB(pp.getMode(8) == 1);
						channelPanel.setFxIcon(pp.getMode(10) == 1);
						channelPanel.setStepActive(pp.getMode(11) == 1);
						break;
					}

					channelPanel.setLockState(part.locked);
					channelPanel.setThirdState(pp.getMode(0) == 1);
					channelState.setActive(part.host.getMode(1) == 1);
					channelPanel.setSelectorFlag(pp.getMode(7) == 1);
					channelPanel.setFlagA(pp.getMode(12) == 1);

					if (delayedStart) {
						// This runs only with delayedStart set. The curve must then be a
						// ModeSelector; any exception from the cast ends in the catch below.
						channelPanel.setSource(part.patch.path, ((ModeSelector) part.host).getSourceMode());
					}
				}
			} catch (RuntimeException e) {
			}

			// Any RuntimeException above stops the refresh part way, leaving the earlier controls
			// already updated. The phase display is still refreshed here.
			if (updatePunch) {
				updatePatchDisplay();
			}
		}
	}

	/**
	 * Sets the lock flags of all sliders of the channel panel.
	 */
	void setSlidersLocked(final boolean lock, final boolean lockMode)
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				// Both flags go to all eleven controls, including the XY pad. An exception part
				// way leaves some controls with the old flags.
				channelPanel.volumeSlider.locked = lock;
				channelPanel.pitchSlider.locked = lock;
				channelPanel.levelSlider.locked = lock;
				channelPanel.resonanceSlider.locked = lock;
				channelPanel.panSlider.locked = lock;
				channelPanel.cutoffSlider.locked = lock;
				channelPanel.levelSliderA.locked = lock;
				channelPanel.levelSliderB.locked = lock;
				channelPanel.widthSlider.locked = lock;
				channelPanel.depthSlider.locked = lock;
				channelPanel.xyPad.locked = lock;

				channelPanel.volumeSlider.lockMode = lockMode;
				channelPanel.pitchSlider.lockMode = lockMode;
				channelPanel.levelSlider.lockMode = lockMode;
				channelPanel.resonanceSlider.lockMode = lockMode;
				channelPanel.panSlider.lockMode = lockMode;
				channelPanel.cutoffSlider.lockMode = lockMode;
				channelPanel.levelSliderA.lockMode = lockMode;
				channelPanel.levelSliderB.lockMode = lockMode;
				channelPanel.widthSlider.lockMode = lockMode;
				channelPanel.depthSlider.lockMode = lockMode;
				channelPanel.xyPad.lockMode = lockMode;
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Shows the current part's enabled state on the control that matches its phase.
	 */
	void updatePatchDisplay()
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				StepSequencerPart part = currentPart();
				// Phases other than 0, 1 and 2 change nothing.
				switch (part.phase) {
				case 0:
					channelPanel.showFirstPhase(part.enabled);
					break;

				case 1:
					channelPanel.showSecondPhase(part.enabled);
					break;

				case 2:
					channelPanel.showThirdPhase(part.enabled);
					break;
				}
			} catch (RuntimeException e) {
			}
		}
	}

	@Override
	public void setSendState(boolean changed)
	{
		// The base state is updated first so the refresh reads the new values.
		super.setSendState(changed);
		refreshSendLevels();
	}

	public void setAccentChainedValue(boolean chained)
	{
		accentChained = chained;
		refreshSendLevels();
	}

	@Override
	public void setChannelsLocked(final boolean channelsLocked)
	{
		super.setChannelsLocked(channelsLocked);
		refreshSendLevels();
		// Level displays are redrawn only on unlock.
		if (!channelsLocked) {
			refreshLevelDisplays();
		}
	}

	/**
	 * Sets the send levels view associated with this mixer view.
	 */
	public void setSendLevels(SendLevels view)
	{
		envelopePanel = view;
		// The view must be non-null because it is used at once.
		envelopePanel.setSource(sendSource);

		refreshSendLevels();
		refreshSendValue();
	}

	public void detachPatternView()
	{
		if (envelopePanel != null) {
			// The view is switched off before the reference is dropped, so it does not keep
			// showing the last state.
			envelopePanel.setActive(false);
			envelopePanel = null;
		}
	}

	public void refreshSendLevels()
	{
		if (envelopePanel != null) {
			try {
				envelopePanel.target = sendTarget;
				// Bypassed takes precedence over muted, and either one replaces the level display.
				if (sendsBypassed) {
					envelopePanel.showBypassed();
				} else if (sendsMuted) {
					envelopePanel.showMuted();
				} else {
					envelopePanel.setActive(sendLevel);
				}
				envelopePanel.setChained(accentChained);
				envelopePanel.setSendEnabled(sendEnabled);
				envelopePanel.setSendActive(isSendActive());
			} catch (RuntimeException e) {
			}
		}
	}

	public void refreshSendValue()
	{
		if (envelopePanel != null) {
			try {
				envelopePanel.setValue(currentSendValue());
			} catch (RuntimeException e) {
			}
		}
	}

	public void setActive(boolean z)
	{
		// Panels are told only when the mode actually changes, but the current row is reapplied on
		// every activation.
		if (z != extendedMode) {
			extendedMode = z;
			if (controlPanel2 != null) {
				controlPanel2.setExtendedMode(extendedMode);
			}
			if (macro != null) {
				macro.setExtendedMode(extendedMode);
			}
			if (accentRow != null) {
				accentRow.setExtendedMode(extendedMode);
			}
			if (channelStripB != null) {
				channelStripB.setExtendedMode(extendedMode);
			}
			if (editorTrackB != null) {
				editorTrackB.setExtendedMode(extendedMode);
			}
		}
		if (z) {
			applyPatternIndex(currentRow, true);
		}
	}

	void refreshAll(final boolean updatePunch)
	{
		refreshFromPatch(updatePunch);
		refreshControls(updatePunch);
		refreshAllSliders();
		updateSectionKnobs();
		refreshSeekBars();
		refreshMainValue();
		refreshMasterLevel();
		refreshSeekBars2();
		refreshFooterLevel();
		refreshRows(updatePunch);
		refreshBothSides(updatePunch);
		syncAllPanels(updatePunch);
		refreshChannelState();
		refreshMain();
		refreshAllPanels();
		refreshMainStrip();
		refreshLevelDisplays();
	}

	void setActiveAndRefresh(boolean z)
	{
		setActive(z);
		// Deactivating resets the selection and then redraws everything without the punch section.
		if (!z) {
			resetSelection();
			refreshAllSteps();
			refreshAll(false);
		}
	}

	void setTrigAccentChained(final boolean trigAccentChainedValue, final Context context)
	{
		// The field is set before the preference is written. apply() updates the in-memory
		// preferences at once and writes to disk in the background.
		flagEnabled = trigAccentChainedValue;
		layoutReady = trigAccentChainedValue;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		// This key is the stored name; renaming it leaves earlier saved values under the old key.
		editor.putBoolean("trigAccentChained", trigAccentChainedValue);
		editor.apply();

		try {
			if (controlPanel2 != null) {
				controlPanel2.setTrigAccentChained(flagEnabled);
			}
			if (engineTarget != null) {
				engineTarget.setTrigAccentChained(flagEnabled);
			}
		} catch (RuntimeException e) {
		}
	}

	void setStepEditAutoInit(final boolean stepEditAutoInitValue, final Context context)
	{
		controlsBound = stepEditAutoInitValue;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("stepEditAutoInit", stepEditAutoInitValue);
		editor.apply();

		try {
			if (controlPanel2 != null) {
				controlPanel2.setStepEditAutoInit(controlsBound);
			}
			if (macro != null) {
				macro.setStepEditAutoInit(controlsBound);
			}
			if (accentRow != null) {
				accentRow.setStepEditAutoInit(controlsBound);
			}
			if (channelStripB != null) {
				channelStripB.setStepEditAutoInit(controlsBound);
			}
			if (editorTrackB != null) {
				editorTrackB.setStepEditAutoInit(controlsBound);
			}
		} catch (RuntimeException e) {
		}
	}

	void setAccentChained(final boolean accentChained)
	{
		accentFlag = accentChained;

		// Each lock call gets both flags, so changing the accent flag keeps the current slide
		// flag, and the reverse holds in setSlideChained.
		setSendSlidersLocked(accentFlag, flagEl);
		setMixerSlidersLocked(accentFlag, flagEl);
		setSlidersLocked(accentFlag, flagEl);
		setEnvelopeSlidersLocked(accentFlag, flagEl);
		setFilterSlidersLocked(accentFlag, flagEl);
		setEffectSlidersLocked(accentFlag, flagEl);
		setArpSlidersLocked(accentFlag, flagEl);
		setMacroSlidersLocked(accentFlag, flagEl);
		setMasterSlidersLocked(accentFlag, flagEl);
		setLfoSlidersLocked(accentFlag, flagEl);
		// Bank sliders are locked per bank index 0 to 2, and row sliders per index 0 to 1.
		setBankSlidersLocked(accentFlag, flagEl, 0);
		setBankSlidersLocked(accentFlag, flagEl, 1);
		setBankSlidersLocked(accentFlag, flagEl, 2);
		setRowSlidersLocked(accentFlag, flagEl, 0);
		setRowSlidersLocked(accentFlag, flagEl, 1);

		if (controlPanel2 != null) {
			controlPanel2.setAccentFlag(accentFlag);
		}
		if (macro != null) {
			macro.setAccentFlag(accentFlag);
		}
		if (accentRow != null) {
			accentRow.setAccentFlag(accentFlag);
		}
		if (channelStripB != null) {
			channelStripB.setAccentFlag(accentFlag);
		}
		if (editorTrackB != null) {
			editorTrackB.setAccentFlag(accentFlag);
		}
	}

	void setSlideChained(final boolean slideChained)
	{
		flagEl = slideChained;

		// slideChained equals flagEl here, so the same pair is passed as in setAccentChained.
		setSendSlidersLocked(accentFlag, slideChained);
		setMixerSlidersLocked(accentFlag, slideChained);
		setSlidersLocked(accentFlag, slideChained);
		setEnvelopeSlidersLocked(accentFlag, slideChained);
		setFilterSlidersLocked(accentFlag, slideChained);
		setEffectSlidersLocked(accentFlag, slideChained);
		setArpSlidersLocked(accentFlag, slideChained);
		setMacroSlidersLocked(accentFlag, slideChained);
		setMasterSlidersLocked(accentFlag, slideChained);
		setLfoSlidersLocked(accentFlag, slideChained);
		setBankSlidersLocked(accentFlag, slideChained, 0);
		setBankSlidersLocked(accentFlag, slideChained, 1);
		setBankSlidersLocked(accentFlag, slideChained, 2);
		setRowSlidersLocked(accentFlag, slideChained, 0);
		setRowSlidersLocked(accentFlag, slideChained, 1);

		if (controlPanel2 != null) {
			controlPanel2.setSlideFlag(slideChained);
		}
		if (macro != null) {
			macro.setSlideFlag(slideChained);
		}
		if (accentRow != null) {
			accentRow.setSlideFlag(slideChained);
		}
		if (channelStripB != null) {
			channelStripB.setSlideFlag(slideChained);
		}
		if (editorTrackB != null) {
			editorTrackB.setSlideFlag(slideChained);
		}
	}

	void showNoPatternToast(final Context context)
	{
		try {
			MixerModel mixer = mixerModel();
			// The toast appears only for a mixer with no content. Any exception, including one
			// from a null context, is swallowed.
			if (!mixer.hasContent()) {
				Resources res = context.getResources();
				Toast.makeText(context, res.getString(StringIds.noPattern), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	void handleSwitchA(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		// Index 3 shifts all tracks. Only this path can fail, and on failure the step button stays
		// where it is.
		if (i == 3) {
			ok = mixerModel().shiftAllRight();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			// A long press shifts the whole group when the selected track is grouped; otherwise
			// only the track moves.
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupRight(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftRight(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.flashIncrement();
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchB(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllRightByPage();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupRightByPage(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftRightByPage(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			// The step button moves by a full page, matching the page shift of the parts.
			b.flashIncrement(sequencer.pageLength);
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchC(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllLeft();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupLeft(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftLeft(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.flashDecrement();
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchD(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllLeftByPage();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupLeftByPage(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftLeftByPage(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.flashDecrement(sequencer.pageLength);
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchE(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		// Index 3 transposes everything only on a short press. A long press on 3 falls through to
		// the selected track.
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllUp(1);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			// The group is transposed only on a long press over a grouped track. A failure on this
			// path shows no toast.
			ok = mixerModel().transposeUp(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 1);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.flashIncrement();
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchF(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			// This works like the single transposition but by 12, and the step button follows by
			// the same 12.
			ok = mixerModel().transposeAllUp(12);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeUp(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 12);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.flashIncrement(12);
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchG(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllDown(1);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeDown(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 1);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.flashDecrement();
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchH(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllDown(12);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeDown(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 12);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.flashDecrement(12);
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void setStepMode(int mode, boolean stepEnabledSync, boolean matrixControlSync)
	{
		// Setting the current mode again does nothing.
		if (mode != clickCount) {
			clickCount = mode;
			if (mode == 1) {
				// Entering mode 1 takes the octave from the track.
				updateOctaveFromTrack(false);
			}

			refreshStepEnabled();
			refreshStepShading();

			if (stepEnabledSync) {
				refreshAllSteps();
			}

			updateFilterEnv();

			ChannelPanel channelPanel = delayModel;
			if (channelPanel != null) {
				if (matrixControlSync) {
					updateMatrixKnobs();
				}
				// Mode 2 is compact, and it is also the mode in which refreshFromPatch swaps the
				// pitch slider's roles. The slider is laid out again after the compact flag
				// changes.
				channelPanel.setCompact(mode == 2);
				channelPanel.pitchSlider.relayout();
			}

			TogglePanel controlPanel = controlPanel2;
			if (controlPanel != null) {
				controlPanel.setViewMode(mode);
			}

			// Step sliders are stopped after every mode change.
			stopStepSliders();
		}
	}

	// wires the control panel's buttons to their listeners and applies the current settings
	public void attachControlPanel(TogglePanel panel, ButtonParams panelTopSeekBar, EventLogger listener)
	{
		// The seek bar is initialised before its buttons get listeners.
		panelTopSeekBar.reset();
		panelTopSeekBar.firstButton.setOnClickListener(new FirstButtonClickListener(this, panelTopSeekBar));
		panelTopSeekBar.firstButton.setOnLongClickListener(new FirstButtonLongClickListener(this, panelTopSeekBar));
		panelTopSeekBar.secondButton.setOnClickListener(new SecondButtonClickListener(this, panelTopSeekBar));
		panelTopSeekBar.secondButton.setOnLongClickListener(new SecondButtonLongClickListener(this, panelTopSeekBar));
		panel.firstToggle.setOnClickListener(new ChainAccentClickListener(this, listener));
		panel.firstToggle.setOnLongClickListener(new ChainAccentLongClickListener(this, listener));
		panel.secondToggle.setOnClickListener(new MetronomeClickListener(this));
		panel.thirdToggle.setOnClickListener(new StepModeMicrostepClick(this, listener));
		panel.fourthToggle.setOnClickListener(new StepModeOptionClick(this, listener));
		panel.fifthToggle.setOnClickListener(new NoteEditClick(this, listener));
		panel.fifthToggle.setOnLongClickListener(new NoteEditSilentLongClick(this, panel, listener));
		panel.sixthToggle.setOnCheckedChangeListener(new EditFlagCheckListener(this, panel));
		// The edit toggle has both a checked-change and a click listener, and each fires on its
		// own event.
		panel.sixthToggle.setOnClickListener(new LinkToggleClick(this));
		panel.sixthToggle.setOnLongClickListener(new AutoInitLongClickListener2(this));
		panel.seventhToggle.setOnCheckedChangeListener(new WaveCheckedChangeListener(this, panel));
		panel.seventhToggle.setOnClickListener(new ToggleClickListener(this));
		panel.seventhToggle.setOnLongClickListener(new StickyLongClickListener(this));

		// The panel receives the current flags before it is stored, so while these calls run,
		// controlPanel2 still refers to the previous panel.
		panel.setAccentFlag(accentFlag);
		panel.setSlideFlag(flagEl);
		panel.setViewMode(clickCount);
		panel.setTrigAccentChained(flagEnabled);
		panel.setExtendedMode(extendedMode);
		panel.setStepEditAutoInit(controlsBound);
		panel.setLayoutReady(layoutReady);

		controlPanel2 = panel;
		mainSlider = panelTopSeekBar;
	}

	/**
	 * Sends the mixer's current MIDI channel to all UI elements that show it.
	 */
	void pushMidiChannel()
	{
		try {
			// A failure getting the mixer skips every view; null views are skipped one by one.
			MixerModel mixer = mixerModel();

			if (arpeggiator != null) {
				arpeggiator.setMidiChannel(mixer.midiChannel);
			}
			if (clockSource != null) {
				clockSource.setMidiChannel(mixer.midiChannel);
			}
			if (arpeggioController != null) {
				arpeggioController.setMidiChannel(mixer.midiChannel);
			}
			if (ipPanel != null) {
				ipPanel.setMidiChannel(mixer.midiChannel);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setMidiChannel(mixer.midiChannel);
			}
			if (externalSync != null) {
				externalSync.setMidiChannel(mixer.midiChannel);
			}
			if (engineTarget != null) {
				engineTarget.setMidiChannel(mixer.midiChannel);
			}
		} catch (RuntimeException e) {
		}
	}

	void setAccentEnabled(boolean enabled)
	{
		// The old value is read first so the refresh runs only on a real change, although the
		// sequencer is always set.
		boolean currentAccent = sequencer.accentEnabled;
		sequencer.setAccentEnabled(enabled);
		if (enabled != currentAccent) {
			refreshTracks();

			BankView accentRowPanel = accentRow;
			if (accentRowPanel != null) {
				applyPanelMode();
			}
			if (channelStripB != null) {
				refreshTransport();
			}
			Macro macroPanel = macro;
			if (macroPanel != null) {
				macroPanel.setAccentEnabled(sequencer.accentEnabled);
			}

			pushMidiChannel();

			scheduleRepeat(repeatMode);
		}
	}

	void toggleAlternate()
	{
		altSourceA = !altSourceA;

		refreshPads();
		refreshTrackButtons();
		refreshValues();

		BankView accentRowPanel = accentRow;
		if (accentRowPanel != null) {
			// The panel mode is applied before the alternate flag is passed on.
			applyPanelMode();
			accentRowPanel.setAltSource(altSourceA);
		}
		BankView channelStripPanel = channelStripB;
		if (channelStripPanel != null) {
			refreshTransport();
			channelStripPanel.setAltSource(altSourceA);
		}
		Macro macroPanel = macro;
		if (macroPanel != null) {
			macroPanel.setAccentEnabled(sequencer.accentEnabled);
			macroPanel.setAltSource(altSourceA);
		}
	}

	void refreshStepViews()
	{
		try {
			if (mainSlider != null) {
				mainSlider.refresh();
			}
			if (bendModel != null) {
				bendModel.refresh();
			}
			if (secondaryRow != null) {
				secondaryRow.refresh();
			}
		} catch (RuntimeException e) {
		}
	}

	void refreshFirstSteps()
	{
		try {
			if (accentModel != null) {
				accentModel.refresh();
			}
			if (dialSelectorB != null) {
				dialSelectorB.refresh();
			}
		} catch (RuntimeException e) {
		}
	}

	void advanceStep()
	{
		int n = currentRow;
		int p = n + 1;
		// The index wraps once: with 4 patterns, row 3 advances to 0. currentRow must already be
		// in range.
		if (p > patternCount - 1) {
			p = p - patternCount;
		}
		selectPatternIndex(p);
	}

	void retreatStep()
	{
		int n = currentRow;
		int p = n - 1;
		// With 4 patterns, row 0 steps back to 3.
		if (p < 0) {
			p = p + patternCount;
		}
		selectPatternIndex(p);
	}

// Binding and refreshing of the channel strips, the pad banks and the bank view.

	Bank[] padViews;

	public int editBar;

	// 0: lower parts, 1: upper parts, 2: patches
    /**
     * These defaults read the static largeScreen at construction, so changing it affects only
     * instances created afterwards.
     */


	/**
	 * The starting bank depends on largeScreen.
	 */

	public int lastBankA = MixerPanel.largeScreen ? 2 : 0;

	int displayMode = 2;

	boolean extendedFlag = false;

	boolean[] channelFlagsA = new boolean[3];

	public boolean[] channelFlagsB = new boolean[3];
	
	@SuppressWarnings("nls")
	public void bindChannels(ChannelFlags[] cancels, BankView accent) {
		ChannelFlags strip;
		final int extraIndexes=cancels.length;
		for (int index=0;index<extraIndexes ;index++) {
			strip=cancels[index];
			strip.mainToggle.setOnCheckedChangeListener(new MainToggleCheckListener(this, strip));
			strip.mainToggle.setOnClickListener(new StripMainToggleClickListener(this, index, strip));
			final XyPad xyPad=strip.xyPad;
			xyPad.setRange(100, 100);
			xyPad.setOnPositionChangeListener(new StripPadListener(this, index, xyPad));
			final VerticalSeekBar seekBarA = strip.sliderA;
			seekBarA.setMaxValue(100);
			seekBarA.setOnValueChangeListener(new SliderAChangeListener(this, index, seekBarA));
			strip.sliderALabel.setOnClickListener(new SliderALabelClickListener(this, seekBarA, index));
			strip.sliderALabel.setOnLongClickListener(new ValueSeekLongClickListener(this, seekBarA, index));
			final VerticalSeekBar seekBarB = strip.sliderB;
			seekBarB.setMaxValue(100);
			seekBarB.setOnValueChangeListener(new VolumeSeekListener(this, index, seekBarB));
			strip.sliderBLabel.setOnClickListener(new LabelClickListener(this, seekBarB, index));
			strip.sliderBLabel.setOnLongClickListener(new LabelLongClickListener(this, seekBarB, index));
			strip.firstToggle.setOnCheckedChangeListener(new ApFlagCheckListener(this, strip));
			strip.firstToggle.setOnClickListener(new ChannelToggleClickListener(this, index));
			strip.secondToggle.setOnCheckedChangeListener(new AqFlagCheckListener(this, strip));
			strip.secondToggle.setOnClickListener(new SecondToggleClickListener(this, index));
			strip.thirdToggle.setOnCheckedChangeListener(new ThirdToggleCheckListener(this, strip));
			strip.thirdToggle.setOnClickListener(new StripThirdToggleClickListener(this, index));
			strip.selectButton.setOnClickListener(new SelectButtonClickListener(this, index, strip));
			strip.selectButton.setOnLongClickListener(new SelectButtonLongClickListener(this, index, strip));
			strip.previousButton.setOnClickListener(new PreviousButtonClickListener(this, index, strip, seekBarA, seekBarB, xyPad));
			strip.nextButton.setOnClickListener(new NextButtonClickListener(this, index, strip, seekBarA, seekBarB, xyPad));
			strip.fourthToggle.setOnCheckedChangeListener(new FourthToggleCheckListener(this, strip));
			strip.fourthToggle.setOnClickListener(new StripFourthToggleClickListener(this, index));
			strip.waveButton.setOnClickListener(new PadRandomClickListener(this, index, strip));
			strip.waveButton.setOnLongClickListener(new PadInvertLongClickListener(this, index, strip));
			// channelFlagsB selects the swapped parameter layout and channelFlagsA selects the XY
			// pad instead of the two sliders. Both refreshes below read the same flags.
			strip.setSwapMode(channelFlagsB[index] ? 1 : 0);
			strip.setXyPadMode(channelFlagsA[index]);
			strip.setXyPadLayout(channelFlagsA[index]);
		}
		// Must be stored before the two refreshes, because they read channelStrips and return at
		// once while it is null.
		channelStrips = cancels;
		refreshChannelState();
		refreshChannels();
		
		accent.actionButton.setOnClickListener(new BankActionClickListener(this));
		accent.firstToggle.setOnCheckedChangeListener(new BankFirstToggleCheckListener(this, accent));
		accent.firstToggle.setOnClickListener(new BankFirstToggleClickListener(this));
		accent.firstToggle.setOnLongClickListener(new BankFirstToggleLongClickListener(this));
		accent.secondToggle.setOnCheckedChangeListener(new BankSecondToggleCheckListener(this, accent));
		accent.secondToggle.setOnClickListener(new BankSecondToggleClickListener(this));
		accent.secondToggle.setOnLongClickListener(new BankSecondToggleLongClickListener(this));
		accent.firstButton.setOnClickListener(new BankFirstButtonClickListener(this));
		accent.firstButton.setOnLongClickListener(new BankFirstButtonLongClickListener(this));
		accent.secondButton.setOnClickListener(new BankSecondButtonClickListener(this));
		accent.secondButton.setOnLongClickListener(new BankSecondButtonLongClickListener(this));
	
		accent.thirdButton.setOnClickListener(new BankThirdButtonClickListener(this));
		accent.thirdButton.setOnLongClickListener(new BankThirdButtonLongClickListener(this));
		accent.thirdToggle.setOnCheckedChangeListener(new BankThirdToggleCheckListener(this, accent));
		accent.thirdToggle.setOnClickListener(new BankThirdToggleClickListener(this));
		accent.thirdToggle.setOnLongClickListener(new BankThirdToggleLongClickListener(this));
		accent.fourthButton.setOnClickListener(new BankFourthButtonClickListener(this, accent));
		accent.fourthToggle.setOnCheckedChangeListener(new BankFourthToggleCheckListener(this, accent));
		accent.fourthToggle.setOnClickListener(new BankFourthToggleClickListener(this));
		accent.setAltSource(altSourceA);
		accent.setExtendedMode(extendedMode);
		accent.setFlagEnabled(flagEnabled);
		accent.setAccentFlag(accentFlag);
		accent.setExtendedFlag(extendedFlag);
		// Runs before accentRow is set. It only touches the strips, which are already stored.
		setChannelFlags(accentFlag, extendedFlag);
		accent.setExtendedControls(extendedMode);
		accent.setPosition(currentRow, editBar);
		accent.setLabelMode(labelMode);
		// Must be stored before applyPanelMode, which returns early while accentRow is null.
		accentRow = accent;

		applyPanelMode();
		refreshMain();
	}
	
	public void refreshMain() {
		BankView localAccent=accentRow;
		if (localAccent != null) {
			try {
				if (extendedMode) {
					ParamBuffer buffer=model.masterParams;
					// In extended mode the live master value is shown in preference to the stored
					// one.
					byte value=readByte(0, buffer);
					// -128 marks a parameter without a live value
					if (value == -128)
						localAccent.setMasterValue((int)buffer.source.getParam(0));
					else
						localAccent.setMasterValue(value);
				} else {
					localAccent.setMasterValue(model.getParam(0));
				}
			} catch (RuntimeException e) {}
		}
	}

	/**
	 * A tag of 2 addresses patches, any other tag addresses parts. With altSourceA set, a click
	 * only flips that entry's flag. When syncFlags is on, the flag is also copied onto the patch
	 * or part and a repeat is scheduled at currentStep.
	 */
	void onChannelClick(int index, int clicked, int tag) {
		if (tag==2) {
			if (altSourceA) {
				model.patchFlags[index]=!model.patchFlags[index];
				if (model.syncFlags) {
					model.patches[index].flagged=model.patchFlags[index];
					scheduleRepeat(currentStep);
				}
				notifyFlagsChanged();
			} else {
				switch (clicked) {
				case 2: {
					toggleChannelMuted(index, 92);
					break;
				}
				case 3: {
					toggleChannelEnabled(index, 91);
					break;
				}
				case 4: {
					// Note 60 at velocity 127 is sent here. The long click with the same mode and
					// tag releases note 60 again.
					routeSendNote(index, (byte)60, (byte)0x7f, true);
					break;
				}
				}
			}
		} else {
			if (altSourceA) {
				model.partFlags[index]=!model.partFlags[index];
				if (model.syncFlags) {
					model.parts[index].flagged=model.partFlags[index];
					scheduleRepeat(currentStep);
				}
				notifyFlagsChanged();
			} else {
				switch (clicked) {
				case 2: {
					toggleTrackMuted(index, 29);
					break;
				}
				case 3: {
					toggleTrackEnabled(index, 28);
					break;
				}
				case 4: {
					triggerNote(index, (byte)0x7f, true);
					break;
				}
				}
			}
		}
		// Selection follows every click except a trigger click in normal mode, so playing a note
		// leaves the selected slot unchanged.
		if (altSourceA||clicked!=4) {
			if (tag==2) {
				selectSlotAlternate(index);
			} else {
				selectSlot(index);
			}
		}
	}
	
	void onChannelLongClick(int index, int clicked, int tag) {
		if (!altSourceA) {
			if (clicked==4&&tag==2) {
				releaseNote(index, (byte)60, true);
			}
		}
	}

	// --- Pads binding ---
	@SuppressWarnings("nls")
	public void bindPads(Bank[] p) {
		int pGi=0,pI=0;
		for (Bank bank : p) {
			// With the upper bank shown, each pad is bound to its index plus the pad count. With
			// 12 pads, pad 0 sends part 12. The refresh methods use a fixed offset of 12, so the
			// two agree only with 12 pads.
			pI=lastBankA==1?pGi+p.length:pGi;
			bank.padButton.setOnClickListener(new PadClickListener(this, pI));
			bank.padButton.setPressListener(new PadHoldListener(this, pI));
			bank.optionButton.setOnClickListener(new PadOptionClickListener(this, bank));
			++pGi;
		}
		padViews = p;
		refreshPads();
		applyHints();
	}

	/**
	 * Once these fields are cleared, every refresh and apply method returns without touching
	 * views.
	 */
	public void unbindViews() {
		channelStrips = null;
		accentRow = null;
		padViews = null;
	}
	
	void setChannelFlags(boolean sliders, boolean extended) {
		ChannelFlags strip;
		ChannelFlags[] strips=channelStrips;
		// Each strip takes both flags onto its two sliders and its XY pad. Any runtime exception
		// is swallowed, so strips before the failing one keep their new flags.
		if (strips == null) return;
		try {
			int commentsCount=strips.length;
			for (int index=0;index<commentsCount ;index++) {
				strip=strips[index];
				strip.sliderA.accentMode=sliders;
				strip.sliderB.accentMode=sliders;
				strip.xyPad.accentMode=sliders;
				strip.sliderA.fineMode=extended;
				strip.sliderB.fineMode=extended;
				strip.xyPad.fineMode=extended;
			}
		} catch (RuntimeException e) {}
	}

	public void refreshChannels() {
		EffectSettings programs;
		ChannelFlags strip;
		boolean flag2;
		final ChannelFlags[] strips=channelStrips;
		if (strips == null) return;
		
		try {
			final MixerModel model=mixerModel();
			
			int cGi=0, commentsCount=strips.length;
			for (;cGi<commentsCount ;cGi++) {
				strip=strips[cGi];
				EffectChannel channel = model.channels[cGi];
				EffectSlot slot=channel.mixer;
				programs=slot.getSettings();
				// A slot without settings is treated as not extended.
				flag2 = programs != null && programs.extended;
				updateChannel(strip,slot,channelFlagsB[cGi],flag2);
			}
		} catch (RuntimeException e) {}
	}

	public void updateChannel(ChannelFlags c,EffectSlot slot,boolean volume,boolean extended) {
		
		EffectSettings programs=slot.getSettings();
		if (programs==null) {
			// With no settings, the strip shows "-", no labels, no switches and variant 0. The
			// control states are still read from the slot.
			c.setEffect("-",null,null,null,null,false,slot.getEfxParam(0)==1,false,slot.getEfxParam(1)==1,0,slot.getEfxParam(2)==1,slot.getEfxParam(3),slot.getEfxParam(4)==1,extended);
		} else {
			// When the swap flag is set, label pairs one/two and three/four trade places, matching
			// the value swap in applyChannelValues.
			c.setEffect(
			programs.getDisplayName(),
			volume?programs.slider1ParamName:programs.xParamName,
			volume?programs.slider2ParamName:programs.yParamName,
			volume?programs.xParamName:programs.slider1ParamName,
			volume?programs.yParamName:programs.slider2ParamName,
			programs.switchable,
			slot.getEfxParam(0)==1,
			programs.hasSecondSwitch,
			slot.getEfxParam(1)==1,
			programs.mode, 
			slot.getEfxParam(2)==1,
			slot.getEfxParam(3),
			slot.getEfxParam(4)==1,
			extended);
		}
	}

	/**
	 * Parameters 0/1 and 3/4 form two pairs and parameter 2 drives the switch. A set flag puts
	 * pair 3/4 on the primary controls and pair 0/1 on the secondary ones. A set volume entry
	 * shows the pairs on the XY pad, otherwise on the two sliders. On the pad, x takes the second
	 * value of a pair and y the first, for example x = param 1 and y = param 0 when unswapped.
	 */
	void applyChannelValues(ChannelFlags[] strips,EffectChannel[] channels,boolean[] flags,boolean[] volume) {

		if (strips != null) {
			try {
				final int commentsCount=strips.length;
				int cGi;
				ChannelFlags c;
				EffectSlot slot;

				// Outside extended mode, only stored parameter values are shown.
				if (!extendedMode) {
					for (cGi=0;cGi<commentsCount ;cGi++) {

						c=strips[cGi];
						slot=channels[cGi].mixer;

						if (flags[cGi]) {
							if (volume[cGi]) {
								c.xyPad.setPrimaryPosition(slot.getParamValue(4),slot.getParamValue(3));
								c.xyPad.setSecondaryPosition(slot.getParamValue(1),slot.getParamValue(0));
							} else {
								c.sliderA.setValue(slot.getParamValue(3));
								c.sliderB.setValue(slot.getParamValue(4));
								c.sliderA.setSecondaryValue(slot.getParamValue(0));
								c.sliderB.setSecondaryValue(slot.getParamValue(1));
							}
						}
						else {
							if (volume[cGi]) {
								c.xyPad.setPrimaryPosition(slot.getParamValue(1),slot.getParamValue(0));
								c.xyPad.setSecondaryPosition(slot.getParamValue(4),slot.getParamValue(3));
							}
							else {
								c.sliderA.setValue(slot.getParamValue(0));
								c.sliderB.setValue(slot.getParamValue(1));
								c.sliderA.setSecondaryValue(slot.getParamValue(3));
								c.sliderB.setSecondaryValue(slot.getParamValue(4));
							}
						}
						c.setSwitchOn(slot.getParamValue(2)==1);
					}
				}
				else {

					// -128 marks a parameter without a live value; the stored value is shown instead
					byte value;
					EffectChannel channel;

					for (cGi=0;cGi<commentsCount ;cGi++) {

						channel=channels[cGi];
						c=strips[cGi];
						slot=channel.mixer;

						if (flags[cGi]) {
							if (volume[cGi]) {
								byte v=readByte(0,channel);
								byte q=readByte(1,channel);
								byte pY=readByte(3,channel);
								byte pX=readByte(4,channel);
								c.xyPad.setPrimaryPosition(pX==-128?slot.getParamValue(4):pX,pY==-128?slot.getParamValue(3):pY);
								c.xyPad.setSecondaryPosition(q==-128?slot.getParamValue(1):q,v==-128?slot.getParamValue(0):v);
							} else {
								value=readByte(3,channel);
								c.sliderA.setValue(value==-128?slot.getParamValue(3):value);
								value=readByte(4,channel);
								c.sliderB.setValue(value==-128?slot.getParamValue(4):value);
								value=readByte(0,channel);
								c.sliderA.setSecondaryValue(value==-128?slot.getParamValue(0):value);
								value=readByte(1,channel);
								c.sliderB.setSecondaryValue(value==-128?slot.getParamValue(1):value);
							}
						}
						else {

							if (volume[cGi]) {
								byte pY=readByte(0,channel);
								byte pX=readByte(1,channel);
								byte q=readByte(3,channel);
								byte v=readByte(4,channel);
								c.xyPad.setPrimaryPosition(pX==-128?slot.getParamValue(1):pX,pY==-128?slot.getParamValue(0):pY);
								c.xyPad.setSecondaryPosition(v==-128?slot.getParamValue(4):v,q==-128?slot.getParamValue(3):q);
							}
							else {
								value=readByte(0,channel);
								c.sliderA.setValue(value==-128?slot.getParamValue(0):value);
								value=readByte(1,channel);
								c.sliderB.setValue(value==-128?slot.getParamValue(1):value);
								value=readByte(3,channel);
								c.sliderA.setSecondaryValue(value==-128?slot.getParamValue(3):value);
								value=readByte(4,channel);
								c.sliderB.setSecondaryValue(value==-128?slot.getParamValue(4):value);
							}
						}

						value=readByte(2,channel);
						c.setSwitchOn((value==-128?slot.getParamValue(2):value)==1);
					}
				}
			} catch (RuntimeException e) {}
		}

	}

	public void refreshChannelState() {

		ChannelFlags[] strips=channelStrips;
		
		if (strips!=null) {
			// channelFlagsB is passed as the swap flags and channelFlagsA as the XY pad flags.
			applyChannelValues(strips,mixerModel().channels,channelFlagsB,channelFlagsA);
		}
	}

	/**
	 * The index is a patch index in the patch bank and a part index otherwise. In the upper bank,
	 * part 14 maps to pad 2. Out-of-range indexes are ignored.
	 */
	public void refreshPad(int index) {
		Bank[] pads=padViews;
		if (pads == null) return;

		Bank pad;
		final MixerModel model=this.model;

		if (lastBankA==2) {
			if (index>=0 && index<12 && index<patchCount) {
				pad=pads[index];
				GridPatch patch=model.patches[index];
				// In the alternate source view, a pad shows only the user flag, with the active
				// and trigger states off.
				if (altSourceA) {
					pad.setState(false, model.patchFlags[index], false);
				} else {
					// The third argument marks the trigger display mode, 4.
					pad.setState(patch.active, patch.flagged, displayMode == 4);
				}
				pad.setHighlighted(model.isHighlighted(patch));
			}
		}
		else {
			int pI=lastBankA==1?index-12:index;
			if (pI>=0 && pI<12 && index<partCount) {
				pad=pads[pI];
				StepSequencerPart part=model.parts[index];
				if (altSourceA) {
					pad.setState(false, model.partFlags[index], false);
				} else {
					pad.setState(part.active, part.flagged, displayMode == 4);
				}
				pad.setHighlighted(model.isHighlighted(part));
			}
		}
	}

	public void refreshPads() {
		Bank[] pads;
		Bank pad;
		pads=padViews;
		if (pads == null) return;

		try {
			int pI;
			int pGi,frames=this.displayMode;
			final MixerModel model=this.model;
			final int alt=lastBankA;

			// Only the first 12 patches or parts of the shown bank get a pad. Entries beyond
			// patchCount or partCount leave their pads untouched.
			if (alt==2) {
				if (altSourceA) {
					for (pGi=0;pGi<12 ;pGi++) {
						if (pGi<patchCount) {
							pad=pads[pGi];
							pad.setState(false, model.patchFlags[pGi], false);
							pad.setHighlighted(model.isHighlighted(model.patches[pGi]));
						}
					}
				}
				else {
					for (pGi=0;pGi<12 ;pGi++) {
						if (pGi<patchCount) {
							pad=pads[pGi];
							GridPatch pattern=model.patches[pGi];
							pad.setState(pattern.active,pattern.flagged, frames==4);
							pad.setHighlighted(model.isHighlighted(pattern));
						}
					}
				}
			}
			else {
				if (altSourceA) {
					for (pGi=0;pGi<12 ;pGi++) {
						pI=pGi;
						if (alt==1) {
							pI+=12;
						}
						if (pI<partCount) {
							pad=pads[pGi];
							pad.setState(false, model.partFlags[pI], false);
							pad.setHighlighted(model.isHighlighted(model.parts[pI]));
						}
					}
				}
				else {
					for (pGi=0;pGi<12 ;pGi++) {
						pI=pGi;
						if (alt==1) {
							pI+=12;
						}
						if (pI<partCount) {
							pad=pads[pGi];
							StepSequencerPart part=model.parts[pI];
							pad.setState(part.active,part.flagged, frames==4);
							pad.setHighlighted(model.isHighlighted(part));
						}
					}
				}
			}
		} catch (RuntimeException e) {}
	}

	
	/**
	 * Updates only the highlight, leaving the active and flag states as they were.
	 */
	public void refreshPadLevels() {
		Bank[] pads=padViews;
		if (pads == null) return;
		
		try {
			int pGi;
			int index;
			final MixerModel model=this.model;
			final int alt=lastBankA;
			
			if (alt==2) {
				for (pGi=0;pGi<12 ;pGi++) {
					if (pGi<patchCount) {
						pads[pGi].setHighlighted(model.isHighlighted(model.patches[pGi]));
					}
				}
			}
			else {
				for (pGi=0;pGi<12 ;pGi++) {
					index=pGi;
					if (alt==1) {
						index+=12;
					}
					if (index<partCount) {
						pads[pGi].setHighlighted(model.isHighlighted(model.parts[index]));
					}
				}
			}
		} catch (RuntimeException e) {}
	}
	
	void applyHints() {
		Bank[] pads;
		pads=this.padViews;
		if (pads == null) return;
		try {
			int pI,pGi;
			final int alt=lastBankA;
			
			if (alt==2) {
				for (pGi=0;pGi<12 ;pGi++) {
					if (pGi<patchCount) {
						pads[pGi].setInfoText(model.patches[pGi].displayName());
					}
				}
			}
			else {
				for (pGi=0;pGi<12 ;pGi++) {
					pI=pGi;
					if (alt==1) {
						pI+=12;
					}
					if (pI<partCount) {
						pads[pGi].setInfoText(model.parts[pI].displayName());
					}
				}
			}
		} catch (RuntimeException e) {}
	}

	void applyPanelMode() {
		ChannelFlags[] strips=channelStrips;
		if (strips == null || accentRow == null) return;
		
		try {
			MixerModel model=mixerModel();
			// Modes 2, 3 and 4 select the mute, enable and trigger views. Any other value keeps
			// the current view, but sync flags are still applied.
			switch (displayMode) {
			case 2: {
				accentRow.showMuteMode();
				break;
			}
			case 3: {
				accentRow.showEnableMode();
				break;
			}
			case 4: {
				accentRow.showTriggerMode();
				break;
			}
			}
			
			accentRow.setSyncFlags(model.syncFlags);
		} catch (RuntimeException e) {}
	}

/**
 * Binds the mixer's views to the mixer model and receives MIDI. Each refresh method does nothing
 * while its views are unbound, and most catch RuntimeException, so a refresh on half-bound views
 * changes nothing rather than throwing.
 */

	/**
	 * Because this field is static, the active slot is shared by every MixerPanel and survives
	 * rebinding. bindRightWheels pushes it into the panel.
	 */
    /**
     * Static, so every MixerPanel instance reads and writes the same slot. nextSlot and
     * applyLfoValue expect it to be 0, 1 or 2.
     */

	public static int activeSlot = 0;
	Envelope postPanel;
	public TrackStripView[] trackStrips;
	PadCell[] padCells;
	public PadGrid padGrid;
	SettingsView settingsView;
	ChainPanel chainPanel;
	DialGroup dialGroup;
	ControlTab controlTab;
	LayoutHolder layoutHolder;
	public RoutingView routingView;
	FxDeck fxDeck;
	FxHeader fxHeader;
	FxSlot[] fxSlots;
	FxHeader secondFxHeader;
	FxSlot[] secondFxSlots;
	FxHeader thirdFxHeader;
	FxSlot[] thirdFxSlots;
	FxHeader fourthFxHeader;
	FxSlot[] fourthFxSlots;
	ChannelFlags[] channelStripsA;
	public BankView channelStripA;
	EditorPanel editorPanel;
	DialGroup secondDialGroup;
	FloatingMenu floatingMenu;
	FloatingMenu secondFloatingMenu;
	EffectTab[] effectTabs;
	PadCell[] secondPadCells;
	FloatingMenu thirdFloatingMenu;
	public KeyboardView keyboardView;
	KnobField[] knobFields;
	DialGroup thirdDialGroup;
	boolean mIsPlaying;
	boolean mIsAttached;
	public boolean overlayVisible;
	public boolean overlayLocked;
	public boolean syncEnabled;
	int syncOffset;
	SyncHandler syncHandler;
	int rightWheelIndex = 4;
	boolean isSoloMode = false;
	public int currentMode = 0;
	boolean holdFlag = false;
	public int lastOctave = 0;
	public int displayMode2 = 0;

    /**
     * The starting value 4 is one of the two modes (4 and 5) that pass true as the last argument
     * of setState on paged buttons.
     */

	public int displayMode3 = 4;
	/**
	 * largeScreen selects zoom 2, which shows the grid patches. Otherwise zoom 0 shows step parts
	 * 0..11.
	 */
	public int initialZoom = MixerPanel.largeScreen ? 2 : 0;
	int lastStep = 2;
	boolean fineMode = false;
	int defaultSlot = 1;
	boolean syncFlag = false;
	boolean loopFlag = false;
	int baseOctave2 = 4;
	Task loadCallback = new LoadTaskCallback(this);
	Task saveCallback = new SaveTaskCallback(this);
	CountdownTimer saveTask = null;
	Task exportCallback = new ExportTaskCallback(this);
	CountdownTimer exportTask = null;
	Runnable mPendingAction = null;
	public int gridResolution = 24;

	@Override
	public void onParamChanged(int param, byte value, byte previous, boolean isController)
	{
		super.onParamChanged(param, value, previous, isController);

		if (isAttached && mPendingAction != null)
			try {
				// Posting through a view runs the action on the UI thread after 100 ms. If
				// filterPanel is unset, the call throws, the catch swallows it, and the action is
				// not posted.
				filterPanel.nextButton.postDelayed(mPendingAction, 100L);
			} catch (final RuntimeException ignored) {
			}

		// A change to the selected patch index is forwarded to the timers. The first flag is true
		// here and false when it comes from applyParam.
		if (param == selectedIndex)
			sendNoteToTimers(value, true, true);
	}

	@Override
	public void onParamSet(int param, byte value, boolean isController)
	{
		applyParam(param, value, false, isController);
	}

	public void applyParam(int param, byte value, boolean isHeld, boolean isController)
	{
		// A held change always applies. Otherwise solo mode drops it, skipping both the base
		// update and the timer note, while the pending-action handling below still runs.
		if (isHeld || !isSoloMode) {
			super.onParamSet(param, value, isController);

			if (param == selectedIndex)
				sendNoteToTimers(value, false, true);
		}

		if (isAttached && mPendingAction != null)
			try {
				// While playing, a stopped parameter table on the current patch switches the
				// control panel and effect section off instead of scheduling the pending action.
				// When not playing, the action is posted again 100 ms later.
				if (isPlaying) {
					if (!((ParamTable) currentPatch().host).isEffectRunning() && controlPanel != null) {
						controlPanel.setActive(false);
						disableEffectSection();
					}
				} else {
					filterPanel.nextButton.postDelayed(mPendingAction, 100L);
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshAllPanels()
	{
		if (channelStripsB != null) {
			final MixerModel mixer = mixerModel();
			applyChannelValues(channelStripsB, mixer.channels, mutedFlags, lockedFlags);
		}
	}

	public void refreshChannelStrips()
	{
		if (channelStripsB != null)
			try {
				final MixerModel mixer = mixerModel();
				// Each strip is indexed into mutedFlags, which holds two entries, so the strip
				// count must stay at two or fewer. An index past that throws, and the catch then
				// skips the remaining strips.
				for (int trackIdx = 0, numTracks = channelStripsB.length; trackIdx < numTracks; ++trackIdx)
					updateChannel(channelStripsB[trackIdx], mixer.channels[trackIdx].mixer, mutedFlags[trackIdx],
							false);
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshMainStrip()
	{
		if (envelopeModel != null)
			try {
				final MixerModel mixer = mixerModel();
				if (extendedMode) {
					final SequencerState seq = mixer.master;
					final MasterSectionView strip = this.envelopeModel;
					final Synthesizer synth = seq.synth;
					// -128 marks a parameter without an automated value
					int vol = readByte(0, seq);
					if (vol == -128)
						vol = synth.getValue(0);
					// The master volume slider spans 0..200 (set in bindPanels), so a value of
					// -100..100 is shifted by 100. For example, -100 shows as 0 and 0 shows as the
					// midpoint 100.
					strip.volumeSlider.setValue(vol + 100);
					final byte pan = readByte(1, seq);
					strip.panSlider.setValue(pan == -128 ? (int) synth.getValue(1) : (int) pan);
				} else {
					final SequencerState seq = mixer.master;
					final MasterSectionView strip = this.envelopeModel;
					final Synthesizer synth = seq.synth;
					strip.volumeSlider.setValue(synth.getValue(0) + 100);
					strip.panSlider.setValue(synth.getValue(1));
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshMainToggles()
	{
		if (envelopeModel != null)
			try {
				final Synthesizer synth = mixerModel().master.synth;
				final MasterSectionView strip = this.envelopeModel;
				// A switch counts as on only when it is exactly 1.
				strip.setPrimaryOn(synth.getSwitch(0) == 1);
				strip.setSecondaryOn(synth.getSwitch(1) == 1);
				strip.setSourceState(synth.source.state);
				strip.setMasterActive(masterActive);
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshFooterToggle()
	{
		if (arpPanel != null)
			try {
				final Compressor footer = arpPanel;
				if (extendedMode) {
					final GridPatch patch = currentPatch();
					// In extended mode an automated value of param 3 overrides the stored one, and
					// -128 falls back to the stored value. The toggle state always comes from
					// switch 0.
					final byte value = readByte(3, patch);
					footer.setValueAndState(value == -128 ? (int) patch.host.getParam(3) : (int) value,
							patch.host.getFlag(0) == 1);
				} else {
					final GridPatch patch = currentPatch();
					footer.setValueAndState(patch.host.getParam(3), patch.host
							.getFlag(0) == 1);
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshFooterLevel()
	{
		if (arpPanel != null)
			try {
				final GridPatch patch = currentPatch();
				final Curve curve = patch.host;
				if (extendedMode) {
					final byte value = readByte(3, patch);
					arpPanel.setLevel(value == -128 ? (int) curve.getParam(3) : (int) value);
				} else {
					arpPanel.setLevel(curve.getParam(3));
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshRow(final int row)
	{
		final ActionButton[] rowButtons = oscillatorSections;
		try {
			if (rowButtons != null) {
				final MixerModel mixer = model;
				// Rows outside 0..11, or at or beyond gridPatchCount, are ignored. A row is
				// highlighted only when it is the selected patch.
				if (row >= 0 && row < 12 && row < gridPatchCount) {
					final ActionButton button = this.oscillatorSections[row];
					final GridPatch patch = mixer.patches[row];
					button.setState(patch.synced, patch.style.color, (row == selectedIndex));
					button.setActivity(mixer.stateOf(patch));
				}
			}
		} catch (final RuntimeException ignored) {
		}
	}

	public void refreshTrackSlot(final int slot)
	{
		if (oscillatorPanels != null) {
			final MixerModel mixer = model;
			if (initialZoom == 2) {
				// This method has no catch, so these bounds checks are what keep a bad slot from
				// throwing. At grid zoom a slot maps straight to its panel.
				if (slot < 0 || slot >= 12 || slot >= gridPatchCount)
					return;
				final Bank panel = oscillatorPanels[slot];
				final GridPatch patch = mixer.patches[slot];
				// With the alternate source, the panel shows the alt colour, disabled and
				// unhighlighted. Otherwise the highlight follows lastStep == 4, the step transport
				// state.
				if (altSourceA)
					panel.setState(false, mixer.gridPatchAltColors[slot], false);
				else
					panel.setState(patch.synced, patch.style.color,
							lastStep == 4);
				panel.setActivity(mixer.stateOf(patch));
			} else {
				// Zoom 1 shows step parts 12..23 on panels 0..11, so slot 15 lands on panel 3.
				// Slots outside the visible page, or at or beyond stepPartCount, are ignored.
				final int idx = (initialZoom == 1) ? slot - 12 : slot;
				if (idx < 0 || idx >= 12 || slot >= stepPartCount)
					return;
				final Bank panel = oscillatorPanels[idx];
				final StepSequencerPart patch = mixer.parts[slot];
				if (altSourceA)
					panel.setState(false, mixer.stepPartAltColors[slot], false);
				else
					panel.setState(patch.enabled, patch.style.color,
							lastStep == 4);
				panel.setActivity(mixer.stateOf(patch));
			}
		}
	}

	public void refreshTrackButtons()
	{
		if (oscillatorPanels != null)
			try {
				final int step = lastStep;
				final MixerModel mixer = model;
				if (initialZoom == 2) {
					if (altSourceA) {
						for (int n = 0; n < 12; ++n)
							if (n < gridPatchCount) {
								final Bank panel = oscillatorPanels[n];
								panel.setState(false, mixer.gridPatchAltColors[n], false);
								panel.setActivity(mixer.stateOf(mixer.patches[n]));
							}
					} else {
						for (int n = 0; n < 12; ++n)
							if (n < gridPatchCount) {
								final Bank panel = oscillatorPanels[n];
								final GridPatch patch = mixer.patches[n];
								panel.setState(patch.synced, patch.style.color,
										step == 4);
								panel.setActivity(mixer.stateOf(patch));
							}
					}
				} else if (altSourceA) {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount) {
							final Bank panel = oscillatorPanels[n];
							panel.setState(false, mixer.stepPartAltColors[idx], false);
							panel.setActivity(mixer.stateOf(mixer.parts[idx]));
						}
					}
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount) {
							final Bank panel = oscillatorPanels[n];
							final StepSequencerPart patch = mixer.parts[idx];
							panel.setState(patch.enabled, patch.style.color,
									step == 4);
							panel.setActivity(mixer.stateOf(patch));
						}
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	void refreshTrackLevels()
	{
		if (oscillatorPanels != null)
			try {
				if (initialZoom == 2) {
					for (int n = 0; n < 12; ++n)
						if (n < gridPatchCount)
							oscillatorPanels[n]
									.setLevel(model.patches[n].host.getParam(1));
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount)
							oscillatorPanels[n]
									.setLevel(model.parts[idx].host.getParam(27));
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshTrackRouting()
	{
		if (oscillatorPanels != null)
			try {
				final MixerModel mixer = model;
				if (initialZoom == 2) {
					for (int n = 0; n < 12; ++n) {
						if (n < gridPatchCount)
							oscillatorPanels[n]
									.setActivity(mixer.stateOf(mixer.patches[n]));
					}
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount)
							oscillatorPanels[n]
									.setActivity(mixer.stateOf(mixer.parts[idx]));
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	void refreshTransport()
	{
		if (channelStripsB != null && channelStripB != null)
			try {
				final MixerModel mixer = mixerModel();

				// lastStep values 2, 3 and 4 select the play, stop and step displays. Any other
				// value leaves the display as it is, but the play mode below is still applied.
				switch (lastStep) {
				case 2:
					channelStripB.showPlayState();
					break;
				case 3:
					channelStripB.showStopState();
					break;
				case 4:
					channelStripB.showStepState();
					break;
				default:
					break;
				}

				channelStripB.setPlayMode(engine.playMode);
			} catch (final RuntimeException ignored) {
			}
	}

	public void bindFooter(final Compressor footer, final Distortion meter)
	{
		meter.meterView.setOnLongClickListener(new MeterLongClickListener(this));
		externalSync = meter;

		footer.levelButton.setOnClickListener(new FooterLevelClickListener(this));

		footer.levelButton.setOnLongClickListener(new FooterLevelLongClickListener(this));

		footer.toggleButton.setOnClickListener(new FooterToggleClickListener(this));

		footer.toggleButton.setOnLongClickListener(new FooterToggleLongClickListener(this));

		// refreshFooterToggle and refreshFooterLevel do nothing while arpPanel is null, so it is
		// assigned before they are called.
		arpPanel = footer;
		refreshFooterToggle();
		refreshFooterLevel();
		footer.setSoloMode(isSoloMode);
		applyTransportMode();
	}

	public void bindPanels(final ChannelFlags[] strips, final BankView panel, final MasterSectionView modulePanel)
	{
		for (int n = 0, numStrips = strips.length; n < numStrips; ++n) {
			final ChannelFlags flags = strips[n];

			flags.enableToggle
					.setOnCheckedChangeListener(new ChannelEnableCheckListener(
							this, flags));

			flags.enableToggle
					.setOnClickListener(new ChannelEnableClickListener(this, n, flags));

			final XyPad pad = flags.xyPad;
			// The pad and both strip sliders share a 0..100 range. Unlike the master volume, their
			// values are shown without an offset.
			pad.setRange(100, 100);

			pad.setOnPositionChangeListener(new PadMoveListener(this, n, pad));

			final VerticalSeekBar volumeSlider = flags.volumeSlider;
			volumeSlider.setMaxValue(100);

			volumeSlider.setOnValueChangeListener(new VolumeSeekListener(this, n,
					volumeSlider));

			flags.volumeLabel
					.setOnClickListener(new LabelClickListener(this,
							volumeSlider, n));

			flags.volumeLabel
					.setOnLongClickListener(new LabelLongClickListener(this,
							volumeSlider, n));

			final VerticalSeekBar panSlider = flags.panSlider;
			panSlider.setMaxValue(100);

			panSlider.setOnValueChangeListener(new PadValueSeekListener(this,
					n, panSlider));

			flags.panLabel
					.setOnClickListener(new ValueDisplayClickListener(this,
							panSlider, n));

			flags.panLabel
					.setOnLongClickListener(new ResetValueLongClickListener(this,
							panSlider, n));

			flags.accentToggle
					.setOnCheckedChangeListener(new PadAccentCheckListener(this,
							flags));

			flags.accentToggle
					.setOnClickListener(new PadMuteClickListener(this,
							n));

			flags.slideToggle
					.setOnCheckedChangeListener(new PadSlideCheckListener(this,
							flags));

			flags.slideToggle
					.setOnClickListener(new PadFilterClickListener(this,
							n));

			flags.filterToggle
					.setOnCheckedChangeListener(new PadFilterCheckListener(this,
							flags));

			flags.filterToggle
					.setOnClickListener(new PadOctaveClickListener(this,
							n));

			flags.randomButton
					.setOnClickListener(new PadRandomClickListener(this,
							n, flags));

			flags.randomButton
					.setOnLongClickListener(new PadInvertLongClickListener(this,
							n, flags));

			flags.lowButton
					.setOnClickListener(new PadLowClickListener(this, n,
							flags, volumeSlider, panSlider, pad));

			flags.highButton
					.setOnClickListener(new PadHighClickListener(this,
							n, flags, volumeSlider, panSlider, pad));

			flags.linkToggle
					.setOnCheckedChangeListener(new PadLinkCheckListener(this,
							flags));

			flags.linkToggle
					.setOnClickListener(new PadHoldClickListener(this,
							n));

			// mutedFlags and lockedFlags hold two entries each, and this loop has no catch, so
			// more than two strips makes bindPanels throw here.
			flags.setMuteState(mutedFlags[n] ? 1 : 0);
			flags.setLocked(lockedFlags[n]);
			flags.setLockIndicator(lockedFlags[n]);
		}

		// The strips are stored only after every listener is attached. The two refreshes below
		// return early while channelStripsB is null.
		channelStripsB = strips;
		refreshAllPanels();
		refreshChannelStrips();

		panel.stickyToggle.setOnCheckedChangeListener(new PadStepCheckListener(this, panel));

		panel.stickyToggle.setOnClickListener(new StickyModeClickListener(this));

		panel.stickyToggle.setOnLongClickListener(new StickyModeLongClickListener(this));

		panel.autoInitToggle.setOnCheckedChangeListener(new PadMuteCheckListener(this, panel));
		panel.autoInitToggle.setOnClickListener(new AutoInitClickListener(this));
		panel.autoInitToggle.setOnLongClickListener(new AutoInitLongClickListener(this));
		panel.resetButton.setOnClickListener(new ResetClickListener2(this));
		panel.resetButton.setOnLongClickListener(new ClearLongClickListener(this));
		panel.stepButton.setOnClickListener(new StepClickListener(this));
		panel.stepButton.setOnLongClickListener(new StepLongClickListener(this));
		panel.playButton.setOnClickListener(new PlayClickListener(this));
		panel.playButton.setOnLongClickListener(new PlayLongClickListener(this));
		panel.multiMuteToggle.setOnCheckedChangeListener(new PadGlideCheckListener(this, panel));
		panel.multiMuteToggle.setOnClickListener(new MultiMuteClickListener(this));
		panel.multiMuteToggle.setOnLongClickListener(new MultiMuteCfgLongClickListener(this));
		panel.modeButton.setOnClickListener(new ModeClickListener(this, panel));
		panel.repeatToggle.setOnCheckedChangeListener(new PadRepeatCheckListener(this, panel));
		panel.repeatToggle.setOnClickListener(new RepeatClickListener(this));
		panel.setAltSource(altSourceA);
		panel.setExtendedMode(extendedMode);
		panel.setFlagEnabled(flagEnabled);
		panel.setAccentFlag(accentFlag);
		panel.setFineMode(fineMode);
		panel.setExtendedIndicator(extendedMode);
		panel.setPosition(currentRow, editBar);
		panel.setLinkActive(linkActive);
		// refreshTransport needs both channelStripsB and channelStripB set, so this assignment
		// must come before it.
		channelStripB = panel;
		refreshTransport();

		final VerticalSeekBar volumeSlider = modulePanel.volumeSlider;
		// This range of 200 pairs with the +100 offset in refreshMainStrip, which puts a volume of
		// zero at the slider's centre.
		volumeSlider.setMaxValue(200);
		volumeSlider.setOnValueChangeListener(new MasterVolumeSeekListener(this,
				volumeSlider));

		modulePanel.volumeLabel.setOnClickListener(new MasterVolumeClickListener(this,
				volumeSlider));
		modulePanel.volumeLabel.setOnLongClickListener(new MasterVolumeLongClickListener(this,
				volumeSlider));

		final VerticalSeekBar panSlider = modulePanel.panSlider;
		panSlider.setMaxValue(100);
		panSlider.setOnValueChangeListener(new MasterPanSeekListener(this, panSlider));

		modulePanel.panLabel.setOnClickListener(new MasterPanClickListener(this, panSlider));
		modulePanel.panLabel.setOnLongClickListener(new MasterPanLongClickListener(this, panSlider));

		modulePanel.primaryToggle.setOnCheckedChangeListener(new MasterToggleCheckListener(this, modulePanel));
		modulePanel.primaryToggle.setOnClickListener(new MasterToggleClickListener(this));

		modulePanel.prevButton.setOnClickListener(new MasterPrevClickListener(this, modulePanel));

		modulePanel.nextButton.setOnClickListener(new MasterNextClickListener(this, modulePanel));

		modulePanel.secondaryToggle.setOnCheckedChangeListener(new MasterSecondToggleCheckListener(this, modulePanel));
		modulePanel.secondaryToggle.setOnClickListener(new MasterSecondToggleClickListener(this));

		// This must be set before applyLocks, which touches envelopeModel inside the same try as
		// the strips. If it were still null, the master sliders would get no lock or fine
		// settings.
		this.envelopeModel = modulePanel;

		applyLocks(accentFlag, fineMode);
		refreshMainToggles();
		refreshMainStrip();
	}

	public void bindTrackButtons(final Bank[] buttons)
	{
		for (int n = 0, numButtons = buttons.length; n < numButtons; ++n) {
			// At zoom 1, button n drives part n + buttons.length, so with 12 buttons, button 0
			// maps to part 12. The index is fixed in the listener at bind time, so after
			// initialZoom changes the buttons must be bound again for clicks to reach the right
			// part.
			final int idx = (initialZoom == 1) ? n + numButtons : n;
			final Bank row = buttons[n];

			row.trackButton
					.setOnClickListener(new TrackSlotClickListener(this, idx));
			row.trackButton
					.setPressListener(new TrackButtonLongPressListener(this, idx));

			row.optionButton
					.setOnClickListener(new TrackOptionClickListener(this, row));
		}

		oscillatorPanels = buttons;
		refreshTrackButtons();
		refreshTrackLevels();
	}

	public void bindWheelPanels(final Envelope leftWheels, final Envelope rightWheels)
	{
		bindLeftWheels(leftWheels);
		bindRightWheels(rightWheels);
	}

	private void bindRightWheels(final Envelope panel)
	{
		final EnvelopeSlot[] slots = panel.slots;
		for (int n = 0, numSlots = slots.length; n < numSlots; ++n) {
			final EnvelopeSlot ctrl = slots[n];
			ctrl.button
					.setOnClickListener(new RightWheelSlotClickListener(this, n));

			ctrl.button.setPressListener(new RightWheelSlotHoldListener(this, n));
		}

		panel.nextButton
				.setOnClickListener(new RightWheelNextClickListener(this, panel));

		panel.prevButton
				.setOnClickListener(new RightWheelPrevClickListener(this, panel));

		final VerticalSeekBar wheelA = panel.wheelA;
		// Wheel A spans 0..200, twice the range of wheels B and C.
		wheelA.setMaxValue(200);
		wheelA.setOnValueChangeListener(new WheelAChangeListener(this, wheelA));

		final VerticalSeekBar wheelB = panel.wheelB;
		wheelB.setMaxValue(100);
		wheelB
				.setOnValueChangeListener(new WheelBChangeListener(this, wheelB));

		final VerticalSeekBar wheelC = panel.wheelC;
		wheelC.setMaxValue(100);
		wheelC
				.setOnValueChangeListener(new WheelCChangeListener(this, wheelC));

		panel.panelButton
				.setOnClickListener(new WheelPanelClickListener(this));
		panel.panelButton.setPressListener(new WheelPanelHoldListener(this));

		panel.toggle
				.setOnCheckedChangeListener(new WheelToggleCheckListener(this, panel));

		panel.toggle
				.setOnClickListener(new WheelToggleClickListener(this));

		panel.menuButton
				.setOnClickListener(new WheelMenuClickListener(this, panel));

		panel.setWheelIndex(rightWheelIndex);
		panel.setActiveSlot(activeSlot);

		ampPanel = panel;

		refreshWheels(panel);
		applyWheelLocks(panel, accentFlag, fineMode);
	}

	private void bindLeftWheels(final Envelope panel)
	{
		final EnvelopeSlot[] slots = panel.slots;
		for (int n = 0, numSlots = slots.length; n < numSlots; ++n) {
			final EnvelopeSlot ctrl = slots[n];
			ctrl.button
					.setOnClickListener(new LeftWheelSlotClickListener(this, n));

			ctrl.button.setPressListener(new LeftWheelSlotHoldListener(this, n));
		}

		panel.nextButton
				.setOnClickListener(new LeftWheelNextClickListener(this, panel));

		panel.prevButton
				.setOnClickListener(new LeftWheelPrevClickListener(this, panel));

		// The left wheels get only their index and slot listeners. Unlike the right wheels, they
		// are not refreshed or locked here.
		panel.setWheelIndex(leftWheelIndex);

		editorTrackA = panel;
	}

	public void bindRowButtons(final ActionButton[] rows, final Handler handlerA, final Handler handlerB)
	{
		for (int n = 0, numRows = rows.length; n < numRows; ++n) {
			final ActionButton section = rows[n];

			section.mainButton
					.setOnClickListener(new PagedButtonClickListener(this, n, handlerB));

			section.mainButton
					.setOnLongClickListener(new PagedButtonLongClickListener(this, n,
							handlerA, handlerB));

			section.optionButton
					.setOnClickListener(new RowOptionClickListener(this, section));
		}

		oscillatorSections = rows;
		applyOscillatorValues();
		syncOscillatorStates();
	}

	/**
	 * This clears only the channel strips, the transport panel and the track buttons, so their
	 * refreshes return early afterwards. envelopeModel stays bound.
	 */
	public void unbindPanels()
	{
		channelStripsB = null;
		channelStripB = null;
		oscillatorPanels = null;
	}

	void applyLocks(boolean inputLocked, boolean fine)
	{
		// The strips and master sliders are updated in one try. If envelopeModel is unset, the
		// strips still change but the master sliders are skipped once the exception is caught.
		if (channelStripsB != null)
			try {
				for (int n = 0, numStrips = channelStripsB.length; n < numStrips; ++n) {
					final ChannelFlags flags = channelStripsB[n];
					flags.volumeSlider.locked = inputLocked;
					flags.panSlider.locked = inputLocked;
					flags.xyPad.locked = inputLocked;
					flags.volumeSlider.fineMode = fine;
					flags.panSlider.fineMode = fine;
					flags.xyPad.fineMode = fine;
				}
				final MasterSectionView strip = this.envelopeModel;
				strip.volumeSlider.locked = inputLocked;
				strip.panSlider.locked = inputLocked;
				strip.volumeSlider.fineMode = fine;
				strip.panSlider.fineMode = fine;
			} catch (final RuntimeException ignored) {
			}
	}

	/**
	 * This clears the wheel panels, row sections, meter and footer, so refreshRow and the footer
	 * refreshes return early afterwards.
	 */
	public void unbindWheels()
	{
		ampPanel = null;
		editorTrackA = null;
		oscillatorSections = null;
		externalSync = null;
		arpPanel = null;
	}

/**
 * Binds listeners to the mixer's panels and pushes the selected patch's values back into them.
 * Refresh methods accept missing panels and swallow RuntimeException, so a half-built UI never
 * throws from here.
 */
    
    static boolean globalEnabled = false;
    StatusView statusView;
    StepSequencerPanel sequencerPanel;
    public PatternPanel patternPanel;
    EffectsPanel effectsPanel;
    PadGrid firstGrid;
    PadButton[] firstPads;
    PadGrid secondGrid;
    PadButton[] secondPads;
    PadGrid thirdGrid;
    PadButton[] thirdPads;
    PadGrid fourthGrid;
    PadButton[] fourthPads;
    SamplePanel samplePanel;
    boolean repeatPending;
    boolean threadRunning;
    int sourceCount = 3;
    /**
     * -1 means no wave is selected. bindControlPanel restores the selection only when this is set.
     */
    // index into the current grid's lane references

    public int selectedIndex = -1;
    /**
     * 0 step, 1 bar, 2 stopped and 3 idle, as read by refreshStatusView. Other values show
     * nothing.
     */
    public int statusMode = 0;
    boolean secondaryFlag = false;

  /**
   * refreshControls maps only 3 to 5, and the default of 3 is the first of these.
   */

    public int partIndex = 3;
    // What the increment and decrement keys change: 0 note length, 1 offset, 2 amount.
    public int adjustTarget;

	/**
	 * edit mode: 0 navigates between the items,
	 * 1 to 11 adjust a value of the selected item's settings
	 */

    public int laneEditMode = 0;
    boolean applyToAll = false;
    public int pageIndex = 0;
    /**
     * Fixed sizes: two layer panels, three slot view rows and three slot groups, matching slots
     * 0..2.
     */
    LayerPanel[] layerPanels = new LayerPanel[2];
    public boolean[][][] activeSteps = null;
    SlotView[][] slotViews = new SlotView[3][];
    SlotGroup[] slotGroups = new SlotGroup[3];
    CountdownTimer blinkTask = null;
    CountdownTimer flashTask = null;
    PacketPool eventBuffer = new PacketPool(16);
    boolean holdPending = false;
    
    // Updates the headers of up to 12 tracks.
    public void refreshTrackHeaders()
    {
        if (rowHeaders != null)
        {
            try
            {
                // song is read once so every row in this pass uses the same bank object. A
                // RuntimeException, such as too few header entries, ends the pass at that row and
                // leaves the later rows as they were.
                MixerModel bank = model;
                // With more than 12 tracks, only the first 12 headers are refreshed. With fewer,
                // the loop skips the rest.
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        ToggleCell header = rowHeaders[i];
                        GridPatch patch = bank.patches[i];
                        header.setHeader(patch.displayName(), patch.number, i == selectedTrack);
                        header.setPlayState(bank.stateOf(patch));
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    public void refreshTrackPlayStates()
    {
        if (rowHeaders != null)
        {
            try
            {
                MixerModel bank = model;
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        rowHeaders[i].setPlayState(bank.stateOf(bank.patches[i]));
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    void refreshTrackStatus()
    {
        if (this.rowHeaders != null)
        {
            try
            {
                ToggleCell[] rowHeaders = this.rowHeaders;
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        GridPatch patch = model.patches[i];
                        rowHeaders[i].setStatus(patch.getStatus());
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    public void refreshStatusView()
    {
        if (statusView != null)
        {
            try
            {
                // Mode 0 shows the current step and mode 1 shows a bar from that same step. Modes
                // 2 and 3 need no sequencer state. Any other mode leaves the view untouched.
                switch (statusMode)
                {
                    case 0:
                    statusView.showStep(getSequencerState().currentStep);
                    break;
                    
                    case 1:
                    statusView.showBar(getSequencerState().currentStep);
                    break;
                    
                    case 2:
                    statusView.showStopped();
                    break;
                    
                    case 3:
                    statusView.showIdle();
                    break;
                    
                    default:
                    break;
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    // Cycles through the slots 0, 1 and 2.
    int nextSlot()
    {
        int next = activeSlot + 1;
        // Results above 2 wrap to 0, so 2 steps to 0; a negative activeSlot is not corrected.
        return next > 2 ? 0 : next;
    }
    
    public void bindChorusPanels(Chorus chorus, Envelope env2)
    {
        // The link buttons are bound only when the link toggle exists. The previous and next
        // buttons are then assumed to exist as well.
        if (chorus.linkToggle != null)
        {
            chorus.linkToggle.setOnCheckedChangeListener(new LinkToggleCheckedListener(this, chorus));
            chorus.linkToggle.setOnClickListener(new LinkToggleClickListener(this));
            chorus.linkToggle.setOnLongClickListener(new LinkToggleLongClickListener(this));
            chorus.linkPrevButton.setOnClickListener(new LinkPrevClickListener(this));
            chorus.linkPrevButton.setOnLongClickListener(new LinkPrevLongClickListener(this));
            chorus.linkNextButton.setOnClickListener(new LinkNextClickListener(this));
            chorus.linkNextButton.setOnLongClickListener(new LinkNextLongClickListener(this));
        }
        chorus.modeToggle.setOnCheckedChangeListener(new ModeToggleCheckedListener(this, 
                                              chorus));
        chorus.modeToggle.setOnClickListener(new ModeToggleClickListener(this));
        chorus.modeToggle.setOnLongClickListener(new ModeToggleLongClickListener(this));
        chorus.menuButton.setOnClickListener(new ChorusMenuClickListener(this));
        chorus.menuButton.setOnLongClickListener(new TrackMenuLongClickListener(this));
        chorus.selectButton.setOnClickListener(new SelectClickListener(this));
        // The long-click handler is attached only when the button already accepts long clicks, so
        // this call does not turn long clicks on.
        if (chorus.selectButton.isLongClickable())
        {
            chorus.selectButton.setOnLongClickListener(new SelectLongClickListener(this));
        }
        // The current panel state is pushed into the new chorus panel before it replaces
        // editorTrackB. A rebound panel therefore starts out matching what the previous one
        // showed.
        chorus.setSoloMode(isSoloMode);
        chorus.setAccentFlag(accentFlag);
        chorus.setSecondaryFlag(secondaryFlag);
        chorus.setExtendedMode(extendedMode);
        chorus.setFlagEnabled(flagEnabled);
        chorus.setExtendedIndicator(extendedMode);
        chorus.setPosition(currentRow, editBar);
        editorTrackB = chorus;
        refreshModSource();
        mPendingAction = new PendingActionRunnable(this);
		
		for (int i = 0; i < env2.slots.length; i++)
		{
			EnvelopeSlot slot = env2.slots[i];
			// A separate final copy per pass gives each slot's listeners their own index.
			final int modIndex = i;
			slot.knob.setOnClickListener(new ModSlotClickListener(this, modIndex));
			slot.knob.setOnValueChangeListener(new SlotValueListener(this, modIndex));
			}
		env2.clearButton.setOnClickListener(new ClearClickListener(this));
        env2.copyButton.setOnClickListener(new CopyClickListener(this));
        // The maximum is 200 because depth values are shown with a +100 offset. Rate and amount
        // are shown raw and stop at 100.
        env2.depthWheel.setMaxValue(200);
        env2.depthWheel.setOnValueChangeListener(new DepthWheelListener(this, env2.depthWheel));
        env2.rateWheel.setMaxValue(100);
        env2.rateWheel.setOnValueChangeListener(new RateWheelListener(this, env2.rateWheel));
        env2.amountWheel.setMaxValue(100);
        env2.amountWheel.setOnValueChangeListener(new AmountWheelListener(this, env2.amountWheel));
        env2.stepButton.setOnClickListener(new StepClickListener(this));
        env2.stepButton.setOnValueChangeListener(new StepValueListener(this));
        env2.syncToggle.setOnCheckedChangeListener(new SyncCheckedListener(this, env2));
        env2.syncToggle.setOnClickListener(new SyncClickListener(this));
        env2.menuButton.setOnClickListener(new WheelMenuClickListener(this, env2));
        
        env2.setArmed(armed);
        env2.setOctave(baseOctave);
        env2.setActiveSlot(activeSlot);
        filterPanel = env2;
        refreshPanelValues(env2);
        // The flags are applied to the new envelope directly, since ampPanel may still be null.
        applyEnvelopeFlags(env2, accentFlag, secondaryFlag);
    }
    
    
    /**
     * Either envelope may be unbound. applyEnvelopeFlags skips a null panel.
     */
    void setEnvelopeFlags(boolean flagA, boolean flagB)
    {
        applyEnvelopeFlags(filterPanel, flagA, flagB);
        applyEnvelopeFlags(ampPanel, flagA, flagB);
    }
    
    void applyEnvelopeFlags(Envelope cc, boolean flagA, boolean flagB)
    {
        // A null envelope is skipped, so callers can pass a panel that has not been bound yet.
        if (cc != null)
        {
            // The depth wheel follows only the accent flag. The secondary flag is set on the rate
            // and amount wheels only.
            cc.depthWheel.accentMode = flagA;
            cc.rateWheel.accentMode = flagA;
            cc.amountWheel.accentMode = flagA;
            cc.rateWheel.fineMode = flagB;
            cc.amountWheel.fineMode = flagB;
        }
    }
    
    
    
    
    public void refreshCheckedState()
    {
        // The chorus and arp panels are optional. Either one may still be null when this runs.
        try
        {
            if (editorTrackB != null)
            {
                editorTrackB.setSoloMode(isSoloMode);
            }
            if (arpPanel != null)
            {
                arpPanel.setSoloMode(isSoloMode);
            }
        }
        catch (RuntimeException ex)
        {}
    }

	public void refreshEnvelopeSliders()
	{
		setEnvelopeWheel(filterPanel);
		setEnvelopeWheel(ampPanel);
	}


    // A parameter override of -128 means that the patch's own value applies.
    void setEnvelopeWheel(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			// Every failure to get the selected patch or its table is swallowed, so the wheel
			// keeps its previous value.
			GridPatch ch = currentPatch();
			ParamTable ae = (ParamTable) ch.host;
			if (extendedMode)
			{
				byte val = readByte(41, ch);
				// The wheel shows the byte value plus 100, so a stored -100..100 fills the 0..200
				// range set on the depth wheel; a patch value of -20 shows as 80. A -128 override
				// falls back to the patch value before the offset is added.
				cc.depthWheel.setValue((val == -128 ? ae.getParam(41) : val) + 100);
				}
			else
			{
				cc.depthWheel.setValue((ae.getParam(41) + 100));
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    public void refreshFilterSliders()
    {
        setFilterWheel(filterPanel);
        setFilterWheel(ampPanel);
    }

    void setFilterWheel(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch ch = currentPatch();
			ParamTable ae = (ParamTable) ch.host;
			if (extendedMode)
			{
				byte val = readByte(60, ch);
				// The rate wheel gets the raw value with no offset, unlike the depth wheel's +100.
				cc.rateWheel.setValue(val == -128 ? ae.getParam(60) : val);
				}
			else
			{
				cc.rateWheel.setValue(ae.getParam(60));
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    
    
    public void refreshLfoSliders()
    {
        setLfoSliders(filterPanel);
        setLfoSliders(ampPanel);
    }

    /**
     * Slots 0 and 1 treat the value as a switch that is on only at exactly 100, so 99 turns the
     * option off. Slot 2 shows the value on the amount wheel. Any other slot leaves the panel
     * unchanged.
     */
    static void applyLfoValue(byte modAmount, int slot, Envelope cc, ParamTable ae)
    {
        switch (slot)
        {
            case 0:
            cc.setOptionA(modAmount == 100);
            break;
            
            case 1:
            cc.setOptionB(modAmount == 100);
            break;
            
            case 2:
            cc.amountWheel.setValue(modAmount);
            break;
        }
    }

    void setLfoSliders(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch patch = currentPatch();
			ParamTable ae = (ParamTable) patch.host;
			if (extendedMode)
			{
				byte val = readByte(61, patch);
				// The same value goes to a different control depending on the shared activeSlot,
				// so a refresh shows only the control for the slot that is active right now.
				applyLfoValue((val == -128 ? ae.getParam(61) : val), activeSlot, cc, ae);
				}
			else
			{
				applyLfoValue(ae.getParam(61), activeSlot, cc, ae);
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    public void refreshAllSliders()
    {
        refreshPanelValues(filterPanel);
        refreshPanelValues(ampPanel);
    }

    void refreshPanelValues(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch patch = currentPatch();
			ParamTable ae = (ParamTable) patch.host;
			if (extendedMode)
			{
				byte mod = readByte(41, patch);
				// The single local mod is reassigned before each of the three checks, so each -128
				// test compares the override just fetched for 41, 60 or 61.
				cc.depthWheel.setValue((mod == -128 ? ae.getParam(41) : mod) + 100);
				cc.rateWheel.setValue((mod = readByte(60, patch)) == -128 ? ae.getParam(60) : mod);
				applyLfoValue(((mod = readByte(61, patch)) == -128 ? ae.getParam(61) : mod), activeSlot, cc, ae);
				}
			else
			{
				cc.depthWheel.setValue((ae.getParam(41) + 100));
				cc.rateWheel.setValue(ae.getParam(60));
				applyLfoValue(ae.getParam(61), activeSlot, cc, ae);
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    
    public void setBankIndex(int index)
    {
        int old = bankIndex;
        bankIndex = index;
        // The index is always stored, but controls are refreshed only when it actually changes.
        if (old != index)
        {
            refreshControls(true);
        }
    }
    
    public void setPartIndex(int index)
    {
        int old = partIndex;
        partIndex = index;
        // As with the bank index, setting the current part again does not trigger a refresh.
        if (old != index)
        {
            refreshControls(true);
        }
    }
    
    
    /**
     * Maps steps 0..5 to parameter offsets 4, 9, 14, 19, 23 and 49, and any other step to -1.
     * mapStepToBaseValue must list the same steps in the same order.
     */
    private static int mapStepToOffset(int step)
    {
        switch (step)
        {
			case 0: return 4;
			case 1: return 9;
			case 2: return 14;
			case 3: return 19;
			case 4: return 23;
			case 5: return 49;
			default: return -1;
			}
		}
		
		/**
		 * Base values for steps 0..5 rise by 7 from 48 to 83, and any other step gives -1. Each
		 * step pairs with the offset of the same step in mapStepToOffset.
		 */
		private static int mapStepToBaseValue(int step)
		{
        switch (step)
        {
			case 0: return 48;
			case 1: return 55;
			case 2: return 62;
			case 3: return 69;
			case 4: return 76;
			case 5: return 83;
			default: return -1;
			}
		}
		
		public int getMappedValue(int step)
		{
        // Only steps 0..5 map to an offset. Any other step gives -1, which is passed on as the
        // index.
        return ((ParamTable) currentPatch().host).getFlag(mapStepToOffset(step));
    }
    
    public void setMappedParam(int step, int value)
    {
        int paramIdx = mapStepToOffset(step);
        int baseVal = mapStepToBaseValue(step);
        // The value is narrowed to a byte, so values above 127 wrap; 200 is written as -56.
        setParam(selectedTrack, paramIdx, (byte) value, baseVal);
        refreshControls(true);
    }
    
    
    public void bindControlPanel(ControlPanel2 panel)
    {
        // Every bind step works on the panel argument, and controlPanel is assigned only after all
        // of them. Listeners are therefore attached before the field points at the new panel.
        bindSliderPanelB(panel);
        bindSliderPanelA(panel);
        bindLevelListeners(panel);
        bindEnvelopeListeners(panel);
        bindPageListeners(panel);
        bindTransportControls(panel);
        bindMixerSliders(panel);
        bindMatrixListeners(panel);
        bindSliderGroup(panel);
        bindFilterSliders(panel);
        bindEffectSliders(panel);
        bindPanSliders(panel);
        bindMainSliders(panel);
        bindSwitchPanel(panel);
        bindAuxPanel(panel);
        controlPanel = panel;
        panel.bankSelector.setSelection(bankIndex);
        panel.partSelector.setSelection(partIndex);
        panel.transportControls.setLayerActive(dualLayer);
        panel.transportControls.setLayerEnabled(dualLayer);
        panel.stereoControls.setLayerActive(stereoLayer);
        panel.stereoControls.setLayerEnabled(stereoLayer);
        // -1 means no wave is selected, so nothing is restored on the wave selector.
        if (selectedIndex != -1)
        {
            panel.waveSelector.select(selectedIndex);
            updateSliderValue();
            // Apply-to-all is honoured only in edit mode 9. In every other mode it is cleared on
            // the selector, while the stored applyToAll flag is kept.
            if (laneEditMode == 9)
            {
                panel.waveSelector.setApplyToAll(applyToAll);
            }
            else
            {
                panel.waveSelector.setApplyToAll(false);
            }
            updateWave();
        }
        // This refresh runs on every bind, even when no wave is selected, and the flags are
        // applied after it.
        refreshControls(true);
        applyFlags(accentFlag, secondaryFlag);
    }
    
    private void bindAuxPanel(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.auxSlider;
        // The aux slider and its level button share one seek bar, so clicks and drags act on the
        // same control.
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new AuxSliderListener(this, seekA));
        panel.auxControls.levelButton.setOnClickListener(new AuxLevelClickListener(this, 
                                              seekA));
        panel.auxControls.levelButton.setOnLongClickListener(new AuxLevelLongClickListener(this, 
                                               seekA));
        panel.auxControls.powerToggle.setOnCheckedChangeListener(new AuxPowerCheckedListener(this, 
                                                 panel));
        panel.auxControls.powerToggle.setOnClickListener(new AuxPowerClickListener(this));
        panel.auxControls.lockToggle.setOnCheckedChangeListener(new AuxLockCheckedListener(this, 
                                                 panel));
        panel.auxControls.lockToggle.setOnClickListener(new AuxLockClickListener(this));
        panel.auxControls.settingsButton.setOnClickListener(new AuxSettingsClickListener(this, 
                                          panel));
        panel.auxControls.presetButton.setOnClickListener(new AuxPresetClickListener(this, 
                                          panel));
    }
    
    private void bindSwitchPanel(ControlPanel2 panel)
    {
        panel.attachToggle.setOnCheckedChangeListener(new AttachCheckedListener(this, 
                                                 panel));
        panel.attachToggle.setOnClickListener(new AttachClickListener(this, 
                                          panel));
        panel.playToggle.setOnCheckedChangeListener(new PlayCheckedListener(this, 
                                                 panel));
        panel.playToggle.setOnClickListener(new EffectPlayClickListener(this, 
                                          panel));
        panel.activeToggle.setOnCheckedChangeListener(new ActiveCheckedListener(this, 
                                                 panel));
        panel.activeToggle.setOnClickListener(new ActiveClickListener(this, 
                                          panel));
        // The active indicator follows isAttached. enableEffectSection and disableEffectSection
        // set both together.
        panel.setEffectAttached(isAttached);
        panel.setEffectPlaying(isPlaying);
        panel.setEffectActive(isAttached);
    }
    
    /**
     * Needs a bound controlPanel and a selected patch. The effect starts with the current play
     * state.
     */
    void enableEffectSection()
    {
        ParamTable ae = (ParamTable) currentPatch().host;
        ae.startEffect(isPlaying);
        isAttached = true;
        controlPanel.setEffectActive(true);
    }
    
    void disableEffectSection()
    {
        ParamTable ae = (ParamTable) currentPatch().host;
        // The effect is stopped only if it is running, but the attached and playing flags are
        // cleared either way.
        if (ae.isEffectRunning())
        {
            ae.stopEffect();
        }
        isAttached = false;
        isPlaying = false;
        controlPanel.setEffectPlaying(false);
        controlPanel.setEffectActive(false);
        // The latched indicator is on only when parameter 37 equals exactly 1.
        boolean val = ae.getFlag(37) == 1;
        controlPanel.setEffectLatched(val);
    }
    
    private void bindMainSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.mainSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new MainSliderListener(this, seekA));
        panel.mainValueButton.setOnClickListener(new MainValueClickListener(this, seekA));
        panel.mainValueButton.setOnLongClickListener(new MainValueLongClickListener(this, seekA));
        panel.mainToggle.setOnCheckedChangeListener(new MainToggleCheckedListener(this, panel));
        panel.mainToggle.setOnClickListener(new MainToggleClickListener(this));
        panel.mainEditButton.setOnClickListener(new MainEditClickListener(this, panel));
    }

    private void bindPanSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.leftPanSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new LeftPanSliderListener(this, seekA));
        panel.leftPanButton.setOnClickListener(new LeftPanClickListener(this, 
                                            seekA));
        panel.leftPanButton.setOnLongClickListener(new LeftPanLongClickListener(this, 
                                             seekA));
        VerticalSeekBar seekB = panel.rightPanSlider;
        seekB.setMaxValue(100);
        seekB.setOnValueChangeListener(new RightPanSliderListener(this, seekB));
        panel.rightPanButton.setOnClickListener(new RightPanClickListener(this, 
                                            seekB));
        panel.rightPanButton.setOnLongClickListener(new RightPanLongClickListener(this, 
                                             seekB));
        panel.panEditButton.setOnClickListener(new PanEditClickListener(this, 
                                            panel));
    }

    private void bindEffectSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.sendSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new SendSliderListener(this, seekA));
        panel.sendButton.setOnClickListener(new SendClickListener(this, 
                                            seekA));
        panel.sendButton.setOnLongClickListener(new SendLongClickListener(this, 
                                             seekA));
        VerticalSeekBar seekB = panel.returnSlider;
        seekB.setMaxValue(100);
        seekB.setOnValueChangeListener(new ReturnSliderListener(this, seekB));
        panel.returnButton.setOnClickListener(new ReturnClickListener(this, 
                                            seekB));
        panel.returnButton.setOnLongClickListener(new ReturnLongClickListener(this, 
                                             seekB));
        panel.effectToggle.setOnCheckedChangeListener(new EffectCheckedListener(this, 
                                                 panel));
        panel.effectToggle.setOnClickListener(new EffectClickListener(this));
    }

    private void bindFilterSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.firstFilterSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new FirstFilterSliderListener(this, seekA));
        panel.filterControls.firstValueButton.setOnClickListener(new FirstFilterClickListener(this, 
                                               seekA));
        panel.filterControls.firstValueButton.setOnLongClickListener(new FirstFilterLongClickListener(this, 
                                                seekA));
        VerticalSeekBar seekB = panel.secondFilterSlider;
        seekB.setMaxValue(100);
        seekB.setOnValueChangeListener(new SecondFilterSliderListener(this, seekB));
        panel.filterControls.secondValueButton.setOnClickListener(new SecondFilterClickListener(this, 
                                               seekB));
        panel.filterControls.secondValueButton.setOnLongClickListener(new SecondFilterLongClickListener(this, 
                                                seekB));
        VerticalSeekBar seekC = panel.thirdFilterSlider;
        seekC.setMaxValue(100);
        seekC.setOnValueChangeListener(new ThirdFilterSliderListener(this, seekC));
        panel.filterControls.thirdValueButton.setOnClickListener(new ThirdFilterClickListener(this, 
                                               seekC));
        panel.filterControls.thirdValueButton.setOnLongClickListener(new ThirdFilterLongClickListener(this, 
                                                seekC));
        VerticalSeekBar seekD = panel.fourthFilterSlider;
        seekD.setMaxValue(100);
        seekD.setOnValueChangeListener(new FourthFilterSliderListener(this, seekD));
        panel.filterControls.fourthValueButton.setOnClickListener(new FourthFilterClickListener(this, 
                                               seekD));
        panel.filterControls.fourthValueButton.setOnLongClickListener(new FourthFilterLongClickListener(this, 
                                                seekD));
        VerticalSeekBar seekE = panel.fifthFilterSlider;
        seekE.setMaxValue(100);
        seekE.setOnValueChangeListener(new FifthFilterSliderListener(this, seekE));
        panel.filterControls.fifthValueButton.setOnClickListener(new FifthFilterClickListener(this, 
                                               seekE));
        panel.filterControls.fifthValueButton.setOnLongClickListener(new FifthFilterLongClickListener(this, 
                                                seekE));
        panel.filterControls.editButton.setOnClickListener(new FilterEditClickListener(this, 
                                             panel));
    }

    private void bindMixerSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.firstMixerSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new FirstMixerSliderListener(this, seekA));
        panel.mixerControls.firstValueButton.setOnClickListener(new FirstMixerClickListener(this, 
                                               seekA));
        panel.mixerControls.firstValueButton.setOnLongClickListener(new FirstMixerLongClickListener(this, 
                                                seekA));
        VerticalSeekBar seekB = panel.secondMixerSlider;
        seekB.setMaxValue(100);
        seekB.setOnValueChangeListener(new SecondMixerSliderListener(this, seekB));
        panel.mixerControls.secondValueButton.setOnClickListener(new SecondMixerClickListener(this, 
                                               seekB));
        panel.mixerControls.secondValueButton.setOnLongClickListener(new SecondMixerLongClickListener(this, 
                                                seekB));
        VerticalSeekBar seekC = panel.thirdMixerSlider;
        seekC.setMaxValue(100);
        seekC.setOnValueChangeListener(new ThirdMixerSliderListener(this, seekC));
        panel.mixerControls.thirdValueButton.setOnClickListener(new ThirdMixerClickListener(this, 
                                               seekC));
        panel.mixerControls.thirdValueButton.setOnLongClickListener(new ThirdMixerLongClickListener(this, 
                                                seekC));
        VerticalSeekBar seekD = panel.fourthMixerSlider;
        seekD.setMaxValue(100);
        seekD.setOnValueChangeListener(new FourthMixerSliderListener(this, seekD));
        panel.mixerControls.fourthValueButton.setOnClickListener(new FourthMixerClickListener(this, 
                                               seekD));
        panel.mixerControls.fourthValueButton.setOnLongClickListener(new FourthMixerLongClickListener(this, 
                                                seekD));
        VerticalSeekBar seekE = panel.fifthMixerSlider;
        seekE.setMaxValue(100);
        seekE.setOnValueChangeListener(new FifthMixerSliderListener(this, seekE));
        panel.mixerControls.fifthValueButton.setOnClickListener(new FifthMixerClickListener(this, 
                                               seekE));
        panel.mixerControls.fifthValueButton.setOnLongClickListener(new FifthMixerLongClickListener(this, 
                                                seekE));
        panel.mixerControls.editButton.setOnClickListener(new MixerEditClickListener(this, 
                                             panel));
        panel.mixerControls.enableToggle.setOnCheckedChangeListener(new MixerEnableCheckedListener(this, 
                                                 panel));
        panel.mixerControls.enableToggle.setOnClickListener(new MixerEnableClickListener(this));
    }

    // Selecting the value that is already set resets it to 0.
    void toggleParamValue(byte offset)
    {
        // The byte is widened to int for the comparison, so a stored value matches only when it
        // equals the signed byte.
        if (currentPatch().host.getParam(35) == offset)
        {
            offset = 0;
        }
        // The selector is updated before parameter 35 is written, so the panel already shows the
        // new value, or 0 after a reset.
        controlPanel.transportControls.selectValue(offset);
        setParam(selectedTrack, 35, offset, 3);
    }
    
    private void bindTransportControls(ControlPanel2 panel)
    {
		panel.transportControls.runToggle.setOnCheckedChangeListener(new RunCheckedListener(this, panel));
        panel.transportControls.runToggle.setOnClickListener(new RunClickListener(this));
        panel.transportControls.loopToggle.setOnCheckedChangeListener(new LoopCheckedListener(this, panel));
        panel.transportControls.loopToggle.setOnClickListener(new TransportLoopClickListener(this, panel));
        XyPad padA = panel.xyPad;
        // Both pad axes use the same 0..100 range as the sliders bound here.
        padA.setRange(100, 100);
        padA.setOnPositionChangeListener(new XyPadListener(this, padA, panel));
        VerticalSeekBar seekA = panel.firstTransportSlider;
        seekA.setMaxValue(100);
        seekA.setOnValueChangeListener(new FirstTransportSliderListener(this, seekA));
        panel.transportControls.firstSliderButton.setOnClickListener(new FirstTransportClickListener(this, 
                                             seekA));
        panel.transportControls.firstSliderButton.setOnLongClickListener(new FirstTransportLongClickListener(this, 
                                              seekA));
        VerticalSeekBar seekB = panel.secondTransportSlider;
        seekB.setMaxValue(100);
        seekB.setOnValueChangeListener(new SecondTransportSliderListener(this, seekB));
        panel.transportControls.secondSliderButton.setOnClickListener(new SecondTransportClickListener(this, 
                                             seekB));
        panel.transportControls.secondSliderButton.setOnLongClickListener(new SecondTransportLongClickListener(this, 
                                              seekB));
        panel.transportControls.firstActionButton.setOnClickListener(new FirstActionValueClickListener(this));
        panel.transportControls.secondActionButton.setOnClickListener(new SecondActionValueClickListener(this));
        panel.transportControls.thirdActionButton.setOnClickListener(new ThirdActionClickListener(this));
        panel.transportControls.fourthActionButton.setOnClickListener(new FourthActionClickListener(this));
        panel.transportControls.fifthActionButton.setOnClickListener(new FifthActionClickListener(this));
        panel.transportControls.sixthActionButton.setOnClickListener(new SixthActionClickListener(this));
        panel.transportControls.eighthActionButton.setOnClickListener(new EighthActionClickListener(this));
        panel.transportControls.seventhActionButton.setOnClickListener(new SeventhActionClickListener(this));
    }

	//{{{ MixerPanel Variables
	public ControlPanel2 view;
	public int selectedItem = 0;
	int pendingAction = -1; 
	public ParSeqView sequencer = new ParSeqView();

	//}}}
	
	//{{{ MixerPanel Settings
	
	private void bindSliderGroup(ControlPanel2 panel) {
		final VerticalSeekBar pvel = panel.velocityBar;

		pvel.setMaxValue(100);
		pvel.setOnValueChangeListener(new VelocitySeekListener(MixerPanel.this,pvel));
		panel.channelSection.velocityResetButton.setOnClickListener(new VelocityResetClick(MixerPanel.this,pvel));
		panel.channelSection.velocityResetButton.setOnLongClickListener(new VelocityResetLongClick(MixerPanel.this,pvel));

		final VerticalSeekBar ptune = panel.tuneBar;

		ptune.setMaxValue(100);
		ptune.setOnValueChangeListener(new TuneSeekListener(MixerPanel.this,ptune));
		panel.channelSection.tuneResetButton.setOnClickListener(new TuneResetClick(MixerPanel.this,ptune));
		panel.channelSection.tuneResetButton.setOnLongClickListener(new TuneResetLongClick(MixerPanel.this,ptune));

		final VerticalSeekBar pgain = panel.gainBar;

		pgain.setMaxValue(100);
		pgain.setOnValueChangeListener(new SeekListener55(MixerPanel.this,pgain));
		panel.channelSection.gainResetButton.setOnClickListener(new ResetClick55(MixerPanel.this,pgain));
		panel.channelSection.gainResetButton.setOnLongClickListener(new ResetLongClick100(MixerPanel.this,pgain));

		final VerticalSeekBar pswing = panel.swingBar;

		pswing.setMaxValue(100);
		pswing.setOnValueChangeListener(new SeekListener56(MixerPanel.this,pswing));
		panel.channelSection.swingResetButton.setOnClickListener(new ResetClick56(MixerPanel.this,pswing));
		panel.channelSection.swingResetButton.setOnLongClickListener(new ResetLongClick20(MixerPanel.this,pswing));

		final VerticalSeekBar ppan = panel.channelPanBar;

		ppan.setMaxValue(100);
		ppan.setOnValueChangeListener(new SeekListener57(MixerPanel.this,ppan));
		panel.channelSection.panResetButton.setOnClickListener(new ResetClick57(MixerPanel.this,ppan));
		panel.channelSection.panResetButton.setOnLongClickListener(new ResetLongClick0(MixerPanel.this,ppan));

		panel.channelSection.toggleButton.setOnClickListener(new ChannelToggleClick(MixerPanel.this,panel));
		panel.channelSection.enableCheck.setOnCheckedChangeListener(new ChannelCheckListener(MixerPanel.this,panel));
		panel.channelSection.enableCheck.setOnClickListener(new ToggleClick62(MixerPanel.this));
	}

	void togglePadSectionValue(byte val) {
		// selecting the current value again clears it
		byte val58=currentPatch().host.getParam(58);
		if (val58 == val)
			val=0;
		view.padSection.setValue(val);
		setChannelParam(paramTarget,58,val,98);
	}

	/**
	 * The pad has a range of 100 on each axis, the same as its bars.
	 */
	private void bindMatrixListeners(ControlPanel2 panel) {
		panel.padSection.firstCheck.setOnCheckedChangeListener(
			new ToggleCheckListener106(MixerPanel.this,panel)
		);
		panel.padSection.firstCheck.setOnClickListener(new ToggleClick59(MixerPanel.this));

		panel.padSection.secondCheck.setOnCheckedChangeListener(
			new ToggleCheckListener59(MixerPanel.this,panel)
		);
		panel.padSection.secondCheck.setOnClickListener(new ToggleClick60(MixerPanel.this));

		panel.padSection.thirdCheck.setOnCheckedChangeListener(
			new ToggleCheckListener(MixerPanel.this,panel)
		);
		panel.padSection.thirdCheck.setOnClickListener(new ToggleClick(MixerPanel.this,panel));

		final XyPad tpad = panel.xyPad;

		tpad.setRange(100,100);
		tpad.setOnPositionChangeListener(new XyPadListener(MixerPanel.this,tpad,panel));

		final VerticalSeekBar ppgain = panel.padGainBar;

		ppgain.setMaxValue(100);
		ppgain.setOnValueChangeListener(new SeekListener58(MixerPanel.this,ppgain));
		panel.padSection.gainResetButton.setOnClickListener(new ResetClick58(MixerPanel.this,ppgain));
		panel.padSection.gainResetButton.setOnLongClickListener(new ResetLongClick50(MixerPanel.this,ppgain));

		final VerticalSeekBar preverb = panel.reverbBar;

		preverb.setMaxValue(100);
		preverb.setOnValueChangeListener(new SeekListener59(MixerPanel.this,preverb));
		panel.padSection.reverbResetButton.setOnClickListener(new ResetClick59(MixerPanel.this,preverb));
		panel.padSection.reverbResetButton.setOnLongClickListener(new ResetLongClick25(MixerPanel.this,preverb));

		panel.padSection.firstButton.setOnClickListener(new PanelClick9(MixerPanel.this));
		panel.padSection.secondButton.setOnClickListener(new PanelClick10(MixerPanel.this));
		panel.padSection.thirdButton.setOnClickListener(new PanelClick11(MixerPanel.this));
		panel.padSection.fourthButton.setOnClickListener(new PanelClick12(MixerPanel.this));
		panel.padSection.fifthButton.setOnClickListener(new PanelClick13(MixerPanel.this));
		panel.padSection.sixthButton.setOnClickListener(new PanelClick14(MixerPanel.this));

		panel.padSection.eighthButton.setOnClickListener(new PanelClick15(MixerPanel.this));	

		panel.padSection.seventhButton.setOnClickListener(new PanelClick16(MixerPanel.this));
	}

	void updateSliderView(GridPatch track, int masterId, byte val, VerticalSeekBar bar) {
		updateSliderViewOffset(track,masterId,val,bar,0);
	}

	/**
	 * offset shifts both the raw value and the ranged value by the same amount before they are
	 * shown. In extendedMode, a per-track override of bounds 60 and 61 takes the place of the
	 * table's own bounds.
	 */
	void updateSliderViewOffset(GridPatch track, int masterId, byte val, VerticalSeekBar bar, int offset) {
		ParamTable T=(ParamTable) track.host;
		byte mm,mx;
		
		// -128 means no override, the table's own bound is used
		if (extendedMode) {
			mm=readByte(60,track);
			if (mm == -128)
				mm=T.getParam(60);
			mx=readByte(61,track);
			if (mx == -128)
				mx=T.getParam(61);
		} else {
			mm=T.getParam(60);
			mx=T.getParam(61);
		}
		bar.setValues(val+offset,T.modulatedValue(masterId,val,mm,mx)+offset);
	}

	/**
	 * Both pad axes share the same bounds, chosen the same way as in updateSliderViewOffset.
	 */
	void updatePadView(GridPatch track, int masterId, byte val, int masterId2, byte val2, XyPad pad) {
		ParamTable T=(ParamTable) track.host;
		byte mm,mx;

		if (extendedMode) {
			mm=readByte(60,track);
			if (mm == -128)
				mm=T.getParam(60);
			mx=readByte(61,track);
			if (mx == -128)
				mx=T.getParam(61);
		} else {
			mm=T.getParam(60);
			mx=T.getParam(61);
		}
		pad.setSecondaryPosition(T.modulatedValue(masterId,val,mm,mx),T.modulatedValue(masterId2,val2,mm,mx));
	}

	private void bindEnvelopeListeners(ControlPanel2 panel) {
		final VerticalSeekBar penva = panel.envAmountBar;

		penva.setMaxValue(100);
		penva.setOnValueChangeListener(new SeekListener60(MixerPanel.this,penva));
		panel.envSection.resetButton.setOnClickListener(new ResetClick60(MixerPanel.this,penva));
		panel.envSection.resetButton.setOnLongClickListener(new ResetLongClick60(MixerPanel.this,penva));
		panel.envSection.firstButton.setOnClickListener(new PanelClick1(MixerPanel.this,panel));
		panel.envSection.secondButton.setOnClickListener(new PanelClick2(MixerPanel.this,panel));
		panel.envSection.thirdButton.setOnClickListener(new PanelClick3(MixerPanel.this,panel));
		panel.envSection.fourthButton.setOnClickListener(new PanelClick4(MixerPanel.this,panel));
		panel.envSection.fifthButton.setOnClickListener(new PanelClick5(MixerPanel.this,panel));
		panel.envSection.sixthButton.setOnClickListener(new PanelClick6(MixerPanel.this,panel));
		panel.envSection.seventhButton.setOnClickListener(new PanelClick7(MixerPanel.this,panel));

		final HorizontalSeekBar ppitch = panel.pitchBar;

		// The pitch bar has 200 steps, twice the 100 of the other bars.
		ppitch.setMaximum(200);
		ppitch.setOnValueChangeListener(new SeekListener61(MixerPanel.this,ppitch));
		panel.envSection.pitchResetButton.setOnClickListener(new ResetClick61(MixerPanel.this,ppitch));
		panel.envSection.pitchResetButton.setOnLongClickListener(new ResetLongClick61(MixerPanel.this,ppitch));

		panel.envSection.autoCheck.setOnCheckedChangeListener(
			new PanelCheckListener1(MixerPanel.this,panel)
		);
		panel.envSection.autoCheck.setOnClickListener(new PanelClick8(MixerPanel.this));

		panel.envSection.eighthButton.setOnClickListener(new PanelClick9b(MixerPanel.this,panel));
		panel.envSection.ninthButton.setOnClickListener(new PanelClick10b(MixerPanel.this,panel));
		panel.envSection.tenthButton.setOnClickListener(new PanelClick11b(MixerPanel.this,panel));
		panel.envSection.eleventhButton.setOnClickListener(new PanelClick12b(MixerPanel.this,panel));
		panel.envSection.twelfthButton.setOnClickListener(new PanelClick13b(MixerPanel.this,panel));
	}

	/**
	 * A new selection always returns to navigation mode with applyToAll off. selectedItem is kept,
	 * so it may point past the new pool's count until it is next moved. UI failures are swallowed
	 * so that selecting never throws.
	 */
	void selectIndex(int masterId) {
		if (view != null) {
			try
			{
				selectedIndex=masterId;

				laneEditMode=0;
				applyToAll=false;
				view.editorSection.setHighlight(false);
				view.editorSection.setValue(selectedIndex);
				updateSliderValue();
				cancelPending(false);
				updateWave();
			} catch (RuntimeException ex) {}
		}
	}
	
	public void resetSelection() {
		clearSelection(true);
	}

	/**
	 * selectedIndex is reset even when no view is attached. selectedItem goes back to 0 only when
	 * resetItem is true.
	 */
	public void clearSelection(boolean resetItem) {
		selectedIndex=-1;

		if (view != null) {
			try {
				if (uiHandler != null)
					uiHandler.sendEmptyMessage(0);
				view.editorSection.clearSelection();

				cancelPending(false);

				if (resetItem)
					selectedItem=0;
				updatePanel();
			} catch (RuntimeException ex) {}
		}
	}

	/**
	 * Asks for confirmation only when the track uses masterId. Otherwise nothing is shown and
	 * nothing happens.
	 */
	void showConfirmDialog(int masterId, GridPatch track, Context c) {
		if (track.isUsed(masterId)) {
			Resources res=c.getResources();
			new AlertBuilder(c).
				setTitle(res.getString(StringIds.confirmTitle)).
				setMessage(res.getString(StringIds.confirmMessage)).
				setPositiveButton(res.getString(StringIds.yesLabel),
					new ConfirmPositiveClick(MixerPanel.this,track,masterId)
				).
				setNegativeButton(res.getString(StringIds.noLabel),
					new ConfirmNegativeClick(MixerPanel.this)
				).
				show();
		}
	}

	private void bindLevelListeners(ControlPanel2 panel) {
		final VerticalSeekBar pvol = panel.volumeBar;

		pvol.setMaxValue(100);
		pvol.setOnValueChangeListener(new SeekListener62(MixerPanel.this,pvol));
		panel.levelSection.resetButton.setOnClickListener(new ResetClick62(MixerPanel.this,pvol));
		panel.levelSection.resetButton.setOnLongClickListener(new ResetLongClick62(MixerPanel.this,pvol));
		panel.levelSection.firstButton.setOnClickListener(new LevelPanelClick(MixerPanel.this,panel));
		panel.levelSection.enableCheck.setOnCheckedChangeListener(
			new PanelCheckListener2(MixerPanel.this,panel)
		);
		panel.levelSection.enableCheck.setOnClickListener(new LevelToggleClick(MixerPanel.this));
		panel.levelSection.optionButton.setOnClickListener(new PanelClick16b(MixerPanel.this,panel));

		final VerticalSeekBar ppan = panel.panBar;

		ppan.setMaxValue(100);
		ppan.setOnValueChangeListener(new SeekListener63(MixerPanel.this,ppan));
		panel.panSection.resetButton.setOnClickListener(new ResetClick63(MixerPanel.this,ppan));
		panel.panSection.resetButton.setOnLongClickListener(new ResetLongClick63(MixerPanel.this,ppan));
		panel.panSection.firstButton.setOnClickListener(new PanelClick17(MixerPanel.this,panel));
		panel.panSection.enableCheck.setOnCheckedChangeListener(
			new PanelCheckListener3(MixerPanel.this,panel)
		);
		panel.panSection.enableCheck.setOnClickListener(new PanelClick18(MixerPanel.this,panel));
		panel.panSection.optionButton.setOnClickListener(new PanelClick19(MixerPanel.this,panel));

		final HorizontalSeekBar ppan2 = panel.panSpreadBar;

		// Spread and balance use 126 steps rather than 100.
		ppan2.setMaximum(126);
		ppan2.setOnValueChangeListener(new SeekListener64(MixerPanel.this,ppan2));
		panel.panSection.spreadResetButton.setOnClickListener(new ResetClick64(MixerPanel.this,ppan2));
		panel.panSection.spreadResetButton.setOnLongClickListener(new ResetLongClick64(MixerPanel.this,ppan2));

		final HorizontalSeekBar pbal = panel.balanceBar;

		pbal.setMaximum(126);
		pbal.setOnValueChangeListener(new SeekListener65(MixerPanel.this,pbal));
		panel.panSection.balanceResetButton.setOnClickListener(new ResetClick65(MixerPanel.this,pbal));
		panel.panSection.balanceResetButton.setOnLongClickListener(new ResetLongClick65(MixerPanel.this,pbal));

		panel.panSection.extraButton.setOnClickListener(new PanelClick20(MixerPanel.this,panel));
	}

	/**
	 * Requires a selection. When selectedIndex is -1, the array lookup throws.
	 */
	public boolean isAtEnd() {
		return selectedItem == currentPatch().voicePools[selectedIndex].size;
	}

	/**
	 * The end slot (selectedItem == count) is not a lane and cannot be edited.
	 */
	public boolean isEditable() {
		GridPatch track = currentPatch();
		if (selectedIndex == -1 || selectedItem == track.voicePools[selectedIndex].size)
			return false;
		return true;
	}

	/**
	 * Only modes 4 to 6 clear the highlight here, because those are the modes where a pending
	 * action is entered. When hideDisplay is false, the pending indicator stays visible.
	 */
	public void cancelPending(boolean hideDisplay) {
		if (pendingAction != -1) {
			pendingAction = -1;
			if (view != null) {
				if (hideDisplay)
					view.editorSection.hidePending();
				switch (laneEditMode) {
					case 4:
					case 5:
					case 6:
						view.editorSection.setHighlight(false);
						break;
				}
			}
		}
	}

	/**
	 * A pending action is started only for an editable item. Nothing happens at the end slot or
	 * when there is no selection.
	 */
	public void startPending(int action) {
		if (isEditable()) {
			pendingAction=action;
			if (view != null) {
				view.editorSection.setHighlight(true);
				view.editorSection.showPending(action);
			}
		}
	}

	/**
	 * Runs only while an action is pending and the item is editable. Only actions 4 to 6 change a
	 * value, but every action is cleared afterwards.
	 */
	void applyPendingValue(byte newValue) {
		if (pendingAction == -1 || !isEditable())
			return;
		Lane ST=((Lane[]) currentPatch().voicePools[selectedIndex].items)[selectedItem];
		if (ST == null)
			return;
		
		ModSettings ms=ST.snapshot;
		switch (pendingAction) {
			case 4:
				ms.setKey(newValue);
				break;
			// Setting one key bound moves the other bound when needed, so lowKey <= highKey always
			// holds.
			case 5:
				ms.lowKey=newValue;
				if (ms.lowKey > ms.highKey)
					ms.highKey=ms.lowKey;
				break;
			case 6:
				ms.highKey=newValue;
				if (ms.highKey < ms.lowKey)
					ms.lowKey=ms.highKey;
				break;
		}
		pendingAction=-1;
		updateValues();
		updateWave();
		if (view != null)
			view.editorSection.setHighlight(false);
	}

	/**
	 * Resets one value to its default: amount, offset and bias go to 0, and the velocity bounds go
	 * to 1 and 127. Other actions do nothing.
	 */
	public void resetPendingParam(int action) {
		if (isEditable()) {
			Lane ST=((Lane[]) currentPatch().voicePools[selectedIndex].items)[selectedItem];
			if (ST != null) {
				ModSettings ms=ST.snapshot;
				switch (action) {
					case 1:
						ms.setAmount((byte)0);
						break;
					case 2:
						ms.setOffset((byte)0);
						break;
					case 3:
						ms.setBias((byte)0);
						break;
					case 7:
						ms.lowVelocity=1;
						break;
					case 8:
						ms.highVelocity=127;
						break;
				}
				updateValues();
				updateWave();
			}
		}
	}

	/**
	 * Maps sourceType and sourceVariant to a list index 0..8. onSlotAssigned is its exact inverse.
	 * For example, index 4 is type 1 with variant 1, and index 2 is any other type with an
	 * unlisted variant. Change both switches together, or the cycling in mode 9 will skip or
	 * repeat entries.
	 */
	public int mapSourceToIndex(ModSettings ms) {
		int t=0;
		
		switch (ms.sourceType) {
			case 2:
				t=0;
				break;
			case 3:
				t=1;
				break;
			default:
				switch (ms.sourceVariant) {
					case 0:
						t=6;
						break;
					case 1:
						t=7;
						break;
					default:
						t=2;
						break;
				}
				break;
			case 1:
				switch (ms.sourceVariant) {
					case 1:
						t=4;
						break;
					default:
						t=3;
						break;
				}
				break;
			case 5:
				t=5;
				break;
			case 4:
				t=8;
				break;
		}
		return t;
	}

	/**
	 * Index values outside 0..8 set ok to false, and then nothing is written. Index values 0 to 2
	 * store variant -1.
	 */
	public void onSlotAssigned(ModSettings ms, int which) {
		int eitherOr=-99;
		int basis=-1;
		boolean ok=true;

		switch (which) {
			case 0:
				eitherOr=2;break;
			case 1:
				eitherOr=3;break;
			case 2:
				eitherOr=0;break;
			case 3:
				basis=0;eitherOr=1;break;
			case 4:
				basis=1;eitherOr=1;break;
			case 5:
				basis=0;eitherOr=5;break;
			case 6:
				basis=0;eitherOr=0;break;
			case 7:
				basis=1;eitherOr=0;break;
			case 8:
				basis=0;eitherOr=4;break;
			default:
				ok=false;basis=-99;break;
		}

		if (ok) {
			// In applyToAll mode the given ms is ignored. Every lane from 0 to count-1 in the
			// selected pool gets the same source.
			if (applyToAll) {
				GridPatch track = currentPatch();
				int max=track.voicePools[selectedIndex].size;
				Lane[] arr=((Lane[])track.
					voicePools[selectedIndex].items);
				ModSettings eachSM;
				for (int i=0;i < max;++i) {
					eachSM=arr[i].snapshot;
					eachSM.sourceType=eitherOr;
					eachSM.sourceVariant=basis;
				}
			} else {
				ms.sourceType=eitherOr;ms.sourceVariant=basis;
			}
			updateValues();
		}
	}

	/**
	 * Steps the selection or the value picked by laneEditMode up (dir true) or down. Fine moves by the
	 * small step and coarse by the large one. In navigation mode an item can be selected even when
	 * it is not editable, because the end slot (selectedItem == count) is a valid stop.
	 */
	void stepValue(boolean dir, boolean fine) {
		if (!isEditable() && laneEditMode != 0) {
			cancelPending(true);
			return;
		}
		cancelPending(false);

		GridPatch track = currentPatch();

		// selectedItem runs over 0..max inclusive, where max is the end slot. Fine steps wrap from
		// max to 0 and from 0 to max. Coarse steps jump straight to max or to 0.
		if (laneEditMode == 0) { // Navigate Mode
			int max=track.voicePools[selectedIndex].size;

			if (dir) {
				if (fine)
					selectedItem+=1;
				else
					selectedItem=max;
				if (selectedItem > max)
					selectedItem=0;
			} else {
				if (fine)
					selectedItem-=1;
				else
					selectedItem=0;
				if (selectedItem < 0)
					selectedItem=max;
			}
			updateWave();
			updateSliderValue();
		} else { // Adjust Mode
			Lane ST=((Lane[]) track.voicePools[selectedIndex].items)[selectedItem];
			if (ST == null)
				return;
			ModSettings ms=ST.snapshot;
			int nv;

			switch (laneEditMode) {
				// Amount steps by 2 on the negative side and by 1 on the positive side, in both
				// directions. Fine up from -3 gives -1, and fine down from 0 gives -2. A coarse
				// step always moves by 10 from the current amount and overrides that choice. The
				// result is clamped to -100..100.
				case 1: {
					if (dir) {
						if (ms.amount < 0)
							nv=ms.amount+2;
						else
							nv=ms.amount+1;
						if (!fine)
							nv=ms.amount+10;
						if (nv > 100)
							nv=100;
						ms.setAmount((byte)nv);
					} else {
						if (ms.amount > 0)
							nv=ms.amount-1;
						else
							nv=ms.amount-2;
						if (!fine)
							nv=ms.amount-10;
						if (nv < -100)
							nv=-100;
						ms.setAmount((byte)nv);
					}
					break;
				}
				// Offset range is -50..50, half the range of amount and bias.
				case 2: {
					if (dir) {
						nv=ms.offset+1;
						if (!fine)
							nv=ms.offset+10;
						if (nv > 50)
							nv=50;
						ms.setOffset((byte)nv);
					} else {
						nv=ms.offset-1;
						if (!fine)
							nv=ms.offset-10;
						if (nv < -50)
							nv=-50;
						ms.setOffset((byte)nv);
					}
					break;
				}
				case 3: {
					if (dir) {
						nv=ms.bias+1;
						if (!fine)
							nv=ms.bias+10;
						if (nv > 100)
							nv=100;
						ms.setBias((byte)nv);
					} else {
						nv=ms.bias-1;
						if (!fine)
							nv=ms.bias-10;
						if (nv < -100)
							nv=-100;
						ms.setBias((byte)nv);
					}
					break;
				}

				// Key stays in 0..127, moving by 1 or by 12 per step.
				case 4: {
					if (dir) {
						nv=ms.key+1;
						if (!fine)
							nv=ms.key+12;
						if (nv > 127)
							nv=127;
						ms.setKey((byte)nv);
					} else {
						nv=ms.key-1;
						if (!fine)
							nv=ms.key-12;
						if (nv < 0)
							nv=0;
						ms.setKey((byte)nv);
					}
					break;
				}

				// Stepping lowKey up stops at highKey and never pushes it. applyPendingValue works
				// differently: there, a new lowKey drags highKey along.
				case 5: {
					if (dir) {
						if (!fine)
							nv=ms.lowKey+12;
						else
							nv=ms.lowKey+1;
						if (nv > ms.highKey)
							nv=ms.highKey;
						ms.lowKey=(byte)nv;
					} else {
						if (!fine)
							nv=ms.lowKey-12;
						else
							nv=ms.lowKey-1;
						if (nv < 0)
							nv=0;
						ms.lowKey=(byte)nv;
					}
					break;
				}
				// highKey stays within lowKey..127. Stepping down stops at lowKey.
				case 6: {
					if (dir) {
						if (!fine)
							nv=ms.highKey+12;
						else
							nv=ms.highKey+1;
						if (nv > 127)
							nv=127;
						ms.highKey=(byte)nv;
					} else {
						if (!fine)
							nv=ms.highKey-12;
						else
							nv=ms.highKey-1;
						if (nv < ms.lowKey)
							nv=ms.lowKey;
						ms.highKey=(byte)nv;
					}
					break;
				}
				// Velocity bounds keep 1 <= lowVelocity <= highVelocity <= 127, stepping by 1 or
				// by 12.
				case 7: {
					if (dir) {
						if (!fine)
							nv=ms.lowVelocity+12;
						else
							nv=ms.lowVelocity+1;
						if (nv > ms.highVelocity)
							nv=ms.highVelocity;
						ms.lowVelocity=(byte)nv;
					} else {
						if (!fine)
							nv=ms.lowVelocity-12;
						else
							nv=ms.lowVelocity-1;
						if (nv < 1)
							nv=1;
						ms.lowVelocity=(byte)nv;
					}
					break;
				}
				case 8: {
					if (dir) {
						if (!fine)
							nv=ms.highVelocity+12;
						else
							nv=ms.highVelocity+1;
						if (nv > 127)
							nv=127;
						ms.highVelocity=(byte)nv;
					} else {
						if (!fine)
							nv=ms.highVelocity-12;
						else
							nv=ms.highVelocity-1;
						if (nv < ms.lowVelocity)
							nv=ms.lowVelocity;
						ms.highVelocity=(byte)nv;
					}
					break;
				}
				// Cycles the source through the nine list entries, wrapping from 8 to 0 and from 0
				// to 8.
				case 9: {
					int eitherOr=mapSourceToIndex(ms);

					if (dir) {
						if (++eitherOr > 8)
							eitherOr=0;
					} else {
						if (--eitherOr < 0)
							eitherOr=8;
					}

					onSlotAssigned(ms,eitherOr);
					break;
				}
				// start stays within 0..end - dec, so at least ten steps remain between start and
				// end. With a step of 0.5, dec is 5, so when end is 100, start can be at most 95.
				case 10: {
					float nvf;
					float inc,dec;

					inc=ms.getStep();
					dec=inc * 10;
					if (dir) {
						nvf=ms.start;
						if (fine)
							nvf+=inc;
						else
							nvf+=dec;
						if (nvf > ms.end - dec)
							nvf=ms.end - dec;
						ms.start=nvf;
					} else {
						nvf=ms.start;
						if (fine)
							nvf-=inc;
						else
							nvf-=dec;
						if (nvf < 0)
							nvf=0;
						ms.start=nvf;
					}
					break;
				}
				// end is capped at the last sample index (sample.length - 1). It may not go below
				// start + dec, which keeps the same minimum gap as mode 10.
				case 11: {
					float nvf;
					float inc,dec;

					inc=ms.getStep();
					dec=inc * 10;
					if (dir) {
						nvf=ms.end;
						if (fine)
							nvf+=inc;
						else
							nvf+=dec;
						if (nvf > ms.sample.length - 1)
							nvf=ms.sample.length - 1;
						ms.end=nvf;
					} else {
						nvf=ms.end;
						if (fine)
							nvf-=inc;
						else
							nvf-=dec;
						if (nvf < ms.start + dec)
							nvf=ms.start + dec;
						ms.end=nvf;
					}
					break;
				}
			}
			updateValues();
			updateWave();
		}
	}

	/**
	 * Only the source assignment in mode 9 reads applyToAll, so the highlight shows it only in
	 * that mode.
	 */
	public void setApplyToAll(boolean mode) {
		applyToAll=mode;
		if (view != null) {
			if (laneEditMode == 9)
				view.editorSection.setHighlight(applyToAll);
			else
				view.editorSection.setHighlight(false);
		}
	}

	/**
	 * Switching modes drops any pending action and turns off applyToAll, so a bulk source change
	 * cannot carry over into another mode.
	 */
	public void setEditMode(int mode) {
		cancelPending(true);

		laneEditMode=mode;
		setApplyToAll(false);

		if (view != null) {
			updateSliderValue();
			if (laneEditMode == 9)
				view.editorSection.setHighlight(applyToAll);
			else
				view.editorSection.setHighlight(false);
		}
	}

	private void bindPageListeners(ControlPanel2 panel) {
		panel.editorSection.firstButton.setOnClickListener(new PanelClick21(MixerPanel.this));
		panel.editorSection.sixthButton.setOnClickListener(new PanelClick22(MixerPanel.this));
		panel.editorSection.seventhButton.setOnClickListener(new PanelClick23(MixerPanel.this));
		panel.editorSection.eighthButton.setOnClickListener(new PanelClick24(MixerPanel.this));
		panel.editorSection.ninthButton.setOnClickListener(new PanelClick25(MixerPanel.this));
		panel.editorSection.tenthButton.setOnClickListener(new PanelClick26(MixerPanel.this));
		panel.editorSection.eleventhButton.setOnClickListener(new PanelClick27(MixerPanel.this));
		panel.editorSection.twelfthButton.setOnClickListener(new PanelClick28(MixerPanel.this));
		panel.editorSection.thirteenthButton.setOnClickListener(new PanelClick29(MixerPanel.this));
		panel.editorSection.fourteenthButton.setOnClickListener(new PanelClick30(MixerPanel.this));
		panel.editorSection.fifteenthButton.setOnClickListener(new PanelClick31(MixerPanel.this));
		panel.editorSection.sixteenthButton.setOnClickListener(new PanelClick32(MixerPanel.this));
		panel.editorSection.seventeenthButton.setOnClickListener(new PanelClick33(MixerPanel.this));
		panel.editorSection.secondButton.setOnClickListener(new PanelClick34(MixerPanel.this));
		panel.editorSection.thirdButton.setOnClickListener(new PanelClick35(MixerPanel.this));
		panel.editorSection.fourthButton.setOnClickListener(new PanelClick36(MixerPanel.this));
		panel.editorSection.fifthButton.setOnClickListener(new PanelClick37(MixerPanel.this));
	}

	//}}}

    public void releaseViews2() {
        // Pending work is cancelled before the reference is dropped. Clearing these views turns
        // the refresh methods guarded by them into no-ops until new views are set.
        cancelPending(false);
        mPendingAction = null;
        editorTrackA = null;
        editorTrackB = null;
        controlPanel = null;
        keyViews = null;
        keyboardPanel = null;
    }

    /**
     * Each value button is bound to the same slider as its value listener. Every mode button
     * receives all three sliders. Slider values run from 0 to 100.
     */
    private void bindSliderPanelA(com.jalvilix.audio.panels.ControlPanel2 panelControlsA) {
        VerticalSeekBar sliderB = panelControlsA.mainSliderA;
        sliderB.setMaxValue(100);
        sliderB.setOnValueChangeListener(new MainSliderAListener(this, sliderB));
        panelControlsA.mainSection.firstValueButton.setOnClickListener(new ValueDisplayClickListener2(this, sliderB));
        panelControlsA.mainSection.firstValueButton.setOnLongClickListener(new Value0LongClickListener(this, sliderB));

        VerticalSeekBar sliderC = panelControlsA.mainSliderB;
        sliderC.setMaxValue(100);
        sliderC.setOnValueChangeListener(new MainSliderBListener(this, sliderC));
        panelControlsA.mainSection.secondValueButton.setOnClickListener(new ValueDisplayClickListener2(this, sliderC));
        panelControlsA.mainSection.secondValueButton.setOnLongClickListener(new Value0LongClickListener(this, sliderC));

        VerticalSeekBar sliderD = panelControlsA.mainSliderC;
        sliderD.setMaxValue(100);
        sliderD.setOnValueChangeListener(new MainSliderCListener(this, sliderD));
        panelControlsA.mainSection.thirdValueButton.setOnClickListener(new ValueDisplayClickListener2(this, sliderD));
        panelControlsA.mainSection.thirdValueButton.setOnLongClickListener(new Value0LongClickListener(this, sliderD));

        panelControlsA.mainSection.firstModeButton.setOnClickListener(new MainModeAClickListener(this, panelControlsA, sliderB, sliderC, sliderD));
        panelControlsA.mainSection.secondModeButton.setOnClickListener(new MainModeBClickListener(this, panelControlsA, sliderB, sliderC, sliderD));
        panelControlsA.mainSection.thirdModeButton.setOnClickListener(new MainModeCClickListener(this, panelControlsA, sliderB, sliderC, sliderD));

        panelControlsA.mainSection.mainToggle.setOnCheckedChangeListener(new PageToggleCheckedListener(this, panelControlsA));
        panelControlsA.mainSection.mainToggle.setOnClickListener(new ModeToggleListener(this));
        panelControlsA.mainSection.firstOptionButton.setOnClickListener(new ModeValueUpListener(this, panelControlsA));
        panelControlsA.mainSection.secondOptionButton.setOnClickListener(new ModeValueDownListener(this, panelControlsA));
    }

    public void setMatrixPanel(com.jalvilix.audio.panels.Distortion panelDistortion) {
        panelDistortion.headerView.setOnLongClickListener(new MatrixLongClickListener(this));
        // The listener is attached first. The panel is then stored so refreshMatrix, which returns
        // early on a null panel, can draw it with the current lastOctave.
        this.keyboardPanel = panelDistortion;
        refreshMatrix();
    }

    public void setStepRows(com.jalvilix.audio.panels.ActionButton[] panelRow, Handler touchIntervalHandle, Handler longTouchIntervalHandle) {
        int n = panelRow.length;
        // Each listener captures its position i, which refreshStepValues and refreshStepColors
        // treat as the patch index.
        for(int i = 0; i < n; ++i) {
            com.jalvilix.audio.panels.ActionButton v = panelRow[i];
            v.selectButton.setOnClickListener(new IndexedClickListener(this, i, longTouchIntervalHandle));
            v.selectButton.setOnLongClickListener(new IndexedLongClickListener(this, i, touchIntervalHandle, longTouchIntervalHandle));
            v.accessButton.setOnClickListener(new StepAccessClickListener(this, v));
        }
        // The row is stored only after every button is wired. Values are refreshed before colours;
        // both refreshes skip work while keyViews is null.
        this.keyViews = panelRow;
        refreshStepValues();
        refreshStepColors();
    }

    public void refreshStepValues() {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = this.model;
            int trackCount = 12;
            // Only the first 12 patches are shown, and no more than sequencerCount. keyViews must
            // be at least that long. Any exception stops the loop, so later lanes keep their old
            // display.
            for(int i = 0; i < trackCount; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.panels.ActionButton v = keyViews[i];
                    com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                    v.setLaneState(active.displayName(), active.displayState, i == activeLane);
                    int access = model.stateOf(active);
                    v.setAccessLevel(access);
                }
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshKeyView(int i) {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = this.model;
            // An index outside 0..11 or at or past sequencerCount is silently ignored.
            if(i >= 0 && i < 12 && i < sequencerCount) {
                com.jalvilix.audio.panels.ActionButton v = keyViews[i];
                com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                v.setLaneState(active.displayName(), active.displayState, i == activeLane);
                int access = model.stateOf(active);
                v.setAccessLevel(access);
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshStepLevels() {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = this.model;
            // Updates only the access level; name, state and active-lane marking are left as they
            // were.
            for(int i = 0; i < 12; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                    int access = model.stateOf(active);
                    keyViews[i].setAccessLevel(access);
                }
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    void refreshStepColors() {     // package-private
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.panels.ActionButton[] panelRow = keyViews;
            int count = 12;
            for(int i = 0; i < count; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                    panelRow[i].setStepColor(active.style.color);
                }
            }
        }catch(RuntimeException e) {}
    }

    public void refreshMatrix() {
        if(keyboardPanel == null)
            return;
        try {
            // Only lastOctave values 0 to 3 change the panel. Any other value leaves the previous
            // content showing. Cases 0 and 1 need a current channel, and a failure there is
            // swallowed.
            switch(lastOctave) {
                case 0:
                    keyboardPanel.showValue(currentChannel().matrix);
                    break;
                case 1:
                    keyboardPanel.showAltValue(currentChannel().matrix);
                    break;
                case 2:
                    keyboardPanel.showOverview();
                    break;
                case 3:
                    keyboardPanel.showEmpty();
                    break;
                default:
                    break;
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshModSource() {
        if(editorTrackB == null)
            return;
        try {
            com.jalvilix.audio.panels.Chorus panel = editorTrackB;

            if(extendedMode) {
                com.jalvilix.audio.effect.GridPatch active = currentPatch();
                // Outside extended mode any override from paramByte is ignored, so the panel
                // always shows the stored value of parameter 3. Byte 0 equal to 1 sets the table
                // flag in both branches.
                byte value = readByte(3, active);
                // -128 means no override, fall back to the stored parameter
                int intValue = value == -128 ? active.host.getParam(3) : value;
                boolean tableFlag = active.host.getFlag(0) == 1;
                panel.showValue(intValue, tableFlag);
            } else {
                com.jalvilix.audio.effect.GridPatch active = currentPatch();
                boolean tableFlag = active.host.getFlag(0) == 1;
                int intValue = active.host.getParam(3);
                panel.showValue(intValue, tableFlag);
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    void refreshVoiceToggles() {
        // Unlike the other refresh methods this has no try/catch. A failing currentPatch() or a
        // params object that is not a ParamTable throws to the caller.
        com.jalvilix.audio.panels.ControlPanel2 panelControlsA = controlPanel;

        if(panelControlsA == null)
            return;

        com.jalvilix.audio.effect.GridPatch active = currentPatch();
        ParamTable params = (ParamTable) active.host;
        byte value1 = params.getFlag(26);
        boolean flag1 = params.getFlag(27) == 1 ? true : false;
        byte value2 = params.getFlag(33);
        // && binds tighter than ||, so this reads (byte 26 == 5 and byte 27 == 1) or byte 33 is 0
        // or 1. For example, 26=5, 27=0, 33=2 leaves the toggle unhighlighted.
        if(value1 == 5 && flag1 || value2 == 1 || value2 == 0)
            panelControlsA.voiceToggle.setHighlighted(true);
        else
            panelControlsA.voiceToggle.setHighlighted(false);
    }

    void refreshInstrumentToggle() {
        com.jalvilix.audio.panels.ControlPanel2 panelControlsA = controlPanel;

        if(panelControlsA == null)
            return;

        // Highlighted only when byte 29 is 5 and byte 30 is 1. Like refreshVoiceToggles,
        // exceptions are not caught here.
        com.jalvilix.audio.effect.GridPatch active = currentPatch();
        ParamTable params = (ParamTable) active.host;
        byte value1 = params.getFlag(29);
        boolean flag1 = params.getFlag(30) == 1 ? true : false;
        if(value1 == 5 && flag1)
            panelControlsA.instrumentToggle.setHighlighted(true);
        else
            panelControlsA.instrumentToggle.setHighlighted(false);
    }

    void refreshTitle() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            com.jalvilix.audio.effect.GridPatch active = currentPatch();
            panel.setPatchName(active.displayName());
        }catch(RuntimeException e) {}
    }

    public void updateSliderValue() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            boolean flag = !isAtEnd();
            com.jalvilix.audio.effect.GridPatch active = currentPatch();
            // selectedIndex starts at -1, so laneRefs[-1] throws until a lane is chosen. The catch
            // then leaves the editor state unchanged.
            panel.laneEditor.setState(laneEditMode, flag, active.voicePools[selectedIndex].size > 0);
        }catch(RuntimeException e) {
            return;
        }
    }

    public void updateWave() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            com.jalvilix.audio.effect.GridPatch active = currentPatch();
            int selectedSlot = selectedItem;
            com.jalvilix.audio.effect.Lane data = null;
            // When the grid is not editable, data stays null and the editor gets a null lane with
            // the current slot. The cast assumes the selected lane reference holds a Lane array.
            if(isEditable()) {
                com.jalvilix.audio.effect.Lane[] sequence = (com.jalvilix.audio.effect.Lane[]) active.voicePools[selectedIndex].items;
                data = sequence[selectedSlot];
            }
            panel.laneEditor.setLane(data, selectedSlot);
        }catch(RuntimeException e) {}
    }

    public void reloadPanel() {
        refreshControls(true);
    }

    /**
     * Same pattern as the main section, but with two sliders. All three mode buttons get both
     * sliders, and the third value button is bound to the panel instead of a slider.
     */
    private void bindSliderPanelB(com.jalvilix.audio.panels.ControlPanel2 panelControlsB) {
        VerticalSeekBar sliderB = panelControlsB.auxSliderA;
        sliderB.setMaxValue(100);
        sliderB.setOnValueChangeListener(new AuxSliderAListener(this, sliderB));
        panelControlsB.auxSection.firstValueButton.setOnClickListener(new AuxSliderAClickListener(this, sliderB));
        panelControlsB.auxSection.firstValueButton.setOnLongClickListener(new AuxSliderALongClickListener(this, sliderB));

        VerticalSeekBar sliderC = panelControlsB.auxSliderB;
        sliderC.setMaxValue(100);
        sliderC.setOnValueChangeListener(new AuxSliderBListener(this, sliderC));
        panelControlsB.auxSection.secondValueButton.setOnClickListener(new AuxSliderBClickListener(this, sliderC));
        panelControlsB.auxSection.secondValueButton.setOnLongClickListener(new AuxSliderBLongClickListener(this, sliderC));

        panelControlsB.auxSection.firstModeButton.setOnClickListener(new AuxModeAClickListener(this, panelControlsB, sliderB, sliderC));
        panelControlsB.auxSection.secondModeButton.setOnClickListener(new AuxModeBClickListener(this, panelControlsB, sliderB, sliderC));
        panelControlsB.auxSection.thirdModeButton.setOnClickListener(new AuxModeCClickListener(this, panelControlsB, sliderB, sliderC));

        panelControlsB.auxSection.thirdValueButton.setOnClickListener(new AuxThirdValueClickListener(this, panelControlsB));

        panelControlsB.auxSection.firstToggle.setOnCheckedChangeListener(new FirstToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.firstToggle.setOnClickListener(new FirstToggleClickListener(this));
        panelControlsB.auxSection.secondToggle.setOnCheckedChangeListener(new SecondToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.secondToggle.setOnClickListener(new ModeToggleClick(this, panelControlsB));
        panelControlsB.auxSection.thirdToggle.setOnCheckedChangeListener(new AuxThirdToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.thirdToggle.setOnClickListener(new ModeCycleClick(this, panelControlsB));
        panelControlsB.auxSection.fourthToggle.setOnCheckedChangeListener(new AuxFourthToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.fourthToggle.setOnClickListener(new ModeSwitchClick(this));
    }

/**
 * A parameter sender that is also a MIDI listener. It fills its control panel from the current
 * patch and the stored parameter table, and it switches edit mode.
 */

  void applyFlags(final boolean editMode, final boolean useHwControls)
  {
    if (this.controlPanel != null)
    {
      // A RuntimeException partway through leaves the earlier controls with the new flags and the
      // later ones with the old flags. Nothing is reported.
      try
      {
        controlPanel.play.accentMode = editMode;
        controlPanel.eqFrequency.accentMode = editMode;
        controlPanel.partSwitch.accentMode = editMode;
        controlPanel.volume.accentMode = editMode;
        controlPanel.panpot.accentMode = editMode;
        controlPanel.vibRate.accentMode = editMode;
        controlPanel.vibDepth.accentMode = editMode;
        controlPanel.rdelay.accentMode = editMode;
        controlPanel.rdepth.accentMode = editMode;
        controlPanel.vibSwitch.accentMode = editMode;
        controlPanel.chnDepth.accentMode = editMode;
        controlPanel.noteLow.accentMode = editMode;
        controlPanel.noteHigh.accentMode = editMode;
        controlPanel.velSens.accentMode = editMode;
        controlPanel.velLevel.accentMode = editMode;
        controlPanel.filterCutoff.accentMode = editMode;
        controlPanel.filterResonance.accentMode = editMode;
        controlPanel.mfxControlSelect.accentMode = editMode;
        controlPanel.chnColorSendLevel.accentMode = editMode;
        controlPanel.reverbSendLevel.accentMode = editMode;
        controlPanel.eq1Freq.accentMode = editMode;
        controlPanel.eq1Gain.accentMode = editMode;
        controlPanel.eq2Freq.accentMode = editMode;
        controlPanel.eq2Gain.accentMode = editMode;
        controlPanel.mfxCtrlSrc.accentMode = editMode;
        controlPanel.portaMentoTime.accentMode = editMode;
        controlPanel.modDepth.accentMode = editMode;
        controlPanel.awmDepth.accentMode = editMode;
        controlPanel.pmodDepth.accentMode = editMode;
        controlPanel.fmodDepth.accentMode = editMode;
        controlPanel.cutOffKF.accentMode = editMode;
        controlPanel.resKF.accentMode = editMode;
        controlPanel.pkfCutoff.accentMode = editMode;
        controlPanel.pkfResonance.accentMode = editMode;
        controlPanel.priority.accentMode = editMode;
        controlPanel.panDir.accentMode = editMode;
        controlPanel.drumNotes.accentMode = editMode;
        controlPanel.sendLevels.accentMode = editMode;
        controlPanel.play.fineMode = useHwControls;
        controlPanel.eqFrequency.fineMode = useHwControls;
        controlPanel.partSwitch.fineMode = useHwControls;
        controlPanel.volume.fineMode = useHwControls;
        controlPanel.panpot.fineMode = useHwControls;
        controlPanel.vibRate.fineMode = useHwControls;
        controlPanel.vibDepth.fineMode = useHwControls;
        controlPanel.rdelay.fineMode = useHwControls;
        controlPanel.rdepth.fineMode = useHwControls;
        controlPanel.vibSwitch.fineMode = useHwControls;
        controlPanel.chnDepth.fineMode = useHwControls;
        controlPanel.noteLow.fineMode = useHwControls;
        controlPanel.noteHigh.fineMode = useHwControls;
        controlPanel.velSens.fineMode = useHwControls;
        controlPanel.velLevel.fineMode = useHwControls;
        controlPanel.filterCutoff.fineMode = useHwControls;
        controlPanel.filterResonance.fineMode = useHwControls;
        controlPanel.mfxControlSelect.fineMode = useHwControls;
        controlPanel.chnColorSendLevel.fineMode = useHwControls;
        controlPanel.reverbSendLevel.fineMode = useHwControls;
        controlPanel.eq1Freq.fineMode = useHwControls;
        controlPanel.eq1Gain.fineMode = useHwControls;
        controlPanel.eq2Freq.fineMode = useHwControls;
        controlPanel.eq2Gain.fineMode = useHwControls;
        controlPanel.mfxCtrlSrc.fineMode = useHwControls;
        controlPanel.portaMentoTime.fineMode = useHwControls;
        controlPanel.modDepth.fineMode = useHwControls;
        controlPanel.awmDepth.fineMode = useHwControls;
        controlPanel.pmodDepth.fineMode = useHwControls;
        controlPanel.fmodDepth.fineMode = useHwControls;
        controlPanel.cutOffKF.fineMode = useHwControls;
        controlPanel.resKF.fineMode = useHwControls;
        controlPanel.pkfCutoff.fineMode = useHwControls;
        controlPanel.pkfResonance.fineMode = useHwControls;
        controlPanel.priority.fineMode = useHwControls;
        controlPanel.panDir.fineMode = useHwControls;
        controlPanel.drumNotes.fineMode = useHwControls;
        controlPanel.sendLevels.fineMode = useHwControls;
      }
      catch (final RuntimeException t)
      {
      }
    }
  }

  /**
   * Pushes the parameters of the current patch into the control panel; with
   * updateVisualControls set, the panel's settings are refreshed as well.
   */
  public void refreshControls(final boolean updateVisualControls)
  {
    if (controlPanel != null)
    {
      // Any RuntimeException, including a failed cast on program.host, a null editorTrackB or a null
      // from currentPatch(), ends the refresh where it happened. Controls set before that point keep their
      // new values, and nothing is reported.
      try
      {
        // The patch's host must be a ParamTable, and all stored values and derived values below come
        // from it.
        final GridPatch program = currentPatch();
        final ParamTable params = (ParamTable) program.host;
        int voiceID = -1, mfxID = -1;
        // Only banks 0 to 2 are mapped. Any other bankIndex leaves both IDs at -1, and -1 is then
        // passed on as a parameter ID.
        switch (bankIndex)
        {
        case 0:
          voiceID = 4;
          mfxID = 5;
          break;
        case 1:
          voiceID = 6;
          mfxID = 7;
          break;
        case 2:
          voiceID = 8;
          mfxID = 9;
          break;
        }
        int partID = -1, volumeID = -1, panpotID = -1;
        // Only parts 3 to 5 are mapped. Any other partIndex leaves all three IDs at -1.
        switch (partIndex)
        {
        case 3:
          partID = 10;
          volumeID = 11;
          panpotID = 12;
          break;
        case 4:
          partID = 13;
          volumeID = 14;
          panpotID = 15;
          break;
        case 5:
          partID = 38;
          volumeID = 39;
          panpotID = 40;
          break;
        }
        // Both branches must fill the same controls in the same way; only where the values come
        // from differs.
        if (extendedMode)
        {
          // -128 means the patch holds no value of its own; the stored value is used instead
          final byte masterKeyShift = readByte(60, program);
          // Key shift and fine tune are resolved first because every modulatedValue call below takes
          // them. With the fallback applied, a patch that overrides only one of them still passes
          // a real value for the other.
          final byte keyShift = masterKeyShift == -128 ? params.getParam(60) : masterKeyShift;
          final byte masterFineTune = readByte(61, program);
          final byte fineTune = masterFineTune == -128 ? params.getParam(61) : masterFineTune;
          // Each parameter falls back on its own, so a patch can override some values and leave
          // the rest to the stored table.
          byte play = readByte(voiceID, program);
          if (play == -128)
            play = params.getParam(voiceID);
          controlPanel.play.setValues(
            play,
            params.modulatedValue(voiceID, play, keyShift, fineTune));
          byte eqFrequency = readByte(mfxID, program);
          if (eqFrequency == -128)
            eqFrequency = params.getParam(mfxID);
          controlPanel.eqFrequency.setValues(
            eqFrequency,
            params.modulatedValue(mfxID, eqFrequency, keyShift, fineTune));
          byte partSwitch = readByte(partID, program);
          if (partSwitch == -128)
            partSwitch = params.getParam(partID);
          controlPanel.partSwitch.setValues(
            partSwitch,
            params.modulatedValue(partID, partSwitch, keyShift, fineTune));
          byte volume = readByte(volumeID, program);
          if (volume == -128)
            volume = params.getParam(volumeID);
          controlPanel.volume.setValues(
            volume,
            params.modulatedValue(volumeID, volume, keyShift, fineTune));
          byte panpot = readByte(panpotID, program);
          if (panpot == -128)
            panpot = params.getParam(panpotID);
          controlPanel.panpot.setValues(
            panpot,
            params.modulatedValue(panpotID, panpot, keyShift, fineTune));
          byte vibRate = readByte(26, program);
          if (vibRate == -128)
            vibRate = params.getParam(26);
          controlPanel.vibRate.setValues(
            vibRate,
            params.modulatedValue(26, vibRate, keyShift, fineTune));
          byte vibDepth = readByte(27, program);
          if (vibDepth == -128)
            vibDepth = params.getParam(27);
          controlPanel.vibDepth.setValues(vibDepth,
            params.modulatedValue(27, vibDepth, keyShift, fineTune));
          byte rdelay = readByte(28, program);
          if (rdelay == -128)
            rdelay = params.getParam(28);
          // The control and the value derived from it are both moved up by 63, so a stored -63
          // shows as 0 and a stored 0 as 63. The sum is an int, so the byte's top of 127 gives 190
          // without wrapping. The non-extended branch must use the same offset.
          controlPanel.rdelay.setValues(
            rdelay + 63,
            params.modulatedValue(28, rdelay, keyShift, fineTune) + 63);
          byte rdepth = readByte(29, program);
          if (rdepth == -128)
            rdepth = params.getParam(29);
          controlPanel.rdepth.setValues(
            rdepth + 63,
            params.modulatedValue(29, rdepth, keyShift, fineTune) + 63);
          byte vibSwitch = readByte(31, program);
          if (vibSwitch == -128)
            vibSwitch = params.getParam(31);
          controlPanel.vibSwitch.setValues(vibSwitch,
            params.modulatedValue(31, vibSwitch, keyShift, fineTune));
          byte chnDepth = readByte(30, program);
          if (chnDepth == -128)
            chnDepth = params.getParam(30);
          // Both values are moved up by 100, so a stored -100 shows as 0 and a stored 27 as 127.
          // The offset must match the non-extended branch.
          controlPanel.chnDepth.setValues(
            chnDepth + 100,
            params.modulatedValue(30, chnDepth, keyShift, fineTune) + 100);
          if(this.dualLayer)
          {
            byte drumNoteLow = readByte(32, program);
            if (drumNoteLow == -128)
              drumNoteLow = params.getParam(32);
            byte drumNoteHigh = readByte(33, program);
            if (drumNoteHigh == -128)
              drumNoteHigh = params.getParam(33);
            // The high note (33) comes before the low note (32) here, and again in the derived
            // pair. Swapping them to follow the field order would put each note on the other's
            // side.
            controlPanel.drumNotes.setValues(
              drumNoteHigh,
              drumNoteLow,
              params.modulatedValue(33, drumNoteHigh, keyShift, fineTune),
              params.modulatedValue(32, drumNoteLow, keyShift, fineTune));
          }
          else
          {
            byte noteLow = readByte(32, program);
            if (noteLow == -128)
              noteLow = params.getParam(32);
            controlPanel.noteLow.setValues(
              noteLow,
              params.modulatedValue(32, noteLow, keyShift, fineTune));
            byte noteHigh = readByte(33, program);
            if (noteHigh == -128)
              noteHigh = params.getParam(33);
            controlPanel.noteHigh.setValues(noteHigh,
              params.modulatedValue(33, noteHigh, keyShift, fineTune));
          }
          byte velSens = readByte(21, program);
          if (velSens == -128)
            velSens = params.getParam(21);
          controlPanel.velSens.setValues(
            velSens,
            params.modulatedValue(21, velSens, keyShift, fineTune));
          byte velLevel = readByte(22, program);
          if (velLevel == -128)
            velLevel = params.getParam(22);
          controlPanel.velLevel.setValues(
            velLevel,
            params.modulatedValue(22, velLevel, keyShift, fineTune));
          byte filterCutoff = readByte(23, program);
          if (filterCutoff == -128)
            filterCutoff = params.getParam(23);
          controlPanel.filterCutoff.setValues(
            filterCutoff,
            params.modulatedValue(23, filterCutoff, keyShift, fineTune));
          byte filterResonance = readByte(24, program);
          if (filterResonance == -128)
            filterResonance = params.getParam(24);
          controlPanel.filterResonance.setValues(
            filterResonance,
            params.modulatedValue(24, filterResonance, keyShift, fineTune));
          byte mfxControlSelect = readByte(25, program);
          if (mfxControlSelect == -128)
            mfxControlSelect = params.getParam(25);
          controlPanel.mfxControlSelect.setValues(
            mfxControlSelect,
            params.modulatedValue(25, mfxControlSelect, keyShift, fineTune));

          if (this.stereoLayer)
          {
            byte delaySendLevel = readByte(58, program);
            if (delaySendLevel == -128)
              delaySendLevel = params.getParam(58);
            byte reverbSendLevel = readByte(59, program);
            if (reverbSendLevel == -128)
              reverbSendLevel = params.getParam(59);
            // Reverb (59) is passed before delay (58), in both the stored pair and the derived
            // pair, which is the opposite of the field order above.
            controlPanel.sendLevels.setValues(
              reverbSendLevel,
              delaySendLevel,
              params.modulatedValue(59, reverbSendLevel, keyShift, fineTune),
              params.modulatedValue(58, delaySendLevel, keyShift, fineTune));
          }
          else
          {
            byte chnColorSendLevel = readByte(58, program);
            if (chnColorSendLevel == -128)
              chnColorSendLevel = params.getParam(58);
            controlPanel.chnColorSendLevel.setValues(chnColorSendLevel,
              params.modulatedValue(58, chnColorSendLevel, keyShift, fineTune));
            byte reverbSendLevel = readByte(59, program);
            if (reverbSendLevel == -128)
              reverbSendLevel = params.getParam(59);
            controlPanel.reverbSendLevel.setValues(reverbSendLevel,
              params.modulatedValue(59, reverbSendLevel, keyShift, fineTune));
          }

          byte eq1Freq = readByte(53, program);
          if (eq1Freq == -128)
            eq1Freq = params.getParam(53);
          controlPanel.eq1Freq.setValues(
            eq1Freq,
            params.modulatedValue(53, eq1Freq, keyShift, fineTune));
          byte eq1Gain = readByte(54, program);
          if (eq1Gain == -128)
            eq1Gain = params.getParam(54);
          controlPanel.eq1Gain.setValues(
            eq1Gain,
            params.modulatedValue(54, eq1Gain, keyShift, fineTune));
          byte eq2Freq = readByte(55, program);
          if (eq2Freq == -128)
            eq2Freq = params.getParam(55);
          controlPanel.eq2Freq.setValues(
            eq2Freq,
            params.modulatedValue(55, eq2Freq, keyShift, fineTune));
          byte eq2Gain = readByte(56, program);
          if (eq2Gain == -128)
            eq2Gain = params.getParam(56);
          controlPanel.eq2Gain.setValues(
            eq2Gain,
            params.modulatedValue(56, eq2Gain, keyShift, fineTune));
          byte mfxCtrlSrc = readByte(57, program);
          if (mfxCtrlSrc == -128)
            mfxCtrlSrc = params.getParam(57);
          controlPanel.mfxCtrlSrc.setValues(
            mfxCtrlSrc,
            params.modulatedValue(57, mfxCtrlSrc, keyShift, fineTune));
          byte portaMentoTime = readByte(16, program);
          if (portaMentoTime == -128)
            portaMentoTime = params.getParam(16);
          controlPanel.portaMentoTime.setValues(
            portaMentoTime,
            params.modulatedValue(16, portaMentoTime, keyShift, fineTune));
          byte modDepth = readByte(17, program);
          if (modDepth == -128)
            modDepth = params.getParam(17);
          controlPanel.modDepth.setValues(
            modDepth,
            params.modulatedValue(17, modDepth, keyShift, fineTune));
          byte awmDepth = readByte(18, program);
          if (awmDepth == -128)
            awmDepth = params.getParam(18);
          controlPanel.awmDepth.setValues(
            awmDepth,
            params.modulatedValue(18, awmDepth, keyShift, fineTune));
          byte pmodDepth = readByte(19, program);
          if (pmodDepth == -128)
            pmodDepth = params.getParam(19);
          controlPanel.pmodDepth.setValues(
            pmodDepth,
            params.modulatedValue(19, pmodDepth, keyShift, fineTune));
          byte fmodDepth = readByte(20, program);
          if (fmodDepth == -128)
            fmodDepth = params.getParam(20);
          controlPanel.fmodDepth.setValues(
            fmodDepth,
            params.modulatedValue(20, fmodDepth, keyShift, fineTune));
          byte cutOffKF = readByte(34, program);
          if (cutOffKF == -128)
            cutOffKF = params.getParam(34);
          controlPanel.cutOffKF.setValues(
            cutOffKF,
            params.modulatedValue(34, cutOffKF, keyShift, fineTune));
          byte resKF = readByte(35, program);
          if (resKF == -128)
            resKF = params.getParam(35);
          controlPanel.resKF.setValues(
            resKF,
            params.modulatedValue(35, resKF, keyShift, fineTune));
          byte priority = readByte(52, program);
          if (priority == -128)
            priority = params.getParam(52);
          controlPanel.priority.setValues(
            priority,
            params.modulatedValue(52, priority, keyShift, fineTune));
          byte panDir = readByte(0, program);
          if (panDir == -128)
            panDir = params.getParam(0);
          controlPanel.panDir.setValues(
            panDir,
            params.modulatedValue(0, panDir, keyShift, fineTune));
          byte pkfCutoff = readByte(36, program);
          if (pkfCutoff == -128)
            pkfCutoff = params.getParam(36);
          controlPanel.pkfCutoff.setValues(
            pkfCutoff,
            params.modulatedValue(36, pkfCutoff, keyShift, fineTune));
          byte pkfResonance = readByte(37, program);
          if (pkfResonance == -128)
            pkfResonance = params.getParam(37);
          controlPanel.pkfResonance.setValues(
            pkfResonance,
            params.modulatedValue(37, pkfResonance, keyShift, fineTune));
          final byte kitComp = readByte(3, program);
          // The same fallback applies to value 3, which goes to editorTrackB and not to the
          // control panel.
          editorTrackB.setValue(kitComp == -128 ? params.getParam(3) : kitComp);
        }
        else
        {
          // Here the stored values are used directly and the patch is never read, so the -128
          // check does not apply.
          final byte masterKeyShift = params.getParam(60);
          final byte masterFineTune = params.getParam(61);
          final byte play = params.getParam(voiceID);
          controlPanel.play.setValues(
            play,
            params.modulatedValue(voiceID, play, masterKeyShift, masterFineTune));
          final byte eqFrequency = params.getParam(mfxID);
          controlPanel.eqFrequency.setValues(
            eqFrequency,
            params.modulatedValue(mfxID, eqFrequency, masterKeyShift, masterFineTune));
          final byte partSwitch = params.getParam(partID);
          controlPanel.partSwitch.setValues(
            partSwitch,
            params.modulatedValue(partID, partSwitch, masterKeyShift, masterFineTune));
          final byte volume = params.getParam(volumeID);
          controlPanel.volume.setValues(volume,
            params.modulatedValue(volumeID, volume, masterKeyShift, masterFineTune));
          final byte panpot = params.getParam(panpotID);
          controlPanel.panpot.setValues(panpot,
            params.modulatedValue(panpotID, panpot, masterKeyShift, masterFineTune));
          final byte vibRate = params.getParam(26);
          controlPanel.vibRate.setValues(
            vibRate,
            params.modulatedValue(26, vibRate, masterKeyShift, masterFineTune));
          final byte vibDepth = params.getParam(27);
          controlPanel.vibDepth.setValues(vibDepth,
            params.modulatedValue(27, vibDepth, masterKeyShift, masterFineTune));
          final byte rdelay = params.getParam(28);
          controlPanel.rdelay.setValues(
            rdelay + 63,
            params.modulatedValue(28, rdelay, masterKeyShift, masterFineTune) + 63);
          final byte rdepth = params.getParam(29);
          controlPanel.rdepth.setValues(
            rdepth + 63,
            params.modulatedValue(29, rdepth, masterKeyShift, masterFineTune) + 63);
          final byte vibSwitch = params.getParam(31);
          controlPanel.vibSwitch.setValues(vibSwitch,
            params.modulatedValue(31, vibSwitch, masterKeyShift, masterFineTune));
          final byte chnDepth = params.getParam(30);
          controlPanel.chnDepth.setValues(
            chnDepth + 100,
            params.modulatedValue(30, chnDepth, masterKeyShift, masterFineTune) + 100);
          if (this.dualLayer)
          {
            final byte drumNoteLow = params.getParam(32);
            final byte drumNoteHigh = params.getParam(33);
            controlPanel.drumNotes.setValues(
              drumNoteHigh,
              drumNoteLow,
              params.modulatedValue(33, drumNoteHigh, masterKeyShift, masterFineTune),
              params.modulatedValue(32, drumNoteLow, masterKeyShift, masterFineTune));
          }
          else
          {
            final byte noteLow = params.getParam(32);
            controlPanel.noteLow.setValues(noteLow,
              params.modulatedValue(32, noteLow, masterKeyShift, masterFineTune));
            final byte noteHigh = params.getParam(33);
            controlPanel.noteHigh.setValues(noteHigh,
              params.modulatedValue(33, noteHigh, masterKeyShift, masterFineTune));
          }
          final byte velSens = params.getParam(21);
          controlPanel.velSens.setValues(
            velSens,
            params.modulatedValue(21, velSens, masterKeyShift, masterFineTune));
          final byte velLevel = params.getParam(22);
          controlPanel.velLevel.setValues(
            velLevel,
            params.modulatedValue(22, velLevel, masterKeyShift, masterFineTune));
          final byte filterCutoff = params.getParam(23);
          controlPanel.filterCutoff.setValues(
            filterCutoff,
            params.modulatedValue(23, filterCutoff, masterKeyShift, masterFineTune));
          final byte filterResonance = params.getParam(24);
          controlPanel.filterResonance.setValues(
            filterResonance,
            params.modulatedValue(24, filterResonance, masterKeyShift, masterFineTune));
          final byte mfxControlSelect = params.getParam(25);
          controlPanel.mfxControlSelect.setValues(
            mfxControlSelect,
            params.modulatedValue(25, mfxControlSelect, masterKeyShift, masterFineTune));

          if (this.stereoLayer)
          {
            final byte delaySendLevel = params.getParam(58);
            final byte reverbSendLevel = params.getParam(59);
            controlPanel.sendLevels.setValues(
              reverbSendLevel,
              delaySendLevel,
              params.modulatedValue(59, reverbSendLevel, masterKeyShift, masterFineTune),
              params.modulatedValue(58, delaySendLevel, masterKeyShift, masterFineTune));
          }
          else
          {
            final byte chnColorSendLevel = params.getParam(58);
            controlPanel.chnColorSendLevel.setValues(chnColorSendLevel,
              params.modulatedValue(58, chnColorSendLevel, masterKeyShift, masterFineTune));
            final byte reverbSendLevel = params.getParam(59);
            controlPanel.reverbSendLevel.setValues(reverbSendLevel,
              params.modulatedValue(59, reverbSendLevel, masterKeyShift, masterFineTune));
          }

          final byte eq1Freq = params.getParam(53);
          controlPanel.eq1Freq.setValues(
            eq1Freq,
            params.modulatedValue(53, eq1Freq, masterKeyShift, masterFineTune));
          final byte eq1Gain = params.getParam(54);
          controlPanel.eq1Gain.setValues(
            eq1Gain,
            params.modulatedValue(54, eq1Gain, masterKeyShift, masterFineTune));
          final byte eq2Freq = params.getParam(55);
          controlPanel.eq2Freq.setValues(
            eq2Freq,
            params.modulatedValue(55, eq2Freq, masterKeyShift, masterFineTune));
          final byte eq2Gain = params.getParam(56);
          controlPanel.eq2Gain.setValues(
            eq2Gain,
            params.modulatedValue(56, eq2Gain, masterKeyShift, masterFineTune));
          final byte mfxCtrlSrc = params.getParam(57);
          controlPanel.mfxCtrlSrc.setValues(
            mfxCtrlSrc,
            params.modulatedValue(57, mfxCtrlSrc, masterKeyShift, masterFineTune));
          final byte portaMentoTime = params.getParam(16);
          controlPanel.portaMentoTime.setValues(
            portaMentoTime,
            params.modulatedValue(16, portaMentoTime, masterKeyShift, masterFineTune));
          final byte modDepth = params.getParam(17);
          controlPanel.modDepth.setValues(
            modDepth,
            params.modulatedValue(17, modDepth, masterKeyShift, masterFineTune));
          final byte awmDepth = params.getParam(18);
          controlPanel.awmDepth.setValues(
            awmDepth,
            params.modulatedValue(18, awmDepth, masterKeyShift, masterFineTune));
          final byte pmodDepth = params.getParam(19);
          controlPanel.pmodDepth.setValues(
            pmodDepth,
            params.modulatedValue(19, pmodDepth, masterKeyShift, masterFineTune));
          final byte fmodDepth = params.getParam(20);
          controlPanel.fmodDepth.setValues(
            fmodDepth,
            params.modulatedValue(20, fmodDepth, masterKeyShift, masterFineTune));
          final byte cutOffKF = params.getParam(34);
          controlPanel.cutOffKF.setValues(
            cutOffKF,
            params.modulatedValue(34, cutOffKF, masterKeyShift, masterFineTune));
          final byte resKF = params.getParam(35);
          controlPanel.resKF.setValues(
            resKF,
            params.modulatedValue(35, resKF, masterKeyShift, masterFineTune));
          final byte priority = params.getParam(52);
          controlPanel.priority.setValues(
            priority,
            params.modulatedValue(52, priority, masterKeyShift, masterFineTune));
          final byte panDir = params.getParam(0);
          controlPanel.panDir.setValues(
            panDir,
            params.modulatedValue(0, panDir, masterKeyShift, masterFineTune));
          final byte pkfCutoff = params.getParam(36);
          controlPanel.pkfCutoff.setValues(
            pkfCutoff,
            params.modulatedValue(36, pkfCutoff, masterKeyShift, masterFineTune));
          final byte pkfResonance = params.getParam(37);
          controlPanel.pkfResonance.setValues(
            pkfResonance,
            params.modulatedValue(37, pkfResonance, masterKeyShift, masterFineTune));
          editorTrackB.setValue(params.getParam(3));
        }
        // The stored-value settings are applied only on request. The controls above are filled on
        // every call.
        if (updateVisualControls)
        {
          int listID = -1, arpTypeID = -1, velocityID = -1;
          int arpSwitchID = -1, holdID = -1;
          // Within a bank the IDs run list, arp type, velocity, hold, switch from a base of 1, 6
          // or 11. Bank 1, for example, uses 6 to 10. A bank outside 0 to 2 leaves them all at -1.
          switch (bankIndex)
          {
          case 0:
            listID = 1;
            arpSwitchID = 5;
            velocityID = 3;
            arpTypeID = 2;
            holdID = 4;
            break;
          case 1:
            listID = 6;
            arpSwitchID = 10;
            velocityID = 8;
            arpTypeID = 7;
            holdID = 9;
            break;
          case 2:
            listID = 11;
            arpSwitchID = 15;
            velocityID = 13;
            arpTypeID = 12;
            holdID = 14;
            break;
          }
          controlPanel.arpSettings.setValue1(params.getFlag(listID));
          controlPanel.arpSettings.setFlag0(params.getFlag(arpSwitchID) == 1);
          controlPanel.arpSettings.setValue3(params.getFlag(velocityID));
          controlPanel.arpSettings.setFlag3(params.getFlag(arpTypeID) == 1);
          controlPanel.arpSettings.setValue2(params.getFlag(holdID));
          int arp1ID = -1, arp2ID = -1, arp3ID = -1;
          int arp4ID = -1;
          // Part 3 uses 16 to 19 and part 4 uses 20 to 23, but part 5 jumps to 46 to 49.
          switch (partIndex)
          {
          case 3:
            arp1ID = 16;
            arp2ID = 17;
            arp3ID = 18;
            arp4ID = 19;
            break;
          case 4:
            arp1ID = 20;
            arp2ID = 21;
            arp3ID = 22;
            arp4ID = 23;
            break;
          case 5:
            arp1ID = 46;
            arp2ID = 47;
            arp3ID = 48;
            arp4ID = 49;
            break;
          }
          controlPanel.partArpSettings.setValue2(params.getFlag(arp1ID));
          controlPanel.partArpSettings.setValue4(params.getFlag(arp2ID));
          controlPanel.partArpSettings.setFlag0(params.getFlag(arp3ID) == 1);
          controlPanel.partArpSettings.setValue1(params.getFlag(arp4ID));

          final boolean drumKit3OtherMemOn = params.getFlag(63) == 1;
          // When value 63 is 1, fixed values of 10 and false replace stored values 26 and 27.
          // Value 28 is applied in either case.
          if (drumKit3OtherMemOn)
          {
            controlPanel.drumKit3Settings.setValue0(10);
            controlPanel.drumKit3Settings.setFlag2(false);
          }
          else
          {
            controlPanel.drumKit3Settings.setValue0(params.getFlag(26));
            controlPanel.drumKit3Settings.setFlag2(params.getFlag(27) == 1);
          }
          controlPanel.drumKit3Settings.setValue1(params.getFlag(28));
          // This runs only after drumKit3Settings has all its new values. Moving it above its updates would
          // change what it works from.
          refreshVoiceToggles();

          final boolean kit2OtherMemOn = params.getFlag(64) == 1;
          // This follows the same rule as above, using value 64 for stored values 29 and 30. Value
          // 31 is always applied.
          if (kit2OtherMemOn)
          {
            controlPanel.kit2Settings.setValue0(10);
            controlPanel.kit2Settings.setFlag2(false);
          }
          else
          {
            controlPanel.kit2Settings.setValue0(params.getFlag(29));
            controlPanel.kit2Settings.setFlag2(params.getFlag(30) == 1);
          }
          controlPanel.kit2Settings.setValue1(params.getFlag(31));
          // This runs only after kit2Settings has its new values. Value 32 is applied to it after this call.
          refreshInstrumentToggle();

          controlPanel.kit2Settings.setValue2(params.getFlag(32));
          controlPanel.o.setValue0(params.getFlag(33));
          controlPanel.o.setFlag0(params.getFlag(34) == 1);
          controlPanel.o.setValue1(params.getFlag(43));
          controlPanel.r.setFlag2(params.getFlag(44) == 1);
          controlPanel.r.setValue0(params.getFlag(35));
          controlPanel.v.setValue0(params.getFlag(25));
          controlPanel.v.setFlag0(params.getFlag(45) == 1);
          controlPanel.B.setFlag2(params.getFlag(59) == 1);
          controlPanel.B.setFlag3(params.getFlag(60) == 1);
          controlPanel.B.setValue0(params.getFlag(58));
          controlPanel.F.setValue0(params.getFlag(61));
          controlPanel.F.setFlag0(params.getFlag(62) == 1);
          controlPanel.L.setValue0(params.getFlag(24));
          controlPanel.setFlag0(params.getFlag(36) == 1);
          controlPanel.setValue0(params.getFlag(57));
          controlPanel.setFlag1(params.getFlag(50) == 1);
          controlPanel.setValue1(params.getFlag(38));
          controlPanel.setFlag2(params.getFlag(37) == 1);
          controlPanel.au.setFlag0(params.getFlag(39) == 1);
          controlPanel.au.setValue0(params.getFlag(40));
          controlPanel.au.setValue1(params.getFlag(41));
          controlPanel.au.setFlag1(params.getFlag(42) == 1);
          // The patch itself is handed to the panel last, after all stored settings are in place.
          controlPanel.setPatchName(program.displayName());
        }
      }
      catch (final RuntimeException rre)
      {
      }
    }
  }

  void setEditMode(final boolean editMode, final Context c)
  {
    // Nothing happens when the mode is unchanged, so the listener, the model call, the row refresh and
    // the dialog run only on a real change.
    if (editMode != this.editMode)
    {
      this.editMode = editMode;
      // A null controller is skipped, and the rest of the switch still runs.
      if (this.arpeggioController != null)
      {
        this.arpeggioController.setEditing(editMode);
      }
      // Entering edit mode arms the active part and leaving it releases its latch, once per change.
      if (editMode)
      {
        this.model.parts[this.activePart].armAll();
      }
      else
      {
        this.model.releaseLatch(this.activePart);
      }
      refreshAllRows();
      final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
      // The key defaults to true, so the dialog shows until the stored flag is false. The same key
      // is passed to DialogUtils.showConfirm below, so the two strings must stay equal.
      boolean showConfirm = preferences.getBoolean("showNseqEditConfirm", true);
      // The dialog is only considered when entering edit mode, never when leaving it.
      if (editMode && showConfirm)
      {
        final Resources res = c.getResources();
        DialogUtils.showConfirm(c, res.getString(StringIds.r), res
            .getString(StringIds.q), "showNseqEditConfirm");
      }
    }
  }
	
	public static boolean listenersActive = true;
	
	public HeaderPanel headerPanel;
	StepEditorPanel stepEditor;
	PadGroup padGroup;
	TrackStrip trackStrip;
	public ControlBar controlBar;
	
	boolean pendingUpdate = false;
	boolean swapRange = false;
	
	public void bindMainControls(EditListener mainPanel, ButtonParams leftPanel, ButtonParams rightPanel) {
		leftPanel.reset();
		rightPanel.reset();

		leftPanel.firstButton.setOnClickListener(new LeftPanelFirstClickListener(this, leftPanel));
		leftPanel.firstButton.setOnLongClickListener(new LeftPanelFirstLongClickListener(this, leftPanel));
		leftPanel.secondButton.setOnClickListener(new LeftPanelSecondClickListener(this, leftPanel));
		leftPanel.secondButton.setOnLongClickListener(new LeftPanelSecondLongClickListener(this, leftPanel));
		
		rightPanel.firstButton.setOnClickListener(new RightPanelFirstClickListener(this, rightPanel));
		rightPanel.firstButton.setOnLongClickListener(new RightPanelFirstLongClickListener(this, rightPanel));
		rightPanel.secondButton.setOnClickListener(new RightPanelSecondClickListener(this, rightPanel));
		rightPanel.secondButton.setOnLongClickListener(new RightPanelSecondLongClickListener(this, rightPanel));
		
		mainPanel.actionButton.setOnClickListener(new ResetClickListener(this));
		mainPanel.actionButton.setOnLongClickListener(new ResetAllLongClickListener(this));
		mainPanel.toggleButton.setOnClickListener(new DefaultClickListener(this));
		mainPanel.smallActionButton.setOnClickListener(new ClearClickListener(this));
		mainPanel.editToggleButton.setOnClickListener(new RecordClickListener(this));
		mainPanel.editToggleButton.setOnLongClickListener(new RecordLongClickListener(this));
		mainPanel.effectButton.setOnClickListener(new NextPresetClick(this));
		mainPanel.altSwitchButton.setOnClickListener(new PreviousClickListener(this));
		
		VerticalSeekBar slide = mainPanel.rangeBar;
		slide.setMaxValue(200);
		slide.setOnValueChangeListener(new RangeBarListener(this, slide));

		mainPanel.stepUpButton.setOnClickListener(new RangeUpClickListener(this, mainPanel, slide));
		mainPanel.stepDownButton.setOnClickListener(new RangeDownClickListener(this, mainPanel, slide));
		
		mainPanel.secondaryButton.setOnClickListener(new StepToggleClick(this));
		mainPanel.secondaryButton.setOnLongClickListener(new RandomFillLongClick(this));
		mainPanel.switchButton.setOnClickListener(new LinkClickListener(this));

		mainPanel.setOctave(octaveBase);
		mainPanel.setDefaultSelect(defaultSelect);
		mainPanel.setSwapped(swapRange);
		mainPanel.setEditMode(editMode);
		mainPanel.setEditIndicator(editMode);
		
		bendModel = leftPanel;
		secondaryRow = rightPanel;
		// These fields are assigned only after every listener is set. The calls below check
		// arpeggioController, so they must come after this assignment or they do nothing.
		arpeggioController = mainPanel;
		
		setSeekBarFlags(accentFlag, secondaryFlag);
		
		updateModeButtons();
		refreshSeekBars();
		refreshModulation();
	}
	
	public void resetLatch() {
		// The latch is released only if edit mode was on, and this must happen before the flag is
		// cleared.
		if (this.editMode) {
			this.model.releaseLatch(this.activePart);
		}
		this.editMode = false;
		if (this.arpeggioController!=null) {
			this.arpeggioController.setEditMode(this.editMode);
			this.arpeggioController.setEditIndicator(this.editMode);
		}
	}
	
	public void refreshModulation() {
		if (this.arpeggioController!=null) {
			// Any RuntimeException from a missing part or view is swallowed, so a refresh never
			// propagates an error to its caller.
			try {
				EditListener v = this.arpeggioController;
				if (this.extendedMode) {
					StepSequencerPart k = currentPart();
					// -128 marks a parameter without override
					byte b = readByte(9,k);
					// The boolean tells the controller whether mode 1 of the curve is set to 1.
					v.setModulation(b==-128?k.host.getParam(9):b,k.host.getMode(1)==1);
				} else {
					StepSequencerPart k = currentPart();
					v.setModulation(k.host.getParam(9),k.host.getMode(1)==1);
				}
			} catch (RuntimeException e) {}
		}
	}
	
	public void refreshSeekBars() {
		if (this.arpeggioController!=null) {
			try {
		 		StepSequencerPart k = currentPart();
				Curve curve = k.host;
				if (this.extendedMode) {
					// -128 marks a parameter without override
					byte b = readByte(27,k);
					int tc = readByte(2,k);
					VerticalSeekBar slide = this.arpeggioController.rangeBar;
					if (this.swapRange) {
						// The bar's maximum is 200, so value 2 is shifted by 100 and value 27 is
						// doubled to fill it. Value 2 at 0 sits at 100, and value 27 at 50 also
						// sits at 100. With swapRange set, the two thumbs trade which value they
						// show.
						slide.setUpperValue((tc==-128?curve.getParam(2):tc)+100);
						slide.setLowerValue((b==-128?curve.getParam(27):b)*2);
					} else {
						slide.setUpperValue((b==-128?curve.getParam(27):b)*2);
						slide.setLowerValue((tc==-128?curve.getParam(2):tc)+100);
					}
					b = readByte(9,k);
					this.arpeggioController.setModulationValue(b==-128?curve.getParam(9):b);
				} else {
					VerticalSeekBar slide = this.arpeggioController.rangeBar;
					if (this.swapRange) {
						slide.setUpperValue(curve.getParam(2)+100);
						slide.setLowerValue(curve.getParam(27)*2);
					} else {
						slide.setUpperValue(curve.getParam(27)*2);
						slide.setLowerValue(curve.getParam(2)+100);
					}
					this.arpeggioController.setModulationValue(curve.getParam(9));
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void setSeekBarFlags(boolean lower, boolean upper) {
		if (this.arpeggioController!=null) {
			try {
				// These only set the flags on the bar; no values are moved.
				this.arpeggioController.rangeBar.lowerLocked = lower;
				this.arpeggioController.rangeBar.upperLocked = upper;
			} catch (RuntimeException e) {}
		}
	}

    public void bindDetailPanel(ButtonGroupPanel buttons) {
    	buttons.prevButton.setOnClickListener(new DetailPreviousClickListener(this, buttons));
    	buttons.prevButton.setOnLongClickListener(new DetailPreviousLongClickListener(this, buttons));
    	buttons.nextButton.setOnClickListener(new DetailNextClickListener(this, buttons));
    	buttons.nextButton.setOnLongClickListener(new DetailNextLongClickListener(this, buttons));
		buttons.toggleButton.setOnClickListener(new DetailEditClickListener(this, buttons));
		buttons.toggleButton.setOnLongClickListener(new DetailEditLongClickListener(this, buttons));
		
		detailPanel = buttons;
		detailPanel.setMode(detailMode);
		detailPanel.setState(active2);
		detailPanel.setState(detailState);
		detailPanel.setBank(editBar,false,detailOption);
	}

	public void bindKeyboard(TooltipStateButton[] keys, Handler h1, Handler h2) {
		int length = keys.length;
		for (int i=0; i<length; i++) {
	    	TooltipStateButton k = keys[i];
	        k.button.setOnClickListener(new KeyClickListener(this, i, length, h2));
	    	k.button.setPressListener(new KeyHoldListener(this, i, length));
	    	k.button.setOnLongClickListener(new KeyLongClickListener(this, i, length, h1, h2));
	    	k.tooltipView.setOnClickListener(new KeyTooltipClickListener(this, k));
		}

		// bankButtons is assigned before the refresh calls because both return at once while it is
		// null.
		bankButtons = keys;
		setClickOnPress(keys, currentMode);
		refreshKeys();
		refreshKeyStates();
	}
	
    public void bindSequencer(NoteRowControls[] cv) {
    	// 13 note rows of 16 step cells
		for (int r=0;r<13;r++) {
			cv[r].keyButton.setOnClickListener(new RowKeyClickListener(this, r));
			cv[r].keyButton.setPressListener(new RowKeyHoldListener(this));
			NoteCellControls[] cells = cv[r].cells;
			for (int col=0;col<16;col++) {
				NoteCellControls gridButton = cells[col];
				gridButton.button.setOnClickListener(new StepGridClick(this, r, col));
				gridButton.button.setPressListener(new CellHoldListener(this));
			}
    	}
		for (int col=0;col<16;col++) {
			NoteCellControls gridButton = cv[13].cells[col];
			gridButton.button.setOnClickListener(new PrimaryCellClickListener(this, col, gridButton));
    	}
		for (int col=0;col<16;col++) {
			NoteCellControls gridButton = cv[14].cells[col];
			gridButton.button.setOnClickListener(new SecondaryCellClickListener(this, col, gridButton));
    	}
		
		// editorSlotsB is assigned before the refreshes below because each of them does nothing
		// while it is null.
		editorSlotsB = cv;
		
    	prepareEditor(true);
    	updateStepShading();
    	updateStepEnabled();
		refreshAllRows();
        updateOctaveLabels();		
	}

	void showToast(Context context) {
    	try {
    		// Any failure to show the hint is ignored.
    		Toast.makeText(context,context.getResources().getString(StringIds.hintText),Toast.LENGTH_SHORT).show();
    	} catch (Exception err) {}
    }	
	
	/**
	 * Clears the references to the bound views.
	 */
	public void unbindViews2() {		
		this.bendModel = null;
		this.secondaryRow = null;
		this.arpeggioController = null;
		this.editorSlotsB = null;
		this.detailPanel = null;
		// This must run before bankButtons is cleared, because it needs the buttons to release any
		// held press.
		releasePressedKeys();
		this.bankButtons = null;
	}	
	
	void releasePressedKeys() {
		if (this.bankButtons != null) {
			try {
				for (TooltipStateButton k : this.bankButtons) {
					if (k.button.isPressed()) k.button.releasePress();
				}
			} catch (RuntimeException e) {}
		}
	}
	
	/**
	 * Refreshes the key button state and displayed label for one part
	 */
	public void refreshKey2(int index) {
		TooltipStateButton[] keys = this.bankButtons;
		try {
			if (keys != null) {
				MixerModel mixer = this.model;
				// the second keyboard page shows parts 12 to 23
				int nk = this.transposeMode==1?index-12:index;
				if (nk>=0 && nk<12 && index<this.partCount) {
					TooltipStateButton k = this.bankButtons[nk];
					StepSequencerPart part = mixer.parts[index];
					k.setContent(part.displayName(),part.style.color,index==this.activePart,this.currentMode==4||this.currentMode==5);
					k.setLabel(mixer.appearanceOf(part));
				}
			}
		} catch (RuntimeException e) {}
	}
	
	public void refreshKeys() {
		if (this.bankButtons != null) {
			try {
				MixerModel mixer = this.model;
				for (int i = 0; i < 12; i++) {
					// On the second page, key i shows part i+12. Keys whose part is at or beyond
					// partCount keep their previous content.
					int nk = this.transposeMode==1?i+12:i;
					if (nk<this.partCount) {
						TooltipStateButton k = this.bankButtons[i];
						StepSequencerPart part = mixer.parts[nk];
						k.setContent(part.displayName(), part.style.color,nk==this.activePart,this.currentMode==4||this.currentMode==5);
						k.setLabel(mixer.appearanceOf(part));
					}
				}
			} catch (RuntimeException e) {}
		}
	}
	
	public void refreshKeyNotes() {
		if (this.bankButtons != null) {
			try {
				MixerModel mixer = this.model;
				for (int i = 0; i < 12; i++) {
					int nk = this.transposeMode==1?i+12:i;
					if (nk<this.partCount) this.bankButtons[i].setLabel(mixer.appearanceOf(mixer.parts[nk]));
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshKeyStates() {
		if (this.bankButtons != null) {
			for (int i = 0; i < 12; i++) {
				try {
					TooltipStateButton k = this.bankButtons[i];
					int nk = this.transposeMode==1?i + 12:i;
					if (nk<this.partCount) k.setTipActive(model.parts[nk].active);
				} catch (RuntimeException e) {
					// The first failure stops the loop, so later keys keep their old active state.
					break;
				}
			}			
		}
	}
	
    public void updateModeButtons() {
    	if (this.arpeggioController!=null) {
    		try {
				switch(this.currentMode) {
					case 0:
						this.arpeggioController.showKitMode(mixerModel().currentSlot);
						break;
					case 1:
						this.arpeggioController.showLoopMode(mixerModel().currentSlot);
						break;
					case 2:
						this.arpeggioController.showNoteMode();
						break;
					case 3:
						this.arpeggioController.showFineMode();
						break;
					case 4:
						this.arpeggioController.showAdvancedMode();
						break;
					case 5:
						this.arpeggioController.showSliceMode();
						break;
					default:
						break;
				}
			} catch (RuntimeException e) {}
    	}
    }
    
	void updateOctaveLabels() {
		if (this.editorSlotsB!=null) try {
			NoteRowControls[] cv = this.editorSlotsB;
			int base = this.octaveBase;
			for (int i=0;i<13;i++) {
				// The row's note is the base octave's C plus i. With base 4, the rows run from
				// note 60 to 72, giving octave 4 for rows 0 to 11 and octave 5 for row 12.
				byte nb = (byte)((base+1)*12+i);
				int o = ((nb - (nb%12)) / 12) - 1;
				NoteRowControls row = cv[i];
				row.setOctave(o);
			}
		} catch (RuntimeException e) {}
	}

	public void refreshNameColumn() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().grid[editBar];
				int endCol = getStepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					gridButtons = cv[13].cells[i];
					// The primary value is shown as text on the cell. Row 14 cells show no text.
					gridButtons.setState(track.armed,String.valueOf(track.velocity),false);
				}
			} catch (RuntimeException e) {}
		}
	}

	void refreshNameCell(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track track = currentPart().grid[editBar][trackIndex];
				NoteCellControls gridButtons = this.editorSlotsB[13].cells[trackIndex];
				gridButtons.setState(track.armed,String.valueOf(track.velocity),false);
			} catch (RuntimeException e) {}
		}
	}

	void refreshValueColumn() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().grid[editBar];
				int endCol = getStepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					gridButtons = cv[14].cells[i];
					gridButtons.setState(track.tied,null,false);
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshValueCell(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track track = currentPart().grid[editBar][trackIndex];
				NoteCellControls gridButtons = this.editorSlotsB[14].cells[trackIndex];
				gridButtons.setState(track.tied,null,false);
			} catch (RuntimeException e) {}
		}
	}	

	void refreshStepStates() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().grid[editBar];
				int endCol = getStepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				boolean m = this.editMode;
				NoteCellControls gridButtons;
				Track track;
				boolean lit;
				boolean selected;
				// note number shown in the lowest row
				int lowestNote = (this.octaveBase + 1) * 12;
				int noteRow;
				for (int i = 0; i < endCol; i++) {
					// Selection is drawn only in edit mode. Outside it, every cell shows as
					// unselected.
					selected = m?tracks[i].skipped:false;
					track = tracks[i];
					// The row index is the note's distance above the lowest row's note. With
					// octaveBase 4, the lowest note is 60 and note 64 lights row 4. A note below
					// 60 or above 72 matches no row, so the whole column stays unlit.
					noteRow = track.data[14] - lowestNote;
					for (int j = 0; j < 13; j++) {
						gridButtons = cv[j].cells[i];
						lit = noteRow == j;
						gridButtons.setState(lit,null,selected);
					}
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshStepState(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().grid[editBar];
				NoteRowControls[] cv = this.editorSlotsB;
				int note = tracks[trackIndex].data[14];
				boolean selected = this.editMode?tracks[trackIndex].skipped:false;
				int lowestNote = (this.octaveBase + 1) * 12;
				int noteRow = note - lowestNote;
				NoteCellControls gridButtons;
				boolean lit;
				for (int j = 0; j < 13; j++) {
					gridButtons = cv[j].cells[trackIndex];
					lit = noteRow == j;
					gridButtons.setState(lit,null,selected);
				}
			} catch (RuntimeException e) {}
		}
	}

	// highlights each row whose key or any of whose step cells is pressed
	void updatePressedStates() {
		if (this.editorSlotsB!=null) {
			try {
				int endCol = getStepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls[] gridButtons;
				int j;
				boolean pressed;
				for (int i = 0; i < 13; i++) {
					gridButtons = cv[i].cells;
					pressed = false;
					// A pressed key marks the row at once. Only when the key is not pressed are
					// the step cells scanned.
					if (cv[i].keyButton.isPressed()) pressed = true;
					else {
						for (j=0;j<endCol;j++) {
							if (gridButtons[j].button.isPressed()) {
								pressed = true;
								break;
							}
						}
					}
					cv[i].setHighlighted(pressed);
				}	
			} catch (RuntimeException e) {}
		}		
	}
	
	void refreshAllRows() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().grid[editBar];
				int endCol = getStepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				boolean lit;
				boolean selected;
				int lowestNote = (this.octaveBase + 1) * 12;
				int noteRow;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					noteRow = track.data[14] - lowestNote;
					selected = this.editMode ? track.skipped : false;
					for (int j = 0; j < 13; j++) {
						gridButtons = cv[j].cells[i];
						lit = (noteRow == j);
						gridButtons.setState(lit,null,selected);
					}
					gridButtons = cv[13].cells[i];
					gridButtons.setState(track.armed,String.valueOf(track.velocity),false);
					gridButtons = cv[14].cells[i];
					gridButtons.setState(track.tied,null,false);
				}
			} catch (RuntimeException e) {}
		}
	}

	void updateStepEnabled() {
		if (this.editorSlotsB!=null) {
			try {
				int endCol = getStepCount();
				for (NoteRowControls row : this.editorSlotsB) {
					NoteCellControls[] sequenceSliderGroup = row.cells;
					for (int i=0; i<16; i++) {
						// Cells from getStepCount() up to the fixed 16 columns are shown as
						// unavailable in every row, including rows 13 and 14.
						sequenceSliderGroup[i].setAvailable(i<endCol);
					}
				}
			} catch (RuntimeException e) {}
		}
	}
		
	void updateStepShading() {
		if (this.editorSlotsB!=null) {
			try {
				int blockSize = getStepsPerBeat();
				for (NoteRowControls row: this.editorSlotsB) {
					NoteCellControls[] sequenceSliderGroup = row.cells;
					int num;
					for (int i=0; i<16; i++) {
						// Cells alternate shading in blocks of stepsPerBeat. With 4 steps per
						// beat, cells 4 to 7 and 12 to 15 are shaded. A block size of 0 throws
						// ArithmeticException, which the catch swallows, so no shading is applied.
						num = i / blockSize;
						sequenceSliderGroup[i].setShaded(num % 2 == 1);
					}
				}				
			} catch (RuntimeException e) {}
		}		
	}
	
	void handleKeyPress(int modelIndex, int mode, Handler drumPadHandler) {
		if (modelIndex < channelCount) {
			if (isPatternMode()) {
				boolean queued = this.queueMode;
				// The previous index is read before the selection changes, so the handler receives
				// both the old index (arg1) and the new one (arg2).
				int previous = this.patternIndex;
				if (queued) {
					queuePattern(modelIndex);
					startHoldTimer();
				} else {
					selectPattern(modelIndex);
					refreshChannel(currentChannel);
				}
				cancelHold();
				Message msg = new Message();
				msg.arg1 = previous;
				msg.arg2 = modelIndex;
				// what is 2 for a queued change and 0 for an immediate one. A queued pattern is
				// not applied here; only the hold timer is started.
				msg.what = queued?2:0;
				drumPadHandler.sendMessage(msg);
				onSelectionIndexChanged(modelIndex);
				refreshAllStepButtons();
				refreshStepValues();
				applyOscillatorValues();
				refreshAllRows2();
				syncPanel(true,1);
			}
			else
			if (sceneMode) {
				// While the scene is locked, key presses in scene mode are ignored entirely, and
				// no message is sent.
				if (!sceneLocked) {
					int previous = sceneIndex;
					selectScene(modelIndex);
					refreshChannel(currentChannel);
					Message msg = new Message();
					msg.arg1 = previous;
					msg.arg2 = modelIndex;
					msg.what = 3;
					drumPadHandler.sendMessage(msg);
					onSelectionIndexChanged(modelIndex);
					refreshAllStepButtons();
					refreshStepValues();
					applyOscillatorValues();
					refreshAllRows2();
					syncPanel(true,1);
				}
			}
			else {
				switch (mode) {
					case 0:
						// A muted channel is unmuted before it becomes the active one.
						if (model.channels[modelIndex].muted) setChannelMuted(modelIndex,false,92);
						onModeChanged(modelIndex);
						refreshPad(modelIndex);
						refreshTrackSlot(modelIndex);
						updateRowValues(modelIndex);
						break;
					case 1:
						onModeChanged(modelIndex);
						break;
					case 2:
						toggleChannelMuted(modelIndex,92);
						selectSlotAlternate(modelIndex);
						break;
					case 3:
						toggleChannelEnabled(modelIndex,91);
						selectSlotAlternate(modelIndex);
						break;
					default:
						break;
				}
			}
		}		
	}
	
	boolean handleKeyEvent(int modelIndex, int mode, Handler keyboardHandler, boolean detailMode, Handler drumPadHandler) {
		boolean used = true;
		// This returns false only when the index is out of range. Every in-range key counts as
		// used, even for unknown modes.
		if (modelIndex >= channelCount) {
			used = false;
		} else if (isPatternMode() || sceneMode) {
			handleKeyPress(modelIndex,mode,drumPadHandler);
		} else {
			switch (mode) {
				case 0: {
						Message msg = new Message();
						// Mode 0 does not act here. It sends the channel index as what, with arg1
						// set to 0 in detail mode and 1 otherwise, to the keyboard handler.
						msg.arg1 = detailMode?0:1;
						msg.what = modelIndex;
						keyboardHandler.sendMessage(msg);
						break;
					}
				case 1:
					toggleChannelMuted(modelIndex,92);
					selectSlotAlternate(modelIndex);
					break;
				case 2:
					onModeChanged(modelIndex);
					break;
				case 3:
					onModeChanged(modelIndex);
					break;
				default:
					break;
			}
		}
		return used;
	}
	
	void handleIncrement(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		// Index 3 applies to the whole sequence. If that fails, a toast is shown and the flash and
		// applyChanges are skipped. The single-track path always counts as success.
		if (index==3) {
			success = mixerModel().shiftAllRight();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			// A long click applies the change to linked tracks only when the active track is
			// linked. Otherwise it acts like a short click.
			boolean useSlot = longClick && mixerModel().isGrouped(activeTrack);
			if (useSlot) {
				mixerModel().shiftGroupRight(activeTrack,defaultSelect,true);
			} else {
				mixerModel().shiftRight(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement();
	    	applyChanges();
		}
	}
	
	void handleIncrementPage(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = mixerModel().shiftAllRightByPage();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && mixerModel().isGrouped(activeTrack);
			if (useSlot) {
				mixerModel().shiftGroupRightByPage(activeTrack,defaultSelect,true);
			} else {
				mixerModel().shiftRightByPage(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	// The flash shows the model's page step size instead of a single step.
	    	paramPanel.flashIncrement(model.stepSize);
	    	applyChanges();
		}
	}

	void handleDecrement(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = mixerModel().shiftAllLeft();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && mixerModel().isGrouped(activeTrack);
			if (useSlot) {
				mixerModel().shiftGroupLeft(activeTrack,defaultSelect,true);
			} else {
				mixerModel().shiftLeft(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement();
	    	applyChanges();
		}	
	}
	
	void handleDecrementPage(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = mixerModel().shiftAllLeftByPage();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && mixerModel().isGrouped(activeTrack);
			if (useSlot) {
				mixerModel().shiftGroupLeftByPage(activeTrack,defaultSelect,true);
			} else {
				mixerModel().shiftLeftByPage(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement(model.stepSize);
	    	applyChanges();
		}	
	}
    
    void handleTransposeUp(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		// A long click with index 3 does not transpose everything. It falls through to the active
		// track, including its linked tracks when they exist.
		if (index==3 && !longClick) {
			success = mixerModel().transposeAllUp(1);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			success = mixerModel().transposeUp(activeTrack,longClick && mixerModel().isGrouped(activeTrack),1);
			// When a single-track transpose fails, it shows no toast; it only skips the flash and
			// applyChanges.
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement();
	    	applyChanges();
		}
	}

    void handleTransposeOctaveUp(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		if (index==3 && !longClick) {
			success = mixerModel().transposeAllUp(12);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			// Transposes by 12 steps at once, and the flash shows the same amount.
			success = mixerModel().transposeUp(activeTrack,longClick && mixerModel().isGrouped(activeTrack),12);
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement(12);
	    	applyChanges();
		}
	}

    void handleTransposeDown(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		if (index==3 && !longClick) {
			success = mixerModel().transposeAllDown(1);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			success = mixerModel().transposeDown(activeTrack,longClick && mixerModel().isGrouped(activeTrack),1);
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement();
	    	applyChanges();
		}
	}

    void handleTransposeOctaveDown(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		if (index==3 && !longClick) {
			success = mixerModel().transposeAllDown(12);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			success = mixerModel().transposeDown(activeTrack,longClick && mixerModel().isGrouped(activeTrack),12);
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement(12);
	    	applyChanges();
		}
	}

// Binds the edit, loop, repeat, step and track controls of the panel
// and refreshes their displayed values.
	boolean flagOne = false;
	boolean flagC = false;

	void applyStepKey(int keycode, boolean isMapUp, ButtonParams targetPanel, Context context) {
		boolean ok;
		// Keycode 3 without isMapUp resets all tracks. Any other key resets only the selected
		// track.
		if(keycode == 3 && !isMapUp) {
			ok = mixerModel().transposeAllNotes(-12);

			if(ok) refreshTrackNotes();
			else showUnavailableToast(context);
		} else {
			ok = mixerModel().transposeNotes(selectedTrack, isMapUp && mixerModel().isTrackEditable(selectedTrack), -12);

			if(ok) refreshTrackNotes();
		}
		// markApplied and markModified run only when the reset succeeded.
		if(ok) {
			targetPanel.markApplied(12);
			markModified();
		}
	}
	
	// The other slot keys of the note editor, as applyStepKey: index 3 outside edit mode takes every
	// patch, else the selected one (its marked notes in edit mode); op 0 shifts a step, 1 a page,
	// 2 transposes by amount.
	boolean editPatchNotes(int index, boolean editMode, int op, int amount, Context context) {
		MixerModel m = mixerModel();
		boolean all = index == 3 && !editMode, marked = editMode && m.isTrackEditable(selectedTrack), ok;
		if (op == 2) ok = all ? m.transposeAllNotes(amount) : m.transposeNotes(selectedTrack, marked, amount);
		else if (all) ok = m.shiftAllNotes(op == 1, amount > 0);
		else {
			m.shiftNotes(selectedTrack, marked, op == 1, amount > 0);
			ok = true;
		}
		if (ok) {
			refreshTrackNotes();
			markModified();
		} else if (all) showUnavailableToast(context);
		return ok;
	}

	void handleSlotClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 0, 1, c)) b.flashIncrement();
	}

	void handleSlotLongClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 1, 1, c)) b.flashIncrement(model.stepSize);
	}

	void handleSlotAltClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 0, -1, c)) b.flashDecrement();
	}

	void handleSlotAltLongClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 1, -1, c)) b.flashDecrement(model.stepSize);
	}

	void handleSlotThirdClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 2, 1, c)) b.flashIncrement();
	}

	void handleSlotThirdLongClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 2, 12, c)) b.flashIncrement(12);
	}

	void handleSlotFourthClick(int index, boolean editMode, ButtonParams b, Context c) {
		if (editPatchNotes(index, editMode, 2, -1, c)) b.flashDecrement();
	}

	public void onSequenceShift(int index, int delta) {
		if(mixerModel().shiftSequence(index, delta)) markModified();

		refreshNameColumn();
		refreshAllSteps();
	}
	
	public void onStepChanged(int seq, int step) {
		// Edit mode is closed before the step changes, so the panel never stays in edit mode
		// across a step change.
		if(editMode2) exitEditMode();
		
		if(mixerModel().changeStep(seq, step)) markModified();

		refreshTrackNotes();
	}
	
	void setEditMode2(boolean enabled, Context context) {
		// Repeating the current state is a no-op, so beginEdit and endEdit stay paired for
		// selectedTrack.
		if(enabled != editMode2) {
			editMode2 = enabled;
			
			ChannelStrip p = dialPanel;
			if(p != null) p.setEditMode(enabled);
			
			if(enabled) model.beginEdit(selectedTrack);
			else model.endEdit(selectedTrack);
			
			refreshTrackNotes();
			
			boolean showRationale = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showPseqEditConfirm", true);
			// The confirmation appears only when entering edit mode, and only while the
			// "showPseqEditConfirm" preference is true (true by default).
			if(enabled && showRationale) {
				Resources resources = context.getResources();
				DialogUtils.showConfirm(context, resources.getString(StringIds.pseqEditTitle), resources.getString(StringIds.pseqEditMessage), "showPseqEditConfirm");
			}
		}
	}
	
	public void bindEditControls(ChannelStrip panel, ButtonParams accentModel1, ButtonParams dialModeA) {
		accentModel1.reset();
		dialModeA.reset();
		accentModel1.firstButton.setOnClickListener(new SlotClickListener(this, accentModel1));
		accentModel1.firstButton.setOnLongClickListener(new SlotLongClickListener(this, accentModel1));
		accentModel1.secondButton.setOnClickListener(new SlotAltClickListener(this, accentModel1));
		accentModel1.secondButton.setOnLongClickListener(new SlotAltLongClickListener(this, accentModel1));
		dialModeA.firstButton.setOnClickListener(new SlotThirdClickListener(this, dialModeA));
		dialModeA.firstButton.setOnLongClickListener(new SlotThirdLongClickListener(this, dialModeA));
		dialModeA.secondButton.setOnClickListener(new SlotFourthClickListener(this, dialModeA));
		dialModeA.secondButton.setOnLongClickListener(new SlotFifthLongClickListener(this, dialModeA));
		panel.applyButton.setOnClickListener(new ApplyClickListener(this));
		panel.clearButton.setOnClickListener(new ClearClickListener(this));
		panel.linkButton.setOnClickListener(new ToggleLinkClickListener(this));
		panel.prevButton.setOnClickListener(new PrevClickListener(this));
		panel.nextButton.setOnClickListener(new NextClickListener(this));
		VerticalSeekBar volumeSeekBar = panel.seekBar;
		// 200 matches the doubled and offset values written in refreshSeekBars2.
		volumeSeekBar.setMaxValue(200);
		volumeSeekBar.setOnValueChangeListener(new VolumeChangeListener(this, volumeSeekBar));
		panel.disableButton.setOnClickListener(new DisableSeekClickListener(this, panel, volumeSeekBar));
		panel.enableButton.setOnClickListener(new EnableSeekClickListener(this, panel, volumeSeekBar));
		panel.resetButton.setOnClickListener(new ResetClickListener3(this));
		panel.resetButton.setOnLongClickListener(new InputLongClickListener(this));
		panel.checkButton.setOnClickListener(new CheckedClickListener(this));
		panel.modeButton.setOnClickListener(new ModeClickListener2(this, panel));
		panel.decrementButton.setOnClickListener(new DecrementClickListener(this));
		panel.decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));
		panel.incrementButton.setOnClickListener(new IncrementClickListener(this));
		panel.incrementButton.setOnLongClickListener(new IncrementLongClickListener(this));
		// The panel takes on the current octave, swap, edit and value-mode state, so rebinding
		// keeps what the user had set.
		panel.setOctave(baseOctave2);
		panel.setSwapped(flagOne);
		panel.setEditButtonState(editMode2);
		panel.setEditMode(editMode2);
		panel.setValueMode(counterOne);
		this.accentModel = accentModel1;
		this.dialSelectorB = dialModeA;
		dialPanel = panel;
		// dialPanel must be assigned before these calls, because each one returns at once while it
		// is null.
		setSeekBarFlags2(accentFlag, flagEl);
		refreshEditPanel();
		refreshSeekBars2();
	}

	boolean isPageAvailable(Context context, int page) {
		// If the editable check throws, the page counts as available and no toast is shown.
		try {
			if(!mixerModel().isTrackEditable(page)) {
				Toast.makeText(context, context.getResources().getString(StringIds.trackNotEditable), Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}
	
	void showUnavailableToast(Context context) {
		try {
			// A toast appears only when the editor reports it is not editable; failures in the
			// check are ignored.
			if(!mixerModel().hasContent()) {
				Toast.makeText(context, context.getResources().getString(StringIds.notEditable), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// nothing to do ...
		}
	}
	
	public void exitEditMode() {
		// endEdit is sent only when edit mode was on, but the buttons are always reset, so this
		// can be called repeatedly.
		if(editMode2) model.endEdit(selectedTrack);
		
		editMode2 = false;
		if(dialPanel != null) {
			dialPanel.setEditButtonState(editMode2);
			dialPanel.setEditMode(editMode2);
		}
	}
	
	public void refreshEditPanel() {
		if(dialPanel == null) return;
		
		try {
			ChannelStrip p = dialPanel;
			
			if(extendedMode) {
				GridPatch step = currentPatch();
				Curve curve = step.host;
				// -128 means no override, the curve value applies
				byte edit_steps = readByte(3, step);
				
				p.showSteps(
						(edit_steps == -128 ? (int) curve.getParam(3) : (int) edit_steps), 
						curve.getFlag(0) == 1);
			} else {
				GridPatch step = currentPatch();
				Curve curve = step.host;
				int value = curve.getFlag(0);
				
				p.showSteps(curve.getParam(3), value == 1);
			}
			
		} catch (RuntimeException e) {
			// nothing to do ...
		}		
	}
	
	public void refreshSeekBars2() {
		if(dialPanel == null) return;
		
		try {
			GridPatch step = currentPatch();
			Curve curve = step.host;

			if(extendedMode) {
				// -128 means no override, the curve value applies
				int v1 = readByte(1, step);
				int v2 = readByte(2, step);
				
				VerticalSeekBar seek2 = dialPanel.seekBar;
				
				// flagOne swaps which of the two values drives the primary and which the secondary
				// position.
				if(flagOne) {
					seek2.setValue(100 + (v2 == -128? curve.getParam(2) : v2));
					seek2.setSecondaryValue(2 * (v1 == -128? curve.getParam(1) : v1));
				}
				else {
					seek2.setValue(2 * (v1 == -128? curve.getParam(1) : v1));
					seek2.setSecondaryValue(100 + (v2 == -128? curve.getParam(2) : v2));
				}
				byte va = readByte(3, step);
				dialPanel.setStepValue(va == -128? (int) curve.getParam(3) : (int) va);
			} else {
				VerticalSeekBar seekBars = dialPanel.seekBar;
				
				if(flagOne) {
					seekBars.setValue(100 + curve.getParam(2));
					seekBars.setSecondaryValue(2 * curve.getParam(1));
				}
				else {
					seekBars.setValue(2 * curve.getParam(1));
					seekBars.setSecondaryValue(100 + curve.getParam(2));
				}
				
				dialPanel.setStepValue(curve.getParam(3));
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void setSeekBarFlags2(boolean pitchAsDefault, boolean stackFlag) {
		if(dialPanel == null) return;
		
		try {
			ChannelStrip p = dialPanel;
			p.seekBar.pitchAsDefault = pitchAsDefault;
			p.seekBar.lockMode = stackFlag;
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void bindLoopPanel(ButtonGroupPanel buttonModel3) {
		buttonModel3.positionButton.setOnClickListener(new EditPosClickListener(this, buttonModel3));
		buttonModel3.positionButton.setOnLongClickListener(new PlayPosLongClickListener(this, buttonModel3));
		buttonModel3.positionAltButton.setOnClickListener(new EditPosAltClickListener(this, buttonModel3));
		buttonModel3.positionAltButton.setOnLongClickListener(new PlayPosIncLongClickListener(this, buttonModel3));
		buttonModel3.toggleButton.setOnClickListener(new CheckedToggleClickListener(this, buttonModel3));
		buttonModel3.toggleButton.setOnLongClickListener(new LinkPosLongClickListener(this, buttonModel3));
		this.dfPanel = buttonModel3;
		dfPanel.setPlayPosition(playBar);
		dfPanel.setPlayPosLinked(active2);
		dfPanel.setLinkMode(linkMode);

		// dfPanel is assigned first, so the panel is in place before its state is pushed to it.
		dfPanel.setBank(editBar, false, followMode);
	}
	
	public void bindRepeatControl(Distortion mutePanel) {
		mutePanel.muteButton.setOnLongClickListener(new MuteLongClickListener(this));
		this.ipPanel = mutePanel;
		refreshRepeatControl();
	}
	
	public void bindStepButtons(ActionButton[] actionButtonArray, Handler longTouchHandlers, Handler valueChangeHandlers) {

		for(int k = 0, kLen = actionButtonArray.length; k < kLen; k++) {
			ActionButton actionButton = actionButtonArray[k];
			actionButton.mainButton.setOnClickListener(new NoteClickListener(this, k, valueChangeHandlers));
			actionButton.mainButton.setOnLongClickListener(new NoteLongClickListener(this, k, longTouchHandlers, valueChangeHandlers));
			actionButton.sideButton.setOnClickListener(new ActionClickListener3(this, actionButton));
		}
		// The array is stored before refreshing, because both refresh methods return at once while
		// envelopeViews is null.
		envelopeViews = actionButtonArray;
		refreshAllStepButtons();
		refreshStepValues2();
	}
	
	public void bindTrackRows(NoteRowControls[] trackRows) {
		for(int k = 0, kLen = trackRows.length; k < kLen; k++) {
			NoteRowControls trackRow = trackRows[k];
			trackRow.keyButton.setOnClickListener(new NoteRepeatClickListener(this, k));
			trackRow.keyButton.setPressListener(new NoteRepeatTouchListener(this, k));
			NoteCellControls[] cells = trackRow.cells;
			for(int q = 0; q < 16; q++) {
				NoteCellControls cell = cells[q];
				cell.button.setOnClickListener(new StepClickListener2(this, k, q));
				cell.button.setPressListener(new NoteStepTouchListener(this, k));
			}
		}
		// The rows are stored before refreshing, because each refresh returns at once while
		// channelStrips2 is null. Every row must hold at least 16 cells.
		channelStrips2 = trackRows;
		refreshStepBeats();
		refreshStepEnables();
		refreshTrackNotes();
		refreshTrackOctaves();
	}
	
	/**
	 * After this every refresh method is a no-op until the controls are bound again.
	 */
	public void unbindAll() {
		accentModel = null;
		this.dialSelectorB = null;
		dialPanel = null;
		channelStrips2 = null;
		dfPanel = null;
		envelopeViews = null;
		ipPanel = null;
	}
	
	public void refreshStepButton(int i) {
		ActionButton[] buttons = envelopeViews;
		try {
			if(buttons != null) {
				MixerModel m = model;
				// The index must be below both 12 and trackCount; anything else is ignored.
				if(i >= 0 && i < 12 && i < trackCount) {
					ActionButton b = envelopeViews[i];
                    GridPatch s = m.patches[i];
					b.update(s.displayName(), s.style, i == selectedTrack);
					b.setAccessLevel(m.stateOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshAllStepButtons() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			MixerModel m = model;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					ActionButton b = buttons[k];
                    GridPatch s = m.patches[k];
					b.update(s.displayName(), s.style, k == selectedTrack);
					b.setAccessLevel(m.stateOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshStepLabels() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			MixerModel m = model;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					ActionButton b = buttons[k];
					GridPatch s = m.patches[k];
					b.setAccessLevel(m.stateOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepValues2() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					GridPatch patch = model.patches[k];
					ActionButton button = buttons[k];
					button.setActivity(model.stateOf(patch));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshRepeatControl() {
		if(ipPanel == null) return;
		
		try {
			// A displayMode2 outside 0 to 3 leaves the repeat control unchanged.
			switch (displayMode2) {
			case 0:
				ipPanel.showValue(mixerModel().position);
				break;
			case 1:
				ipPanel.showAltValue(mixerModel().position);
				break;
			case 2:
				ipPanel.showPattern();
				break;
			case 3:
				ipPanel.showIdle();
				break;
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshTrackPressed() {
		if(channelStrips2 == null) return;
		
		try {
			int r = getStepCount();
			NoteRowControls[] rows = channelStrips2;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				NoteRowControls row = rows[k];
				NoteCellControls[] cells = row.cells;
				boolean rowPressed = false;
				if(row.keyButton.isPressed()) {
					rowPressed = true;
				} else {
					// Only the usable cells are checked, so a press on a cell past getStepCount()
					// does not mark the row.
					for(int q = 0; q < r; q++) {
						if(cells[q].button.isPressed()) {
							rowPressed = true;
							break;
						}
					}
				}
				row.setHighlighted(rowPressed);
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void highlightNoteRow(byte note) {
		if(channelStrips2 == null) return;
		
		NoteRowControls[] rows = channelStrips2;
		int rows_len = rows.length;
		// Row 0 holds the note (baseOctave2 + 1) * 12, so with baseOctave2 = 4 note 60 maps to row
		// 0 and note 71 to row 11. Notes outside the bound rows are ignored.
		int index = note - (baseOctave2 + 1) * 12;
		if(index >= rows_len || index < 0) return;
		
		try {
			Track[][] L = currentPatch().grid;
			int total_beats = getBarCount();
			int total_steps = getStepCount();
			int firstStep = editBar;
			boolean edit_mode = editMode2;
			int counter = counterOne;
			
			int rLength = 1;
			byte rValue = 0, rAltValue = 0;
			boolean rAccent = false;
			boolean show_data = false;
			int passes = 0;
			int i = firstStep;
			int remaining = 1;
			// the first pass only collects notes reaching over the pattern end, the second one displays
			while(true) {
				// The walk starts at bar editBar and wraps at getBarCount() until it comes back to
				// it. Only the second visit draws anything, so a note held over from the bar
				// before editBar is already carried in remaining.
				if(i == firstStep) {
					passes++;
					show_data = (passes == 2);
				}
				for(int k = 0; k < total_steps; k++) {
					Track step = L[i][k];
					int direction;
					// remaining counts the steps the current note still covers. direction 1 means
					// the note is held through this step, -1 means the step is empty, and 0 means
					// a note starts here.
					if(remaining > 1) {
						direction = 1;
						remaining--;
					} else {
						direction = -1;
					}
					int length = remaining;
					byte value = rValue;
					byte altValue = rAltValue;
					boolean accent = rAccent;
					for (int u = 0; u < step.count; u++) {
						int entryLength = step.durations[u];
						byte note_id = step.notes[u];
						byte entryValue = step.velocities[u];
						byte entryAltValue = step.modulations[u];
						boolean entryAccent = step.marks[u];
						// Only the first entry matching the note is used; the break after it skips
						// any later duplicate in the same step.
						if(note_id != note) continue;
						
						length = entryLength;
						value = entryValue;
						altValue = entryAltValue;
						accent = edit_mode && entryAccent;
						if(show_data) {
							String text = null;
							if(edit_mode) {
								switch (counter) {
								case 0:
									text = String.valueOf(length);
									break;
								case 1:
									text = String.valueOf(value);
									break;
								case 2:
									text = String.valueOf(altValue);
									break;
								}
							} else {
								text = String.valueOf(value);
							}
							rows[index].cells[k].setState(true, text, accent);
						}
						rLength = length;
						direction = 0;
						break;
					}
					if(show_data) {
						switch (direction) {
						case -1:
							rows[index].cells[k].setState(false, null, false);
							break;
						case 1:
							// A held note reaching step 0 came from the previous bar, so its text
							// is shown again with " <<". For example, a length 3 note at step 14
							// of 16 covers steps 14 and 15, then step 0 of the next bar.
							if(k != 0) {
								rows[index].cells[k].setState(true, null, accent);
								break;
							}
							String text = null;
							if(edit_mode) {
								switch (counter) {
								case 0:
									text = String.valueOf(rLength);
									break;
								case 1:
									text = String.valueOf(value);
									break;
								case 2:
									text = String.valueOf(altValue);
									break;
								}
							} else {
								text = String.valueOf(value);
							}
							rows[index].cells[k].setState(true, text + " <<", accent);
							break;
						}
					}
					rValue = value;
					rAltValue = altValue;
					// length starts as the already decremented remaining, so when no note starts
					// here the hold still counts down across steps.
					remaining = length;
					rAccent = accent;
				}
				// The second pass ends after bar editBar alone, so only the bar on screen is
				// drawn.
				if (i == firstStep && passes > 1) {
					return;
				}
				i++;
				if(i == total_beats) i = 0;
			}
		} catch (RuntimeException e) {
			// still nothing to do ...
		}
	}
	
	void refreshTrackOctaves() {
		if(channelStrips2 == null) return;
		try {
			NoteRowControls[] rows = channelStrips2;
			int rows_len = rows.length;
			int base = baseOctave2;
			for(int k = 0; k < rows_len; k++) {
				// Example: with base 4, row 13 is note 73, which is octave 5.
				byte note = (byte) ((base + 1) * 12 + k);
				int octave = ((note - (note % 12)) / 12) - 1;
				rows[k].setOctave(octave);
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshTrackNotes() {
		if(channelStrips2 == null) return;
		NoteRowControls[] rows = channelStrips2;
		int rows_len = rows.length;
		
		try {
			Track[][] L = currentPatch().grid;
			int total_beats = getBarCount();
			int total_steps = getStepCount();
			int firstStep = editBar;
			boolean edit_mode = editMode2;
			int counter = counterOne;
			
			for(int ssRow = 0; ssRow < rows_len; ssRow++) {
				int rLength = 1;
				byte rValue = 0, rAltValue = 0;
				boolean rAccent = false;
				boolean show_data = false;
				int passes = 0;
				int i = firstStep;
				int remaining = 1;
				// the first pass only collects notes reaching over the pattern end, the second one displays
				while(true) {
					if(i == firstStep) {
						passes++;
						show_data = (passes == 2);
					}
					for(int k = 0; k < total_steps; k++) {
						Track step = L[i][k];
						int direction;
						if(remaining > 1) {
							direction = 1;
							remaining--;
						} else {
							direction = -1;
						}
						// Every matching entry overwrites the carried state, so when a step has
						// duplicates the last one decides the hold length.
						for(int u = 0; u < step.count; u++) {
							
							int length = step.durations[u];
							byte note = step.notes[u];
							byte value = step.velocities[u];
							byte altValue = step.modulations[u];
							boolean accent = step.marks[u];
								
							int indexives = note - (baseOctave2 + 1) * 12;
							
							if(indexives != ssRow) continue;
								
							direction = 0;
							if(!edit_mode) accent = false;
							if(show_data) {
								String text = null;
								if(edit_mode) {
									switch (counter) {
									case 0:
										text = String.valueOf(length);
										break;
									case 1:
										text = String.valueOf(value);
										break;
									case 2:
										text = String.valueOf(altValue);
										break;
									}
								} else {
									text = String.valueOf(value);
								}
								rows[ssRow].cells[k].setState(true, text, accent);
							}
							rAccent = accent;
							rAltValue = altValue;
							rLength = length;
							remaining = length;
							rValue = value;
						}
						if(show_data) {
							switch (direction) {
							case -1:
								rows[ssRow].cells[k].setState(false, null, false);
								break;
							case 1:
								// At step 0 a continuing note came from the previous bar and is
								// labelled with its carried value plus " <<".
								if(k != 0) {
									rows[ssRow].cells[k].setState(true, null, rAccent);
									break;
								}
								String text = null;
								if(edit_mode) {
									switch (counter) {
									case 0:
										text = String.valueOf(rLength);
										break;
									case 1:
										text = String.valueOf(rValue);
										break;
									case 2:
										text = String.valueOf(rAltValue);
										break;
									}
								} else {
									text = String.valueOf(rValue);
								}
								rows[ssRow].cells[k].setState(true, text + " <<", rAccent);
								break;
							}
						}
					}
					// Leaving after the second visit to editBar draws only that one bar.
					if (i == firstStep && passes > 1) {
						break;
					}
					i++;
					if(i == total_beats) i = 0;
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepEnables() {
		if(channelStrips2 == null) return;
		
		try {
			int cols_usable = getStepCount();
			
			NoteRowControls[] rows = channelStrips2;
			NoteRowControls row;
			NoteCellControls[] cells;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				row = rows[k];
				cells = row.cells;
				for(int q = 0; q < 16; q++) {
					// Rows always have 16 cells. Cells at or past getStepCount() are marked unusable.
					cells[q].setAvailable(q < cols_usable);
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepBeats() {
		if(channelStrips2 == null) return;
		
		try {
			int beat_size = getStepsPerBeat();
			
			NoteRowControls[] rows = channelStrips2;
			NoteRowControls row;
			NoteCellControls[] cells;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				row = rows[k];
				cells = row.cells;
				for(int q = 0; q < 16; q++) {
					// Alternate beats are shaded. With beat_size 4, cells 4 to 7 and 12 to 15 are
					// shaded. A zero beat size throws ArithmeticException, which the catch below
					// swallows, so shading stays as it was.
					int beat_index = (q / beat_size);
					boolean beat = (beat_index % 2 == 1);
					cells[q].setShaded(beat);
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void setLinked(boolean linked, boolean reopen) {
		// Nothing happens unless the linked state changes. reopen decides whether the steps are
		// refreshed too.
		if(linked != frozen) {
			frozen = linked;
			
			if(reopen) refreshKeyboardSteps();
			
			MultiStateButtonGroup p = engineTarget;
			if(p != null) p.setLinked(linked);
		}
	}

	public void bindModeControls(MultiStateButtonGroup buttonA, ButtonParams rowModelA, EventLogger modeModelA) {
		rowModelA.reset();
		rowModelA.firstButton.setOnClickListener(new ActionClickListener4(this, rowModelA));
		rowModelA.firstButton.setOnLongClickListener(new ActionLongClickListener(this, rowModelA));
		rowModelA.secondButton.setOnClickListener(new SecondaryClickListener(this, rowModelA));
		rowModelA.secondButton.setOnLongClickListener(new SecondaryLongClickListener(this, rowModelA));
		buttonA.textButton.setOnLongClickListener(new MultiMuteLabelListener(this));
		buttonA.toggleButton.setOnClickListener(new AccentModeClickListener(this, modeModelA));
		buttonA.toggleButton.setOnLongClickListener(new ChainTrigAccLongClickListener(this, modeModelA));
		buttonA.allocateButton.setOnClickListener(new ApplyEditClickListener(this));
		buttonA.freeButton.setOnClickListener(new ClearEditClickListener(this));
		buttonA.stateButton.setOnClickListener(new ViewResetClickListener(this));
		buttonA.stateButton.setOnLongClickListener(new InputLongClickListener2(this));
		
		// engineTarget is set here, so later setLinked calls also reach this group.
		buttonA.setLinked(frozen);
		buttonA.setTrigAccentChained(layoutReady);
		
		dialDisplay = rowModelA;
		this.engineTarget = buttonA;
		sendRowAction();
		refreshMainState();
	}

/**
 * Mixer screen controller that binds listeners to step rows, paged buttons, the master fader, the
 * link panel and the channel strips, and redraws them from model. Each bind method stores its
 * views, and each unbind clears them. Every refresh method returns at once while its view field is
 * null.
 */


    /**
     * Shared across all instances because the field is static.
     */
    public static boolean sendLinked = false;
    public static boolean autoApplyEnabled = true;
    Pad[] stripPads;
    ButtonGroupPanel groupPanel;
    public int rowMode = 0;
    boolean highlightPending = false;
    public SetInfoPanel infoPanel;
    LinkedVolumeController clipboard;
    boolean slideFlag = false;
    boolean stripFlag = false;
    boolean linkVolumeFaders = false;
    /**
     * Only 24, 12 and 6 take part in the getBankSize cycle. Any other value makes that cycle
     * restart at 24.
     */
    public int bankSize = 24;
    /**
     * Page index applied to the paged buttons. A button's absolute track is its position plus
     * barOffset times the page width.
     */
    public int barOffset = 0;

    public void refreshMainState() {
        if (engineTarget != null) {
            try {
                MultiStateButtonGroup e = engineTarget;
                StepSequencerPart part;
                // When extendedMode is set, an automated value takes priority over the stored
                // parameter 9.
                if (extendedMode) {
                    part = currentPart();
                    // Byte.MIN_VALUE means no automated value, so the stored one is shown
                    byte r = readByte(9, part);
                    int value = (r == Byte.MIN_VALUE) ? part.host.getParam(9) : r;
                    e.setLevel(value, part.host.getMode(1) == 1);
                } else {
                    part = currentPart();
                    int value = part.host.getParam(9);
                    e.setLevel(value, part.host.getMode(1) == 1);
                }
            } catch (RuntimeException ee) {
                // nothing to do
            }
        }
    }

    /**
     * Shows the same value that refreshMainState passes to setLevel, but without the flag.
     */
    public void refreshMainValue() {
        if (engineTarget != null) {
            try {
                StepSequencerPart part = currentPart();
                Curve c = part.host;
                int value;
                if (extendedMode) {
                    byte r = readByte(9, part);
                    // Byte.MIN_VALUE means nothing is automated, so the stored parameter is used.
                    value = (r == Byte.MIN_VALUE) ? c.getParam(9) : r;
                } else {
                    value = c.getParam(9);
                }
                engineTarget.showValue(value);
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void bindTopPanel(ButtonGroupPanel panel) {
        panel.prevButton.setOnClickListener(
                new GroupPrevClickListener(this, panel)
        );
        panel.prevButton.setOnLongClickListener(
                new GroupPrevLongClickListener(this, panel)
        );
        panel.nextButton.setOnClickListener(
                new GroupNextClickListener(this, panel)
        );
        panel.nextButton.setOnLongClickListener(
                new GroupNextLongClickListener(this, panel)
        );
        panel.toggleButton.setOnClickListener(
                new GroupOptionClickListener(this, panel)
        );
        panel.toggleButton.setOnLongClickListener(
                new GroupOptionLongClickListener(this, panel)
        );
        // Assigned only after every listener is attached. The state pushed next comes from this
        // object's current fields.
        groupPanel = panel;
        groupPanel.setEnabledState(controlsEnabled);
        groupPanel.setToggled(active2);
        groupPanel.setSelectedIndex(selectedIndex);
        groupPanel.setHighlight(editBar, false, highlightMode);
    }

    /**
     * keys must hold at least trackCount rows, and each row must hold at least 16 slots. A shorter
     * array throws here, outside any catch.
     */
    public void bindStepRows(ArrayTooltipStateButton[] keys, Handler mainHandler, Handler touchHandler) {
        int rowCount = trackCount;
        for (int r = 0; r < rowCount; r++) {
            final ArrayTooltipStateButton row = keys[r];
            final int lane = r;

            row.labelButton.setOnClickListener(
                    new RowLabelClickListener(this, lane, touchHandler)
            );
            row.labelButton.setPressListener(
                    new RowLabelHoldListener(this, lane)
            );
            row.labelButton.setOnLongClickListener(
                    new RowLabelLongClickListener(this, lane, mainHandler, touchHandler)
            );
            row.tooltipView.setOnClickListener(
                    new RowTooltipClickListener(this, row)
            );

            SkinnedButtonState[] slots = row.stateCells;
            int slotCount = 16;
            // Only the first 16 slots get step listeners. The refresh loops below walk every slot
            // in the row.
            for (int stepIdx = 0; stepIdx < slotCount; stepIdx++) {
                final int ii = stepIdx;
                slots[stepIdx].button.setOnClickListener(
                        new CellClickListener(this, lane, ii)
                );
            }
        }
        // Must be set before the refresh calls, because each of them does nothing while
        // keyboardRows is null.
        keyboardRows = keys;
        refreshRowsFromEngine();
        refreshRowValues();
        refreshKeyboardStepShading();
        refreshKeyboardStepEnabled();
        refreshKeyboardSteps();
    }

    /**
     * Redraws one step of row r from the current bank. An out-of-range row or column is swallowed
     * by the catch.
     */
    public void refreshTrackStep(int r, int c) {
        if (keyboardRows != null) {
            try {
                EffectModule p = model.parts[r];
                SkinnedButtonState b = keyboardRows[r].stateCells[c];
                // Steps are indexed as [bar][column], so editBar must be a valid bar for this
                // part.
                Track t = p.grid[editBar][c];
                b.selectDrawable(t.armed, t.tied, frozen);
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshKeyboardRowSteps(int r) {
        if (keyboardRows != null) {
            try {
                EffectModule p = model.parts[r];
                Track[] tracks = p.grid[editBar];
                SkinnedButtonState[] slots = keyboardRows[r].stateCells;
                int stepCount = slots.length;
                for (int c = 0; c < stepCount; c++) {
                    Track t = tracks[c];
                    slots[c].selectDrawable(t.armed, t.tied, frozen);
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    /**
     * If any row fails, the catch stops the loop, so later rows keep their old drawing.
     */
    public void refreshKeyboardSteps() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    EffectModule p = model.parts[r];
                    Track[] tracks = p.grid[editBar];
                    SkinnedButtonState[] slots = rows[r].stateCells;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        Track t = tracks[c];
                        slots[c].selectDrawable(t.armed, t.tied, frozen);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    /**
     * The step sequencer's rows frame the step now playing; the step played before loses its frame.
     */
    void markRowSteps(int previous, int current) {
        for (ArrayTooltipStateButton row : keyboardRows) {
            SkinnedButtonState[] cells = row.stateCells;
            if (previous >= 0 && previous < cells.length)
                cells[previous].setPlaying(false);
            if (current >= 0 && current < cells.length)
                cells[current].setPlaying(true);
        }
    }

    void refreshKeyboardStepEnabled() {
        if (keyboardRows != null) {
            try {
                // Columns at or beyond the active step count are disabled. For example, a count of
                // 12 disables columns 12 to 15 of a 16-slot row.
                int len = getStepCount();
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    SkinnedButtonState[] slots = rows[r].stateCells;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        slots[c].setButtonEnabled(c < len);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    void refreshKeyboardStepShading() {
        if (keyboardRows != null) {
            try {
                // Shading alternates every group of columns. With a group of 4, columns 0-3 are
                // plain, 4-7 shaded, 8-11 plain and 12-15 shaded.
                int group = getStepsPerBeat();
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    SkinnedButtonState[] slots = rows[r].stateCells;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        // A group size of zero throws ArithmeticException. The catch swallows it
                        // and the shading stays as it was.
                        int bar = c / group;
                        slots[c].setThemeOn(bar % 2 == 1);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshRowBank(int r) {
        if (keyboardRows != null) {
            try {
                StepSequencerPart p = model.parts[r];
                // The last argument is true in row modes 4 and 5, which sendRowAction shows as
                // drum and clear mode.
                keyboardRows[r].setFlags(p.synced, p.locked, r == selectedTrack, ((rowMode == 4) || (rowMode == 5)));
                keyboardRows[r].setLabel(model.appearanceOf(p));
            } catch (RuntimeException f) {
                // nothing to do
            }
        }
    }

    public void refreshRowsFromEngine() {
        if (keyboardRows != null) {
            try {
                MixerModel model = this.model;
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    ArrayTooltipStateButton b = rows[r];
                    EffectModule p = model.parts[r];
                    b.setFlags(p.synced, p.locked, r == selectedTrack, ((rowMode == 4) || (rowMode == 5)));
                    b.setLabel(model.appearanceOf(p));
                }
            } catch (RuntimeException pp) {
                // nothing to do
            }
        }
    }

    /**
     * Unlike refreshRowsFromEngine, this updates only the labels and leaves the synced, locked and
     * selected state alone.
     */
    public void refreshRowLabels() {
        if (keyboardRows != null) {
            try {
                MixerModel model = this.model;
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    StepSequencerPart part = model.parts[r];
                    ArrayTooltipStateButton b = rows[r];
                    b.setLabel(model.appearanceOf(part));
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    void refreshRowValues() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    ArrayTooltipStateButton b = rows[r];
                    EffectModule p = model.parts[r];
                    // Uses the part's display name, while refreshRowLabels uses the model's
                    // appearance for the same label. Whichever call runs last decides what is
                    // shown.
                    b.setLabel(p.displayName());
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void sendRowAction() {
        if (engineTarget != null) {
            try {
                // A rowMode outside 0 to 5 leaves engineTarget unchanged.
                switch (rowMode) {
                    case 0: {
                        MultiStateButtonGroup e = engineTarget;
                        StepSequencerPart track = currentPart();
                        e.showShiftMode(selectedTrack);
                        break;
                    }
                    case 1: {
                        MultiStateButtonGroup e2 = engineTarget;
                        StepSequencerPart track2 = currentPart();
                        e2.showAlternateMode(selectedTrack);
                        break;
                    }
                    case 2:
                        engineTarget.showStopMode();
                        break;
                    case 3:
                        engineTarget.showLockMode();
                        break;
                    case 4:
                        engineTarget.showDrumMode();
                        break;
                    case 5:
                        engineTarget.showClearMode();
                        break;
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void unbindStepRows() {
        dialDisplay = null;
        engineTarget = null;
        // Must run before keyboardRows is cleared, because releasePressedRows does nothing once it
        // is null. A held label would otherwise stay pressed.
        releasePressedRows();
        keyboardRows = null;
        groupPanel = null;
        frozen = false;
    }

    void releasePressedRows() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] e2 = keyboardRows;

                // Walks every bound row, not just trackCount rows.
                for (ArrayTooltipStateButton b : e2) {
                    if (b.labelButton.isPressed()) {
                        b.labelButton.releasePress();
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    /**
     * Returns the next size in the cycle, not the current one: 24 gives 12, 12 gives 6, and 6 or
     * any other value gives 24.
     */
    public int getBankSize() {
        return bankSize == 24 ? 12 : (bankSize == 12 ? 6 : 24);
    }

    /**
     * Advances the page and wraps to 0 once the page would start at or beyond 24 tracks. With
     * bankSize 12, page 0 goes to 1 and page 1 goes to 0. With 6, pages run 0 to 3. With 24, the
     * result is always 0.
     */
    public int nextPage(int bar) {
        bar++;
        return bankSize * bar >= 24 ? 0 : bar;
    }

    public void bindMasterPanel(VerticalSeekLabelState panel) {
        VerticalSeekBar s = panel.seekBar;
        // The master fader has a range of 100, while channel strip faders use 200.
        s.setMaxValue(100);
        s.setOnValueChangeListener(new MasterSeekListener(this, s));

        panel.labelView.setOnClickListener(
                new MasterLabelClickListener(this)
        );
        panel.valueView.setOnLongClickListener(
                new MasterValueLongClickListener(this)
        );
        panel.incrementButton.setOnClickListener(
                new MasterIncrementClickListener(this, panel)
        );
        panel.decrementButton.setOnClickListener(
                new MasterDecrementClickListener(this, panel)
        );
        panel.sourceButton.setOnClickListener(
                new MasterSourceClickListener(this)
        );
        panel.sourceButton.setOnLongClickListener(
                new MasterSourceLongClickListener(this)
        );
        // Must be set before the refresh calls below, because each of them does nothing while
        // clockSource is null.
        clockSource = panel;
        clockSource.setBankSize(bankSize);
        refreshMasterMode();
        refreshMasterLevel();
        refreshMasterValue();
        refreshMasterSlide();
    }

    public void refreshMasterSlide() {
        if (clockSource != null) {
            try {
                // While autoStop is on, the fader shows stopValue and the stop bar style;
                // otherwise it shows the live value.
                clockSource.setAutoStop(autoStop, autoStop ? stopValue : liveValue());
                if (autoStop) {
                    clockSource.seekBar.setBarStyle(stopBarStyle);
                } else {
                    clockSource.seekBar.setBarStyle(normalBarStyle);
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void refreshMasterValue() {
        if (clockSource != null) {
            try {
                VerticalSeekLabelState det = clockSource;
                StepSequencerPart part;
                if (extendedMode) {
                    part = currentPart();
                    byte r = readByte(9, part);
                    int value = (r == Byte.MIN_VALUE) ? part.host.getParam(9) : r;
                    det.setLevel(value, part.host.getMode(1) == 1);
                } else {
                    part = currentPart();
                    int value = part.host.getParam(9);
                    det.setLevel(value, part.host.getMode(1) == 1);
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    /**
     * Displays the same value as refreshMasterValue, but through showValue and without the flag.
     */
    public void refreshMasterLevel() {
        if (clockSource != null) {
            try {
                VerticalSeekLabelState c = clockSource;
                StepSequencerPart track;
                if (extendedMode) {
                    track = currentPart();
                    byte r = readByte(9, track);
                    int value = (r == Byte.MIN_VALUE) ? track.host.getParam(9) : r;
                    c.showValue(value);
                } else {
                    track = currentPart();
                    c.showValue(track.host.getParam(9));
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void bindPagedButtons(TooltipStateButton[] keys, Handler mainHandler, Handler touchHandler) {
        int rowCount = keys.length;
        for (int r = 0; r < rowCount; r++) {
            // Absolute track index for this button. For example, 12 buttons on page 1 map to
            // tracks 12 to 23.
            final int cmd21 = r + barOffset * rowCount;
            TooltipStateButton b = keys[r];
            b.button.setOnClickListener(
                    new PagedButtonClickListener(this, cmd21, touchHandler)
            );
            b.button.setPressListener(new PagedButtonHoldListener(this, cmd21));
            b.button.setOnLongClickListener(
                    new PagedButtonLongClickListener(this, cmd21, mainHandler, touchHandler)
            );
            b.tooltipView.setOnClickListener(
                    new PagedTooltipClickListener(this, b)
            );
        }
        // Must be set before the refresh calls, which do nothing while dialLabels is null.
        dialLabels = keys;
        setClickOnPress(keys, displayMode3);
        refreshPagedState();
        refreshPagedLabels();
    }

    public void unbindMaster() {
        clockSource = null;
        // Runs before dialLabels is cleared so that held buttons are released first.
        releasePagedStrips();
        dialLabels = null;
    }

    void releasePagedStrips() {
        if (dialLabels != null) {
            try {
                TooltipStateButton[] e2 = dialLabels;

                for (TooltipStateButton b : e2) {
                    if (b.button.isPressed()) {
                        b.button.releasePress();
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    /**
     * Indexes the buttons by track up to trackCount, not by page. The array must therefore be at
     * least trackCount long.
     */
    public void updateDialLabels() {
        if (dialLabels != null) {
            try {
                MixerModel model = this.model;
                TooltipStateButton[] buttons = dialLabels;
                int buttonCount = trackCount;
                for (int b = 0; b < buttonCount; b++) {
                    StepSequencerPart part = model.parts[b];
                    buttons[b].setLabel(model.appearanceOf(part));
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshPagedStrip(int c) {
        if (dialLabels != null) {
            try {
                MixerModel model = this.model;
                StepSequencerPart track = model.parts[c];
                // Converts the track to a position on the visible page. For example, bankSize 12
                // with barOffset 1 maps track 14 to button 2. Tracks off the visible page are
                // skipped.
                int n = c - barOffset * bankSize;
                boolean hit = n >= 0 && n < bankSize;
                if (hit) {
                    // The last argument is true in display modes 4 and 5, which refreshMasterMode
                    // shows as record and tie mode.
                    dialLabels[n].setFlags(track.synced, track.locked, c == selectedTrack, ((displayMode3 == 4) || (displayMode3 == 5)));
                    dialLabels[n].setLabel(model.appearanceOf(track));
                }
            } catch (RuntimeException runtimeException) {
                // nothing to do
            }
        }
    }

    public void refreshPagedState() {
        if (dialLabels != null) {
            try {
                MixerModel model = this.model;
                TooltipStateButton[] labels = dialLabels;
                int labelCount = labels.length;
                for (int i = 0; i < labelCount; i++) {
                    // Uses the button count as the page width, while refreshPagedStrip uses
                    // bankSize. The two agree only when the array length equals bankSize.
                    int c = barOffset * labelCount + i;
                    TooltipStateButton b = labels[i];
                    EffectModule p = model.parts[c];
                    b.setFlags(p.synced, p.locked, c == selectedTrack, ((displayMode3 == 4) || (displayMode3 == 5)));
                    b.setLabel(model.appearanceOf(p));
                }
            } catch (RuntimeException re) {
                // nothing to do
            }
        }
    }

    void refreshPagedLabels() {
        if (dialLabels != null) {
            try {
                TooltipStateButton[] labels = dialLabels;
                int labelCount = labels.length;
                for (int i = 0; i < labelCount; i++) {
                    int c = barOffset * labelCount + i;
                    EffectModule p = model.parts[c];
                    TooltipStateButton b = labels[i];
                    b.setLabel(p.displayName());
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    public void refreshMasterMode() {
        if (clockSource != null) {
            try {
                // A displayMode3 outside 0 to 5 leaves clockSource unchanged.
                switch (displayMode3) {
                    case 0:
                        VerticalSeekLabelState e1 = clockSource;
                        StepSequencerPart e2 = currentPart();
                        e1.showValue(selectedTrack);
                        break;
                    case 1:
                        VerticalSeekLabelState e3 = clockSource;
                        StepSequencerPart e4 = currentPart();
                        e3.showSyncMode(selectedTrack);
                        break;
                    case 2:
                        clockSource.showMuteMode();
                        break;
                    case 3:
                        clockSource.showSoloMode();
                        break;
                    case 4:
                        clockSource.showRecordMode();
                        break;
                    case 5:
                        clockSource.showTieMode();
                        break;
                }
                clockSource.showMode(displayMode3);
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void toggleLinkVolume(CustomButton b) {
        // clipboard must be set before this runs. Because there is no catch here, a null would
        // throw to the caller.
        clipboard.resetLinked(false);
        linkVolumeFaders = !linkVolumeFaders;
        // The panel may not be bound, in which case only the flag and the info text change.
        if (arrangerPanel != null) {
            arrangerPanel.setLinkVolumeFaders(linkVolumeFaders);
        }
        b.showHint((linkVolumeFaders ? "Link Volume Faders: ON" : "Link Volume Faders: OFF"));
    }

    public void bindLinkPanel(Macro panel) {
        panel.extendedSwitch.setOnCheckedChangeListener(
                new ExtendedSwitchCheckedListener(this, panel)
        );
        panel.extendedSwitch.setOnClickListener(
                new ExtendedSwitchClickListener(this)
        );
        panel.extendedSwitch.setOnLongClickListener(
                new ExtendedSwitchLongClickListener(this)
        );
        panel.accentSwitch.setOnCheckedChangeListener(
                new AccentSwitchCheckedListener(this, panel)
        );
        panel.accentSwitch.setOnClickListener(
                new AccentSwitchClickListener(this)
        );
        panel.accentSwitch.setOnLongClickListener(
                new AccentSwitchLongClickListener(this)
        );
        panel.recordButton.setOnClickListener(
                new RecordButtonClickListener(this)
        );
        panel.recordButton.setOnLongClickListener(
                new RecordButtonLongClickListener(this)
        );
        panel.clearButton.setOnClickListener(
                new ClearButtonClickListener(this)
        );
        panel.clearButton.setOnLongClickListener(
                new ClearButtonLongClickListener(this)
        );
        panel.slideSwitch.setOnCheckedChangeListener(
                new SlideSwitchCheckedListener(this, panel)
        );
        panel.slideSwitch.setOnClickListener(
                new SlideSwitchClickListener(this)
        );
        panel.slideSwitch.setOnLongClickListener(
                new SlideSwitchLongClickListener(this)
        );
        panel.rowUpButton.setOnClickListener(
                new RowUpClickListener(this, panel)
        );
        panel.rowDownButton.setOnClickListener(
                new RowDownClickListener(this, panel)
        );
        panel.bankButton.setOnClickListener(
                new BankButtonClickListener(this, panel)
        );
        panel.copyButton.setOnClickListener(
                new CopyButtonClickListener(this)
        );
        panel.pasteButton.setOnClickListener(
                new PasteButtonClickListener(this)
        );
        panel.altSourceSwitch.setOnCheckedChangeListener(
                new AltSourceCheckedListener(this, panel)
        );
        panel.altSourceSwitch.setOnClickListener(
                new AltSourceClickListener(this)
        );
        panel.setModelState(model.macroState);
        panel.setAltSource(altSourceA);
        panel.setStripFlag(stripFlag);
        panel.setLinkVolumeFaders(linkVolumeFaders);
        // Linked state is reset each time a link panel is bound.
        clipboard.resetLinked(false);
        panel.setExtendedMode(extendedMode);
        panel.setFlagEnabled(flagEnabled);
        panel.setAccentFlag(accentFlag);
        panel.setSlide(slideFlag);
        panel.setExtendedIndicator(extendedMode);
        panel.setPosition(currentRow, editBar);
        panel.setMacroOption(macroOption);
        // Assigned last. toggleLinkVolume checks this field for null to tell whether a panel is
        // bound.
        arrangerPanel = panel;
    }

    public void bindStrips(Pad[] strips) {
        // With layoutMode 2, strip r drives patch r. Otherwise the strips drive tracks.
        if (layoutMode == 2) {
            int pairCount = strips.length;
            for (int r = 0; r < pairCount; r++) {
                final int cmd1 = r;
                Pad pair = strips[r];
                final VerticalSeekBar s = pair.fader;
                // Channel strip faders use a range of 200.
                s.setMaxValue(200);
                s.setOnValueChangeListener(new PatchFaderListener(this, cmd1, s));
                pair.titleButton.setOnClickListener(
                        new PatchTitleClickListener(this, cmd1, s)
                );
                pair.titleButton.setOnLongClickListener(
                        new PatchTitleLongClickListener(this, cmd1, pair, s)
                );
                pair.optionsButton.setOnClickListener(
                        new PatchOptionsClickListener(this, pair)
                );
                pair.soloButton.setOnClickListener(
                        new PatchSoloClickListener(this, cmd1)
                );
                pair.muteButton.setOnClickListener(
                        new PatchMuteClickListener(this, cmd1)
                );
                pair.sendButton.setOnClickListener(
                        new PatchSendClickListener(this, cmd1)
                );
                pair.sendButton.setOnLongClickListener(
                        new PatchSendLongClickListener(this, cmd1)
                );
            }
        } else {
            int cmd3 = 0;
            int pairCount = strips.length;
            for (int r = 0; r < pairCount; r++) {
                if (layoutMode == 1) {
                    // In layoutMode 1 the strips address the second group of tracks. For example,
                    // 12 strips map to tracks 12 to 23. The refresh methods subtract a fixed 12,
                    // so the two agree only with 12 strips.
                    cmd3 = r + pairCount;
                } else {
                    cmd3 = r;
                }
                final int cmd1 = cmd3;
                Pad pair = strips[r];
                final VerticalSeekBar s = pair.fader;
                s.setMaxValue(200);
                s.setOnValueChangeListener(new TrackFaderListener(this, cmd1, s));
                pair.titleButton.setOnClickListener(
                        new TrackTitleClickListener(this, cmd1, s)
                );
                pair.titleButton.setOnLongClickListener(
                        new TrackTitleLongClickListener(this, cmd1, pair, s)
                );
                pair.optionsButton.setOnClickListener(
                        new TrackOptionsClickListener(this, pair)
                );
                pair.soloButton.setOnClickListener(
                        new TrackSoloClickListener(this, cmd1)
                );
                pair.muteButton.setOnClickListener(
                        new TrackMuteClickListener(this, cmd1)
                );
                pair.sendButton.setOnClickListener(
                        new TrackSendClickListener(this, cmd1)
                );
                pair.sendButton.setOnLongClickListener(
                        new TrackSendLongClickListener(this, cmd1)
                );
            }
        }
        // Must be set before the refresh calls, which do nothing while stripPads is null.
        stripPads = strips;
        refreshStripEnabled();
        refreshStripStates();
        refreshValues();
        refreshRowSettings();
        // Copies the current accent and slide flags onto the new faders.
        applyFaderModes(accentFlag, slideFlag);
    }

    public void unbindStrips() {
        arrangerPanel = null;
        stripPads = null;
    }

    void applyFaderModes(boolean accent, boolean slide) {
        if (stripPads != null) {
            try {
                int pairCount = stripPads.length;
                for (int i = 0; i < pairCount; i++) {
                    Pad pair = stripPads[i];
                    final VerticalSeekBar s = pair.fader;
                    s.accentMode = accent;
                    s.lockMode = slide;
                }
            } catch (RuntimeException ree) {
            }
        }
    }

    /**
     * cmd1 is a patch index in layoutMode 2 and a track index otherwise. Indices that map outside
     * the twelve strips are ignored.
     */
    void refreshStrip(int cmd1) {
        if (stripPads != null) {
            try {
                if (layoutMode == 2) {
                    // Requires a valid strip position and an existing patch.
                    if (cmd1 >= 0 && cmd1 < 12 && cmd1 < patchCount) {
                        Pad pair = stripPads[cmd1];
                        int value;
                        if (extendedMode) {
                            // Patches use parameter 3 and flag 0, while tracks use parameter 9 and
                            // flag 1.
                            GridPatch p = model.patches[cmd1];
                            byte r = readByte(3, p);
                            value = r == Byte.MIN_VALUE ? p.host.getParam(3) : r;
                            pair.initKnob(value, p.host.getFlag(0) == 1);
                        } else {
                            GridPatch p = model.patches[cmd1];
                            value = p.host.getParam(3);
                            pair.initKnob(value, p.host.getFlag(0) == 1);
                        }
                    }
                } else {
                    int cmdn = cmd1;
                    if (layoutMode == 1) {
                        // Track 14 maps to strip 2 in layoutMode 1. Tracks 0 to 11 give a negative
                        // position and are skipped.
                        cmdn = cmd1 - 12;
                    }
                    // Checks both the strip position and that the track exists.
                    if (cmdn >= 0 && cmdn < 12 && cmd1 < trackCount) {
                        Pad pair = stripPads[cmdn];
                        int value;
                        if (extendedMode) {
                            StepSequencerPart p = model.parts[cmd1];
                            byte r = readByte(9, p);
                            value = r == Byte.MIN_VALUE ? p.host.getParam(9) : r;
                            pair.initKnob(value, p.host.getMode(1) == 1);
                        } else {
                            StepSequencerPart p = model.parts[cmd1];
                            value = p.host.getParam(9);
                            pair.initKnob(value, p.host.getMode(1) == 1);
                        }
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    void refreshStripEnabled() {
        if (stripPads != null) {
            try {
                int i;
                if (layoutMode == 2) {
                    // Strips without a matching patch keep their previous flag.
                    for (i = 0; i < 12; i++) {
                        if (i < patchCount) {
                            Pad pair = stripPads[i];
                            pair.setStripFlag(stripFlag);
                        }
                    }
                } else {
                    // Only the first twelve strips are updated. stripPads must hold at least
                    // twelve entries when enough tracks exist, or the catch ends the loop early.
                    for (i = 0; i < 12; i++) {
                        int cmdn = i;
                        if (layoutMode == 1) {
                            cmdn = 12 + i;
                        }
                        if (cmdn < trackCount) {
                            Pad pair = stripPads[i];
                            pair.setStripFlag(stripFlag);
                        }
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    public void refreshStripLabels() {
        int i;
        if (stripPads != null) {
            try {
                MixerModel model = this.model;
                if (layoutMode == 2) {
                    for (i = 0; i < 12; i++) {
                        if (i < patchCount) {
                            Pad pair = stripPads[i];
                            pair.setAppearance(model.appearanceOf(model.patches[i]));
                        }
                    }
                } else {
                    for (i = 0; i < 12; i++) {
                        int cmdn = i;
                        if (layoutMode == 1) {
                            cmdn = i + 12;
                        }
                        // The strip is labelled only if the mapped track exists. For example, with
                        // 16 tracks in layoutMode 1, only strips 0 to 3 are updated.
                        if (cmdn < trackCount) {
                            Pad pair = stripPads[i];
                            pair.setAppearance(model.appearanceOf(model.parts[cmdn]));
                        }
                    }
                }
            } catch (RuntimeException re) {
                // nothing to do
            }
        }
    }

/**
 * Mixer view over twelve pads plus two bound rows of channel controls; row 0 edits drum tracks and
 * row 1 edits synth tracks. Pad updates swallow RuntimeException, so a failing pad silently ends
 * that pass.
 */
	public static boolean showFlagC = true;

	boolean useBankMeters = false;
	boolean chromaticSeek = false;
	boolean fixedScaleSeek = false;

	// Puts the centered parameter on the fader's upper value and the level on its lower one.
	boolean panFirst = false;
	// The volume bars of the drum and synth panels write the pan (true) or the level; the slot
	// sliders show the pan when the matching slotsShow flag is set.
	public boolean bipolarMode, secondParamMode, slotsShowBipolar, slotsShowSecondParam;
	ToggleCell[] rowHeaders = new ToggleCell[2];

	boolean[][][] enabledFlags = null;
	public boolean[][][] checkedFlags = null;

	/**
	 * Pushes each bound slot's stored settings and checked flag into its controls. Each slot uses
	 * its own trackIndex. An exception stops the loop and leaves later slots as they were.
	 */
	public void refreshRowChecks(int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		try
		{
			for (int i=0, n=slots.length; i<n; i++)
			{
				final ChannelFlags slot = slots[i];

				final int trackIndex = slot.trackIndex;

				updateChannel(slot, getRowSettings(trackIndex, row).channels[i].mixer, this.checkedFlags[row][trackIndex][i], false);
			}
		}
		catch (RuntimeException ignored) { }
	}

	public void refreshRowFlags(int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		// The whole row is refreshed against the first slot's track, so every slot in a row must
		// share it. There is no catch here, so an empty row array throws out of this method.
		final int trackIndex = slots[0].trackIndex;

		applyChannelValues(slots, getRowSettings(trackIndex, row).channels, this.checkedFlags[row][trackIndex], this.enabledFlags[row][trackIndex]);
	}

	// Refreshes the row header's check state; -1 matches any track.
	void refreshRowValue(int trackIndex, int row)
	{
		final ToggleCell rowHeader;
		rowHeader = this.rowHeaders[row];
		if (rowHeader != null)
		{
			try
			{
				if((trackIndex == -1) || (rowHeader.index == trackIndex))
				{
					rowHeader.setChecked(getRowSettings(rowHeader.index, row).slotsEnabled);
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * The same locks go onto all three controls of every slot so they agree; they are reapplied on
	 * every bind.
	 */
	void applySeekLocks(boolean chromatic, boolean fixedScale, int row)
	{
		final ChannelFlags[] slots = this.knobSets[row];

		if (slots == null) return;

		try
		{
			for (int i=0, n=slots.length; i<n; i++)
			{
				final ChannelFlags channelFlags = slots[i];

				channelFlags.firstSlider.chromatic = chromatic;
				channelFlags.secondSlider.chromatic = chromatic;
				channelFlags.xyPad.chromatic = chromatic;

				channelFlags.firstSlider.fixedScale = fixedScale;
				channelFlags.secondSlider.fixedScale = fixedScale;
				channelFlags.xyPad.fixedScale = fixedScale;
			}
		}
		catch (RuntimeException ignored) { }
	}

	/**
	 * This only drops the references. Listeners stay on the views, and the flag arrays are kept
	 * for the next bind.
	 */
	public void unbindRow(int row)
	{
		this.knobSets[row] = null;
		this.rowHeaders[row] = null;
	}

	void releaseRows()
	{
		final Pad[] padSlots;

		if ((padSlots = this.padSlots) != null)
		{
			try
			{
				// Exactly the first 12 pads are reset, whatever the array length or track counts.
				final int n = 12;
				for(int i = 0; i < n; padSlots[i++].fader.reset());
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void refreshAllRows2()
	{
		refreshRows(true);
	}

	public void refreshRows(boolean fullRefresh)
	{
		final Pad[] padSlots;

		if((padSlots = this.padSlots) == null) return;

		try
		{
			// Copied once so every pad in this pass uses the same orientation.
			final boolean panFirst = this.panFirst;

			// A live value of -128 means none; the stored parameter is shown instead.
			if(this.layoutMode == 2)
			{
				if(this.extendedMode)
				{
					for(int i=0; i<12; i++)
					{
						// Pads past the synth track count are skipped and keep whatever they last
						// showed.
						if(!(i < synthTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final GridPatch track = model.patches[i];

						final byte liveCentered = readByte(2, track);
						final int centered;
						if(liveCentered == -128)
						{
							centered = track.host.getParam(2);
						}
						else
						{
							centered = liveCentered;
						}

						// On synth tracks the level is parameter 1 and the knob is parameter 3.
						// Drum tracks use 27 and 9 instead; centered is parameter 2 on both.
						byte level = readByte(1, track);
						if(level == -128)
						{
							level = track.host.getParam(1);
						}

						// Centered is offset by 100 and level is doubled before reaching the
						// fader. Centered -20 lands at 80, and level 40 also lands at 80.
						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						byte knob = readByte(3, track);
						if(knob == -128)
						{
							knob = track.host.getParam(3);
						}

						// Only a full refresh re-initialises the knob with its switch state,
						// colour and state; otherwise just the knob value moves. Synths read
						// switch 0 here, and drums read switch 1.
						if(fullRefresh)
						{
							pad.initKnob(knob, track.host.getFlag(0) == 1);
							pad.setColor(track.style.color);
							pad.setIndicator(model.stateOf(track));
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						if(i < synthTrackCount)
						{
							final Pad pad = padSlots[i];

							final GridPatch track = model.patches[i];

							final int centered = track.host.getParam(2);

							final byte level = track.host.getParam(1);

							if(panFirst)
							{
								pad.fader.setUpperValue(centered + 100);
								pad.fader.setLowerValue(level * 2);
							}
							else
							{
								pad.fader.setUpperValue(level * 2);
								pad.fader.setLowerValue(centered + 100);
							}

							final byte knob = track.host.getParam(3);
							if(fullRefresh)
							{
								pad.initKnob(knob, track.host.getFlag(0) == 1);
								pad.setColor(track.style.color);
								pad.setIndicator(model.stateOf(track));
							}
							else
							{
								pad.setKnobValue(knob);
							}
						}
					}
				}
			}
			else
			{
				if(this.extendedMode)
				{
					for(int i=0; i<12; i++)
					{
						// In layout 1, pad i shows drum track i + 12, so pad 0 shows track 12. A
						// track at or past drumTrackCount leaves its pad unchanged.
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;

						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final StepSequencerPart track = model.parts[trackIdx];

						final byte liveCentered = readByte(2, track);
						final int centered;
						if(liveCentered == -128)
						{
							centered = track.host.getParam(2);
						}
						else
						{
							centered = liveCentered;
						}

						byte level = readByte(27, track);
						if(level == -128)
						{
							level = track.host.getParam(27);
						}

						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						byte knob = readByte(9, track);
						if(knob == -128)
						{
							knob = track.host.getParam(9);
						}

						if(fullRefresh)
						{
							pad.initKnob(knob, track.host.getMode(1) == 1);
							pad.setColor(track.style.color);
							pad.setIndicator(model.stateOf(track));
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;

						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						final Pad pad = padSlots[i];
						final StepSequencerPart track = model.parts[trackIdx];

						final int centered = track.host.getParam(2);

						final byte level = track.host.getParam(27);

						if(panFirst)
						{
							pad.fader.setUpperValue(centered + 100);
							pad.fader.setLowerValue(level * 2);
						}
						else
						{
							pad.fader.setUpperValue(level * 2);
							pad.fader.setLowerValue(centered + 100);
						}

						final byte knob = track.host.getParam(9);
						if(fullRefresh)
						{
							pad.initKnob(knob, track.host.getMode(1) == 1);
							pad.setColor(track.style.color);
							pad.setIndicator(model.stateOf(track));
						}
						else
						{
							pad.setKnobValue(knob);
						}
					}
				}
			}
		}
		catch(RuntimeException ignored) { }
	}

	public void updateRowState(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						this.padSlots[trackIdx].setIndicator(model.stateOf(model.patches[trackIdx]));
					}
				}
				else
				{
					// This maps a track back to its pad. Tracks not on the current page fall
					// outside 0..11 and are ignored: in layout 1, track 5 gives -7.
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						this.padSlots[padIdx].setIndicator(model.stateOf(model.parts[trackIdx]));
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void updatePadMeter(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				final MixerModel bank = this.model;

				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						final Pad pad = this.padSlots[trackIdx];
						final GridPatch track = this.model.patches[trackIdx];
						// Bank meters are read from the bank's array by track index rather than
						// from the track itself.
						if(this.useBankMeters)
						{
							pad.setMeterValue(bank.synthMeterValues[trackIdx]);
						}
						else
						{
							pad.setMeterValue(track.meterValue);
						}
						pad.setSlotsEnabled(track.slotsEnabled);
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						final Pad pad = this.padSlots[padIdx];
						final StepSequencerPart track = this.model.parts[trackIdx];
						if(this.useBankMeters)
						{
							pad.setMeterValue(bank.drumMeterValues[trackIdx]);
						}
						else
						{
							pad.setMeterValue(track.meterValue);
						}
						pad.setSlotsEnabled(track.slotsEnabled);
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void updateRowSliders(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						final Pad pad = this.padSlots[trackIdx];
						final GridPatch track = this.model.patches[trackIdx];
						if(this.extendedMode)
						{
							if(this.panFirst)
							{
								// This gives the same values as refreshRows for a single pad. The
								// -128 fallback applies separately to centered and level.
								int centered = readByte(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.host.getParam(2);
								}
								fader.setUpperValue(centered + 100);
								final byte level = readByte(1, track);
								pad.fader.setLowerValue(((level == -128) ? track.host.getParam(1) : level) * 2);
							}
							else
							{
								final byte level = readByte(1, track);
								pad.fader.setUpperValue(((level == -128) ? track.host.getParam(1) : level) * 2);
								int centered = readByte(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.host.getParam(2);
								}
								fader.setLowerValue(centered + 100);
							}
						}
						else
						{
							if(this.panFirst)
							{
								pad.fader.setUpperValue(track.host.getParam(2) + 100);
								pad.fader.setLowerValue(track.host.getParam(1) * 2);
							}
							else
							{
								pad.fader.setUpperValue(track.host.getParam(1) * 2);
								pad.fader.setLowerValue(track.host.getParam(2) + 100);
							}
						}
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						final Pad pad = this.padSlots[padIdx];
						final StepSequencerPart track = this.model.parts[trackIdx];
						if(this.extendedMode)
						{
							if(this.panFirst)
							{
								int centered = readByte(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.host.getParam(2);
								}
								fader.setUpperValue(centered + 100);
								final byte level = readByte(27, track);
								pad.fader.setLowerValue(((level == -128) ? track.host.getParam(27) : level) * 2);
							}
							else
							{
								final byte level = readByte(27, track);
								pad.fader.setUpperValue(((level == -128) ? track.host.getParam(27) : level) * 2);
								int centered = readByte(2, track);
								final VerticalSeekBar fader = pad.fader;
								if(centered == -128)
								{
									centered = track.host.getParam(2);
								}
								fader.setLowerValue(centered + 100);
							}
						}
						else
						{
							if(this.panFirst)
							{
								pad.fader.setUpperValue(track.host.getParam(2) + 100);
								pad.fader.setLowerValue(track.host.getParam(27) * 2);
							}
							else
							{
								pad.fader.setUpperValue(track.host.getParam(27) * 2);
								pad.fader.setLowerValue(track.host.getParam(2) + 100);
							}
						}
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	void refreshRowSettings()
	{
		Pad pad;

		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					for(int i=0; i<12; i++)
					{
						pad = this.padSlots[i];
						if(!(i < synthTrackCount))
						{
							continue;
						}

						pad.setKnobValue(model.patches[i].host.getParam(3));
					}
				}
				else
				{
					for(int i=0; i<12; i++)
					{
						pad = this.padSlots[i];
						final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
						if(!(trackIdx < drumTrackCount))
						{
							continue;
						}

						pad.setKnobValue(model.parts[trackIdx].host.getParam(9));
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	public void refreshValues()
	{
		final Pad[] padSlots;
		Pad pad;

		if ((padSlots = this.padSlots) != null)
		{
			try
			{
				final MixerModel bank = this.model;

				// Copied once so every pad in this pass reads meters from the same source.
				final boolean useBankMeters = this.useBankMeters;

				if (this.layoutMode == 2)
				{
					if(useBankMeters)
					{
						for(int i = 0; i < 12; i++)
						{
							if(i < synthTrackCount)
							{
								pad = padSlots[i];
								final GridPatch track = bank.patches[i];
								pad.setMeterValue(bank.synthMeterValues[i]);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.stateOf(track));
							}
						}
					}
					else
					{
						for(int i = 0; i < 12; i++)
						{
							if(i < synthTrackCount)
							{
								pad = padSlots[i];
								final GridPatch track = bank.patches[i];
								pad.setMeterValue(track.meterValue);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.stateOf(track));
							}
						}
					}
				}
				else
				{
					if(useBankMeters)
					{
						for(int i = 0; i < 12; i++)
						{
							final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
							if(trackIdx < drumTrackCount)
							{
								pad = padSlots[i];
								final StepSequencerPart track = bank.parts[trackIdx];
								pad.setMeterValue(bank.drumMeterValues[trackIdx]);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.stateOf(track));
							}
						}
					}
					else
					{
						for(int i = 0; i < 12; i++)
						{
							final int trackIdx = (this.layoutMode == 1) ? i + 12 : i;
							if(trackIdx < drumTrackCount)
							{
								pad = padSlots[i];
								final StepSequencerPart track = bank.parts[trackIdx];
								pad.setMeterValue(track.meterValue);
								pad.setSlotsEnabled(track.slotsEnabled);
								pad.setIndicator(bank.stateOf(track));
							}
						}
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * Flags are always refreshed. Checks and both row headers are refreshed only when updateAll is
	 * set, and -1 matches whatever track each header shows.
	 */
	void refreshBothSides(boolean updateAll)
	{
		refreshRowFlags(0);
		refreshRowFlags(1);
		if(!updateAll) return;
		refreshRowChecks(0);
		refreshRowChecks(1);
		refreshRowValue(-1, 0);
		refreshRowValue(-1, 1);
	}

	/**
	 * Row 0 is the drum tracks and row 1 the synth tracks; any other row yields null.
	 */
	public EffectModule getRowSettings(int trackIndex, int row)
	{
		switch(row)
		{
			case 0: return(getTrackBank().parts[trackIndex]);
			case 1: return(getTrackBank().patches[trackIndex]);
			default: return(null);
		}
	}

	public void bindRow(final ToggleCell state, final ChannelFlags[] slots, final int row)
	{
		// These arrays are allocated once, on the first bind, and sized by the track counts at
		// that moment. Each track keeps two flags per row.
		if(this.enabledFlags == null)
		{
			this.enabledFlags = new boolean[2][][];
			this.enabledFlags[0] = new boolean[drumTrackCount][2];
			this.enabledFlags[1] = new boolean[synthTrackCount][2];
		}
		if(this.checkedFlags == null)
		{
			this.checkedFlags = new boolean[2][][];
			this.checkedFlags[0] = new boolean[drumTrackCount][2];
			this.checkedFlags[1] = new boolean[synthTrackCount][2];
		}

		final int trackIndex = state.index;

		state.toggleButton.setOnCheckedChangeListener(new ToggleCheckedListener(this, state));
		state.toggleButton.setOnClickListener(new RowEnableClickListener(this, row, trackIndex));

		this.rowHeaders[row] = state;

		// Flags are indexed by slot position, and each track keeps only two per row, so a row may
		// hold at most two slots; a third would index past the two-entry arrays.
		for(int i=0, n=slots.length; i<n; i++)
		{
			final ChannelFlags channelFlags = slots[i];

			final EffectModule rowValues = getRowSettings(trackIndex, row);

			channelFlags.enableCheck.setOnCheckedChangeListener(new ChannelCheckedListener(this, channelFlags));
			channelFlags.enableCheck.setOnClickListener(new ChannelClickListener(this, row, trackIndex, i, channelFlags));

			final XyPad padSeek = channelFlags.xyPad;
			// Both pad axes and both sliders are given a range of 100.
			padSeek.setRange(100, 100);
			padSeek.setOnPositionChangeListener(new RowPadChangeListener(this, row, trackIndex, i, rowValues, padSeek));

			final VerticalSeekBar firstSeek = channelFlags.firstSlider;
			firstSeek.setMaxValue(100);
			firstSeek.setOnValueChangeListener(new FirstSliderChangeListener(this, row, trackIndex, i, rowValues, firstSeek));

			channelFlags.firstSliderButton.setOnClickListener(new FirstSliderClickListener(this, firstSeek, row, trackIndex, i, rowValues));
			channelFlags.firstSliderButton.setOnLongClickListener(new FirstSliderLongClickListener(this, firstSeek, row, trackIndex, i, rowValues));

			final VerticalSeekBar secondSeek = channelFlags.secondSlider;
			secondSeek.setMaxValue(100);
			secondSeek.setOnValueChangeListener(new SecondSliderChangeListener(this, row, trackIndex, i, rowValues, secondSeek));

			channelFlags.secondSliderButton.setOnClickListener(new SecondSliderClickListener(this, secondSeek, row, trackIndex, i, rowValues));
			channelFlags.secondSliderButton.setOnLongClickListener(new SecondSliderLongClickListener(this, secondSeek, row, trackIndex, i, rowValues));

			channelFlags.firstOption.setOnCheckedChangeListener(new FirstOptionCheckedListener(this, channelFlags));
			channelFlags.firstOption.setOnClickListener(new FirstOptionClickListener(this, rowValues, i, row, trackIndex));
			channelFlags.secondOption.setOnCheckedChangeListener(new SecondOptionCheckedListener(this, channelFlags));
			channelFlags.secondOption.setOnClickListener(new SecondOptionClickListener(this, rowValues, i, row, trackIndex));

			channelFlags.thirdOption.setOnCheckedChangeListener(new ThirdOptionCheckedListener(this, channelFlags));
			channelFlags.thirdOption.setOnClickListener(new ThirdOptionClickListener(this, rowValues, i, row, trackIndex));
			channelFlags.modeButton.setOnClickListener(new ModeButtonClickListener(this, rowValues, i, row, trackIndex, channelFlags));
			channelFlags.modeButton.setOnLongClickListener(new ModeButtonLongClickListener(this, rowValues, i, row, trackIndex, channelFlags));

			channelFlags.firstActionButton.setOnClickListener(new FirstActionClickListener(this, row, trackIndex, i, channelFlags, rowValues, firstSeek, secondSeek, padSeek));
			channelFlags.secondActionButton.setOnClickListener(new SecondActionClickListener(this, row, trackIndex, i, channelFlags, rowValues, firstSeek, secondSeek, padSeek));
			channelFlags.fourthOption.setOnCheckedChangeListener(new FourthOptionCheckedListener(this, channelFlags));
			channelFlags.fourthOption.setOnClickListener(new FourthOptionClickListener(this, rowValues, i, row, trackIndex));

			// Controls take their stored checked and enabled flags before the row is published.
			channelFlags.setCheckState(this.checkedFlags[row][trackIndex][i] ? 1 : 0);
			channelFlags.setSlidersEnabled(this.enabledFlags[row][trackIndex][i]);
			channelFlags.setOptionsEnabled(this.enabledFlags[row][trackIndex][i]);
		}

		// The row is published only after every listener is set. The refreshes below read knobSets
		// and rowHeaders, so this assignment must come before them.
		this.knobSets[row] = slots;

		refreshRowChecks(row);
		refreshRowFlags(row);
		refreshRowValue(trackIndex, row);
		applySeekLocks(this.chromaticSeek, this.fixedScaleSeek, row);
	}

	public void updateRowColor(int trackIdx)
	{
		if (this.padSlots != null)
		{
			try
			{
				if (this.layoutMode == 2)
				{
					if((trackIdx >= 0) && (trackIdx < 12) && (trackIdx < synthTrackCount))
					{
						this.padSlots[trackIdx].setColor(model.patches[trackIdx].style.color);
					}
				}
				else
				{
					final int padIdx = (this.layoutMode == 1) ? trackIdx - 12 : trackIdx;
					if((padIdx >= 0) && (padIdx < 12) && (trackIdx < drumTrackCount))
					{
						this.padSlots[padIdx].setColor(model.parts[trackIdx].style.color);
					}
				}
			}
			catch(RuntimeException ignored) { }
		}
	}

	/**
	 * Only the header is unchecked; the per-slot flags are untouched.
	 */
	void clearRowEnable(int row)
	{
		final ToggleCell rowHeader;
		if ((rowHeader = this.rowHeaders[row]) != null)
		{
			try
			{
				rowHeader.setChecked(false);
			}
			catch (RuntimeException ignored) { }
		}
	}

	/** The page screens' name for clearRowEnable (a row's preset dialog was dismissed). */
	public void clearPanelRow(int row)
	{
		clearRowEnable(row);
	}

	/** The track-pad screen's row group is shown. */
	public boolean active;

	public int getCurrentPage()
	{
		return currentPage;
	}

	/** The track-pad screen's parameter dialog: the mapped parameter step gets value. */
	public void setParam(int step, int value)
	{
		setMappedParam(step, value);
	}

	/**
	 * Side 2 is the master track and ignores rowId; sides outside 0..2 give null.
	 */
	EffectBase getSourceItem(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().parts[rowId]);
			case 1: return(getTrackBank().patches[rowId]);
			case 2: return(getTrackBank().master);
			default: return(null);
		}
	}

	com.jalvilix.audio.AudioModule getSourceParams(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().parts[rowId].host);
			case 1: return(getTrackBank().patches[rowId].host);
			case 2: return(getTrackBank().master.synth);
			default: return(null);
		}
	}

	TrackStyle getSourceLabel(int rowId, int side)
	{
		switch(side)
		{
			case 0: return(getTrackBank().parts[rowId].style);
			case 1: return(getTrackBank().patches[rowId].style);
			// The master label comes from the main processor's baseStyle rather than its style.
			case 2: return(getTrackBank().master.synth.baseStyle);
			default: return(null);
		}
	}


    /**
     * This is static, so the setting is shared by all instances.
     */
    public static boolean linkedEnvelopes = true;

    public boolean optionFlag = false;

    public int trnsMode = 0;

    Step[][] panelRows = new Step[3][];

    public void attachRow(Step[] row, EffectHeader header, final int posIdx) {
        final int slotIdx = header.slotIndex;
        final ControlCodes paramGroup = sParamGroups[posIdx];
        final int limit = row.length;
    	for (int col = 0; col < limit; col++) {
    		final int pos = col;
            Step step = row[col];
            step.enableToggle.setOnCheckedChangeListener(new StepToggleCheckedListener(this, step));
            step.enableToggle.setOnClickListener(new StepToggleClickListener(this, pos, paramGroup, slotIdx, posIdx));
            // Column 1 gets no option button, matching syncPanel, which skips its option switch.
            if (col != 1)  
                step.optionButton.setOnClickListener(new StepOptionClickListener(this, pos, paramGroup, slotIdx, posIdx));
            
            final VerticalSeekBar volBar = step.levelBar;
            // Level and amount bars get range 100. Pan and master bars get 200, and syncPanel uses
            // its midpoint as the centre.
            volBar.setMaxValue(100);
            volBar.setOnValueChangeListener(new StepLevelChangeListener(this, pos, paramGroup, slotIdx, posIdx, volBar));
            step.levelLabel.setOnClickListener(new StepLevelClickListener(this, volBar, slotIdx, posIdx, pos));
            step.levelLabel.setOnLongClickListener(new StepLevelLongClickListener(this, pos, volBar, posIdx, slotIdx));
            
            final VerticalSeekBar panBar = step.panBar;
            panBar.setMaxValue(200);
            panBar.setOnValueChangeListener(new StepPanChangeListener(this, pos, paramGroup, slotIdx, posIdx, panBar));
            step.panLabel.setOnClickListener(new StepPanClickListener(this, panBar, slotIdx, posIdx, pos));
            step.panLabel.setOnLongClickListener(new StepPanLongClickListener(this, panBar, posIdx, slotIdx, pos));
            
            final VerticalSeekBar stepBar = step.amountBar;
            stepBar.setMaxValue(100);
            stepBar.setOnValueChangeListener(new StepAmountChangeListener(this, pos, paramGroup, slotIdx, posIdx, stepBar));
            step.amountLabel.setOnClickListener(new StepAmountClickListener(this, stepBar, slotIdx, posIdx, pos));
            step.amountLabel.setOnLongClickListener(new StepAmountLongClickListener(this, stepBar, posIdx, slotIdx, pos));
    	}

        // Position 2 gets no module toggle; refreshModuleState and clearModuleState skip it as
        // well.
        if (posIdx != 2) {
            header.moduleToggle.setOnCheckedChangeListener(new HeaderToggleCheckedListener(this, header));
            header.moduleToggle.setOnClickListener(new HeaderToggleClickListener(this, posIdx, slotIdx));
        }
        final VerticalSeekBar cbar = header.levelBar;
        cbar.setMaxValue(200);
        cbar.setOnValueChangeListener(new HeaderLevelChangeListener(this, paramGroup, slotIdx, posIdx, cbar));
        header.levelLabel.setOnClickListener(new HeaderLevelClickListener(this, cbar, slotIdx, posIdx));
        header.levelLabel.setOnLongClickListener(new HeaderLevelLongClickListener(this, cbar, posIdx, slotIdx));
        header.enableToggle.setOnCheckedChangeListener(new HeaderSwitchCheckedListener(this, header));
        header.enableToggle.setOnClickListener(new HeaderSwitchClickListener(this, slotIdx, posIdx, paramGroup));

        // Row and header must be stored before setPanelFlags and syncPanel, which read them from
        // these arrays. posIdx must be 0..2 to index these arrays and sParamGroups.
        panelHeaders[posIdx] = header;
        panelRows[posIdx] = row;

        setPanelFlags(accentFlag, lockFlag, posIdx);
        syncPanel(true, posIdx);
    }

    public void detachRow(int pos) {
        panelRows[pos] = null;
        panelHeaders[pos] = null;
    }

    /**
     * Sets the accent and lock flags on every bar of the row and on its header. A detached row is
     * left alone.
     */
    void setPanelFlags(boolean flag, boolean en, int pos) {
        if (panelRows[pos] != null) {
        	try {
                for (Step step : panelRows[pos]) {
                    step.levelBar.accentMode = flag;
                    step.amountBar.accentMode = flag;
                    step.panBar.accentMode = flag;

                    step.levelBar.locked = en;
                    step.amountBar.locked = en;
                    step.panBar.locked = en;
                }
                panelHeaders[pos].levelBar.accentMode = flag;
                panelHeaders[pos].levelBar.locked = en;
        	} catch (RuntimeException ex) {}
        }
    }

    void refreshModuleState(int slotIndex, int posIdx) {
        EffectHeader header = panelHeaders[posIdx];
        if (header != null && posIdx != 2) {
            try {
                // Only the header currently showing this slot is updated.
                if (header.slotIndex == slotIndex) {
                	EffectModule cmod = (EffectModule) getEffect(slotIndex, posIdx);
                    header.setModuleActive(cmod.active);
                }
            } catch (RuntimeException ex) {}
        }
    }

    void clearModuleState(int posIdx) {
        EffectHeader header = panelHeaders[posIdx];
        if (header != null && posIdx != 2) {
            try {
                header.setModuleActive(false);
            } catch (RuntimeException ex) {}
        }
    }

    public void syncAllPanels(boolean notify) {
        syncPanel(notify, 0);
        syncPanel(notify, 1);
        syncPanel(notify, 2);
    }

    public void syncPanel(boolean notify, int posIdx) {
        Step[] row = panelRows[posIdx];
        if (row != null) {
            // Any runtime exception ends the update silently and can leave the row partly
            // refreshed.
            try {
                EffectHeader header = panelHeaders[posIdx];

                int slotIdx = header.slotIndex;
                EffectBase channel = getEffect(slotIdx, posIdx);
                AudioProcessor processor = getProcessor(slotIdx, posIdx);
                SampleSource sampler = getSampleSource(slotIdx, posIdx);
                
                final ControlCodes paramGroup = sParamGroups[posIdx];
                
                if (extendedMode) {
                	int ctrlA = -1;
                	int ctrlB = -1;
                	int ctrlC = -1;
                	
                    final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        switch (i) {
                        	case 0:
                        		ctrlA = paramGroup.ctrlSlot01;
                        		ctrlB = paramGroup.ctrlSlot02;
                        		ctrlC = paramGroup.ctrlSlot03;
                        		break;
                        	case 1:
                        		ctrlA = paramGroup.ctrlSlot04;
                        		ctrlB = paramGroup.ctrlSlot05;
                        		ctrlC = paramGroup.ctrlSlot06;
                        		break;
                        	case 2:
                        		ctrlA = paramGroup.ctrlSlot07;
                        		ctrlB = paramGroup.ctrlSlot08;
                        		ctrlC = paramGroup.ctrlSlot09;
                        		break;
                        	default:
                        		ctrlA = -1;
                        		ctrlB = -1;
                        		ctrlC = -1;
                        		break;
                        }
                        // -128 marks a parameter without its own value; the processor's value is shown instead
                    	int value = readByte(ctrlA, channel);
                        step.levelBar.setValue((value == -128) ? processor.getValue(ctrlA) : value);
                    	value = readByte(ctrlC, channel);
                        // Pan bars have range 200 with an offset of 100, so a stored -100..100
                        // maps to 0..200 and 0 sits in the middle.
                        step.panBar.setValue(((value == -128) ? processor.getValue(ctrlC) : value) + 100);
                        // Row 1 has no option button (see attachRow), so its option switch is not
                        // read.
                        if (i != 1) {
                        	int ctrlS = -1;
                            switch (i) {
                            	case 0:
                            		ctrlS = paramGroup.ctrlSlot12;
                            		break;
                            	case 2:
                            		ctrlS = paramGroup.ctrlSlot15;
                            		break;
                            }
                            step.setOptionState(processor.getSwitch(ctrlS) == 1);
                        }
                    	value = readByte(ctrlB, channel);
                        step.amountBar.setValue((value == -128) ? processor.getValue(ctrlB) : value);
                    }
                    if (sampler.available) {
                    	if (notify)
                    		header.setSourceAvailable(true);
                    	// The master level uses the same +100 offset as pan.
                    	int value = readByte(paramGroup.ctrlSlot10, channel);
                		header.levelBar.setValue(((value == -128) ? processor.getValue(paramGroup.ctrlSlot10) : value) + 100);
                    }
                    else if (notify) {
	                    // Without a sample source the master bar is centred, which is a stored 0
	                    // after the offset. This is done only when notify is set.
	                    header.setSourceAvailable(false);
	                    header.levelBar.setValue(header.levelBar.getMaxValue() / 2);
                    }
                } else {
                	int ctrlA = -1;
                	int ctrlB = -1;
                	int ctrlC = -1;
                	
                    final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        switch (i) {
                        	case 0:
                        		ctrlA = paramGroup.ctrlSlot01;
                        		ctrlB = paramGroup.ctrlSlot02;
                        		ctrlC = paramGroup.ctrlSlot03;
                        		break;
                        	case 1:
                        		ctrlA = paramGroup.ctrlSlot04;
                        		ctrlB = paramGroup.ctrlSlot05;
                        		ctrlC = paramGroup.ctrlSlot06;
                        		break;
                        	case 2:
                        		ctrlA = paramGroup.ctrlSlot07;
                        		ctrlB = paramGroup.ctrlSlot08;
                        		ctrlC = paramGroup.ctrlSlot09;
                        		break;
                        	default:
                        		ctrlA = -1;
                        		ctrlB = -1;
                        		ctrlC = -1;
                        		break;
                        }
                        step.levelBar.setValue(processor.getValue(ctrlA));
                        step.panBar.setValue(processor.getValue(ctrlC) + 100);
                        if (i != 1) {
                        	int ctrlS = -1;
                            switch (i) {
                            	case 0:
                            		ctrlS = paramGroup.ctrlSlot12;
                            		break;
                            	case 2:
                            		ctrlS = paramGroup.ctrlSlot15;
                            		break;
                            }
                            step.setOptionState(processor.getSwitch(ctrlS) == 1);
                        }
                        step.amountBar.setValue(processor.getValue(ctrlB));
                    }
	                if (sampler.available) {
	                	if (notify)
	                		header.setSourceAvailable(true);
	                	header.levelBar.setValue(processor.getValue(paramGroup.ctrlSlot10) + 100);
	                }
	                else if (notify) {
	                    header.setSourceAvailable(false);
	                    header.levelBar.setValue(header.levelBar.getMaxValue() / 2);
	                }
                }

                // Enabled states, option values and module state are pushed only when notify is
                // set. Without it, only the bar values change.
                if (notify) {
                	final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        int selCtrl = -1;
                        int flagCtrl = -1;
                        switch (i) {
                        	case 0:
                        		selCtrl = paramGroup.ctrlSlot11;
                        		flagCtrl = paramGroup.ctrlSlot12;
                        		break;
                        	case 1:
                        		selCtrl = paramGroup.ctrlSlot13;
                        		break;
                        	case 2:
                        		selCtrl = paramGroup.ctrlSlot14;
                        		flagCtrl = paramGroup.ctrlSlot15;
                        		break;
                        }
                        step.setEnabledState(processor.getSwitch(selCtrl) == 1);
                        if (i != 1) {
                        	step.setOptionValue(processor.getSwitch(flagCtrl));
                        }
                    }
                    header.setEnabledState(processor.getSwitch(paramGroup.ctrlSlot16) == 1);
                    // Only positions 0 and 1 hold an EffectModule; position 2 has no module
                    // toggle.
                    if (posIdx != 2) {
                    	EffectModule cmod = (EffectModule) channel;
                        header.setModuleActive(cmod.active);
                    }
                }
            } catch (RuntimeException ex) {}
        }
    }
    
    public void selectChainEntry(int track, boolean sync, boolean map) {
        if (track < 0) {
            // This wraps by one chain length only: -1 selects the last entry and chain.size
            // selects the first. Values further out stay out of range.
            track = chain.size + track;
        } else if (track > chain.size - 1) {
            track = track - chain.size;
        }
        int oldSel = selectedIndex2;
        selectedIndex2 = track;
        // sync forces the refresh even when the selection did not change.
        if (oldSel != selectedIndex2 || sync) {
            if (map && highlightEnabled)
                jumpToChainPosition(selectedIndex2);
            updateBank();
            refreshPatternSlotStates();
            if (infoPanel != null)
            	infoPanel.setRange(selectedIndex2, chain.size);
        }
    }

    public void showPatternCountInfo(Context con) {
        Toast.makeText(con, 
                con.getResources().getString(StringIds.patternCountInfo, Integer.valueOf(patternCount)), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void setPreSelect(boolean aplay, boolean sync) {
    	boolean old = this.preSelect;
    	super.setPreSelect(aplay, sync);
        // The panel is told only when super.setPreSelect actually changed the flag.
        if (this.preSelect != old) {
        	if (infoPanel != null)
        		infoPanel.setPlaying(this.preSelect);
        }
    }

    void confirmPreSelect(boolean flag, final Context con) {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
    	// Confirmation is asked only when turning pre-select on while the preference is set
    	// (default true). Turning it off applies at once.
    	if (prefs.getBoolean("showChainPreSelPtrnConfirm", true) && flag) {
	    	Resources res = con.getResources();
	    	String title = res.getString(StringIds.chainPreSelectConfirmTitle);
	    	String text = res.getString(StringIds.chainPreSelectConfirmMessage);
	    	DialogUtils.showConfirm(con, title, text, 
	    			"showChainPreSelPtrnConfirm", 
	    			new PreSelectConfirmListener(this, flag), new PreSelectCancelListener(this));
    	} else
    		setPreSelect(flag, true);
    }

    @Override
    protected void setChainMode(boolean flag, boolean sync) {
    	boolean old = this.chainMode;
    	super.setChainMode(flag, sync);
    	if (this.chainMode != old) {
	        // The refresh calls depend on an attached panel, so a mode change without one updates
	        // nothing here.
	        if (infoPanel != null) {
				// Leaving chain mode clears the panel's muted and active state.
				if (this.chainMode == false) {
					infoPanel.setMuted(false);
					infoPanel.setActive(false);
				}
	        	infoPanel.setRecording(this.chainMode);
	        	infoPanel.setAvailable(this.chainMode);
	        	infoPanel.setTrack(songPosition, chain.size);
                updateBank();
                refreshPatternSlotStates();
                updatePlayback();
	        }
    	}
    }

    protected void selectNextPage() {
        if (chain.size != 0)
            jumpToChainPosition(songPosition + 1);
    }

    protected void selectPreviousPage() {
        if (chain.size != 0)
            jumpToChainPosition(songPosition - 1);
    }
	TrackSlotPanel[] controlGroups;
    public boolean highlightEnabled;
    public boolean chainEditMode;
    int selectedIndex2;
    public int bankOffset2;

    public void attachEditor(SetInfoPanel panel, final TrackSlotPanel[] groups) {
        panel.modeButtonFirst.setOnClickListener(new ModeFirstClickListener(this, panel));
        panel.modeButtonSecond.setOnClickListener(new ModeSecondClickListener(this, panel));
        panel.modeButtonThird.setOnClickListener(new ModeThirdClickListener(this, panel));
        panel.modeButtonFourth.setOnClickListener(new ModeFourthClickListener(this, panel));
        panel.muteButton.setOnCheckedChangeListener(new MuteCheckedListener(this, panel));
        panel.muteButton.setOnClickListener(new MuteClickListener(this));
        panel.soloButton.setOnCheckedChangeListener(new SoloCheckedListener(this, panel));
        panel.soloButton.setOnClickListener(new SoloClickListener(this));
        panel.mainToggle.setOnCheckedChangeListener(new MainToggleCheckedListener(this, panel));
        panel.mainToggle.setOnClickListener(new MainToggleClickListener(this, panel));
        panel.mainToggle.setOnLongClickListener(new MainToggleLongClickListener(this));
        panel.prevButton.setOnClickListener(new PrevClickListener(this));
        panel.nextButton.setOnClickListener(new NextClickListener(this));
        panel.upButton.setOnClickListener(new UpClickListener(this));
        panel.downButton.setOnClickListener(new DownClickListener(this));

        panel.setRecording(chainMode);
        panel.setTrack(songPosition, chain.size);
        panel.setMuted(chainEditMode);
        panel.setRange(selectedIndex2, chain.size);
        panel.setPosition(bankOffset2);
        panel.setPlaying(preSelect);
        panel.setHighlighted(highlightEnabled);
        panel.setActive(chainEditMode);
        panel.setAvailable(chainMode);

        infoPanel = panel;

        for (TrackSlotPanel group : groups) {
            group.nameView.setOnClickListener(new SlotNameClickListener(this, group));
        }

        controlGroups = groups;

        // refreshPatternSlotStates returns early unless both infoPanel and controlGroups are set, so
        // both assignments must come before these calls.
        refreshPatternSlotStates();
        updatePlayback();
        refreshPatternSlots();
    }

    public void detachEditor() {
        releaseViews();
        infoPanel = null;
    }

    void startHoldTimer() {
        if (controlGroups != null) {
            // An existing timer is restarted rather than a second one created. Nothing happens
            // while no slot views are attached.
            if (holdTimer != null) {
                holdTimer.restart();
            } else {
                holdTimer = new CountdownTimer(500,   1, holdTask);
            }
        }
    }

    public void updatePlayback() {
    	SetInfoPanel panel = infoPanel;
    	if (panel != null) {
    		if (chainMode) {
    			// A dirty chain is rebuilt before its duration is read. Outside chain mode, -1L is
    			// passed instead of a duration.
    			if (chain.dirty) {
                    rebuildChain();
                }
                measureChain();
	            panel.setName(chainName, chain.duration());
	        } else {
	            panel.setName(chainName, -1L);
	        }
    	}
    }

    void updateBank() {
    	if (infoPanel != null) {
	        try {
	            final int firstIndex = bankOffset2;
	    
	            if (chainMode && !paused && !chainEditMode) {
	                // Banks hold 16 patterns each, so pattern 37 selects bank 2.
	                bankOffset2 = currentPattern / 16;
	                infoPanel.setPosition(bankOffset2);
	            } else if (chainEditMode) {
	                // In chain edit mode the bank follows the selected chain entry, and an entry
	                // with pattern -1 is shown in bank 0. If selectedIndex2 is outside the chain,
	                // the lookup throws before bankOffset2 is assigned and the catch leaves it
	                // unchanged.
	                int chainPattern = chain.entries[selectedIndex2].patternIndex;
	                bankOffset2 = (chainPattern == -1 ? 0 : chainPattern) / 16;
	                infoPanel.setPosition(bankOffset2);
	            } else {
	                bankOffset2 = currentPattern / 16;
	                infoPanel.setPosition(bankOffset2);
	            }
	    
	            // The whole slot grid is redrawn only when the bank changed.
	            if (bankOffset2 != firstIndex)
	                refreshPatternSlots();
	        } catch (RuntimeException ex) {}
    	}
    }

    public void scheduleRepeat(int step) {
        if (controlGroups != null) {
            // -1 is ignored. Any other step restarts the timer and is added to pendingSteps for
            // repeatTask.
            if (step != -1) {
                if (repeatTimer != null) {
                    repeatTimer.restart();
                } else {
                    repeatTimer = new CountdownTimer(500,   1, repeatTask);
                }

                pendingSteps.add(step);
            }
        }
    }

    public void refreshStep2(int step) {
    	refreshStepView(step, false);
    }

    public void refreshStepView(int step, boolean sync) {
    	if (controlGroups != null) {
	        try {
	            final int playHead = currentPattern;
	            final int lastSelectedIndex = selectedEntry.patternIndex;
	
		        // -1 stands for the pattern of the selected entry.
		        if (step == -1)
		            step = lastSelectedIndex;
	            fillBank(bankOffset2 * 16);
	            final TrackSlotPanel[] groups = controlGroups;
	            MixerModel[] tracks = patterns;
	            
		        int offset = step - bankOffset2 * 16;
		        // Steps outside the bank of 16 currently shown have no slot and are skipped.
		        if (offset < 0 || offset > 15)
		            return;
	            TrackSlotPanel group = groups[offset];
	            MixerModel info = tracks[step];
	            if (sync) {
		            // When nothing plays, the selected pattern is drawn from model instead
		            // of the patterns array. Only that pattern or the playing one shows the
		            // current step; all others get -1.
		            if (playHead == -1 && step == lastSelectedIndex)
		                group.setInfo(model.stepCount, currentStep, model.speed, model.getRangeStart(), model.getRangeEnd());
		            else if (step == playHead)
		                group.setInfo(info.stepCount, currentStep, info.speed, info.getRangeStart(), info.getRangeEnd());
		            else
		                group.setInfo(info.stepCount, -1, info.speed, info.getRangeStart(), info.getRangeEnd());
	            }
	            else {
		            if (playHead == -1 && step == lastSelectedIndex)
		                group.setValue(model.stepCount, currentStep, model.speed);
		            else if (step == playHead)
		                group.setValue(info.stepCount, currentStep, info.speed);
		            else
		                group.setValue(info.stepCount, -1, info.speed);
	            }
	            group.setName(info.name);
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void refreshPatternSlots() {
    	if (controlGroups != null) {
	    	try {
	            fillBank(bankOffset2 * 16);
	            final TrackSlotPanel[] groups = controlGroups;
	            MixerModel[] tracks = patterns;
	            final int playHead = currentPattern;
	            final int lastSelectedIndex = selectedEntry.patternIndex;
	            int j = 0;
	            for (int stepIndex = j + bankOffset2 * 16; j < 16; j++, stepIndex++) {
	                TrackSlotPanel group = groups[j];
	                if (stepIndex < patternCount) {
	                    MixerModel info = tracks[stepIndex];
	                    if (playHead == -1 && stepIndex == lastSelectedIndex)
	                        group.setInfo(model.stepCount, currentStep, model.speed, model.getRangeStart(), model.getRangeEnd());
	                    else if (stepIndex == playHead)
	                        group.setInfo(info.stepCount, currentStep, info.speed, info.getRangeStart(), info.getRangeEnd());
	                    else
	                        group.setInfo(info.stepCount, -1, info.speed, info.getRangeStart(), info.getRangeEnd());
	                    group.setName(info.name);
	                } else {
	                    // Slots past patternCount are blanked with -1 values and no name.
	                    group.setInfo(-1, -1, -1.0F, -1, -1);
	                    group.setName(null);
	                }
	            }
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void updateProgress() {
    	if (controlGroups != null) {
	    	try {
	    		final TrackSlotPanel[] groups = controlGroups;
		        int newValue = currentPattern;
		        // With nothing playing, the selected entry's pattern is shown. If no entry is
		        // selected, the value stays -1, the offset is negative and nothing is drawn.
		        if (newValue == -1) {
		            if (entrySelected)
		            	newValue = selectedEntry.patternIndex;
		        }
		        // A bank holds sixteen slots, so pattern 37 in bank 2 lands in slot 5. Patterns of
		        // other banks are not drawn.
		        int offset = newValue - bankOffset2 * 16;
		        if (offset >= 0 && offset <= 15) {
		        	TrackSlotPanel group = groups[offset];
		            MixerModel info = model;
		            // position scaled to 0..128 over the pattern's total ticks
		            int total = info.stepCount * info.ticksPerStep - 1;
		            // For example, 16 steps of 6 ticks give a total of 95. Step 15, tick 5 gives
		            // 95 * 128 / 95 = 128, the end of the bar, and step 0, tick 0 gives 0.
		            int progress = (int) ((currentStep * info.ticksPerStep + currentTick) * 128 / (float) total + 0.5f);
		            group.progressBar.setProgress(progress);
		        }
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void refreshPatternSlotStates() {
    	if (infoPanel != null && controlGroups != null) {
	    	try {
		        int nextIndex = -1;
		        if (chainEditMode) {
		        	int size = chain.size;
		        	if (size > 0) {
		            	// In chain edit mode the selected entry's pattern is highlighted, and -1
		            	// is shown as pattern 0.
		            	nextIndex = chain.entries[selectedIndex2].patternIndex;
		            	if (nextIndex == -1)
		            		nextIndex = 0;
	        		}
		        }
		        int lastSelectedIndex = -1;
		        if (entrySelected)
		        	lastSelectedIndex = selectedEntry.patternIndex;
		        int playHead = currentPattern;
	        	ChainEntry nextTrack = null;
	
		        int size = chain.size;
		        boolean enableNextTrack = false;
		        if (chainMode && size > 0 && playing && !paused && !entrySelected) {
		        	enableNextTrack = true;
		        	// The upcoming entry is the one after songPosition, wrapping from the last
		        	// entry to the first.
		        	int playIndex = songPosition;
		    		++playIndex;
		    		if (playIndex >= size)
		    			playIndex = 0;
		    		nextTrack = chain.entries[playIndex];
	        	}
    	    	java.util.ArrayList<ChainEntry> queue = queuedEntries;
		        final TrackSlotPanel[] groups = controlGroups;
		        int limit = 16;
		        for (int j = 0; j < limit; j++) {
		            int adjustedIndex = j + bankOffset2 * 16;
		            TrackSlotPanel group = groups[j];
		            if (adjustedIndex < patternCount) {
		    	        if (chainEditMode && size > 0) {
			    	        ChainEntry track = chain.entries[selectedIndex2];
			    	        boolean color0 = adjustedIndex == nextIndex;
			    	        boolean color1 = adjustedIndex == (playHead == -1 ? lastSelectedIndex : playHead);
			    	        group.setFlags(false, color0, track.repeats, track.transpose, color1);
		    	        }
		    	        else if (enableNextTrack) {
		    	        	boolean color0 = nextTrack == null ? false : adjustedIndex == nextTrack.patternIndex;
		    	        	boolean color1 = adjustedIndex == playHead;
		    	            group.setFlags(adjustedIndex == playHead, color0, nextTrack.repeats, nextTrack.transpose, color1);
		    	        }
		    	        else {
		    	    		// Outside chain editing and chain playback, a queued entry takes
		    	    		// precedence over the selected one. Only the first queued entry for a
		    	    		// pattern is used.
		    	    		boolean matchFound = false;
		    	    		for (Iterator<?> j2 = queue.iterator(); j2.hasNext();) {
				    	        ChainEntry trackInfo = (ChainEntry) j2.next();
				            	if (trackInfo.patternIndex == adjustedIndex) {
				            		group.setFlags(adjustedIndex == playHead, true, trackInfo.repeats, trackInfo.transpose, adjustedIndex == playHead);
				    	    		matchFound = true;
				            		break;
				            	}
				            }
		    	            if (!matchFound)
		    	            	group.setFlags(adjustedIndex == playHead, adjustedIndex == lastSelectedIndex, selectedEntry.repeats, selectedEntry.transpose, adjustedIndex == (playHead == -1 ? lastSelectedIndex : playHead));
    	            	}
    	            } else {
    	                // Slots past patternCount are shown unselected.
    	                group.setSelected(false);
    	            }
		        }
	    	} catch(RuntimeException ex) {}
    	}
    }

    /**
     * Maps a value in the range 20..999 onto the slider range 0..9790.
     */
    public static int toStoredValue(float volume) {
        // The offset from 20 is truncated to an int before scaling, so fractions of the input are
        // dropped. For 999 the fraction is 979 * 10 / 9790 = 1.0, which the curve and the factor
        // 9790 turn into the top slider value. Inputs above 999 are clamped to 9790.
        int storedValue = (int) (DecibelMath.cubeRoot((int) (volume - 20.0F) * 10 / 9790.0F) * 9790 + 0.5f);
        if (storedValue > 9790)
            storedValue = 9790;
        return storedValue;
    }

    /**
     * Maps a slider value 0..9790 back into 20..999, rounded to a multiple of the resolution.
     */
    public static float fromStoredValue(int storedValue, int resolution) {
        // This is the inverse of toStoredValue: 9790 gives 1.0 * 9790 / 10 + 20 = 999. The result
        // is rounded to the nearest multiple of resolution, so resolution 5 turns 123.4 into 125.
        float value = DecibelMath.cube(storedValue / 9790f) * 9790 / 10 + 20.0F;
        return Math.round(value / resolution) * resolution;
    }

    public void setValueAndSync(int layVal, boolean sync, boolean map) {
        // defaultSlot is used as the rounding step here. It starts at 1, which gives whole values.
        float value = fromStoredValue(layVal, defaultSlot);
        setTempo(value, false);
        syncTempo(sync, map);
    }

    public void adjustValue(float adj) {
        float nextVal;
        if (extendedMode && live) {
	        // In extended live mode the value is kept as a short in tenths at index 1 of the
	        // pattern's params, so 1205 means 120.5.
	        short regVal = readShort(1, model.params);
	        // -32640 marks a missing stored value
	        float prevVal = (regVal == -32640) ? getTempo() : regVal / 10f;
	        // Both branches round to one decimal and clamp to 20..999, the range toStoredValue and
	        // fromStoredValue expect. For example, 998.7 + 0.5 = 999.2, which is clamped to 999.0.
	        nextVal = MathUtils.round(prevVal + adj, 1);
	        if (nextVal > 999.0F)
	        	nextVal = 999.0F;
	        else if (nextVal < 20.0F)
	        	nextVal = 20.0F;
	        setTempo(nextVal, true);
        } else {
	        // The current value is truncated, not rounded, to one decimal before the step is
	        // added, so 120.57 + 1 gives 121.5.
	        float prevVal = (int)(getTempo() * 10) / 10f;
	        nextVal = MathUtils.round(prevVal + adj, 1);
	        if (nextVal > 999.0F)
	        	nextVal = 999.0F;
	        else if (nextVal < 20.0F)
	        	nextVal = 20.0F;
	        setTempo(nextVal, true);
        }
        syncTempo(true, true);
    }

    void confirmBeatDiv(final int newValue, final boolean reArr, final Context con) {
    	// Nothing happens when the division is unchanged. Each variant has its own preference key,
    	// so the two confirmations are switched off separately.
    	if (newValue != getStepsPerBeat()) {
		 	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
		 	String key = reArr 
		 			? "showBeatDivReArrConfirm" 
		 			: "showBeatDivConfirm";

		 	if (prefs.getBoolean(key, true)) {
				Resources res = con.getResources();
		    	String title = reArr 
		    			? res.getString(StringIds.beatDivReArrangeConfirmTitle)
		    			: res.getString(StringIds.beatDivConfirmTitle);
		    	String text = reArr
		    			? res.getString(StringIds.beatDivReArrangeConfirmMessage)
		    			: res.getString(StringIds.beatDivConfirmMessage);
		    	DialogUtils.showConfirm(con, title, text, key, 
		    			new BeatDivConfirmListener(this, newValue, reArr));
			} else
				applyBeatDiv(newValue, reArr);
		}
    }

    void applyBeatDiv(final int newValue, final boolean reArr) {
        // The value is narrowed to a byte here.
        setStepsPerBeat((byte) newValue, reArr);
        if (controlPanelView != null) {
    		controlPanelView.setMode(newValue);
    		// The step count is refreshed only when rearranging.
    		if (reArr)
    			controlPanelView.setCount(model.stepCount);
        }
        refreshVoiceDisplay();
        refreshButtons();
    }

   public static boolean stepMarkersVisible = true;

   com.jalvilix.audio.panel.view.SequencePanel sequencePanel;
   com.jalvilix.audio.panel.view.BankButton[] stepBanks;
   public com.jalvilix.audio.panels.MasterSectionView envelopeModel;
   com.jalvilix.audio.panel.view.EffectPanel effectPanel;
   com.jalvilix.audio.panel.view.InsertPanel insertPanel;
   com.jalvilix.audio.panel.view.MenuPanel sourceMenu;
   com.jalvilix.audio.panel.view.ChannelRow[] channelRows;
   public com.jalvilix.audio.panel.view.FaderStrip[] faderStrips;
   com.jalvilix.audio.panel.view.DisplayPanel displayPanel;
   com.jalvilix.audio.panels.DualButtonPanel buttonPanel;
   public com.jalvilix.audio.panel.view.RoutingPanel routingPanel;
   com.jalvilix.audio.panel.view.AutomationRow[] automationRows;
   public com.jalvilix.audio.panel.view.WheelView leftWheelView;
   public com.jalvilix.audio.panel.view.WheelView rightWheelView;
   public com.jalvilix.audio.panel.view.MenuPanel mainMenu;
   com.jalvilix.audio.panel.view.StepCell[] stepCells;
   public boolean stepStatesShown;
   com.jalvilix.audio.panel.view.DialSelector dialSelector;
   com.jalvilix.audio.panel.view.DisplayPanel secondaryDisplay;
   com.jalvilix.audio.panel.view.MenuPanel targetMenu;
   com.jalvilix.audio.panel.view.NotePanel notePanel;
   com.jalvilix.audio.panel.view.KeyButton[] noteButtons;
   com.jalvilix.audio.panel.view.TempoPanel tempoPanel;
   public boolean holdEnabled;
   public boolean latchEnabled;
   public boolean linkEnabled;
   public int lastIndex;
   public boolean suppressed;
   PanelRefresher panelRefresher;
   com.jalvilix.audio.panels.Channel channelView;
   int visibleSections = 3;
   int effectColumns = 4;
   boolean detailsEnabled = true;
   boolean compactControls = false;
   boolean controlEditMode = false;
   public int rowIndex = 0;
   public int columnIndex = 0;
   boolean overviewShown = false;
   boolean detailMode = false;
   int queueLength = 0;
   public boolean recordArmed = false;
   public int tempoDivision = 4;
   boolean dialLabelsShown = false;
   int leftColumns = 2;
   int rightColumns = 2;
   boolean bankLocked = false;
   int gridColumns = 4;
   int fourthStep = 0;
   boolean levelLinkEnabled = false;
   boolean deferredUpdate2 = false;

   public void bindControls(final com.jalvilix.audio.panels.ControlPanel panel, final com.jalvilix.audio.panels.DualButtonPanel buttons)
   {
      panel.panelView.setOnClickListener(new com.jalvilix.audio.panel.PanelClickListener(this, panel));
      
      final VerticalSeekBar volumeSeekBar = panel.volumeSeekBar;
      // The volume bar's range has to match the values produced by toStoredValue, which are
      // written to it later.
      volumeSeekBar.setMaxValue(9790);
      volumeSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.VolumeSeekChangeListener(this));

      panel.loopButton.setOnClickListener(new com.jalvilix.audio.panel.LoopClickListener(this));
      panel.loopButton.setOnLongClickListener(new com.jalvilix.audio.panel.LoopLongClickListener(this));
      
      panel.quantizeButton.setOnClickListener(new com.jalvilix.audio.panel.QuantizeClickListener(this));
      panel.quantizeButton.setOnLongClickListener(new com.jalvilix.audio.panel.QuantizeLongClickListener(this));

      final VerticalSeekBar levelSeekBar = panel.levelSeekBar;
      // Paired with the swing-50 mapping in refreshParameters.
      levelSeekBar.setMaxValue(25);
      levelSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.SwingSeekListener(this, panel));
      
      panel.downButton.setOnClickListener(new com.jalvilix.audio.panel.TempoDownClickListener(this, panel));
      panel.upButton.setOnClickListener(new com.jalvilix.audio.panel.TempoUpClickListener(this, panel));

      final com.jalvilix.audio.panels.ToggleCell[] slotArray = panel.slotArray;
      final int length = slotArray.length;

      for (int i = 0; i < length; ++i)
      {
         final com.jalvilix.audio.panels.ToggleCell cell = slotArray[i];
         cell.toggleButton.setOnCheckedChangeListener(new com.jalvilix.audio.panel.SlotCellCheckedListener(this, cell));
         // Each slot's click listener gets its own array index as the slot number.
         cell.toggleButton.setOnClickListener(new com.jalvilix.audio.panel.SlotCellClickListener(this, i));
      }
      
      panel.nudgeLeftButton.setOnClickListener(new com.jalvilix.audio.panel.NudgeLeftClickListener(this, panel));
      panel.nudgeRightButton.setOnClickListener(new com.jalvilix.audio.panel.NudgeRightClickListener(this, panel));

      panel.optionButtonOne.setOnClickListener(new com.jalvilix.audio.panel.OptionOneClickListener(this));
      panel.optionButtonOne.setOnLongClickListener(new com.jalvilix.audio.panel.OptionOneLongClickListener(this));
      panel.optionButtonTwo.setOnClickListener(new com.jalvilix.audio.panel.OptionTwoClickListener(this));
      panel.optionButtonTwo.setOnLongClickListener(new com.jalvilix.audio.panel.OptionTwoLongClickListener(this));
      panel.optionButtonThree.setOnClickListener(new com.jalvilix.audio.panel.OptionThreeClickListener(this));
      panel.optionButtonThree.setOnLongClickListener(new com.jalvilix.audio.panel.OptionThreeLongClickListener(this));
      panel.optionButtonFour.setOnClickListener(new com.jalvilix.audio.panel.OptionFourClickListener(this));
      panel.optionButtonFour.setOnLongClickListener(new com.jalvilix.audio.panel.OptionFourLongClickListener(this));
      panel.optionButtonFive.setOnClickListener(new com.jalvilix.audio.panel.OptionFiveClickListener(this));
      panel.optionButtonFive.setOnLongClickListener(new com.jalvilix.audio.panel.OptionFiveLongClickListener(this));
      panel.optionButtonSix.setOnClickListener(new com.jalvilix.audio.panel.OptionSixClickListener(this));
      panel.optionButtonSix.setOnLongClickListener(new com.jalvilix.audio.panel.OptionSixLongClickListener(this));

      final VerticalSeekBar gainSeekBar = panel.gainSeekBar;
      // Paired with the stepCount-1 mapping used in refreshParameters and refreshVoiceDisplay.
      gainSeekBar.setMaxValue(15);
      gainSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.GainSeekListener(this, panel));
      
      panel.tapButton.setOnClickListener(new com.jalvilix.audio.panel.TapClickListener(this));
      panel.resetButton.setOnClickListener(new com.jalvilix.audio.panel.ResetClickListener(this));

      final HorizontalSeekBar firstSeekBar = panel.firstSeekBar;
      // Paired with the +100 offset applied in refreshSliders.
      firstSeekBar.setMaximum(200);
      firstSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.FirstSeekListener(this, firstSeekBar));
      panel.firstText.setOnClickListener(new com.jalvilix.audio.panel.FirstTextClickListener(this, firstSeekBar));
      panel.firstText.setOnLongClickListener(new com.jalvilix.audio.panel.FirstTextLongClickListener(this, firstSeekBar));

      final HorizontalSeekBar secondSeekBar = panel.secondSeekBar;
      secondSeekBar.setMaximum(100);
      secondSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.SecondSeekListener(this, panel, secondSeekBar));
      panel.secondText.setOnClickListener(new com.jalvilix.audio.panel.SecondTextClickListener(this, secondSeekBar));
      panel.secondText.setOnLongClickListener(new com.jalvilix.audio.panel.SecondTextLongClickListener(this, secondSeekBar));

      final HorizontalSeekBar thirdSeekBar = panel.thirdSeekBar;
      thirdSeekBar.setMaximum(200);
      thirdSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.ThirdSeekListener(this, thirdSeekBar, panel));

      panel.lastButton.setOnClickListener(new com.jalvilix.audio.panel.LastClickListener(this));

      buttons.reset();
      
      buttons.firstButton.setOnClickListener(new com.jalvilix.audio.panel.SlotThirdClickListener(this, buttons));
      buttons.secondButton.setOnClickListener(new com.jalvilix.audio.panel.SlotFourthClickListener(this, buttons));
      
      buttons.primaryButton.setOnClickListener(new com.jalvilix.audio.panel.SlotClickListener(this, buttons));
      buttons.secondaryButton.setOnClickListener(new com.jalvilix.audio.panel.SlotAltClickListener(this, buttons));
      
      panel.setSelectedSlot(defaultSlot);

      // The field is assigned before the refresh calls below. Each of them returns early while
      // controlPanelView is null.
      controlPanelView = panel;
      // The default slot is selected first, then slot 0 is unlatched after it.
      controlPanelView.slotArray[0].setLatched(false);
      buttonPanel = buttons;

      // These run last so the newly bound controls start out showing the current model values.
      refreshParameters();
      refreshSliders();
      refreshToggles();
   }

   public void unbindControls()
   {
      // After unbinding, every refresh method that checks controlPanelView does nothing.
      // buttonPanel is cleared together with it.
      controlPanelView = null;
      buttonPanel = null;
   }
   
   void refreshToggles()
   {
      if (controlPanelView != null)
      {
         try
         {
            controlPanelView.setControlsEnabled(!disabled);
            // buttonPanel is not checked separately; it is bound and unbound together with
            // controlPanelView. Any exception is swallowed.
            buttonPanel.setEnabled(!disabled);
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   void refreshSliders()
   {
      if (controlPanelView != null)
      {
         try
         {
            // The first and third seek bars run from 0 to 200 and show offsets of -100 to 100. An
            // offset of -30 sits at 70.
            controlPanelView.firstSeekBar.setProgress(tickOffset + 100);
            // The second seek bar is unshifted: its range of 0 to 100 is the offset itself.
            controlPanelView.secondSeekBar.setProgress(tempoGlideSteps);
            controlPanelView.thirdSeekBar.setProgress((int) tempoGlideTarget + 100);
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   void refreshVoiceDisplay()
   {
      if (controlPanelView != null)
      {
         try
         {
            final int n = model.stepCount;
            controlPanelView.setCount(n);
            // This uses the same stepCount-1 mapping as in refreshParameters.
            controlPanelView.gainSeekBar.setValue(n - 1);
         }
         catch (final RuntimeException e) {/**/}
      }
   }
   
   public void setLevelView(final com.jalvilix.audio.panels.Channel channel)
   {
      channelView = channel;
   }

   public void clearLevelView()
   {
      channelView = null;
   }

   public void refreshLevelDisplays()
   {
      updateLevelDisplays(true, true);
   }

   public void updateLevelDisplays(final boolean updateSlider, final boolean updateChannel)
   {
      if (controlPanelView != null || channelView != null)
      {
         try
         {
            if (extendedMode)
            {
               final short levelL = readShort(1, model.master);
               
               // a stored value of -32640 means no override, so the current value is shown
               float modelValue;
               if (levelL == -32640)
               {
                  modelValue = getTempo();
               }
               else
               {
                  // Stored levels are in tenths, so 125 is shown as 12.5.
                  modelValue = levelL / 10.0f;
               }
   
               final int sliderValue = toStoredValue(modelValue);
               
               if (controlPanelView != null)
               {
                  controlPanelView.setValue(modelValue);
                  if (updateSlider)
                  {
                     // updateSlider false leaves the volume bar where it is. The text value is
                     // still updated.
                     controlPanelView.volumeSeekBar.setValue(sliderValue);
                  }
               }

               final com.jalvilix.audio.panels.Channel channel = channelView;
               if (channel != null && updateChannel)
               {
                  channel.setLevel(modelValue);
                  channel.seekBar.setProgress(sliderValue);
               }
            }
            else
            {
               final float modelValue = getTempo();
               final int sliderValue = toStoredValue(modelValue);
   
               if (controlPanelView != null)
               {
                  controlPanelView.setValue(modelValue);
                  if (updateSlider)
                  {
                     controlPanelView.volumeSeekBar.setValue(sliderValue);
                  }
               }

               final com.jalvilix.audio.panels.Channel channel = channelView;
               if (channel != null && updateChannel)
               {
                  channel.setLevel(modelValue);
                  channel.seekBar.setProgress(sliderValue);
               }
            }
         }
         catch (final RuntimeException e) {/**/}
      }
      
      if (envelopePanel != null)
      {
         try
         {
            // The envelope panel follows the current value in both modes, even when no control or
            // channel view is bound.
            envelopePanel.setValue(getTempo());
         }
         catch (final RuntimeException e) {/**/}
      }
   }
   
   void refreshButtons()
   {
      if (controlPanelView != null)
      {
         try
         {
            final boolean[] stepFlags = stepFlags();
   
            final com.jalvilix.audio.panels.ToggleCell[] cells = controlPanelView.slotArray;
            final int length = cells.length;
   
            for (int i = 0; i < length; ++i)
            {
               // stepFlags must have at least as many entries as there are cells. A shorter array
               // throws, the exception is swallowed, and the mode switch below is skipped.
               cells[i].setChecked(stepFlags[i]);
            }
   
            // Only cell 3 is overridden: cleared and unlatched for 3, 6 or 12, latched for 4, 8 or
            // 16. Any other value keeps what the loop set. At least four cells are required.
            switch (getStepCount())
            {
               case 3:
               case 6:
               case 12:
                  cells[3].setChecked(false);
                  cells[3].setLatched(false);
                  break;
               case 4:
               case 8:
               case 16:
                  cells[3].setLatched(true);
                  break;
            }
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   public void refreshParameters()
   {
      if (controlPanelView != null)
      {
         final com.jalvilix.audio.effect.MixerModel model = mixerModel();
         final float value = getTempo();
         final int swing = model.swing;
         final int stepCount = model.stepCount;
         final int beatUnit = model.beatUnit;
         final int beatGroup = model.beatGroup;

         controlPanelView.setState(value, swing, stepCount, beatUnit, beatGroup);
         controlPanelView.volumeSeekBar.setValue(toStoredValue(value));
         // The level bar, with a maximum of 25, shows swing minus 50, so swing 50 to 75 maps to 0
         // to 25.
         controlPanelView.levelSeekBar.setValue(swing - 50);
         refreshButtons();
         // The gain bar, with a maximum of 15, shows stepCount minus 1, so step counts 1 to 16 map
         // to 0 to 15.
         controlPanelView.gainSeekBar.setValue(stepCount - 1);
      }
   }

   @Override public void onActiveChanged(final boolean state)
   {
      super.onActiveChanged(state);

      setRunning(true);

      refreshLevelPanels();
      refreshParameters();
      refreshTransportButtons();
   }

   @Override public void applyEnabledState(final boolean newState, final boolean notifyUi)
   {
      // The mode is captured before the super call. The bank and step states are refreshed only if
      // the call left the mode unchanged.
      final int m = mode;

      super.applyEnabledState(newState, notifyUi);

      refreshTransportButtons();

      if (mode == m && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
   }

   @Override protected void onFocusChanged(final boolean showPanel, final boolean fromUser)
   {
      // The queue count is read before the super call, so the check reflects the queue as it was
      // on entry.
      final boolean hadQueued = queuedEntries.size() > 0;

      super.onFocusChanged(showPanel, fromUser);

      if (!showPanel && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
      else if (hadQueued)
      {
         refreshStepStates();
      }

      refreshTransportButtons();

      if (!fromUser)
      {
         // Only focus changes not made by the user start the hide countdown.
         new CountdownTimer(50, new com.jalvilix.audio.panel.HideTimeoutTask(this));
      }
   }

   @Override public void onPanelShown(final boolean show, final boolean fromUser)
   {
      // Visibility is captured before the super call. Timers and tempo are refreshed only when the
      // panel was not visible before.
      final boolean showing = visible;

      super.onPanelShown(show, fromUser);

      if (showing == false)
      {
         refreshLevelPanels();
         refreshParameters();
      }
   }

   @Override protected void onPanelHidden(final boolean show, final boolean fromUser)
   {
      super.onPanelHidden(show, fromUser);

      final com.jalvilix.audio.panels.SetInfoPanel setInfoPanel = this.setInfoPanel;
      if (setInfoPanel != null)
      {
         // The update is queued through the title view instead of run inline. The same Runnable
         // instance is reused each time.
         setInfoPanel.titleText.post(deferredUpdate);
      }
   }

   @Override public void onSelectionChanged(final boolean immediate)
   {
      final int m = mode;

      super.onSelectionChanged(immediate);

      if (mode == m && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
   }

   @Override protected void onReset()
   {
      setSelectedStep(0, false, false);
      finishPending();
   }

   @Override
   public void onUpdate()
   {
      super.onUpdate();

      refreshTransportButtons();

      if (running)
         refreshStepStates();
   }

   @Override
   protected void onPatchChanged(final com.jalvilix.audio.effect.MixerModel newSet, final int newMode, final int newAlgorithm)
   {
      final com.jalvilix.audio.effect.MixerModel oldSet = model;

      super.onPatchChanged(newSet, newMode, newAlgorithm);

      // This compares references: the full refresh runs only when a different model object was
      // installed.
      if (model != oldSet)
      {
         if (extendedMode)
            syncLevelDisplay(false);

         if (active2 == false)
            setPanelFlags(0, false);

         if (disabled == false)
            refreshTrackLabels();

         // If the remembered step lies beyond the new step count, it and all wheel positions go
         // back to 0. For example, stepCount 8 with fourthStep 10 resets, since 8 < 11.
         if (model.stepCount < fourthStep + 1)
         {
            fourthStep = 0;
            if (leftWheelView != null)
               leftWheelView.setPosition(0, lastIndex);
            if (rightWheelView != null)
               rightWheelView.setPosition(0, lastIndex);
            if (this.dialPanel != null)
               this.dialPanel.setPosition(0, lastIndex);
         }

         refreshMainStrip();

         selectIndex(0, false, false);

         setLinked(false, false);
         refreshKeyLabels();

         if (selectedIndex != -1)
            resetSelection();

         refreshEnvelopeModel();
         refreshMasterRows();
         refreshEffectColumns();
         refreshEffectPanel();
         refreshDetailView();
         refreshOverview();
         refreshControlViews();
         refreshControlValues();
         refreshDisplayPanel();
         refreshPatternPanel();
         refreshDialPanel();
         refreshDialLabels();
         refreshListenerViews();
         refreshClockViews();
         refreshGrid(true);
         refreshFrames(true);
         refreshBars();
         refreshQuantize();
         refreshQueue(false);
         refreshPlayback();
         refreshJumps();
         refreshLoop();
         refreshHighlights(true);
         refreshLevelLinks();
         refreshHeader();
         refreshIndicators();
         refreshStepGrid();
         refreshSubSteps();
         refreshPatternSlots();
         refreshRows(true);
         refreshChannelButtons();

         final ChannelStrip dialPanel = this.dialPanel;
         if (dialPanel != null)
            dialPanel.setBank(model.selectedBank);

         refreshTrackStates();
         refreshPatterns();

         if (controlEditMode)
            refreshControlPanel();

         refreshBankButtons();
         refreshPageOffset();
         refreshChannelRows();
         refreshChannelTabs();
         refreshRightWheel();

         if (detailMode)
            refreshDetails();

         refreshSecondaryDisplay();
         refreshColumnIndex();
         refreshRowIndex();
         refreshPageIndex();
         refreshControlPanelView();
         refreshSolo();
         refreshRecordArm();
         refreshTempoDivision();
         refreshQueueLength();
         updateSetInfo();
         updateDialSelectors();
         refreshSubBankSelectors();
         updateBankSelectors();
         refreshTrackPanel();
         refreshEnvelopeSelectors();
         refreshNoteLengths();
         refreshParameters();
         // The volume bar was already set by refreshParameters, so only the text and the channel
         // view are updated here.
         updateLevelDisplays(false, true);
         panelRefresher.refresh(true);
      }

      // The bank is updated unless suppressed, but always while stopped. Step
      // states are refreshed even when the model did not change.
      if (!suppressed || !running)
         updateBank();
      refreshStepStates();
   }
   
   public void refreshAllDisplays()
   {
      if (extendedMode)
         syncLevelDisplay(false);
      refreshKeyLabels();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      refreshDialPanel();
      refreshDialLabels();
      refreshListenerViews();
      refreshGrid(true);
      refreshFrames(true);
      refreshBars();
      refreshQuantize();
      refreshQueue(false);
      refreshStepGrid();
      refreshPatternSlots();
      refreshRows(true);
      refreshChannelButtons();

      final ChannelStrip dialPanel = this.dialPanel;
      if (dialPanel != null)
         dialPanel.setBank(model.selectedBank);

      refreshPatterns();
      updateDialSelectors();
      refreshSubBankSelectors();
      updateBankSelectors();
      refreshNoteLengths();
   }

   @Override public void onSelectionIndexChanged(final int index)
   {
      // The previous channel is read before the super call. The full refresh runs only if the call
      // changed it.
      final int previousIndex = selectedChannel;

      super.onSelectionIndexChanged(index);

      if (previousIndex != selectedChannel)
      {
         selectIndex(0, false, false);

         refreshKeyLabels();
         refreshEffectColumns();
         refreshEffectPanel();
         refreshDetailView();
         refreshOverview();
         refreshDialPanel();
         refreshDialLabels();

         final com.jalvilix.audio.panel.view.RoutingPanel routingPanel = this.routingPanel;
         if (routingPanel != null)
            routingPanel.refresh();
         if (controlEditMode)
            refreshControlPanel();
         if (arpeggioController != null)
            arpeggioController.panel.refresh();

         refreshLoop();
         refreshHighlights(true);
         refreshIndicators();
         refreshStepGrid();
         refreshChannelTabs();

         if (keyViews != null)
         {
            // Refreshing the old index as well clears its highlight. Each of these arrays must
            // cover both indexes.
            refreshKeyView(previousIndex);
            refreshKeyView(index);
         }
         if (channelTabs != null)
         {
            refreshChannelTab(previousIndex);
            refreshChannelTab(index);
         }
         if (noteButtons != null)
         {
            refreshNoteButton(previousIndex);
            refreshNoteButton(index);
         }
         if (padViews != null)
         {
            refreshPadView(previousIndex);
            refreshPadView(index);
         }
      }
      else
      {
         if (keyViews != null)
         {
            refreshKeyView(index);
         }
         if (channelTabs != null)
         {
            refreshChannelTab(index);
         }
         if (noteButtons != null)
         {
            refreshNoteButton(index);
         }
         if (padViews != null)
         {
            refreshPadView(index);
         }
      }
   }

   protected void applyIndexChange(final int index)
   {
      // This goes straight to the base handler and refreshes unconditionally. Unlike
      // onSelectionIndexChanged, it skips the per-index key, tab, note and pad views.
      super.onSelectionIndexChanged(index);

      selectIndex(0, false, false);

      refreshKeyLabels();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshDialPanel();
      refreshDialLabels();

      final com.jalvilix.audio.panel.view.RoutingPanel routingPanel = this.routingPanel;
      if (routingPanel != null)
         routingPanel.refresh();
      if (controlEditMode)
         refreshControlPanel();
      if (arpeggioController != null)
         arpeggioController.panel.refresh();

      refreshLoop();
      refreshHighlights(true);
      refreshIndicators();
      refreshStepGrid();
      refreshChannelTabs();
   }

   @Override public void onModeChanged(final int section)
   {
      // This follows the same pattern as the channel change: the full refresh runs only if the
      // super call changed the section.
      final int previousSection = currentSection;

      super.onModeChanged(section);

      if (previousSection != currentSection)
      {
         refreshControlViews();
         refreshControlValues();
         refreshDisplayPanel();
         refreshPatternPanel();

         if (selectedIndex != -1)
            resetSelection();

         refreshEnvelopeModel();
         refreshMasterRows();
         refreshSections();

         if (detailMode)
            refreshDetails();

         if (dialSelector != null)
            dialSelector.panel.refresh();

         refreshMeters();
         refreshLevelLinks();
         refreshPageIndex();

         if (keyboardRows != null)
         {
            refreshKeyboardRow(previousSection);
            refreshKeyboardRow(section);
         }
         if (bankButtons != null)
         {
            refreshBankButton(previousSection);
            refreshBankButton(section);
         }
         if (stepBanks != null)
         {
            refreshStepBank(previousSection);
            refreshStepBank(section);
         }

         refreshLevelPanels();
      }
      else
      {
         if (keyboardRows != null)
         {
            refreshKeyboardRow(section);
         }
         if (bankButtons != null)
         {
            refreshBankButton(section);
         }
         if (stepBanks != null)
         {
            refreshStepBank(section);
         }
      }
   }

   protected void applyModeChange(final int section)
   {
      // This refreshes unconditionally and skips the per-section keyboard, bank and step-bank
      // views.
      super.onModeChanged(section);

      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshSections();
      if (detailMode)
         refreshDetails();
      if (dialSelector != null)
         dialSelector.panel.refresh();
      refreshMeters();
      refreshLevelLinks();
      refreshPageIndex();
   }

   public void selectSlot(final int slot)
   {
      refreshChannelTab(slot);
      refreshInsertPanel();
      refreshTargetMenu();
      refreshSequencePanel();
      refreshButtonPanel();
      refreshVoice(slot);
      refreshStepMarkers();
      refreshVoiceMix(slot);
      refreshFaderStrips();
      refreshKeyView(slot);
      refreshOutputs();
      refreshAuxSend(slot);
      refreshAutoApplyViews();
      refreshNoteButton(slot);
      refreshNotePanel();
      refreshPadView(slot);
      refreshMainMenu();
      // The trailing 0 selects the primary source and target; selectSlotAlternate passes 1.
      refreshSlotSource(slot, 0);
      refreshSlotTarget(slot, 0);
   }

   public void selectSlotAlternate(final int slot)
   {
      refreshInsertPanel();
      refreshKeyboardRow(slot);
      refreshTargetMenu();
      refreshBankButton(slot);
      refreshSequencePanel();
      refreshStepBank(slot);
      refreshButtonPanel();
      refreshVoice(slot);
      refreshStepMarkers();
      refreshVoiceMix(slot);
      refreshFaderStrips();
      refreshOutputs();
      refreshAuxSend(slot);
      refreshAutoApplyViews();
      refreshNotePanel();
      refreshMainMenu();
      refreshSlotSource(slot, 1);
      refreshSlotTarget(slot, 1);
   }
   
   @Override public void onParameterChanged(final int channelIndex, final int paramIndex, final boolean changed, final boolean cancelled, final boolean fromUi)
   {
      super.onParameterChanged(channelIndex, paramIndex, changed, cancelled, fromUi);
      refreshAfterParameter(channelIndex);
   }

   private void refreshAfterParameter(final int channelIndex)
   {
      selectIndex(0, false, false);

      setLinked(false, true);

      refreshKeyLabels();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshDialPanel();
      refreshDialLabels();
      refreshListenerViews();
      refreshChain(true, 0);
      refreshAutomation(0);
      refreshAutomationValues(0);
      refreshLoop();
      refreshHighlights(true);
      refreshIndicators();
      refreshStepGrid();
      refreshChannelTabs();
      refreshStepPad(channelIndex);
      refreshQuantize();

      scheduleRepeat(mode);
   }

   @Override public void onParameterChangedFull(final int channelIndex, final int paramIndex, final boolean changed, final boolean cancelled, final boolean fromUi, final boolean runtime)
   {
      super.onParameterChangedFull(channelIndex, paramIndex, changed, cancelled, fromUi, runtime);
      refreshAfterParameterFull(channelIndex);
   }

   private void refreshAfterParameterFull(final int channelIndex)
   {
      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshSections();
      refreshListenerViews();
      refreshChain(true, 1);
      refreshAutomation(1);
      refreshAutomationValues(1);
      refreshPageIndex();
      refreshRepeatControl();

      scheduleRepeat(mode);
   }

   @Override
   protected void onRangeChanged(final int step, final int channelIndex, final int value)
   {
      super.onRangeChanged(step, channelIndex, value);

      // The grid and arpeggio views follow only the channel at lastIndex; other channels update
      // only the repeat schedule.
      if (lastIndex == channelIndex)
      {
         refreshStepGrid();
         refreshArpeggioController();
         refreshStepPad(step);
      }

      scheduleRepeat(mode);
   }

   @Override
   protected void onValueChanged(final int step, final byte toggleState, final byte velocity, final boolean cancelled, final boolean fromUi)
   {
      super.onValueChanged(step, toggleState, velocity, cancelled, fromUi);

      if (step == selectedChannel)
      {
         refreshStepGrid();
         refreshArpeggioController();

         // A toggle state of -128 skips the source menu refresh.
         if (toggleState != -128)
            refreshSourceMenu();
      }
      refreshStepPad(step);

      scheduleRepeat(mode);
   }

   @Override protected void onOffsetChanged(final int velocity, final byte channelIndex, final boolean triggered)
   {
      super.onOffsetChanged(velocity, channelIndex, triggered);

      setLevel(channelIndex);

      scheduleRepeat(mode);
   }

   @Override protected void onToggleChanged(final int channelIndex, final byte toggleState, final byte velocity, final boolean running)
   {
      super.onToggleChanged(channelIndex, toggleState, velocity, running);

      // Notes go to the timers only when not busy and only for the current section.
      if (!isBusy())
      {
         if (channelIndex == currentSection)
            sendNoteToTimers(toggleState, true, true);
      }
   }

   @Override protected void onPositionChanged(final float pulseCount)
   {
      // The frame and half flag are read before the super call, which advances them. The
      // comparison below needs the values from before that call.
      final int prevFrame = frameIndex;
      final boolean prevHalf = hasFrame;

      super.onPositionChanged(pulseCount);

      try
      {
         final int currentFrame = frameIndex;

         // An update is due when the frame moved, or when the half flag dropped from true to false
         // within the same frame.
         final boolean needsUpdate = currentFrame != prevFrame || (prevHalf && !hasFrame);
         boolean didUpdate = false;
         if (needsUpdate)
         {
            // The flag is only set here; the deferred work itself is done elsewhere.
            if (listenersActive)
               deferredUpdate2 = true;

            // move the step indicators from the previous frame to the current one
            if (linkedEnvelopes)
            {
               final com.jalvilix.audio.panels.Filter[] gainStates = this.gainStates;
               if (gainStates != null)
               {
                  // Both frame numbers index these arrays, so each array needs an entry for every
                  // frame. An out-of-range index is swallowed by the outer catch, and the pad
                  // highlighting after it is then skipped.
                  if (prevFrame >= 0)
                     gainStates[prevFrame].release();
                  gainStates[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] panStates = this.panStates;
               if (panStates != null)
               {
                  panStates[prevFrame].release();
                  panStates[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] masterRows = this.masterRows;
               if (masterRows != null)
               {
                  masterRows[prevFrame].release();
                  masterRows[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] auxRows = this.auxRows;
               if (auxRows != null)
               {
                  auxRows[prevFrame].release();
                  auxRows[currentFrame].arm();
               }
            }

            if (stepCells != null)
               updateProgress();

            if (keyboardRows != null)
               markRowSteps(prevFrame, currentFrame);

            if (clickCount == 1 && !extendedMode)
               refreshStepGrid();

            didUpdate = true;
         }

         final com.jalvilix.audio.panels.ActionButton[] keyViews = this.keyViews;
         final Bank[] padViews = this.padViews;
         if (keyViews != null || padViews != null || channelTabs != null)
         {
            // Flashing needs a frame change in this call, and no highlight may still be pending.
            // Each step lights pads at most once until they are released.
            if (didUpdate && levelsEnabled && visible && !highlightPending)
            {
               // light the pads of the tracks that play on this step
               final int modelStep = currentPage;
               // This local shadows the field and holds only whether the mode equals 1.
               final boolean transposeMode = this.transposeMode == 1;
               final int visibleCount = bankSize;
               final int trackOffset = visibleCount * barOffset;
               final int numTracks = trackCount;
               final com.jalvilix.audio.effect.MixerModel model = this.model;
               final boolean[] recordSelection = pendingFlags;

               for (int track = 0; track < numTracks; ++track)
               {
                  // In transpose mode the key row shows tracks 12 to 23 as keys 0 to 11. Tracks
                  // below 12 get a negative index and never reach a key view.
                  final int padIndex = transposeMode ? (track - 12) : track;
                  final com.jalvilix.audio.effect.EffectModule module = model.parts[track];
                  final boolean inKeyRange = padIndex >= 0 && padIndex < 12;
                  // Pads show one bank of bankSize tracks starting at bankSize*barOffset. With 24
                  // and barOffset 1, tracks 24 to 47 map to pads 0 to 23.
                  final int dialIndex = track - trackOffset;
                  final boolean inPadRange = dialIndex >= 0 && dialIndex < visibleCount && (padViews == null || dialIndex < padViews.length);

                  if (model.contains(module))
                  {
                     // A pad flashes when this track's cell at the current page and frame is
                     // active, or when the track is record-selected and the absolute step is a
                     // multiple of stepPeriod. For example, with stepCount 16, page 2 and frame 4
                     // the absolute step is 2*16+4 = 36, so a stepPeriod of 4 flashes and 5 does
                     // not. A stepPeriod of 0 throws ArithmeticException, which the outer catch
                     // swallows, ending this update early.
                     if (module.grid[modelStep][currentFrame].armed || (recordSelection[track] && ((model.stepCount * modelStep + currentFrame) % stepPeriod) == 0))
                     {
                        if (inKeyRange && keyViews != null)
                           keyViews[padIndex].flash();
                        if (inPadRange && padViews != null)
                           padViews[dialIndex].flash();
                        // the main screen's track buttons light as well
                        if (inKeyRange && channelTabs != null)
                           channelTabs[padIndex].onPress();
                     }
                     // This is set for every track the model contains, even when nothing flashed.
                     // The release branch therefore runs once on a later pulse, and no new flash
                     // starts before then.
                     highlightPending = true;
                  }
                  else if (recordSelection[track] && ((model.stepCount * modelStep + currentFrame) % stepPeriod) == 0)
                  {
                     if (inKeyRange && keyViews != null)
                        keyViews[padIndex].flash();
                     if (inPadRange && padViews != null)
                        padViews[dialIndex].flash();
                     highlightPending = true;
                  }
               }
            }
            else if (highlightPending)
            {
               // release the lit pads once the second half of the step is reached
               if (!visible || (pulseCount - (int) pulseCount) >= 0.5f)
               {
                  final boolean transposeMode = this.transposeMode == 1;
                  final int visibleCount = bankSize;
                  final int trackOffset = visibleCount * barOffset;
                  final int numTracks = trackCount;

                  for (int track = 0; track < numTracks; ++track)
                  {
                     final int padIndex = transposeMode ? (track - 12) : track;
                     final int dialIndex = track - trackOffset;
                     // The release uses the same key and pad mapping as the flash. The in-range
                     // flags tell the releaser which of the two indexes it may use.
                     PadReleaseHelper.releasePads(keyViews, padIndex >= 0 && padIndex < 12, padIndex, padViews, dialIndex >= 0 && dialIndex < visibleCount, dialIndex);
                     PadReleaseHelper.releasePads(channelTabs, padIndex >= 0 && padIndex < 12, padIndex, null, false, 0);
                  }
                  highlightPending = false;
               }
            }
         }
      }
      catch (final RuntimeException e)
      {
      }
   }
	public SetInfoPanel songPanel;
	public boolean songPlayPosLinked;		
	ButtonGroupPanel trackPanel;
	public boolean dimmedState;
	public boolean effectiveBypass = false;
	boolean toggledFlag = false;
	
	boolean latchedFlag = false;
	
	Task positionUpdateTask = new PositionUpdateTask(this);
	Task stepUpdateTask = new StepUpdateTask(this);
	CountdownTimer taskHandle = null;
	Task songUpdateTask = new SongUpdateTask(this);

	@Override
	protected void setPlayBar(int argBar) {

		// Captured before the super call, which updates playBar.
		int prevBar = playBar;
		super.setPlayBar(argBar);
		
		// Panels are updated only when the bar changes. The one exception is a set to bar 0 while
		// already at 0, which still updates them, so a restart at bar 0 is not dropped.
		if (prevBar != playBar || (argBar == 0 && prevBar == 0)) {						

			if (chordState != null) {
				chordState.setSelectedIndex(argBar);
			}
			if (detailPanel != null) {
				detailPanel.setSelectedIndex(argBar);
			}
			if (trackPanel != null) {
				trackPanel.setSelectedIndex(argBar);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setPlayBar(argBar);
			}
			if (layerPanelA != null) {
				layerPanelA.setNumber(argBar);
			}
			if (layerPanelB != null) {
				layerPanelB.setNumber(argBar);
			}
			if (envelope != null) {
				envelope.setNumber(argBar);
			}
			if (auxKnobs != null) {
				auxKnobs.setNumber(argBar);
			}
			
			if (songPanel != null) {
				refreshStep2(songStep);
			}
			
			if (active2) {
				setPosition(argBar,false);
			}
		}
	}
	
	@Override
	protected void setSongPosition(int argPosition) {
		
		super.setSongPosition(argPosition);
		
		if (songPanel != null) {
			songPanel.setTrack(songPosition,chain.size);
		}
		if (songPlayPosLinked) {
			setSelectedStep(songPosition,false,false);
		}
	}

	@Override
	public void setRunning(boolean argRunning) {

		// Captured before the super call, so the comparison sees the previous state.
		boolean prevRunning = running;
		super.setRunning(argRunning);
		
		if (argRunning != prevRunning) {
			
			// A RuntimeException from any panel is discarded, and the panels after it in this
			// block are not updated.
			try {
				if (chordState != null) {
					chordState.setRunning(argRunning);
				}
				if (detailPanel != null) {
					detailPanel.setRunning(argRunning);
				}
				if (trackPanel != null) {
					trackPanel.setRunning(argRunning);
				}
				if (keyboardPanel != null) {
					keyboardPanel.setRunning(argRunning);
				}
			} catch (RuntimeException t) {
			}
		}
	}

	protected void setEditPlayPosLinked(boolean argActive,Context argContext) {

		active2 = argActive;
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("editPlayPosLinked",active2);
        // apply() writes the preference asynchronously. The in-memory flag above already holds the
        // new value.
        editor.apply();
		
		if (active2) {
			// On enabling, the edit position jumps to the current play bar before the panels are
			// told.
			setPosition(playBar,false);
		}	
		
		try {
			if (chordState != null) {
				chordState.setPlayPosLinked(active2);
			}
			if (detailPanel != null) {
				detailPanel.setPlayPosLinked(active2);
			}
			if (trackPanel != null) {
				trackPanel.setPlayPosLinked(active2);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setPlayPosLinked(active2);
			}
		} catch (RuntimeException t) {
		}
	}
	
	protected void setSongEditPlayPosLinked(boolean argActive,Context argContext) {

		songPlayPosLinked = argActive;
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("songEditPlayPosLinked",songPlayPosLinked);
        editor.apply();
		
		if (songPlayPosLinked) {
			setSelectedStep(songPosition,false,false);
		}

		try {
			if (songPanel != null) {
				songPanel.setPlayPosLinked(songPlayPosLinked);
			}
		} catch (RuntimeException t) {
		}
	}
	
	@Override
	public void selectPatch(int argIndex) {
		
		super.selectPatch(argIndex);
		
		updatePatchDisplay();
	}

	public void toggleLockFlags() {
		// Toggles the user setting and makes it the effective one at once. setModeIndex may
		// override it while in modes 4 or 5.
		bypassed = !bypassed;
		effectiveBypass = bypassed;
	}

	@Override
	protected void setMasterLocked(boolean argLocked,boolean argSync) {
		
		boolean prevLocked = masterLocked;
		
		super.setMasterLocked(argLocked,argSync);
		
		if (argLocked != prevLocked) {
			
			refreshMainToggles();
			
			refreshMainStrip();
			
			refreshTransport();
			
			refreshAllPanels();
			
			refreshChannelStrips();
		}
	}
	
	void confirmMasterLock(final boolean argLocked, final Context argContext) {
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		boolean showLockConfirm = prefs.getBoolean("showMasterLockConfirm", true);
		// Unlocking never asks for confirmation. Locking asks only while the
		// "showMasterLockConfirm" preference is true, which defaults to true.
		if (!showLockConfirm || !argLocked) {
			setMasterLocked(argLocked,true);
		}
		else {
			Resources r = argContext.getResources();
			String txt = r.getString(StringIds.masterLockTitle);
			DialogUtils.showConfirm(argContext,txt,r.getString(StringIds.masterLockMessage),"showMasterLockConfirm",new MasterLockConfirmListener(this,argLocked),new MasterLockCancelListener(this));
		}
	}

	@Override
	protected void setMonoLocked(boolean argLocked,boolean argSync) {

		boolean prevLocked = monoLocked;
		
		super.setMonoLocked(argLocked,argSync);
		
		if (argLocked != prevLocked) {
			
			if (channelStripB != null) {
				channelStripB.setMonoLocked(argLocked);
			}
			if (accentRow != null) {
				accentRow.setMonoLocked(argLocked);
			}
			if (arrangerPanel != null) {
				arrangerPanel.setMonoLocked(argLocked);
			}
		}
	}

	void confirmMonoLock(final boolean argLocked, final Context argContext) {
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		boolean showLockConfirm = prefs.getBoolean("showMonoLockConfirm", true);
		// Unlocking never asks for confirmation. Locking asks only while "showMonoLockConfirm" is
		// true, which defaults to true.
		if (!showLockConfirm || !argLocked) {
			setMonoLocked(argLocked,true);
		}
		else {
			Resources r = argContext.getResources();
			String txt = r.getString(StringIds.monoLockTitle);
			DialogUtils.showConfirm(argContext,txt,r.getString(StringIds.monoLockMessage,r.getString(StringIds.monoLockName)),"showMonoLockConfirm",new MonoLockConfirmListener(this,argLocked),new MonoLockCancelListener(this));
		}
	}

	@Override
	public void setStepCount(int argCount) {

		final int count = getStepCount();
		
		super.setStepCount(argCount);
		
		final int newCount = getStepCount();

		if (count != newCount) {
			
			// Resets the selected row when it lies past the new step count. For example, row 7
			// with a new count of 4 becomes 0.
			if (newCount < currentRow+1) {
				currentRow = 0;
			}
			
			if (oscillatorPanels != null) {
				refreshStepEnabled();
				refreshAllSteps();
			}
			if (editorSlotsB != null) {
				updateStepEnabled();
				refreshAllRows();
			}
			if (channelStrips2 != null) {
				refreshStepEnables();
				refreshTrackNotes();
			}		
			if (keyboardRows != null) {
				refreshKeyboardStepEnabled();
				refreshKeyboardSteps();
			}
			
			startHoldTimer();
		}
	}

	@Override
	public void setStepsPerBeat(int argValue,boolean argSync) {

		final int beats = getStepsPerBeat();
		
		super.setStepsPerBeat(argValue,argSync);
		
		if (beats != getStepsPerBeat()) {
			
			layoutAllRowGroups();
			
			if (oscillatorPanels != null) {
				refreshStepShading();
				refreshAllSteps();
			}
			if (editorSlotsB != null) {
				updateStepShading();
				refreshAllRows();
			}
			if (channelStrips2 != null) {
				refreshStepBeats();
				refreshTrackNotes();
			}
			if (keyboardRows != null) {
				refreshKeyboardStepShading();
				refreshKeyboardSteps();
			}

			startHoldTimer();
		}
	}
	
	@Override
	public void setTempo(float argTempo,boolean argSync,boolean argPos) {
		
		final float tempo = getTempo();
		
		super.setTempo(argTempo,argSync,argPos);
		
		if (tempo != getTempo()) {
			
			// The position is resynced only when the tempo actually changed and the caller asked
			// for it.
			if (argPos) {
				syncPosition();
			}
			
			startHoldTimer();
		}
	}

	@Override
	public void setBarCount(int argCount) {

		final int bars = getBarCount();

		super.setBarCount(argCount);
		
		if (bars != getBarCount()) {
			
			// When unlinked and not on bar 0, the edit position returns to bar 0, and setPosition
			// refreshes the notes itself. In every other case only the notes are refreshed.
			if (!active2) {
				if (editBar != 0) {
					this.setPosition(0,false);
				}
				else if (channelStrips2 != null) {
					refreshTrackNotes();
				}
			}
			else if (channelStrips2 != null) {
				refreshTrackNotes();
			}
			
			startHoldTimer();
		}
	}

	void stepForward() {
		
		// setPosition may wrap, so the sub-panels are positioned afterwards with the wrapped
		// editBar.
		this.setPosition(editBar+1,true);
		
		if (accentRow != null) {
			accentRow.setPosition(currentRow,editBar);
		}
		if (channelStripB != null) {
			channelStripB.setPosition(currentRow,editBar);
		}
		if (arrangerPanel != null) {
			arrangerPanel.setPosition(currentRow,editBar);
		}
		if (editorTrackB != null) {
			editorTrackB.setPosition(currentRow,editBar);
		}
	}

	void stepBackward() {
		
		// setPosition may wrap, so the sub-panels are positioned afterwards with the wrapped
		// editBar.
		this.setPosition(editBar-1,true);
		
		if (accentRow != null) {
			accentRow.setPosition(currentRow,editBar);
		}
		if (channelStripB != null) {
			channelStripB.setPosition(currentRow,editBar);
		}
		if (arrangerPanel != null) {
			arrangerPanel.setPosition(currentRow,editBar);
		}
		if (editorTrackB != null) {
			editorTrackB.setPosition(currentRow,editBar);
		}
	}

	public void setPosition(int bar,boolean argUpdateEnginePosition) {
		
		int oldBar = editBar;
		
		int lastBar = getBarCount()-1;
		
		// wraps around at both ends
		if (bar < 0) {
			bar = lastBar;
		}
		else if (bar > lastBar) {
			bar = 0;
		}
		
		if (oldBar != bar) {
			
			if (argUpdateEnginePosition) {
			
				if (active2) {
					
					// While a bar is already queued, the engine is sent one bar before the target,
					// otherwise to the target itself. This happens only when the caller asks for
					// an engine update and edit position is linked to playback.
					if (queuedBar != playBar) {
						jumpToBar(bar-1);
					}
					else {
						jumpToBar(bar);
					}
				}
			}
			
			// The new index is stored before setEditBar and the refreshes below, because those
			// read editBar.
			editBar = bar;
			setEditBar(bar);
			
			// With clickCount of 1 these refreshes are skipped here. setOctaveBase runs
			// updateFilterEnv in that case instead.
			if (clickCount != 1) {
				
				updateFilterEnv();

				refreshAllSteps();
				
				if (extendedMode) {
					applyPatternIndex(currentRow,true);
				}
			}
			
			if (detailPanel != null) {
				detailPanel.setHighlight(editBar,false,highlightMask);
				refreshAllRows();
			}
			
			if (trackPanel != null) {
				trackPanel.setHighlight(editBar,false,highlightMask);
				refreshTrackNotes();					
			}

			if (keyboardPanel != null) {
				keyboardPanel.setHighlight(editBar,false,playing);
				refreshKeyboardSteps();	
			}

			// the step sequencer's LED panel and rows
			if (groupPanel != null) {
				groupPanel.setHighlight(editBar, false, highlightMode);
				refreshKeyboardSteps();
			}
		}
	}

	protected void updateOctaveFromTrack(boolean argMasterMode) {

		StepSequencerPart sequencerPart = currentPart();

		// -128 marks a value that is not set
		byte tuneOffset;
		if (argMasterMode) {
			tuneOffset = sequencerPart.findFirstNote(editBar,engine.playMode,engine.playTrack);
			if (tuneOffset == -128) {
				tuneOffset = sequencerPart.host.getParam(14);
			}
		}
		else if (extendedMode) {
			tuneOffset = readByte(14,sequencerPart);
			if (tuneOffset == -128) {
				tuneOffset = sequencerPart.host.getParam(14);
			}
		}
		else {
			tuneOffset = sequencerPart.host.getParam(14);
		}

		// Integer division truncates toward zero, so 60 gives 5-1 = 4 and 11 gives -1.
		// Out-of-range results are clamped to 0..7 by setOctaveBase.
		int newBaseOctave = (tuneOffset / 12)-1;
		
		setOctaveBase(newBaseOctave,false);
	}
	
	protected void setOctaveBase(int argBaseOctave,boolean argRefresh) {
		
		int oldBaseOctave = octaveBase;
		
		if (argBaseOctave < 0) {
			argBaseOctave = 0;
		}
		else if (argBaseOctave > 7) {
			argBaseOctave = 7;
		}
		
		// Unchanged values do nothing, even when argRefresh is true.
		if (oldBaseOctave != argBaseOctave) {

			octaveBase = argBaseOctave;
			
			if (clickCount == 1) {
				updateFilterEnv();
			}
			
			if (arpeggioController != null) {
				arpeggioController.setOctave(octaveBase);
				updateOctaveLabels();
			}

			if (argRefresh) {
				refreshAllSteps();
				refreshStepStates();
			}
		}
	}
	
	protected void refreshOctaveOffset() {

		byte tuneOffset = currentPart().findFirstNote(editBar,engine.playMode,engine.playTrack);
		// A row with no note (-128) leaves the octave offset unchanged.
		if (tuneOffset != -128) {
			int newOctaveOffset = (tuneOffset / 12)-1;
			setBaseOctave(newOctaveOffset,false);
		}
	}

	protected void setBaseOctave(int argOctaveOffset,boolean argRefresh) {
		
		int oldOctaveOffset = baseOctave2;
		
		if (argOctaveOffset < 0) {
			argOctaveOffset = 0;
		}
		else if (argOctaveOffset > 7) {
			argOctaveOffset = 7;
		}
		
		if (oldOctaveOffset != argOctaveOffset) {
			baseOctave2 = argOctaveOffset;
			if (dialPanel != null) {
				dialPanel.setOctave(baseOctave2);
				refreshTrackOctaves();
			}
			// Both octave fields follow the same clamped value.
			baseOctave = argOctaveOffset;
			if (filterPanel != null) {
				filterPanel.setOctave(baseOctave2);
			}
			if (argRefresh) {
				refreshTrackNotes();
			}
		}
	}
	
	public int nextModeIndex() {
		int i = currentMode;
		i++;
		// The cycle length comes from the array length, so 0..5 here.
		if (i >= channelIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextSectionMode() {
		int i = displayMode;
		i++;
		// Cycles 2, 3, 4 and back to 2, so it never returns 0 or 1.
		if (i > 4) {
			i = 2;
		}
		return i;
	}

	public int nextSectionModeB() {
		int i = lastStep;
		i++;
		// Cycles 2, 3, 4 and back to 2, so it never returns 0 or 1.
		if (i > 4) {
			i = 2;
		}
		return i;
	}

	public int nextPageIndex() {
		int i = currentMode;
		i++;
		if (i >= bankIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextGateIndex() {
		int i = displayMode2;
		i++;
		if (i >= bankIndexes2.length) {
			i = 0;
		}
		return i;
	}
	
	public int nextVelocityIndex() {
		int i = bankOffset;
		i++;
		if (i >= bankIndexes2.length) {
			i = 0;
		}
		return i;
	}
	
	public int nextOctaveIndex() {
		int i = lastOctave;
		i++;
		if (i >= envelopeIndexes.length) {
			i = 0;
		}
		return i;
	}
		
	public int nextScaleIndex() {
		int i = rowMode;
		i++;
		if (i >= pageIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextNoteLengthIndex() {
		int i = displayMode3;
		i++;
		if (i >= noteLengthValues.length) {
			i = 0;
		}
		return i;
	}

	public int nextWrapped(int argValue) {

		int result;

		// cycles 0..2, or only 0..1 in two-state mode
		if (twoStateToggle) {
			result = nextBinary(argValue);
		}
		else {
			result = argValue+1;
            if (result > 2) {
				result = 0;
			}
		}
		return result;
	}
	
	public int nextBinary(int argValue) {

		int result = argValue+1;
		if (result > 1) {
			result = 0;
		}
		return result;
	}
	
    public void setModeIndex(int argIndex) {
    	
		if (argIndex != currentMode) {
			// Index 5 keeps currently pressed keys, and every other index cancels them. The same
			// rule applies to the other mode setters below.
			if (argIndex != 5) {
                cancelPressedKeys();
            }
    		currentMode = argIndex;
    		setClickOnPress(channelTabs, currentMode);
    		setClickOnPress(bankButtons, currentMode);
    		if (arpeggiator != null) {
    			try {
    				
        			// Modes 4 and 5 always force effectiveBypass on and disable long-click. Any
        			// other mode restores effectiveBypass from bypassed. This keeps bypassed as
        			// the user's setting and effectiveBypass as the one in force.
        			if ((currentMode == 4) || (currentMode == 5)) {
        				if (!effectiveBypass) {
        					effectiveBypass = true;
        				}
        				arpeggiator.handler.sendEmptyMessage(0);
        				arpeggiator.iconButton.setLongClickable(false);
        				arpeggiator.labelButton.setLongClickable(false);        				
        			}
        			else {
        				if (effectiveBypass != bypassed) {
        					effectiveBypass = bypassed;
        				}
        				arpeggiator.handler.sendEmptyMessage(0);
        				arpeggiator.iconButton.setLongClickable(true);
        				arpeggiator.labelButton.setLongClickable(true);        				
        			}
    			} catch (RuntimeException t) {
    			}
    		}
		}
    }

	public void setSectionMode(int argIndex) {
		
		if (argIndex != displayMode) {
			
			int prevIndex = displayMode;

			displayMode = argIndex;
			
			if (accentRow != null) {
				try {
					
					// Long-click is switched only on entering or leaving mode 4, so repeated
					// changes among the other modes leave it untouched.
					if ((displayMode == 4) && (prevIndex != 4)) {
						accentRow.modeButton.setLongClickable(false);
					}
					else if ((displayMode != 4) && (prevIndex == 4)) {
						accentRow.modeButton.setLongClickable(true);
					}

					applyPanelMode();
					
					refreshPads();
				} catch (RuntimeException t) {
				}
			}
		}
    }

	public void setSectionModeB(int argIndex) {
		
		if (argIndex != lastStep) {
			
			int prevIndex = lastStep;

			lastStep = argIndex;
			
			if (channelStripB != null) {
				try {
					
					if ((lastStep == 4) && (prevIndex != 4)) {
						channelStripB.modeButton.setLongClickable(false);
					}
					else if ((lastStep != 4) && (prevIndex == 4)) {
						channelStripB.modeButton.setLongClickable(true);
					}
					
					refreshTransport();
					
					refreshTrackButtons();
				} catch (RuntimeException t) {
				}
			}
		}
    }
	
	public void setPageIndex(int argIndex) {

		if (argIndex != currentMode) {
			if (argIndex != 5) {
                releasePressedKeys();
            }
			
			int prevIndex = currentMode;
			
			currentMode = argIndex;
			
			if (arpeggioController != null) {
				try {
					
					// The handler message and long-click change happen only when crossing into or
					// out of the {4, 5} group. A change inside either group only updates the mode
					// buttons.
					if (((currentMode == 4) || (currentMode == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						arpeggioController.handler.sendEmptyMessage(0);
						arpeggioController.primaryButton.setLongClickable(false);
					}
					else if (((currentMode != 4) && (currentMode != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						arpeggioController.handler.sendEmptyMessage(0);
						arpeggioController.primaryButton.setLongClickable(true);
					}
					else {
						updateModeButtons();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

	public void setGateIndex(int argIndex) {

		if (argIndex != displayMode2) {
			displayMode2 = argIndex;
			refreshRepeatControl();
		}
	}

	public void setVelocityIndex(int argIndex) {

		if (argIndex != bankOffset) {
			bankOffset = argIndex;
			applyTransportMode();
		}
	}

	public void setOctaveIndex(int argIndex) {

		if (argIndex != lastOctave) {
			lastOctave = argIndex;
			refreshMatrix();
		}
	}
	
    public void setScaleIndex(int argIndex) {
    	
    	if (argIndex != rowMode) {
			if (argIndex != 5) {
				releasePressedRows();
			}
			
			int prevIndex = rowMode;
			
			rowMode = argIndex;
			if (engineTarget != null) {
				try {
					
					if (((rowMode == 4) || (rowMode == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						engineTarget.handler.sendEmptyMessage(0);
						engineTarget.textButton.setLongClickable(false);
					}
					else if (((rowMode != 4) && (rowMode != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						engineTarget.handler.sendEmptyMessage(0);
						engineTarget.textButton.setLongClickable(true);
					}
					else {
						sendRowAction();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

    public void setNoteLengthIndex(int argIndex) {
    	
    	if (argIndex != displayMode3) {
			if (argIndex != 5) {
				releasePagedStrips();
			}
			
			int prevIndex = displayMode3;
			
			displayMode3 = argIndex;
			setClickOnPress(dialLabels, displayMode3);
			if (clockSource != null) {
				try {
					
					if (((displayMode3 == 4) || (displayMode3 == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						clockSource.textButton.setLongClickable(false);
					}
					else if (((displayMode3 != 4) && (displayMode3 != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						clockSource.textButton.setLongClickable(true);
					}
					
					// Crossing to or from 0 posts a handler message. Otherwise the paged state is
					// refreshed only when crossing the {4, 5} group boundary, and master mode is
					// always refreshed.
					if ((displayMode3 != 0) && (prevIndex == 0)) {
						clockSource.handler.sendEmptyMessage(0);
					}
					else if ((displayMode3 == 0) && (prevIndex != 0)) {
						clockSource.handler.sendEmptyMessage(0);
					}
					else {
						
		    			if (((displayMode3 == 4) || (displayMode3 == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
							refreshPagedState();
						}
		    			else if (((displayMode3 != 4) && (displayMode3 != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
							refreshPagedState();
						}
						
						refreshMasterMode();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

    protected void applyStepMode(int argChannelIndex) {
		switch (model.parts[argChannelIndex].params[15]) {
		// Rotates the pan value 1, 2, 0 for step modes 0, 1, 2. Other step modes change nothing.
		case 0:
			setTrackPan(argChannelIndex,(byte)1,13);
			break;
		case 1:
			setTrackPan(argChannelIndex,(byte)2,13);
			break;
		case 2:
			setTrackPan(argChannelIndex,(byte)0,13);
			break;
		}
	}
	
	int findFreeSlot() {

		ParamBuffer sequencer = model.masterParams;
		
		int rowIndex = 0;
		int rowValue = 0;
		
		if (extendedMode) {
			rowValue = readByte(rowIndex,sequencer);
			if (rowValue == -128) {
				rowValue = sequencer.source.getParam(rowIndex);
			}
			rowValue++;
			// Next value in the 0..3 cycle, so 3 wraps to 0.
			if (rowValue > 3) {
				rowValue = 0;
			}
		}
		else {
			rowValue = sequencer.source.getParam(rowIndex);
			rowValue++;
			if (rowValue > 3) {
				rowValue = 0;
			}
		}
		
		return rowValue;
	}
	
	int computeSlotIndex(EffectModule effect,int argRow) {

		int rowIndex = argRow;
		int rowValue = 0;

		if (extendedMode) {
			rowValue = readByte(rowIndex,effect);
			if (rowValue == -128) {
				rowValue = effect.host.getParam(rowIndex);
			}
			rowValue++;
			// Next value in the -1..2 cycle, so 2 wraps to -1 and -1 becomes 0.
			if (rowValue > 2) {
				rowValue = -1;
			}
		}
		else {
			rowValue = effect.host.getParam(rowIndex);
			rowValue++;
			if (rowValue > 2) {
				rowValue = -1;
			}
		}
		
		return rowValue;
	}
	
	byte computeWaveIndex(StepSequencerPart sequencerPart) {

		byte rateValue;
		if (extendedMode) {
			rateValue = readByte(15,sequencerPart);
			if (rateValue == -128) {
				rateValue = sequencerPart.rate;
			}
		}
		else {
			rateValue = sequencerPart.rate;
		}

		int waveIndex;
		// Maps the rate to a wave index, for example rate 3 gives 2. Rates not listed give 0.
		switch (rateValue) {
		default:waveIndex = 0;break;
		case 0:waveIndex = 1;break;
		case 3:waveIndex = 2;break;
		case 1:waveIndex = 3;break;
		case 2:waveIndex = 4;break;
		case 4:waveIndex = 5;break;
		case 5:waveIndex = 6;break;
		case 6:waveIndex = 7;break;
		}
		return (byte)waveIndex;
	}
	
	byte computeGateIndex(StepSequencerPart sequencerPart) {

		byte gateValue;
		if (extendedMode) {
			gateValue = readByte(8,sequencerPart);
			if (gateValue == -128) {
				gateValue = sequencerPart.host.getParam(8);
			}
		}
		else {
			gateValue = sequencerPart.host.getParam(8);
		}

		gateValue++;

        // Toggles between 0 and 1, so 1 becomes 0 and 0 becomes 1.
        if (gateValue > 1) {
			gateValue = 0;
		}
		
		return gateValue;
	}
	
	@Override
	public void setRecordMode(int argRecord,boolean argRandom) {

		super.setRecordMode(argRecord,argRandom);
		
		refreshPatternSlotStates();
	}
	
	@Override
	protected void setSongStep(int argStep, int argRow, int argAmount) {

		int prevStep = songStep;
		
		// Read before the super call, so the check below uses the play mode in effect when the
		// step was requested.
		int playMode = engine.playMode;
		
		super.setSongStep(argStep, argRow, argAmount);
		
		if (argStep != prevStep) {
			
			if (songPanel != null) {
				if (playMode == 1) {
					refreshStep2(argStep);
				}
				refreshStepView(prevStep,true);
			}
		}
	}

	@Override
	public void resetSongPosition() {
		
		super.resetSongPosition();

		setSelectedStep(-1,true,false);
		
		// The song panel page is left alone while loading.
		if (!loading) {
			if (songPanel != null) {
				try {
					// 16 steps per song page, so step 35 selects page 2.
					bankOffset2 = songStep/16;
					songPanel.setPosition(bankOffset2);
				} catch (RuntimeException t) {
				}
			}
		}
	}
	
	public void setSelectedSlot(int argSlot) {
		ChainEntry slotState = chain.entries[selectedIndex2];
		// Picking the slot's current pattern again toggles its flags. Picking a different pattern
		// clears both flags.
		if (slotState.patternIndex == argSlot) {
			toggleSlotFlags(slotState);
		}
		else {
			slotState.patternIndex = argSlot;
			slotState.repeats = false;
			slotState.transpose = false;
		}
		if (songPlayPosLinked) {
			selectPattern(slotState.patternIndex);
		}
		refreshPatternSlotStates();
		// Slots are updated before playback so that playback sees the new pattern.
		chain.updateSlots();
		updatePlayback();
		notifySongChanged();
	}
	
	public boolean insertSlot(ChainEntry argSlot) {
		boolean result = false;
		// The panel range and track are updated only when the song accepts the slot.
		if (chain.addSlot(argSlot)) {
			if (songPanel != null) {
				songPanel.setRange(selectedIndex2,chain.size);
				songPanel.setTrack(songPosition,chain.size);
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}
	
	public boolean removeSelectedSlot() {
		boolean result = false;
		if (chain.removeSlot(selectedIndex2)) {
			setSelectedStep(selectedIndex2,true,true);
			if (songPanel != null) {
				songPanel.setTrack(songPosition,chain.size);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}

	public boolean moveSlotForward() {
		boolean result = false;
		if (chain.insertSlot(selectedIndex2)) {
			int newSlotId = selectedIndex2+1;
			// This is 0 only when selectedIndex2 was -1 (nothing selected). In that case the new
			// first slot takes the current pattern.
			if (newSlotId == 0) {
				chain.entries[newSlotId].patternIndex = getCurrentPattern();
				onSelectionChanged(false);
			}
			setSelectedStep(newSlotId,false,true);
			if (songPanel != null) {
				songPanel.setTrack(songPosition,chain.size);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}
	
	public boolean moveSlotBackward() {
		boolean result = false;
		if (chain.removeSlot(selectedIndex2)) {
			int oldNumEnabledSlots = chain.size;
			// slotCount is read after removeSlot, so this is the count that remains. When it is 0
			// the selection is cleared with -1.
			if (oldNumEnabledSlots == 0) {
				onSelectionChanged(false);
				setSelectedStep(-1,true,false);
			}
			else {
				int maxNewSlotId = oldNumEnabledSlots-1;
				// The removed slot was the last one, so the selection moves back one. Otherwise
				// the same index now points at the slot that followed.
				if (selectedIndex2 > maxNewSlotId) {
					int newSlotId = selectedIndex2-1;
					setSelectedStep(newSlotId,false,true);
				}
				else {
					setSelectedStep(selectedIndex2,true,true);
				}
				// Song start and position are clamped to the new last slot only when unlinked.
				// When linked, the selection step above already moves the position.
				if (!songPlayPosLinked) {
					if (songStart > maxNewSlotId) {
						setSongStart(maxNewSlotId);
					}
					if (songPosition > maxNewSlotId) {
						setSongPosition(maxNewSlotId);
					}
				}
			}
			if (songPanel != null) {
				songPanel.setTrack(songPosition,oldNumEnabledSlots);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}

/**
 * Turns parameter, mute, solo and note changes into model updates, recorded changes and outgoing
 * events. It also drives MIDI output, clock and sync messages, and the activity lights.
 */

	public static boolean timestampSync = true;
	com.jalvilix.audio.panel.views.MidiActivityView midiActivityView;
	com.jalvilix.audio.panel.views.DisplayAdapter displayAdapter;
	com.jalvilix.audio.panel.views.StatusAdapter statusAdapter;
	protected boolean inhibit;
	public int editStep;
	boolean outIndicatorOn;
	boolean inIndicatorOn;
	HandlerThread noteOffThread;
	Handler noteOffHandler;
	public int triggerMode = 0;
	int editPattern = 0;
	ClockSource timer0 = null;
	Task cbListenerForRealtimeSyncMessages = new StepDoneCallback(this);
	ClockSource timer1 = null;
	int lastClockPosition = -1;
	CountdownTimer holdTimer2 = null;
	private Task holdCallback = new HoldTimerTask(this);
	CountdownTimer latchTimer = null;
	private Task latchCallback = new LatchTimerTask(this);
	Handler handler = null;

	/**
	 * When non-null, this takes the next event that passes isActive() in place of the normal
	 * mapping.
	 */

	Handler handler2 = null;

	public int getChannelCount()
	{
		return channelLimit;
	}

	/** The drum tracks are the model's parts, the synth tracks its patches. */
	void takeCounts(com.jalvilix.audio.effect.MixerModel model)
	{
		trackCount = drumTrackCount = primaryTrackCount = stepPartCount = channelCount = model.parts.length;
		synthTrackCount = secondaryTrackCount = gridPatchCount = sequencerCount = model.patches.length;
	}

	@Override
	public void onModelLoaded(com.jalvilix.audio.effect.MixerModel model, int index)
	{
		super.onModelLoaded(model, index);
		takeCounts(model);
		// Step states are refreshed only after the superclass has taken the new model.
		refreshPatternSlotStates();
		System.gc();
		finishPending();
	}

	@Override
	public void onModelUpdated(com.jalvilix.audio.effect.MixerModel model, int index)
	{
		super.onModelUpdated(model, index);
		takeCounts(model);
		refreshPatternSlotStates();
	}

	// target: 0 = track, 1 = patch, 2 = sequencer
	void setParam(int part, int param, byte value, int target, boolean direct, int eventId)
	{
		switch (target) {
		case 0:
			setTrackParam(part, param, value, direct, eventId);
			break;
		case 1:
			setPatchParam(part, param, value, direct, eventId);
			break;
		case 2:
			setSequencerParam(param, value, direct, eventId);
			break;
		default:
			// Unknown target values are ignored.
			break;
		}
	}

	void setBaseParam(int part, int param, byte value, int target, int eventId)
	{
		switch (target) {
		case 0:
			setTrackBaseParam(part, param, value, eventId);
			break;
		case 1:
			setPatchBaseParam(part, param, value, eventId);
			break;
		case 2:
			setSequencerBaseParam(param, value, eventId);
			break;
		default:
			break;
		}
	}

	void setPatchParam(int patch, int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.GridPatch gridPatch = model.patches[patch];
		// In extended mode the value is written at editStep of editPattern, and the live value and
		// event are applied only when not recording. Otherwise, while recording and playing, the
		// change is captured before the live value is set. An eventId of -1 means no event is
		// sent.
		if (extendedMode) {
			recordParamAt(gridPatch, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				gridPatch.host.setParam(param, value);
				if (eventId != -1) {
					sendChannelEvent(patch, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing)
				sendChange(gridPatch, param, value, direct);
			gridPatch.host.setParam(param, value);
			if (eventId != -1)
				sendChannelEvent(patch, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	/** Writes a parameter into step step of the edited pattern of a part (direct also switches the step on). */
	void setDrumStepParam(int track, int param, int step, byte value, boolean direct, int eventId)
	{
		recordParamAt(model.parts[track], param, value, step, editPattern, direct);
		if (eventId != -1)
			sendTrackEvent(track, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setDrumStepSetting(int track, int param, int step, byte value, int eventId)
	{
		setDrumStepParam(track, param, step, value, false, eventId);
	}

	/** The same for a patch. */
	void setSynthStepParam(int patch, int param, int step, byte value, boolean direct, int eventId)
	{
		recordParamAt(model.patches[patch], param, value, step, editPattern, direct);
		if (eventId != -1)
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setSynthStepSetting(int patch, int param, int step, byte value, int eventId)
	{
		setSynthStepParam(patch, param, step, value, false, eventId);
	}

	void setPatchBaseParam(int patch, int param, byte value, int eventId)
	{
		model.patches[patch].host.setParam(param, value);
		if (eventId != -1)
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setPatchChannelParam(int patch, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.mixer.setParam(param, value);
				if (eventId != -1) {
					sendChannelEvent(patch, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.mixer.setParam(param, value);
			if (eventId != -1) {
				sendChannelEvent(patch, eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setPatchChannelBaseParam(int patch, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.mixer.setParam(param, value);
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setPatchChannelPreset(int patch, com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			// A preset of -1 is reported as 0 in the event.
			sendChannelEvent(patch, eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setPatchLocked(int patch, boolean locked, int eventId)
	{
		model.patches[patch].locked = locked;
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (locked ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	public void togglePatchLocked(int patch, int eventId)
	{
		setPatchLocked(patch, !model.patches[patch].locked, eventId);
	}

	void setPatchMuted(int patch, boolean muted, int eventId)
	{
		// Muting goes through the model, while soloing writes the field directly. Both then
		// refresh outputs and call scheduleRepeat.
		model.setPatchMuted(patch, muted);
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (muted ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void togglePatchMuted(int patch, int eventId)
	{
		setPatchMuted(patch, !model.patches[patch].muted, eventId);
	}

	void setPatchSoloed(int patch, boolean soloed, int eventId)
	{
		model.patches[patch].soloed = soloed;
		if (eventId != -1) {
			sendChannelEvent(patch, eventId, (byte) (soloed ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void togglePatchSoloed(int patch, int eventId)
	{
		setPatchSoloed(patch, !model.patches[patch].soloed, eventId);
	}

	void setTrackParam(int track, int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.StepSequencerPart part = model.parts[track];
		// Same record-or-apply rules as setPatchParam.
		if (extendedMode) {
			recordParamAt(part, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				part.host.setParam(param, value);
				if (eventId != -1) {
					sendTrackEvent(track, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing)
				sendChange(part, param, value, direct);
			part.host.setParam(param, value);
			if (eventId != -1)
				sendTrackEvent(track, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	// the pan is stored as parameter 15
	void setTrackPan(int track, byte pan, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.StepSequencerPart part = model.parts[track];
		if (extendedMode) {
			recordParamAt(part, 15, pan, editStep, editPattern, flagEnabled);
			if (!recording) {
				part.params[15] = pan;
				if (eventId != -1)
					sendTrackEvent(track, eventId, pan, -1, -1, false);
			}
		} else {
			if (recording && playing)
				sendChange(part, 15, pan, direct);
			part.params[15] = pan;
			if (eventId != -1)
				sendTrackEvent(track, eventId, pan, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackBaseParam(int track, int param, byte value, int eventId)
	{
		model.parts[track].host.setParam(param, value);
		if (eventId != -1)
			sendTrackEvent(track, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setTrackChannelParam(int track, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.mixer.setParam(param, value);
				if (eventId != -1) {
					sendTrackEvent(track, eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.mixer.setParam(param, value);
			if (eventId != -1) {
				sendTrackEvent(track, eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setTrackChannelBaseParam(int track, com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.mixer.setParam(param, value);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setTrackChannelPreset(int track, com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackOutput(int track, byte output, int eventId)
	{
		model.parts[track].assignedOutput = output;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, output, -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackHold(int track, boolean hold, int eventId)
	{
		model.parts[track].holdEnabled = hold;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (hold ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	void setTrackLocked(int track, boolean locked, int eventId)
	{
		model.parts[track].locked = locked;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (locked ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
	}

	public void toggleTrackLocked(int track, int eventId)
	{
		setTrackLocked(track, !model.parts[track].locked, eventId);
	}

	void setTrackMuted(int track, boolean muted, int eventId)
	{
		model.setTrackMuted(track, muted);
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (muted ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void toggleTrackMuted(int track, int eventId)
	{
		// Indices at or past trackCount are ignored. togglePatchMuted and togglePatchSoloed have
		// no such check.
		if (track < trackCount) {
			setTrackMuted(track, !model.parts[track].muted, eventId);
		}
	}

	void setTrackSoloed(int track, boolean soloed, int eventId)
	{
		model.parts[track].soloed = soloed;
		if (eventId != -1) {
			sendTrackEvent(track, eventId, (byte) (soloed ? 1 : 0), -1, -1, false);
		}
		refreshOutputs();
		scheduleRepeat(repeatTime);
	}

	public void toggleTrackSoloed(int track, int eventId)
	{
		if (track < trackCount) {
			setTrackSoloed(track, !model.parts[track].soloed, eventId);
		}
	}

	void setMasterParam(int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.SequencerState master = model.master;
		if (extendedMode) {
			recordParamAt(master, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				master.synth.setParameter(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(master, param, value, direct);
			}
			master.synth.setParameter(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	// tempo automation is stored as parameter 1 in tenths
	void changeTempo(float tempo, boolean direct)
	{
		com.jalvilix.audio.effect.SequencerState master = model.master;
		// Tempo is stored in tenths and truncated, so 120.57 becomes 1205. The short cast holds
		// tempos only up to 3276.7.
		short scaledTempo = (short) (int) (10.0F * tempo);
		// Tempo is recorded only when recordTempo is set. Without it, extended mode is bypassed
		// and the tempo changes at once.
		if (extendedMode && recordTempo) {
			recordParamAt(master, 1, scaledTempo, editStep, editPattern, flagEnabled);
			if (!recording) {
				setTempo(tempo);
			}
		} else {
			if (recording && playing && recordTempo) {
				sendChange(master, 1, scaledTempo, direct);
			}
			setTempo(tempo);
		}
		refreshOutputs();
	}

	void setTempo(byte value, int eventId)
	{
		setTempo((float) value);
		if (eventId != -1)
			sendControlEvent(eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setSwing(byte value, int eventId)
	{
		setSwing(value);
		if (eventId != -1) {
			// The event carries the value read back after setSwing, not the value passed in.
			sendControlEvent(eventId, (byte) getSwing(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeRoute(byte value, boolean direct)
	{
		// The hold state is read before and after routing, and control event 103 goes out only
		// when the route change altered it.
		int before = getHoldState();
		setRoute((int) value, direct);
		int after = getHoldState();
		if (after != before) {
			sendControlEvent(103, (byte) after, -1, -1, false);
		}
		refreshOutputs();
	}

	void changeHoldState(byte value, int eventId)
	{
		setHoldState(value);
		if (eventId != -1) {
			// As with swing, the event reports the stored hold state.
			sendControlEvent(eventId, (byte) getHoldState(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeLatchState(byte value, int eventId)
	{
		setLatchState(value);
		if (eventId != -1) {
			// The event reports the stored latch state, not the argument.
			sendControlEvent(eventId, (byte) getLatchState(), -1, -1, false);
		}
		refreshOutputs();
	}

	void changeAccent(boolean enabled, int eventId)
	{
		setAccentEnabled(enabled);
		if (eventId != -1)
			sendControlEvent(eventId, (byte) (enabled ? 1 : 0), -1, -1, false);
		refreshOutputs();
	}

	void setGlobalChannelParam(com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, boolean direct, int eventId)
	{
		if (extendedMode) {
			recordParamAt(channel, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				channel.mixer.setParam(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if ((recording || model.isArmed(channel, param)) && playing) {
				sendChange(channel, param, value, direct);
			}
			channel.mixer.setParam(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	void setGlobalChannelBaseParam(com.jalvilix.audio.effect.EffectChannel channel, int param, byte value, int eventId)
	{
		channel.mixer.setParam(param, value);
		if (eventId != -1) {
			sendControlEvent(eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	/** Sets an effect channel's mix level (0..127 on 0..1). */
	void setEffectLevel(com.jalvilix.audio.effect.EffectChannel channel, byte value, int eventId)
	{
		channel.mixer.setLevel(value / 127f);
		if (eventId != -1) {
			sendControlEvent(eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	public void setGlobalChannelPreset(com.jalvilix.audio.effect.EffectChannel channel, byte preset, int eventId)
	{
		channel.setPreset(preset);
		if (eventId != -1) {
			sendControlEvent(eventId, preset == -1 ? (byte) 0 : preset, -1, -1, false);
		}
		refreshOutputs();
	}

	void setSequencerParam(int param, byte value, boolean direct, int eventId)
	{
		com.jalvilix.audio.effect.SequencerState state = model.master;
		if (extendedMode) {
			recordParamAt(state, param, value, editStep, editPattern, flagEnabled);
			if (!recording) {
				state.synth.setParameter(param, value);
				if (eventId != -1) {
					sendControlEvent(eventId, value, -1, -1, false);
				}
			}
		} else {
			if (recording && playing) {
				sendChange(state, param, value, direct);
			}
			state.synth.setParameter(param, value);
			if (eventId != -1) {
				sendControlEvent(eventId, value, -1, -1, false);
			}
		}
		refreshOutputs();
	}

	public void setSequencerBaseParam(int param, byte value, int eventId)
	{
		model.master.synth.setParameter(param, value);
		if (eventId != -1) {
			sendControlEvent(eventId, value, -1, -1, false);
		}
		refreshOutputs();
	}

	void handleNote(int channel, byte note, byte velocity, boolean direct)
	{
		if (recording && playing) {
			recordNote(channel, note, velocity, direct);
			refreshOutputs();
		} else {
			routeNote(channel, note, velocity, direct);
		}
		// -1 means no pending action. Otherwise the played note clears it, after the note has been
		// recorded or routed.
		if (pendingAction != -1) {
			clearPending(note);
		}
	}

	void handleNoteOff(int channel, byte note, boolean direct)
	{
		if (recording && playing) {
			recordNoteOff(channel, note, direct);
			refreshOutputs();
		}
		// The note is cleared even while recording, after the note-off has been captured.
		clearNote(channel, note, direct);
	}

	void handlePadTrigger(int pad, byte velocity, boolean direct)
	{
		if (recording && playing) {
			recordNoteCell(pad, (byte) -128, velocity, direct, false);
			refreshOutputs();
		} else {
			routeNoteCell(pad, (byte) -128, velocity, direct, false);
		}
	}

	// the note is stored as parameter 14
	void setNoteCell(int track, byte note, byte velocity, boolean direct, boolean legato)
	{
		if (extendedMode) {
			recordParamAt(mixerModel().parts[track], 14, note, editStep, editPattern, flagEnabled);
			if (!recording) {
				routeNoteCell(track, note, velocity, direct, legato);
			}
		} else if (recording && playing) {
			recordNoteCell(track, note, velocity, direct, legato);
		} else {
			routeNoteCell(track, note, velocity, direct, legato);
		}
		refreshOutputs();
	}

	void setOutIndicator(boolean on)
	{
		outIndicatorOn = on;
		com.jalvilix.audio.panel.views.MidiActivityView view = midiActivityView;
		if (view != null) {
			view.setOutActive(on);
		}
	}

	void flashOutIndicator()
	{
		// While a timer exists, further sends restart it instead of creating another, so busy
		// traffic keeps extending one timer.
		if (holdTimer2 != null) {
			holdTimer2.restart();
		} else {
			setOutIndicator(true);
			// The first send lights the indicator and creates the timer that holdCallback is given
			// to.
			holdTimer2 = new CountdownTimer(120, 1, holdCallback);
		}
	}

	void setInIndicator(boolean on)
	{
		inIndicatorOn = on;
		com.jalvilix.audio.panel.views.MidiActivityView view = midiActivityView;
		if (view != null) {
			view.setInActive(on);
		}
	}

	void restartLatchTimer()
	{
		// Same scheme for the input light, with its own timer and callback.
		if (latchTimer != null) {
			latchTimer.restart();
		} else {
			setInIndicator(true);
			// The first message lights the input indicator and creates the timer for
			// latchCallback.
			latchTimer = new CountdownTimer(120, 1, latchCallback);
		}
	}

	@Override
	protected void sendMidiEvent(com.jalvilix.audio.routing.MidiPort primary, com.jalvilix.audio.routing.MidiPort secondary, int type, int data1, int data2)
	{
		com.jalvilix.midi.core.MidiSender output = midiOutput;
		if (output != null && isMidiOutActive()) {
			// Any type of 100 or more goes to the clock port as a realtime byte, and both ports
			// given here are ignored.
			if (type >= 100) {
				sendMidiRealtime(type);
			} else {
				boolean sent;
				if (primary.isEnabled()) {
					switch (type) {
					case 0:
						output.noteOn(primary.getDevice(), primary.channel, data1, data2);
						break;
					case 1:
						// Note-off always goes out with velocity 0; data2 is not used.
						output.noteOff(primary.getDevice(), primary.channel, data1, 0);
						break;
					case 2:
						// Type 2 sends a whole note whose length is gateTime.
						output.noteOnWithOffDelay(primary.getDevice(), primary.channel, data1, data2, gateTime);
						break;
					case 3:
						output.controlChange(primary.getDevice(), primary.channel, data1, data2);
						break;
					case 4:
						output.programChange(primary.getDevice(), primary.channel, data1);
						break;
					case 5:
						output.channelPressure(primary.getDevice(), primary.channel, data1);
						break;
					default:
						break;
					}
					sent = true;
				} else {
					sent = false;
				}
				// the secondary port only gets the event if it is not the primary one
				if (secondary.isEnabled() && !secondary.sameAs(primary)) {
					switch (type) {
					case 0:
						output.noteOn(secondary.getDevice(), secondary.channel, data1, data2);
						break;
					case 1:
						output.noteOff(secondary.getDevice(), secondary.channel, data1, 0);
						break;
					case 2:
						output.noteOnWithOffDelay(secondary.getDevice(), secondary.channel, data1, data2, gateTime);
						break;
					case 3:
						output.controlChange(secondary.getDevice(), secondary.channel, data1, data2);
						break;
					case 4:
						output.programChange(secondary.getDevice(), secondary.channel, data1);
						break;
					case 5:
						output.channelPressure(secondary.getDevice(), secondary.channel, data1);
						break;
					default:
						break;
					}
					sent = true;
				}
				// sent only records that at least one port was enabled, whatever the type was.
				if (sent) {
					flashOutIndicator();
				}
			}
		}
	}

	// MIDI realtime bytes: 248 clock, 250 start, 251 continue, 252 stop
	@Override
	protected void sendMidiRealtime(int type)
	{
		// Types 100 to 103 map to clock, start, stop and continue. Nothing is sent unless an
		// output exists, output is globally enabled, the panel is not stopped and at least one
		// port is enabled.
		com.jalvilix.midi.core.MidiSender output = midiOutput;
		if (output != null && isMidiOutActive() && com.jalvilix.audio.routing.MidiPort.anyEnabled()) {
			switch (type) {
			case 100:
				output.systemRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 248);
				break;
			case 101:
				resetSyncState();
				output.systemRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 252);
				// Stop goes out before start, so the clock port sees a stop even when the receiver
				// is already running. The sync state is reset before this pair and marked started
				// only after both bytes are sent.
				output.systemRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 250);
				markSyncStarted();
				flashOutIndicator();
				break;
			case 102:
				output.systemRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 252);
				flashOutIndicator();
				break;
			case 103:
				output.systemRealtime(com.jalvilix.audio.routing.MidiPort.clockPort, 251);
				flashOutIndicator();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * This listener ignores incoming and sent MIDI messages and sysex.
	 */
	@Override
	public void onMidiMessage(com.jalvilix.midi.usb.UsbMidiDevice device, int cable, int status, int data1, int data2) {}

	@Override
	public void onMidiMessageSent(com.jalvilix.midi.usb.UsbMidiDevice device, int cable, int status, int data1, int data2) {}

	@Override
	public void onSysex(com.jalvilix.midi.usb.UsbMidiDevice device, int cable, byte[] data) {}

	@Override
	public void onSysexSent(com.jalvilix.midi.usb.UsbMidiDevice device, int cable, byte[] data) {}

	void sendClockTick()
	{
		long timestamp = currentTimestamp();
		// As with sync messages, each panel's clock call is isolated from the others' failures.
		if (filterPanel != null) {
			try {
				filterPanel.onClock(timestamp);
			} catch (Exception e) {}
		}
		if (ampPanel != null) {
			try {
				ampPanel.onClock(timestamp);
			} catch (Exception e) {}
		}
		if (editorTrackA != null) {
			try {
				editorTrackA.onClock(timestamp);
			} catch (Exception e) {}
		}
	}

	@Override
	protected void sendSyncMessage(byte type, boolean start, boolean immediate)
	{
		// An immediate message goes out with timestamp 0 even when timestampSync is off. Any other
		// message needs timestampSync and uses the current timestamp.
		if (immediate || timestampSync) {
			long timestamp;
			if (immediate) {
				timestamp = 0L;
			} else {
				timestamp = currentTimestamp();
			}
			// Each panel has its own try, so a failure in one does not keep the message from the
			// others. The order is filter, amp, editor.
			if (filterPanel != null) {
				try {
					if (start) {
						filterPanel.onStart(type, timestamp);
					} else {
						filterPanel.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
			if (ampPanel != null) {
				try {
					if (start) {
						ampPanel.onStart(type, timestamp);
					} else {
						ampPanel.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
			if (editorTrackA != null) {
				try {
					if (start) {
						editorTrackA.onStart(type, timestamp);
					} else {
						editorTrackA.onStop(type, timestamp);
					}
				} catch (Exception e) {}
			}
		}
	}

	void refreshPanels() {}

	// the channel tabs show 12 pads; on bank 1 they show pads 12 to 23
	void setPadLight(int pad, boolean on)
	{
		if (pad < trackCount) {
			if (channelTabs != null) {
				try {
					int index;
					if (transposeMode == 1) {
						// Pad 14 on bank 1 lights tab 2. Pad 3 on bank 1 gives -9 and is skipped,
						// as is any index of 12 or more.
						index = pad - 12;
					} else {
						index = pad;
					}
					if (index >= 0 && index < 12) {
						com.jalvilix.audio.panels.TooltipStateButton button = channelTabs[index];
						if (on) {
							button.onPress();
						} else {
							button.onRelease();
						}
					}
				} catch (RuntimeException e) {}
			}
			if (dialLabels != null) {
				try {
					if (on) {
						// Dial labels are indexed by pad directly. An index past the array ends in
						// the catch, like any other runtime error from the views.
						dialLabels[pad].onPress();
					} else {
						dialLabels[pad].onRelease();
					}
				} catch (RuntimeException e) {}
			}
		}
	}

	private void startNoteOffThread(int priority)
	{
		HandlerThread thread = new HandlerThread("trgNoteOffHandlerThreadMidiIn", priority);
		// The thread is started first because getLooper returns null for a thread that has not
		// started.
		thread.start();
		noteOffThread = thread;
		noteOffHandler = new Handler(thread.getLooper(), new NoteOffCallback(this));
	}

	public void stopNoteOffThread()
	{
		HandlerThread thread = noteOffThread;
		if (thread != null) {
			// quit() drops messages still queued, so delayed note-offs that are not yet due are
			// never handled.
			thread.quit();
			noteOffThread = null;
		}
	}

	void synthNoteOn(int channel, byte note, byte velocity)
	{
		// With note velocity off, every MIDI note plays at 127.
		handleNote(channel, note, !noteVelocityEnabled ? (byte) 127 : velocity, false);
	}

	void synthNoteOff(int channel, byte note)
	{
		handleNoteOff(channel, note, false);
	}

	void triggerDrumPad(int pad, byte velocity)
	{
		// noteOffHandler must exist, so startNoteOffThread has to run before triggers arrive. The
		// message's what is the pad index.
		if (trackCount > pad) {
			// With pad velocity off, every pad trigger plays at 127.
			handlePadTrigger(pad, !padVelocityEnabled ? (byte) 127 : velocity, false);
			setPadLight(pad, true);
			// the matching note-off is posted after the gate time
			noteOffHandler.sendMessageDelayed(noteOffHandler.obtainMessage(pad), gateTime);
		}
	}

	void drumNoteOn(int track, byte note, byte velocity)
	{
		if (trackCount > track) {
			setNoteCell(track, note, padVelocityEnabled ? velocity : (byte) 127, false, false);
			setPadLight(track, true);
			if (triggerMode == 1) {
				// Mode 1 retriggers after the cell note has been handled.
				retrigger();
			}
			// The note-off is posted after any retrigger; its what is the track index.
			noteOffHandler.sendMessageDelayed(noteOffHandler.obtainMessage(track), gateTime);
		}
	}

	protected void pressTrackButton(int track)
	{
		if (trackCount > track) {
			playTrack(track);
		}
	}

	protected void releaseTrackButton(int track)
	{
		if (trackCount > track) {
			releaseTrack(track);
		}
	}

	boolean repeatEnabled;

	/** The transport's note repeat switch. */
	void setRepeatEnabled(boolean enabled)
	{
		repeatEnabled = enabled;
	}

	/** Resets and reloads the parts, then redraws them. */
	void resetState()
	{
		model.resetTracks();
		refreshAllParts();
	}

	/** The update thread's tick: the running step and the playback views; full also redraws the step rows. */
	void reinitializeAll(boolean full)
	{
		refreshFrames(full);
		refreshPlayback();
	}

	static final String[] WHEEL_MENU = { "Clear", "Copy" }, TRACK_MENU = { "Mute", "Solo" }, EDITOR_MENU = { "Clear", "Reset" };

	/** The menus: the envelope's (its patch's notes), a track button's and the part editor's. */
	void showWheelMenu(Envelope panel)
	{
		showMenu(panel.menuButton.getContext(), 0, currentChannel, WHEEL_MENU);
	}

	void showTrackMenu(com.jalvilix.audio.panel.widgets.TrackButton button)
	{
		int track = java.util.Arrays.asList(trackButtons).indexOf(button) + trackPage * trackButtons.length;
		showMenu(button.menuButton.getContext(), 1, track, TRACK_MENU);
	}

	void showEditorMenu()
	{
		showMenu(editorTrackB.menuButton.getContext(), 2, selectedTrack, EDITOR_MENU);
	}

	void showMenu(Context context, int menu, int index, String[] items)
	{
		new android.app.AlertDialog.Builder(context).setItems(items, new MenuItemClickListener(this, menu, index)).show();
	}

	void runMenuAction(int menu, int index, int item)
	{
		switch (menu * 2 + item) {
		case 0:
			mixerModel().clear(index);
			refreshRowValues();
			refreshTrackNotes();
			break;
		case 1:
			mixerModel().copy(index);
			break;
		case 2:
			toggleMute(index);
			break;
		case 3:
			toggleSolo(index);
			break;
		case 4:
			mixerModel().clearTrack(index, false);
			refreshPart(index);
			break;
		case 5:
			onTrackPanUpdated(index);
			break;
		}
	}

	void toggleMute(int track)
	{
		if (trackCount > track) {
			// eventId -1, so a MIDI-driven toggle sends no event back; the track's state is
			// refreshed afterwards.
			toggleTrackMuted(track, -1);
			refreshTrackState(track);
		}
	}

	void toggleSolo(int track)
	{
		if (trackCount > track) {
			toggleTrackSoloed(track, -1);
			refreshTrackState(track);
		}
	}

	void togglePatchMutedFromMidi(int patch)
	{
		if (patchCount > patch) {
			// No event is sent back for MIDI-driven patch toggles.
			togglePatchMuted(patch, -1);
			refreshPatchState(patch);
		}
	}

	void togglePatchSoloedFromMidi(int patch)
	{
		if (patchCount > patch) {
			togglePatchSoloed(patch, -1);
			refreshPatchState(patch);
		}
	}

	public static void setMidiOutEnabled(boolean enabled)
	{
		// Static, so this turns output on or off for every panel at once.
		if (enabled != globalEnabled) {
			globalEnabled = enabled;
		}
	}

	boolean isMidiOutActive()
	{
		// Output needs both the static switch, which is shared by all panels, and stopped being
		// false.
		return globalEnabled && !stopped;
	}

	/** A note's gate (a MIDI out note's length, a MIDI triggered pad's light) is half a step at the tempo. */
	@Override
	public void setBpm(float value)
	{
		super.setBpm(value);
		gateTime = (int) (30000 / (value * stepsPerBeat));
	}

	public void clearHandlers()
	{
		noteHandler = null;
		handler2 = null;
	}

	public void setUiHandler(Handler uiHandler)
	{
		this.handler2 = uiHandler;
	}

	public void setMidiHandler(Handler midiHandler)
	{
		noteHandler = midiHandler;
	}

	// adds the offset to the base level and clamps it to 0..127
	static int clampLevel(int offset)
	{
		// A base of 100 with offset 40 gives 140, clamped to 127. Offset -130 gives -30, clamped
		// to 0.
		int level = baseLevel + offset;
		return level <= 127 ? level < 0 ? 0 : level : 127;
	}

	void enableChannel(int index)
	{
		// Indices outside 0 to padCount - 1 are ignored.
		if (index >= 0 && index < padCount) {
			setNoteState(index, true);
		}
	}

/**
 * Routes MIDI notes to synth tracks, drum tracks and panel actions, and applies parameter and
 * setting values. Each update method writes the value first, then refreshes just the views that
 * display it.
 */

    static final int[] SECTION_ORDER = {0, 1, 2, 3, 4, 5};
    static final int[] SECTION_ORDER_ALT = {0, 1, 2, 3, 4, 5};
    static final int[] PAGE_ORDER = {0, 1, 2, 3};
    static final int[] PAGE_ORDER_ALT = {0, 1, 2, 3};
    EditorState editorState;
    ControlLayout controlLayout;
    /**
     * Public and may stay null; updateSynthLevel checks for null before calling it.
     */
    public LevelListener levelListener;
    SlotEntry[] slotEntries;
    SlotSource slotSource;
    public boolean busy;
    boolean globalDirty;
    int primaryColumns = 3;
    int secondaryColumns = 4;
    boolean drumSoundDirty = false;
    boolean drumTuningDirty = false;
    boolean synthFilterDirty = false;
    boolean synthEnvelopeDirty = false;
    int lastMappedIndex = -1;
    /**
     * While null, note-ons are handled inside noteOn. Once set, they are forwarded as messages
     * to this handler instead.
     */
    Handler noteHandler = null;

    @Override
    public void noteOn(MidiMessage source, int input, int channel, int note, int velocity) {
        // While MIDI is inactive, the note is dropped entirely, including the handler path.
        if (isMidiActive()) {
            // With a handler installed the note is passed on instead of being handled here
            if (noteHandler != null) {
                // The field is read once, so the handler checked for null is the same one the
                // message is built and sent on, even if noteHandler is reassigned meanwhile.
                Handler handler = noteHandler;
                // Runs on the calling thread before the message is queued.
                beforeHandlerDispatch();
                // With the Android Handler API this puts note in what, input in arg1 and channel
                // in arg2. Velocity is not carried. The note is the received value, because
                // transposition happens only in the direct path below.
                handler.sendMessage(handler.obtainMessage(note, input, channel));
            } else if ((midiFlags & 1) == 1) {
                // Transposition comes before both track routing and the action lookup. The action
                // map is therefore consulted with the transposed note, not the received one.
                if (noteTranspose != 0) {
                    note = transposeNote(note);
                }
                // A note goes to every synth track listening on this input and channel, then to
                // every matching drum track. One note can sound several tracks.
                for (int track = 0; track < synthTrackCount; track++) {
                    if (matchesPartMidi(track, input, channel)) {
                        // The casts keep only the low 8 bits, so a value of 128-255 turns negative
                        // (130 becomes -126). Anything outside 0-127 reaches the track as a signed
                        // byte.
                        synthNoteOn(track, (byte) note, (byte) velocity);
                    }
                }
                for (int track = 0; track < drumTrackCount; track++) {
                    if (matchesTrackMidi(track, input, channel)) {
                        drumNoteOn(track, (byte) note, (byte) velocity);
                    }
                }
                // Notes on the action channel are mapped to panel actions
                if (isActionChannel(input, channel)) {
                    // Action codes are laid out in blocks: 0-23 trigger drum pads 0-23, 24-47
                    // press track buttons 0-23, 48-71 toggle mute 0-23, 72-83 select patterns
                    // 0-11, 84 clears the pattern selection, 85-108 toggle solo 0-23, 109-120
                    // select secondary patterns 0-11, 121 clears that selection, 128-191 queue
                    // patterns 0-63 and 200-203 drive the transport. The index is the code minus
                    // the start of its block, so code 150 queues pattern 22. Codes 122-127,
                    // 192-199 and anything else fall to default and do nothing.
                    switch (NoteMap.DEFAULT.valueOf(note)) {
                        case 0:
                            triggerDrumPad(0, (byte) velocity);
                            break;
                        case 1:
                            triggerDrumPad(1, (byte) velocity);
                            break;
                        case 2:
                            triggerDrumPad(2, (byte) velocity);
                            break;
                        case 3:
                            triggerDrumPad(3, (byte) velocity);
                            break;
                        case 4:
                            triggerDrumPad(4, (byte) velocity);
                            break;
                        case 5:
                            triggerDrumPad(5, (byte) velocity);
                            break;
                        case 6:
                            triggerDrumPad(6, (byte) velocity);
                            break;
                        case 7:
                            triggerDrumPad(7, (byte) velocity);
                            break;
                        case 8:
                            triggerDrumPad(8, (byte) velocity);
                            break;
                        case 9:
                            triggerDrumPad(9, (byte) velocity);
                            break;
                        case 10:
                            triggerDrumPad(10, (byte) velocity);
                            break;
                        case 11:
                            triggerDrumPad(11, (byte) velocity);
                            break;
                        case 12:
                            triggerDrumPad(12, (byte) velocity);
                            break;
                        case 13:
                            triggerDrumPad(13, (byte) velocity);
                            break;
                        case 14:
                            triggerDrumPad(14, (byte) velocity);
                            break;
                        case 15:
                            triggerDrumPad(15, (byte) velocity);
                            break;
                        case 16:
                            triggerDrumPad(16, (byte) velocity);
                            break;
                        case 17:
                            triggerDrumPad(17, (byte) velocity);
                            break;
                        case 18:
                            triggerDrumPad(18, (byte) velocity);
                            break;
                        case 19:
                            triggerDrumPad(19, (byte) velocity);
                            break;
                        case 20:
                            triggerDrumPad(20, (byte) velocity);
                            break;
                        case 21:
                            triggerDrumPad(21, (byte) velocity);
                            break;
                        case 22:
                            triggerDrumPad(22, (byte) velocity);
                            break;
                        case 23:
                            triggerDrumPad(23, (byte) velocity);
                            break;
                        case 24:
                            pressTrackButton(0);
                            break;
                        case 25:
                            pressTrackButton(1);
                            break;
                        case 26:
                            pressTrackButton(2);
                            break;
                        case 27:
                            pressTrackButton(3);
                            break;
                        case 28:
                            pressTrackButton(4);
                            break;
                        case 29:
                            pressTrackButton(5);
                            break;
                        case 30:
                            pressTrackButton(6);
                            break;
                        case 31:
                            pressTrackButton(7);
                            break;
                        case 32:
                            pressTrackButton(8);
                            break;
                        case 33:
                            pressTrackButton(9);
                            break;
                        case 34:
                            pressTrackButton(10);
                            break;
                        case 35:
                            pressTrackButton(11);
                            break;
                        case 36:
                            pressTrackButton(12);
                            break;
                        case 37:
                            pressTrackButton(13);
                            break;
                        case 38:
                            pressTrackButton(14);
                            break;
                        case 39:
                            pressTrackButton(15);
                            break;
                        case 40:
                            pressTrackButton(16);
                            break;
                        case 41:
                            pressTrackButton(17);
                            break;
                        case 42:
                            pressTrackButton(18);
                            break;
                        case 43:
                            pressTrackButton(19);
                            break;
                        case 44:
                            pressTrackButton(20);
                            break;
                        case 45:
                            pressTrackButton(21);
                            break;
                        case 46:
                            pressTrackButton(22);
                            break;
                        case 47:
                            pressTrackButton(23);
                            break;
                        case 48:
                            toggleMute(0);
                            break;
                        case 49:
                            toggleMute(1);
                            break;
                        case 50:
                            toggleMute(2);
                            break;
                        case 51:
                            toggleMute(3);
                            break;
                        case 52:
                            toggleMute(4);
                            break;
                        case 53:
                            toggleMute(5);
                            break;
                        case 54:
                            toggleMute(6);
                            break;
                        case 55:
                            toggleMute(7);
                            break;
                        case 56:
                            toggleMute(8);
                            break;
                        case 57:
                            toggleMute(9);
                            break;
                        case 58:
                            toggleMute(10);
                            break;
                        case 59:
                            toggleMute(11);
                            break;
                        case 60:
                            toggleMute(12);
                            break;
                        case 61:
                            toggleMute(13);
                            break;
                        case 62:
                            toggleMute(14);
                            break;
                        case 63:
                            toggleMute(15);
                            break;
                        case 64:
                            toggleMute(16);
                            break;
                        case 65:
                            toggleMute(17);
                            break;
                        case 66:
                            toggleMute(18);
                            break;
                        case 67:
                            toggleMute(19);
                            break;
                        case 68:
                            toggleMute(20);
                            break;
                        case 69:
                            toggleMute(21);
                            break;
                        case 70:
                            toggleMute(22);
                            break;
                        case 71:
                            toggleMute(23);
                            break;
                        case 72:
                            selectPattern(0);
                            break;
                        case 73:
                            selectPattern(1);
                            break;
                        case 74:
                            selectPattern(2);
                            break;
                        case 75:
                            selectPattern(3);
                            break;
                        case 76:
                            selectPattern(4);
                            break;
                        case 77:
                            selectPattern(5);
                            break;
                        case 78:
                            selectPattern(6);
                            break;
                        case 79:
                            selectPattern(7);
                            break;
                        case 80:
                            selectPattern(8);
                            break;
                        case 81:
                            selectPattern(9);
                            break;
                        case 82:
                            selectPattern(10);
                            break;
                        case 83:
                            selectPattern(11);
                            break;
                        case 84:
                            // The selection is cleared before both refreshes so they show the
                            // emptied state.
                            clearPatternSelection();
                            refreshPatternDisplay();
                            refreshSongDisplay();
                            break;
                        case 85:
                            toggleSolo(0);
                            break;
                        case 86:
                            toggleSolo(1);
                            break;
                        case 87:
                            toggleSolo(2);
                            break;
                        case 88:
                            toggleSolo(3);
                            break;
                        case 89:
                            toggleSolo(4);
                            break;
                        case 90:
                            toggleSolo(5);
                            break;
                        case 91:
                            toggleSolo(6);
                            break;
                        case 92:
                            toggleSolo(7);
                            break;
                        case 93:
                            toggleSolo(8);
                            break;
                        case 94:
                            toggleSolo(9);
                            break;
                        case 95:
                            toggleSolo(10);
                            break;
                        case 96:
                            toggleSolo(11);
                            break;
                        case 97:
                            toggleSolo(12);
                            break;
                        case 98:
                            toggleSolo(13);
                            break;
                        case 99:
                            toggleSolo(14);
                            break;
                        case 100:
                            toggleSolo(15);
                            break;
                        case 101:
                            toggleSolo(16);
                            break;
                        case 102:
                            toggleSolo(17);
                            break;
                        case 103:
                            toggleSolo(18);
                            break;
                        case 104:
                            toggleSolo(19);
                            break;
                        case 105:
                            toggleSolo(20);
                            break;
                        case 106:
                            toggleSolo(21);
                            break;
                        case 107:
                            toggleSolo(22);
                            break;
                        case 108:
                            toggleSolo(23);
                            break;
                        case 109:
                            selectSecondaryPattern(0);
                            break;
                        case 110:
                            selectSecondaryPattern(1);
                            break;
                        case 111:
                            selectSecondaryPattern(2);
                            break;
                        case 112:
                            selectSecondaryPattern(3);
                            break;
                        case 113:
                            selectSecondaryPattern(4);
                            break;
                        case 114:
                            selectSecondaryPattern(5);
                            break;
                        case 115:
                            selectSecondaryPattern(6);
                            break;
                        case 116:
                            selectSecondaryPattern(7);
                            break;
                        case 117:
                            selectSecondaryPattern(8);
                            break;
                        case 118:
                            selectSecondaryPattern(9);
                            break;
                        case 119:
                            selectSecondaryPattern(10);
                            break;
                        case 120:
                            selectSecondaryPattern(11);
                            break;
                        case 121:
                            clearSecondaryPatternSelection();
                            refreshPatternDisplay();
                            refreshSongDisplay();
                            break;
                        case 128:
                            queuePattern(0);
                            break;
                        case 129:
                            queuePattern(1);
                            break;
                        case 130:
                            queuePattern(2);
                            break;
                        case 131:
                            queuePattern(3);
                            break;
                        case 132:
                            queuePattern(4);
                            break;
                        case 133:
                            queuePattern(5);
                            break;
                        case 134:
                            queuePattern(6);
                            break;
                        case 135:
                            queuePattern(7);
                            break;
                        case 136:
                            queuePattern(8);
                            break;
                        case 137:
                            queuePattern(9);
                            break;
                        case 138:
                            queuePattern(10);
                            break;
                        case 139:
                            queuePattern(11);
                            break;
                        case 140:
                            queuePattern(12);
                            break;
                        case 141:
                            queuePattern(13);
                            break;
                        case 142:
                            queuePattern(14);
                            break;
                        case 143:
                            queuePattern(15);
                            break;
                        case 144:
                            queuePattern(16);
                            break;
                        case 145:
                            queuePattern(17);
                            break;
                        case 146:
                            queuePattern(18);
                            break;
                        case 147:
                            queuePattern(19);
                            break;
                        case 148:
                            queuePattern(20);
                            break;
                        case 149:
                            queuePattern(21);
                            break;
                        case 150:
                            queuePattern(22);
                            break;
                        case 151:
                            queuePattern(23);
                            break;
                        case 152:
                            queuePattern(24);
                            break;
                        case 153:
                            queuePattern(25);
                            break;
                        case 154:
                            queuePattern(26);
                            break;
                        case 155:
                            queuePattern(27);
                            break;
                        case 156:
                            queuePattern(28);
                            break;
                        case 157:
                            queuePattern(29);
                            break;
                        case 158:
                            queuePattern(30);
                            break;
                        case 159:
                            queuePattern(31);
                            break;
                        case 160:
                            queuePattern(32);
                            break;
                        case 161:
                            queuePattern(33);
                            break;
                        case 162:
                            queuePattern(34);
                            break;
                        case 163:
                            queuePattern(35);
                            break;
                        case 164:
                            queuePattern(36);
                            break;
                        case 165:
                            queuePattern(37);
                            break;
                        case 166:
                            queuePattern(38);
                            break;
                        case 167:
                            queuePattern(39);
                            break;
                        case 168:
                            queuePattern(40);
                            break;
                        case 169:
                            queuePattern(41);
                            break;
                        case 170:
                            queuePattern(42);
                            break;
                        case 171:
                            queuePattern(43);
                            break;
                        case 172:
                            queuePattern(44);
                            break;
                        case 173:
                            queuePattern(45);
                            break;
                        case 174:
                            queuePattern(46);
                            break;
                        case 175:
                            queuePattern(47);
                            break;
                        case 176:
                            queuePattern(48);
                            break;
                        case 177:
                            queuePattern(49);
                            break;
                        case 178:
                            queuePattern(50);
                            break;
                        case 179:
                            queuePattern(51);
                            break;
                        case 180:
                            queuePattern(52);
                            break;
                        case 181:
                            queuePattern(53);
                            break;
                        case 182:
                            queuePattern(54);
                            break;
                        case 183:
                            queuePattern(55);
                            break;
                        case 184:
                            queuePattern(56);
                            break;
                        case 185:
                            queuePattern(57);
                            break;
                        case 186:
                            queuePattern(58);
                            break;
                        case 187:
                            queuePattern(59);
                            break;
                        case 188:
                            queuePattern(60);
                            break;
                        case 189:
                            queuePattern(61);
                            break;
                        case 190:
                            queuePattern(62);
                            break;
                        case 191:
                            queuePattern(63);
                            break;
                        case 200:
                            // Code 200 is a hold, and its matching note-off ends it through
                            // endTransportHold. The transport display is refreshed here but not on
                            // release.
                            startTransportHold();
                            refreshTransport();
                            break;
                        case 201:
                            triggerStart(true);
                            break;
                        case 202:
                            triggerStop(true);
                            break;
                        case 203:
                            triggerRecord(true);
                            break;
                        default:
                            break;
                    }
                }
                // Reached only on the direct path. When a handler takes the note, onMidiHandled is
                // not called here.
                onMidiHandled();
            }
        }
    }

    @Override
    public void noteOff(MidiMessage source, int input, int channel, int note, int velocity) {
        // Unlike noteOn, this path never looks at noteHandler. While bit 0 of midiFlags is set,
        // note-offs are handled here directly, even when a handler is receiving the note-ons.
        if (isMidiActive() && (midiFlags & 1) == 1) {
            // This applies the same transposition as noteOn, so the note-off reaches the pitch
            // that was switched on. That only holds if transpose has not changed between the two
            // events.
            if (noteTranspose != 0) {
                note = transposeNote(note);
            }
            for (int track = 0; track < synthTrackCount; track++) {
                if (matchesPartMidi(track, input, channel)) {
                    // No release velocity is passed on; only the transposed note identifies what
                    // to stop.
                    synthNoteOff(track, (byte) note);
                }
            }
            for (int track = 0; track < drumTrackCount; track++) {
                if (matchesTrackMidi(track, input, channel)) {
                    // Drum tracks release by track, not by note. Any note-off on the track's
                    // channel releases the pad, whatever note number it carries.
                    releaseDrumPad(track, false);
                }
            }
            if (isActionChannel(input, channel)) {
                // Only three blocks have a release here: drum pads (0-23), track buttons (24-47)
                // and the transport hold (200). Mute, solo and pattern codes act on note-on alone,
                // so their note-offs do nothing. These case numbers must stay aligned with the
                // note-on switch.
                switch (NoteMap.DEFAULT.valueOf(note)) {
                    case 0:
                        releaseDrumPad(0, false);
                        break;
                    case 1:
                        releaseDrumPad(1, false);
                        break;
                    case 2:
                        releaseDrumPad(2, false);
                        break;
                    case 3:
                        releaseDrumPad(3, false);
                        break;
                    case 4:
                        releaseDrumPad(4, false);
                        break;
                    case 5:
                        releaseDrumPad(5, false);
                        break;
                    case 6:
                        releaseDrumPad(6, false);
                        break;
                    case 7:
                        releaseDrumPad(7, false);
                        break;
                    case 8:
                        releaseDrumPad(8, false);
                        break;
                    case 9:
                        releaseDrumPad(9, false);
                        break;
                    case 10:
                        releaseDrumPad(10, false);
                        break;
                    case 11:
                        releaseDrumPad(11, false);
                        break;
                    case 12:
                        releaseDrumPad(12, false);
                        break;
                    case 13:
                        releaseDrumPad(13, false);
                        break;
                    case 14:
                        releaseDrumPad(14, false);
                        break;
                    case 15:
                        releaseDrumPad(15, false);
                        break;
                    case 16:
                        releaseDrumPad(16, false);
                        break;
                    case 17:
                        releaseDrumPad(17, false);
                        break;
                    case 18:
                        releaseDrumPad(18, false);
                        break;
                    case 19:
                        releaseDrumPad(19, false);
                        break;
                    case 20:
                        releaseDrumPad(20, false);
                        break;
                    case 21:
                        releaseDrumPad(21, false);
                        break;
                    case 22:
                        releaseDrumPad(22, false);
                        break;
                    case 23:
                        releaseDrumPad(23, false);
                        break;
                    case 24:
                        releaseTrackButton(0);
                        break;
                    case 25:
                        releaseTrackButton(1);
                        break;
                    case 26:
                        releaseTrackButton(2);
                        break;
                    case 27:
                        releaseTrackButton(3);
                        break;
                    case 28:
                        releaseTrackButton(4);
                        break;
                    case 29:
                        releaseTrackButton(5);
                        break;
                    case 30:
                        releaseTrackButton(6);
                        break;
                    case 31:
                        releaseTrackButton(7);
                        break;
                    case 32:
                        releaseTrackButton(8);
                        break;
                    case 33:
                        releaseTrackButton(9);
                        break;
                    case 34:
                        releaseTrackButton(10);
                        break;
                    case 35:
                        releaseTrackButton(11);
                        break;
                    case 36:
                        releaseTrackButton(12);
                        break;
                    case 37:
                        releaseTrackButton(13);
                        break;
                    case 38:
                        releaseTrackButton(14);
                        break;
                    case 39:
                        releaseTrackButton(15);
                        break;
                    case 40:
                        releaseTrackButton(16);
                        break;
                    case 41:
                        releaseTrackButton(17);
                        break;
                    case 42:
                        releaseTrackButton(18);
                        break;
                    case 43:
                        releaseTrackButton(19);
                        break;
                    case 44:
                        releaseTrackButton(20);
                        break;
                    case 45:
                        releaseTrackButton(21);
                        break;
                    case 46:
                        releaseTrackButton(22);
                        break;
                    case 47:
                        releaseTrackButton(23);
                        break;
                    case 200:
                        endTransportHold();
                        break;
                    default:
                        break;
                }
            }
            onMidiHandled();
        }
    }

    @Override
    public void polyPressure(MidiMessage source, int input, int channel, int note, int pressure) {}

    /**
     * Writes the drum parameter first, then refreshes only the views that show it. Views tied to
     * the selected track refresh only when track is selected. Track displays, reloads and section
     * views refresh for any track.
     */
    protected void updateDrumParam(int track, int param, byte value) {
        setTrackParam(track, param, value, false, -1);
        switch (param) {
            case 1:
            case 2:
                if (track == selectedDrumTrack) {
                    refreshDrumTuning();
                }
                refreshTrackDisplay(track);
                break;
            case 3:
                if (track == selectedDrumTrack) {
                    refreshDrumSound();
                    refreshDrumEnvelope();
                    refreshDrumFilter();
                }
                // The track is reloaded whether or not it is selected, after any selected-track
                // views have been refreshed.
                reloadTrack(track);
                break;
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
                // Params 42-51 refresh section 1 for every track, not just the selected one. Drum
                // code uses section 1, synth code 0 and mixer code 2. Parameter writes pass false
                // and setting writes pass true.
                refreshSection(false, 1);
                break;
            case 60:
                if (track == selectedDrumTrack) {
                    refreshFirstDrumModulator();
                    refreshDrumControls(false);
                }
                break;
            case 61:
                if (track == selectedDrumTrack) {
                    refreshSecondDrumModulator();
                    refreshDrumControls(false);
                }
                break;
            default:
                if (track == selectedDrumTrack) {
                    refreshDrumControls(false);
                }
                break;
        }
    }

    protected void updateDrumSetting(int track, int param, byte value) {
        setTrackBaseParam(track, param, value, -1);
        switch (param) {
            case 0:
                if (track == selectedDrumTrack) {
                    refreshDrumSound();
                    refreshDrumEnvelope();
                    refreshDrumFilter();
                }
                // Setting 0 reloads the track the same way drum parameter 3 does. The
                // selected-track views are refreshed first.
                reloadTrack(track);
                break;
            case 51:
            case 52:
            case 53:
            case 65:
                // Settings 51-53 and 65 refresh this track's routing before section 1; 54 and 55
                // refresh only the section.
                refreshTrackRouting();
                refreshSection(true, 1);
                break;
            case 54:
            case 55:
                refreshSection(true, 1);
                break;
            default:
                if (track == selectedDrumTrack) {
                    refreshDrumControls(true);
                }
                break;
        }
    }

    protected void updateDrumStepParam(int track, int param, int step, byte value) {
        // param is a slot index, translated through the track's paramMap into the id that is
        // written. With paramMap = {5, 9}, param 1 writes id 9. track and param must lie within
        // their arrays, or an ArrayIndexOutOfBoundsException is thrown before anything is written.
        setDrumStepParam(track, model.parts[track].paramMap[param], step, value, false, -1);
        refreshStepSliders(1);
    }

    protected void updateDrumStepSetting(int track, int param, int step, byte value) {
        setDrumStepSetting(track, model.parts[track].paramMap[param], step, value, -1);
        refreshStepControls(1);
    }

    protected void updateDrumMappedSetting(int track, int param, byte value) {
        setTrackBaseParam(track, model.parts[track].paramMap[param], value, -1);
        refreshStepControls(1);
        refreshStepSliders(1);
        refreshTrackSteps(track);
    }

    protected void updateDrumEnabled(int track, byte value) {
        // Only a byte of exactly 1 means true; 0, 2 and 127 all count as false. Every flag update
        // in this class follows the same rule.
        setDrumEnabled(track, value == 1, -1);
    }

    protected void updateDrumMuted(int track, byte value) {
        setTrackMuted(track, value == 1, -1);
        refreshDrumTrackState(track);
    }

    protected void updateDrumSoloed(int track, byte value) {
        setTrackSoloed(track, value == 1, -1);
        refreshDrumTrackState(track);
    }

    /**
     * Synth counterpart of updateDrumParam. Params 2 and 27 both refresh tuning and the track
     * display, 9 reloads the track, and 17-26 refresh section 0.
     */
    protected void updateSynthParam(int track, int param, byte value) {
        setPatchParam(track, param, value, false, -1);
        switch (param) {
            case 2:
                if (track == selectedSynthTrack) {
                    refreshSynthTuning();
                }
                refreshTrackDisplay(track);
                break;
            case 9:
                if (track == selectedSynthTrack) {
                    refreshSynthSound();
                    refreshSynthEnvelope();
                    refreshSynthFilter();
                    refreshSynthControls(true);
                }
                reloadTrack(track);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                refreshSection(false, 0);
                break;
            case 27:
                if (track == selectedSynthTrack) {
                    refreshSynthTuning();
                }
                refreshTrackDisplay(track);
                break;
            default:
                if (track == selectedSynthTrack) {
                    refreshSynthControls(false);
                }
                break;
        }
    }

    /**
     * Setting 1 reloads the track. Settings 2, 3, 4 and 13 also refresh that track's routing
     * before section 0.
     */
    protected void updateSynthSetting(int track, int param, byte value) {
        setPatchBaseParam(track, param, value, -1);
        switch (param) {
            case 1:
                if (track == selectedSynthTrack) {
                    refreshSynthSound();
                    refreshSynthEnvelope();
                    refreshSynthFilter();
                    refreshSynthControls(true);
                }
                reloadTrack(track);
                break;
            case 2:
            case 3:
            case 4:
            case 13:
                refreshTrackRouting();
                refreshSection(true, 0);
                break;
            case 5:
            case 6:
                refreshSection(true, 0);
                break;
            default:
                if (track == selectedSynthTrack) {
                    refreshSynthControls(true);
                }
                break;
        }
    }

    protected void updateSynthStepParam(int track, int param, int step, byte value) {
        // As with drum steps, param is a slot resolved through this track's paramMap, not a
        // parameter id.
        setSynthStepParam(track, model.patches[track].paramMap[param], step, value, false, -1);
        refreshStepSliders(0);
    }

    protected void updateSynthStepSetting(int track, int param, int step, byte value) {
        setSynthStepSetting(track, model.patches[track].paramMap[param], step, value, -1);
        refreshStepControls(0);
    }

    protected void updateSynthMappedSetting(int track, int param, byte value) {
        setPatchBaseParam(track, model.patches[track].paramMap[param], value, -1);
        refreshStepControls(0);
        refreshStepSliders(0);
        refreshTrackSteps(track);
    }

    protected void updateSynthLevel(int track, byte value) {
        setSynthLevel(track, value, false, -1);
        // levelListener is public and may be replaced or set to null at any time. Copying it once
        // lets the null check and the call use the same reference.
        LevelListener listener = levelListener;
        // Only the selected synth track notifies the listener. Level changes on other tracks are
        // stored without a callback.
        if (track == selectedSynthTrack && listener != null) {
            listener.onLevelChanged(value);
        }
    }

    protected void updateSynthRouting(int track, byte value) {
        setSynthRouting(track, value, -1);
        if (track == selectedSynthTrack) {
            // Routing and hold changes redraw the whole synth panel, but only for the selected
            // track.
            refreshSynthPanel();
        }
    }

    protected void updateSynthHold(int track, byte value) {
        setSynthHold(track, value == 1, -1);
        if (track == selectedSynthTrack) {
            refreshSynthPanel();
        }
    }

    protected void updateSynthMonoMode(int track, byte value) {
        setSynthMonoMode(track, value == 1, -1);
        if (track == selectedSynthTrack) {
            refreshSynthControls(true);
        }
    }

    protected void updateSynthMuted(int track, byte value) {
        setPatchMuted(track, value == 1, -1);
        // Mute and solo refresh the track's state for any track, selected or not.
        refreshSynthTrackState(track);
    }

    protected void updateSynthSoloed(int track, byte value) {
        setPatchSoloed(track, value == 1, -1);
        refreshSynthTrackState(track);
    }

    /**
     * Master, tempo and effect updates have no track, so they refresh unconditionally after
     * writing.
     */
    protected void updateMasterParam(int param, byte value) {
        setMasterParam(param, value, false, -1);
        refreshMasterSliders();
        refreshMasterControls();
    }

    /**
     * Tempo refreshes its own display as well as the global settings. Swing and shuffle refresh
     * only the global settings.
     */
    protected void updateTempo(byte value) {
        setTempo(value, -1);
        refreshTempo();
        refreshGlobalSettings();
    }

    protected void updateSwing(byte value) {
        setSwing(value, -1);
        refreshGlobalSettings();
    }

    protected void updateShuffle(byte value) {
        setSwing(value, -1);
        refreshGlobalSettings();
    }

    protected void updateMetronome(byte value) {
        setMetronome(value == 1, -1);
    }

    protected void updateInsertEffectParam(int effect, int param, byte value) {
        // effect indexes song.insertEffects; an index outside the array throws before the value is
        // written.
        setGlobalChannelParam(model.insertEffects[effect], param, value, false, -1);
        refreshInsertEffectSliders();
    }

    protected void updateInsertEffectSetting(int effect, int param, byte value) {
        setGlobalChannelBaseParam(model.insertEffects[effect], param, value, -1);
        refreshInsertEffectControls();
    }

    protected void updateInsertEffectLevel(int effect, byte value) {
        setEffectLevel(model.insertEffects[effect], value, -1);
        refreshInsertEffectControls();
    }

    protected void updateSendEffectParam(int effect, int param, byte value) {
        // effect indexes song.sendEffects, a different array from the insert effects above.
        setGlobalChannelParam(model.channels[effect], param, value, false, -1);
        refreshSendEffectSliders();
    }

    protected void updateSendEffectSetting(int effect, int param, byte value) {
        setGlobalChannelBaseParam(model.channels[effect], param, value, -1);
        refreshSendEffectControls();
    }

    protected void updateSendEffectLevel(int effect, byte value) {
        setEffectLevel(model.channels[effect], value, -1);
        refreshSendEffectControls();
    }

    /**
     * Mixer params 2-11 redraw section 2; every other param redraws only the mixer sliders.
     */
    protected void updateMixerParam(int param, byte value) {
        setMasterParam(param, value, false, -1);
        switch (param) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                refreshSection(false, 2);
                break;
            default:
                refreshMixerSliders();
                break;
        }
    }

    protected void updateMixerSetting(int param, byte value) {
        setMixerSetting(param, value, -1);
        switch (param) {
            case 2:
            case 3:
            case 4:
                // Switching one of these on clears setting 0 while the first mixer switch is set
                if (value == 1 && model.mixer.switches.getState(0) == 1) {
                    setMixerSetting(0, (byte) 0, -1);
                }
                refreshMixerControls();
                refreshSection(true, 2);
                break;
            case 5:
            case 6:
                refreshSection(true, 2);
                break;
            // Setting 7 redraws both the controls and section 2, while 5 and 6 redraw only the
            // section.
            case 7:
                refreshMixerControls();
                refreshSection(true, 2);
                break;
            default:
                refreshMixerControls();
                break;
        }
    }

/**
 * Receives MIDI events and applies them to track, part, bus and master parameters through the
 * ControlTable lookups. When a handler is waiting, it hands a single raw event to that handler
 * instead.
 */
	protected boolean moved;
	public boolean quantizeEnabled = false;
	
	/**
	 * Steps run in this order: the activity check, then a waiting handler, then the midiFlags
	 * gate, then tracks, parts and global controls. midiByte1 and midiByte2 only decide which
	 * tracks, parts or globals match. resolvedCategory selects the control, and smallCategory
	 * supplies the value, converted by toTrackValue, toPartValue or toGlobalValue for the matching
	 * table.
	 */
	@Override
	public void controlChange(MidiMessage message, int midiByte1, int midiByte2, int resolvedCategory, int smallCategory)
	{
		// This is never reassigned, so every "value != 1 ? false : enabled" below reduces to
		// "value == 1". Only an exact 1 switches loop, record, metronome or latch on, and any
		// other value switches it off.
		boolean enabled = true;
		// An inactive panel drops events before a waiting handler sees them. A pending handler
		// therefore keeps waiting until an event arrives while the panel is active.
		if (!isActive())
		{
			return;
		}
		
		// The field is read once so that the message still reaches the handler seen on entry, even
		// though clearHandlers() runs before the send. An event taken this way skips the midiFlags
		// gate, every mapping and restartLatchTimer.
		Handler h = handler2;
		if (h != null)
		{
			// a waiting handler takes this one event instead of the normal mapping
			Handler target = h;
			clearHandlers();
			// The message's what is resolvedCategory and arg1 and arg2 are the two raw MIDI bytes,
			// so the receiver gets the unmapped event. smallCategory is not passed on.
			h.sendMessage(target.obtainMessage(resolvedCategory, midiByte1, midiByte2));
		}
		else
		{
			// Bit 0 of midiFlags gates all mapping. When it is clear, the event is dropped without
			// restarting the latch timer.
			if ((midiFlags & 1) != 1)
			{
				return;
			}
			
			// -2 marks a code not resolved yet. The lookup runs only when some track or part
			// actually matches, so an event that matches nothing never reaches the control tables.
			// resolve must not return -2, or the lookup would repeat for every matching track.
			int flag_ct = -2;
			int flag_ct2 = -2;
			// There is no break after a match. Every track whose MIDI assignment matches receives
			// the same control and value, so one controller can drive several tracks at once.
			for (int i = 0; i < trackCount; i++)
			{
				if (matchesTrackMidi(i, midiByte1, midiByte2))
				{
					// the mapping is resolved once, on the first matching track
					if (flag_ct == -2)
					{
						flag_ct = ControlTable.trackControls.resolve(resolvedCategory);
					}
					
					// Each code picks either the plain or the FX parameter setter, and their index
					// ranges overlap. Index 25 is reached by case 5 through setTrackParam and by
					// case 11 through setTrackFxParam, so the setter matters as much as the index.
					// Codes without a case, such as 108, 109, 129, 130 and 142 to 150, fall to
					// default and change nothing.
					switch (flag_ct)
					{
						case 0:
							setTrackParam(i, 60, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 1:
							setTrackParam(i, 32, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 2:
							setTrackParam(i, 33, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 3:
							setTrackFxParam(i, 35, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 4:
							setTrackFxParam(i, 44, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 5:
							setTrackParam(i, 25, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 6:
							setTrackParam(i, 21, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 7:
							setTrackParam(i, 22, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 8:
							setTrackParam(i, 23, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 9:
							setTrackParam(i, 24, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 10:
							setTrackFxParam(i, 45, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 11:
							setTrackFxParam(i, 25, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 12:
							setTrackParam(i, 20, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 13:
							setTrackParam(i, 16, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 14:
							setTrackParam(i, 17, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 15:
							setTrackParam(i, 18, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 16:
							setTrackParam(i, 19, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 17:
							setTrackFxParam(i, 24, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 18:
							setTrackFxParam(i, 26, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 19:
							setTrackFxParam(i, 27, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 20:
							setTrackParam(i, 26, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 21:
							setTrackFxParam(i, 28, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 22:
							setTrackFxParam(i, 29, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 23:
							setTrackFxParam(i, 30, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 24:
							setTrackParam(i, 27, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 25:
							setTrackFxParam(i, 31, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 26:
							setTrackParam(i, 28, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 27:
							setTrackParam(i, 29, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 28:
							setTrackFxParam(i, 32, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 29:
							setTrackParam(i, 30, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 30:
							setTrackParam(i, 31, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 31:
							setTrackFxParam(i, 33, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 32:
							setTrackFxParam(i, 34, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 33:
							setTrackFxParam(i, 43, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 34:
							setTrackFxParam(i, 39, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 35:
							setTrackParam(i, 37, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 36:
							setTrackFxParam(i, 42, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 37:
							setTrackFxParam(i, 40, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 38:
							setTrackFxParam(i, 41, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 39:
							setTrackParam(i, 34, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 40:
							setTrackParam(i, 35, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 41:
							setTrackFxParam(i, 36, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 42:
							setTrackFxParam(i, 38, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 43:
							setTrackParam(i, 36, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 44:
							setTrackFxParam(i, 50, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 45:
							setTrackFxParam(i, 37, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 46:
							setTrackParam(i, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 47:
							setTrackFxParam(i, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 48:
							setTrackFxParam(i, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 49:
							setTrackParam(i, 5, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 50:
							setTrackFxParam(i, 5, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 51:
							setTrackFxParam(i, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 52:
							setTrackFxParam(i, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 53:
							setTrackParam(i, 6, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 54:
							setTrackFxParam(i, 6, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 55:
							setTrackFxParam(i, 9, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 56:
							setTrackParam(i, 7, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 57:
							setTrackFxParam(i, 10, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 58:
							setTrackFxParam(i, 8, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 59:
							setTrackFxParam(i, 7, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 60:
							setTrackParam(i, 8, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 61:
							setTrackFxParam(i, 11, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 62:
							setTrackFxParam(i, 14, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 63:
							setTrackParam(i, 9, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 64:
							setTrackFxParam(i, 15, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 65:
							setTrackFxParam(i, 13, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 66:
							setTrackFxParam(i, 12, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 67:
							setTrackParam(i, 10, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 68:
							setTrackParam(i, 11, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 69:
							setTrackFxParam(i, 19, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 70:
							setTrackParam(i, 12, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 71:
							setTrackFxParam(i, 18, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 72:
							setTrackFxParam(i, 17, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 73:
							setTrackFxParam(i, 16, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 74:
							setTrackParam(i, 13, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 75:
							setTrackParam(i, 14, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 76:
							setTrackFxParam(i, 23, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 77:
							setTrackParam(i, 15, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 78:
							setTrackFxParam(i, 22, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 79:
							setTrackFxParam(i, 21, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 80:
							setTrackFxParam(i, 20, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 81:
							setTrackParam(i, 38, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 82:
							setTrackParam(i, 39, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 83:
							setTrackFxParam(i, 49, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 84:
							setTrackParam(i, 40, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 85:
							setTrackFxParam(i, 48, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 86:
							setTrackFxParam(i, 47, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 87:
							setTrackFxParam(i, 46, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 88:
							setTrackParam(i, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 89:
							setTrackFxParam(i, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 90:
							// Volume, pan and pitch use their own setters rather than a parameter
							// index.
							setTrackLevel(i, ControlTable.toTrackValue(flag_ct, smallCategory), true);
							break;
						case 91:
							setTrackPan(i, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 92:
							setTrackPitch(i, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 93:
							setTrackParam(i, 52, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 94:
							setTrackParam(i, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 95:
							setTrackFxParam(i, 57, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 96:
							setTrackParam(i, 58, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 97:
							setTrackParam(i, 59, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 98:
							setTrackFxParam(i, 58, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 99:
							setTrackFxParam(i, 59, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 100:
							setTrackFxParam(i, 60, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 101:
							setTrackParam(i, 57, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 102:
							setTrackParam(i, 53, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 103:
							setTrackParam(i, 54, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 104:
							setTrackParam(i, 55, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 105:
							setTrackParam(i, 56, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 106:
							setTrackFxParam(i, 62, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 107:
							setTrackFxParam(i, 61, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 110:
							setTrackParam(i, 61, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 111:
							setTrackParam(i, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 112:
							setTrackParam(i, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 113:
							setTrackFxParam(i, 51, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 114:
							setTrackFxParam(i, 54, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 115:
							setTrackParam(i, 42, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 116:
							setTrackParam(i, 43, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 117:
							setTrackParam(i, 44, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 118:
							setTrackFxParam(i, 52, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 119:
							setTrackParam(i, 45, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 120:
							setTrackParam(i, 46, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 121:
							setTrackParam(i, 47, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 122:
							setTrackFxParam(i, 53, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 123:
							setTrackFxParam(i, 55, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 124:
							setTrackParam(i, 48, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 125:
							setTrackParam(i, 49, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 126:
							setTrackParam(i, 50, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 127:
							setTrackParam(i, 51, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 128:
							setTrackFxParam(i, 65, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						// Codes 131 to 141 address insert slot 0 and 151 to 161 address slot 1,
						// with the same layout. Offsets 0 to 3 set insert params 0, 1, 3 and 4.
						// Offsets 4 to 7 set insert FX params 0 to 3. Offset 8 sets the mix,
						// offset 9 insert param 2 and offset 10 insert FX param 4. For example 153
						// is slot 1, offset 2, insert param 3. The part switch uses the same
						// numbers and layout.
						case 131:
							setTrackInsertParam(i, 0, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 132:
							setTrackInsertParam(i, 0, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 133:
							setTrackInsertParam(i, 0, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 134:
							setTrackInsertParam(i, 0, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 135:
							setTrackInsertFxParam(i, 0, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 136:
							setTrackInsertFxParam(i, 0, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 137:
							setTrackInsertFxParam(i, 0, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 138:
							setTrackInsertFxParam(i, 0, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 139:
							setTrackInsertMix(i, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 140:
							setTrackInsertParam(i, 0, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 141:
							setTrackInsertFxParam(i, 0, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 151:
							setTrackInsertParam(i, 1, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 152:
							setTrackInsertParam(i, 1, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 153:
							setTrackInsertParam(i, 1, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 154:
							setTrackInsertParam(i, 1, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 155:
							setTrackInsertFxParam(i, 1, 0, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 156:
							setTrackInsertFxParam(i, 1, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 157:
							setTrackInsertFxParam(i, 1, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 158:
							setTrackInsertFxParam(i, 1, 3, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 159:
							setTrackInsertMix(i, 1, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 160:
							setTrackInsertParam(i, 1, 2, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						case 161:
							setTrackInsertFxParam(i, 1, 4, ControlTable.toTrackValue(flag_ct, smallCategory));
							break;
						default:
							break;
					}
				}
			}
			
			// This runs after the track loop and independently of it. One event can therefore move
			// tracks, parts and global controls together, in that order.
			for (int i = 0; i < partCount; i++)
			{
				if (matchesPartMidi(i, midiByte1, midiByte2))
				{
					// Parts resolve through partControls, a separate table from trackControls, so
					// the same category can select a different control here. As with tracks, the
					// lookup happens once, on the first matching part, and is reused for the rest.
					if (flag_ct2 == -2)
					{
						flag_ct2 = ControlTable.partControls.resolve(resolvedCategory);
					}

					// Part codes 0 and 34 to 110, and any other code without a case, are ignored.
					switch (flag_ct2)
					{
						case 1:
							setPartParam(i, 11, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 2:
							setPartParam(i, 12, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 3:
							setPartParam(i, 10, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 4:
							setPartParam(i, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 5:
							setPartParam(i, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 6:
							setPartParam(i, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 7:
							setPartParam(i, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 8:
							setPartParam(i, 5, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 9:
							setPartVolume(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 10:
							setPartFxParam(i, 7, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 11:
							setPartFxParam(i, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 12:
							setPartParam(i, 6, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 13:
							setPartPan(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 14:
							setPartPitch(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 15:
							setPartParam(i, 29, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 16:
							setPartFxParam(i, 9, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 17:
							setPartParam(i, 28, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 18:
							setPartParam(i, 30, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 19:
							setPartFxParam(i, 8, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 20:
							setPartFxParam(i, 10, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 21:
							setPartParam(i, 7, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 22:
							setPartParam(i, 16, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 23:
							setPartParam(i, 13, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 24:
							setPartParam(i, 8, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 25:
							setPartParam(i, 9, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 26:
							setPartFxParam(i, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 27:
							setPartSendLevel(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 28:
							setPartReturnLevel(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 29:
							setPartDryLevel(i, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 30:
							setPartFxParam(i, 11, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 31:
							setPartParam(i, 31, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 32:
							setPartParam(i, 32, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 33:
							setPartFxParam(i, 12, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 111:
							setPartParam(i, 27, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 112:
							setPartParam(i, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 113:
							setPartFxParam(i, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 114:
							setPartFxParam(i, 5, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 115:
							setPartParam(i, 17, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 116:
							setPartParam(i, 18, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 117:
							setPartParam(i, 19, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 118:
							setPartFxParam(i, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 119:
							setPartParam(i, 20, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 120:
							setPartParam(i, 21, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 121:
							setPartParam(i, 22, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 122:
							setPartFxParam(i, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 123:
							setPartFxParam(i, 6, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 124:
							setPartParam(i, 23, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 125:
							setPartParam(i, 24, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 126:
							setPartParam(i, 25, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 127:
							setPartParam(i, 26, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 128:
							setPartFxParam(i, 13, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 131:
							setPartInsertParam(i, 0, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 132:
							setPartInsertParam(i, 0, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 133:
							setPartInsertParam(i, 0, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 134:
							setPartInsertParam(i, 0, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 135:
							setPartInsertFxParam(i, 0, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 136:
							setPartInsertFxParam(i, 0, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 137:
							setPartInsertFxParam(i, 0, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 138:
							setPartInsertFxParam(i, 0, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 139:
							setPartInsertMix(i, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 140:
							setPartInsertParam(i, 0, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 141:
							setPartInsertFxParam(i, 0, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 151:
							setPartInsertParam(i, 1, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 152:
							setPartInsertParam(i, 1, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 153:
							setPartInsertParam(i, 1, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 154:
							setPartInsertParam(i, 1, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 155:
							setPartInsertFxParam(i, 1, 0, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 156:
							setPartInsertFxParam(i, 1, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 157:
							setPartInsertFxParam(i, 1, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 158:
							setPartInsertFxParam(i, 1, 3, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 159:
							setPartInsertMix(i, 1, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 160:
							setPartInsertParam(i, 1, 2, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						case 161:
							setPartInsertFxParam(i, 1, 4, ControlTable.toPartValue(flag_ct2, smallCategory));
							break;
						default:
							break;
					}
				}
			}

			// Global controls are checked once per event, after the track and part loops. Because
			// there is no loop, the code is resolved directly without the -2 sentinel.
			if (matchesGlobalMidi(midiByte1, midiByte2))
			{
				int type = ControlTable.globalControls.resolve(resolvedCategory);
				
				// Codes 1 to 50 come in blocks of ten: 1 to 10 bus 0, 11 to 20 bus 1, 21 to 30 bus
				// 2, 31 to 40 master insert 0, 41 to 50 master insert 1. Inside each block,
				// offsets 0 to 3 set insert params 0, 1, 3 and 4, offsets 4 to 7 set insert FX
				// params 0 to 3, offset 8 sets the mix and offset 9 insert param 2. For example 24
				// is bus 2, offset 3, insert param 4. The fifth insert FX param of each block sits
				// apart, at 71 to 75 in the same block order.
				switch (type)
				{
				case 0:
					setBusVolume(0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 1:
					setBusInsertParam(0, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 2:
					setBusInsertParam(0, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 3:
					setBusInsertParam(0, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 4:
					setBusInsertParam(0, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 5:
					setBusInsertFxParam(0, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 6:
					setBusInsertFxParam(0, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 7:
					setBusInsertFxParam(0, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 8:
					setBusInsertFxParam(0, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 9:
					setBusInsertMix(0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 10:
					setBusInsertParam(0, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 11:
					setBusInsertParam(1, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 12:
					setBusInsertParam(1, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 13:
					setBusInsertParam(1, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 14:
					setBusInsertParam(1, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 15:
					setBusInsertFxParam(1, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 16:
					setBusInsertFxParam(1, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 17:
					setBusInsertFxParam(1, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 18:
					setBusInsertFxParam(1, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 19:
					setBusInsertMix(1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 20:
					setBusInsertParam(1, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 21:
					setBusInsertParam(2, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 22:
					setBusInsertParam(2, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 23:
					setBusInsertParam(2, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 24:
					setBusInsertParam(2, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 25:
					setBusInsertFxParam(2, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 26:
					setBusInsertFxParam(2, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 27:
					setBusInsertFxParam(2, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 28:
					setBusInsertFxParam(2, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 29:
					setBusInsertMix(2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 30:
					setBusInsertParam(2, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 31:
					setMasterInsertParam(0, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 32:
					setMasterInsertParam(0, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 33:
					setMasterInsertParam(0, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 34:
					setMasterInsertParam(0, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 35:
					setMasterInsertFxParam(0, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 36:
					setMasterInsertFxParam(0, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 37:
					setMasterInsertFxParam(0, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 38:
					setMasterInsertFxParam(0, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 39:
					setMasterInsertMix(0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 40:
					setMasterInsertParam(0, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 41:
					setMasterInsertParam(1, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 42:
					setMasterInsertParam(1, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 43:
					setMasterInsertParam(1, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 44:
					setMasterInsertParam(1, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 45:
					setMasterInsertFxParam(1, 0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 46:
					setMasterInsertFxParam(1, 1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 47:
					setMasterInsertFxParam(1, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 48:
					setMasterInsertFxParam(1, 3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 49:
					setMasterInsertMix(1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 50:
					setMasterInsertParam(1, 2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 51:
					// Mute turns on only for a value of exactly 1; any other value unmutes.
					setMasterMute(ControlTable.toGlobalValue(type, smallCategory) == 1, false);
					break;
				case 52:
					setMasterParam(1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 53:
					setMasterParam(0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 54:
					setMasterFxParam(0, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 55:
					setMasterFxParam(1, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 56:
					setMasterFxParam(2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 57:
					setMasterFxParam(5, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 58:
					setMasterParam(2, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 59:
					setMasterParam(3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 60:
					setMasterParam(4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 61:
					setMasterFxParam(3, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 62:
					setMasterParam(5, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 63:
					setMasterParam(6, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 64:
					setMasterParam(7, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 65:
					setMasterFxParam(4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 66:
					setMasterFxParam(6, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 67:
					setMasterParam(8, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 68:
					setMasterParam(9, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 69:
					setMasterParam(10, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 70:
					setMasterParam(11, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 71:
					setBusInsertFxParam(0, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 72:
					setBusInsertFxParam(1, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 73:
					setBusInsertFxParam(2, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 74:
					setMasterInsertFxParam(0, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 75:
					setMasterInsertFxParam(1, 4, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 76:
					setMasterFxParam(7, ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 88:
					setLoopEnabled(ControlTable.toGlobalValue(type, smallCategory) != 1 ? false : enabled, false);
					break;
				case 89:
					setRecordEnabled(ControlTable.toGlobalValue(type, smallCategory) != 1 ? false : enabled, false);
					break;
				case 90:
					// Page navigation is ignored until uiReady is set. The event still falls
					// through to restartLatchTimer.
					if (uiReady)
					{
						selectNextPage();
					}
					break;
				case 91:
					if (uiReady)
					{
						selectPreviousPage();
					}
					break;
				case 93:
					// Unlike every other case, this passes the raw smallCategory without going
					// through toGlobalValue.
					pressChannelButton(smallCategory);
					break;
				case 98:
					setMetronomeEnabled(ControlTable.toGlobalValue(type, smallCategory) != 1 ? false : enabled, false);
					break;
				case 99:
					setTempo(ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 101:
					// The value is ignored, so every message resolved to this code counts as one
					// tap.
					updateTapTempo();
					break;
				case 102:
					setMasterVolume(ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 103:
					setMasterPan(ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 104:
					setMasterPitch(ControlTable.toGlobalValue(type, smallCategory));
					break;
				case 120:
					setLatchEnabled(ControlTable.toGlobalValue(type, smallCategory) != 1 ? false : enabled);
					break;
				case 121:
					// The cast drops any fractional part before the value is used as the pattern
					// number.
					setActivePattern((int) ControlTable.toGlobalValue(type, smallCategory));
					// Pattern and scene changes read autoStop and autoStart with opposite sense.
					// Here the master slide refresh runs only when autoStop is false, and the
					// volume panel update only when autoStart is false. The scene case below runs
					// each of them only when its flag is true. So each refresh fires on exactly
					// one of the two changes, never both, and flipping a flag moves it from one to
					// the other.
					if (!autoStop)
					{
						refreshMasterSlide();	
					}
					if (!autoStart)
					{
						updateVolumePanel();
					}
					break;
				case 122:
					// Only a value of exactly 1 starts; every other value stops.
					if (ControlTable.toGlobalValue(type, smallCategory) == 1)
					{
						onStart();
					}
					else
					{
						onStop();
					}
					break;
				case 123:
					setActiveScene((int) ControlTable.toGlobalValue(type, smallCategory));
					// This mirrors the pattern case. These run only when the flags are set, so
					// each refresh stays tied to exactly one of pattern change or scene change.
					if (autoStop)
					{
						refreshMasterSlide();
					}
					if (autoStart)
					{
						updateVolumePanel();
					}
					break;
				case 124:
					if (ControlTable.toGlobalValue(type, smallCategory) == 1)
					{
						// Only a value of exactly 1 plays. Any other value clears the selection
						// instead of calling a stop.
						onPlay();
						refreshSlidesForPlaying();
					}
					else
					{
						resetSelection();
					}
					break;
				case 125:
					// Start, stop and record also ignore the value, so every matched message fires
					// the trigger whatever it carries.
					triggerStart(true);
					break;
				case 126:
					triggerStop(true);
					break;
				case 127:
					triggerRecord(true);
					break;
				default:
					break;
				}
			}
			// This runs for every event that got past the midiFlags gate, whether or not any
			// track, part or global control matched. It does not run for events taken by a waiting
			// handler, for inactive panels, or when bit 0 of midiFlags is clear.
			restartLatchTimer();
		}
	}

// MIDI input handling (clock, transport, control and note messages), adding and removing
// MIDI sources, and tap-tempo timing.

	MixerSettingsPanel mixSettPanel;
	MixerSettingsPanelB mixSettPanelB;
    private long clockTickNanos;

    @Override
	public void channelPressure(MidiMessage msg, int chA, int fromPort, int pressure) {
    	if (isActive()) {
			boolean pmKnobSet = (paramReceiveFlags & 1) == 1;

			if (pmKnobSet) {
				for (int j = 0; j < trackCount; j++) {
			        if (matchesTrackMidi(j, chA, fromPort)) {
				        setTrackParam(j, 41, (byte)ControlTable.toRange(pressure, -100, 100), false, -1);
						if (j == selectedTrack) refreshEnvelopeSliders();
					}
				}
				restartLatchTimer();
			}
		}
	}

    @Override
	public void programChange(MidiMessage msg, int ch, int fromPort, int velocity) {
		if (isActive()) {
			boolean muteButtonsOn = (noteReceiveFlags & 1) == 1;
			if (muteButtonsOn) {
				if (matchesGlobalMidi(ch, fromPort)) {
					enableChannel(velocity);
				}

				restartLatchTimer();
			}
		}
	}

    @Override
	public void pitchBend(MidiMessage msg, int onPort, int ch, int value) {
	}

	public void addMidiDevice(MidiBase source) {
    	midiInputConnected = false;

        if (midiOutput == null) {
            midiOutput = source;
        }
        else if ((midiOutput instanceof MidiBase) && (source != midiOutput)) {
        	// a second source turns the single source into a group
        	MidiSourceGroup multi = new MidiSourceGroup();
        	multi.add((MidiBase)midiOutput);
        	multi.add(source);
        	midiOutput = multi;
        }
        else if (midiOutput instanceof MidiSourceGroup) {
        	MidiSourceGroup multi = (MidiSourceGroup) midiOutput;
        	multi.add(source);
        }

        midiInputConnected = (midiOutput != null);
		updateMidiInputState();
		// Resetting the clock measurement keeps ticks from different sources out of one averaging
		// window.
		if (isActive()) finishTapSession();
	}

	public void removeMidiDevice(MidiBase source) {
    	midiInputConnected = false;

	    if ((midiOutput instanceof MidiBase) && (source == midiOutput)) {
            midiOutput = null;
        }
        else if (midiOutput instanceof MidiSourceGroup) {
            MidiSourceGroup multi = (MidiSourceGroup) midiOutput;
            multi.remove(source);
            // a group left with one source falls back to that source
    	    if (multi.size() == 1) {
    	    	midiOutput = multi.get(0);
    	    	multi.clear();
    	    }
        }

        midiInputConnected = (midiOutput != null);
		if (isActive()) finishTapSession();
	}

    @Override
    protected void resetClock() {
        super.resetClock();
        refreshSliders();
    }

    void restartTapTimer() {
        if (tapTimer != null) {
			tapTimer.restart();
		}
		else {
			tapTimer = new CountdownTimer(4500, 1, tapTimerListener);
		}
    }

    int tapCounter = -1;
    private Task tapTimerListener = new TapTimeoutListener(this);
    int tapTempoBeatCount = 48;
    private int clockTickIndex = -1;

    void updateTapTempo() {
    	final int MIDI_TAP_COUNT_COMMAND = 4;

    	restartTapTimer();
 		// -1 means no tap session yet. The first tap only records the start time.
 		if (tapCounter == -1) {
 			tapStartNanos = System.nanoTime();
 			tapCounter = 0;
 		}
 		else {
 			tapCounter++;
 			// The tempo is recomputed only on every fourth interval after the first tap, always
 			// averaged from the first tap.
 			if ((tapCounter % MIDI_TAP_COUNT_COMMAND) == 0) {
				long tapEndNanos = System.nanoTime();
				// tapCounter counts intervals since the first tap, so d is the mean interval in
				// ms. For example, 4 intervals over 2000 ms give d = 500 and f = 1200, which
				// rounds to 120.0 BPM.
				double d = ((tapEndNanos - tapStartNanos) * 1e-6) / tapCounter; // milliseconds
				float f = (float) (60000 / d * 10); // beats per minute, times ten
				f = ((int)(f + 0.5f)) / 10.0f;

				if (tempoGlideSteps != 0 || tempoGlideTarget != 0) resetClock();
				setTempo(f);
				refreshLevelDisplays();
				commitTempo();
 			}
 		}
    }

	private void finishTapSession() {
		// -1 makes the next clock tick start a new measurement. 48 ticks is one second at 120 BPM.
		tapTempoBeatCount = 48;
		clockTickIndex = -1;
	    engine.beginUpdate();
		updateTimers();
		engine.endUpdate();
	    resetHook();
	}

	// A clock tick in moves the steps on in place of the timer, which stays off until the ticks stop (ClockTask).
	void followClock() {
		ParamSender.modeFlags &= ~16;
		if (clockTimer != null)
			clockTimer.restart();
		else
			clockTimer = new CountdownTimer(500, 1, clockTask);
		if (playing)
			advance(100);
	}

	public void resetTapState() {
		tapTempoBeatCount = 48;
		clockTickIndex = -1;
	}

	@Override
	public void systemRealtime(MidiMessage msg, int cmd, int longCmd) {
		if (isActive() && MidiFilter.accepts(cmd)) {
			switch (longCmd) {
				case 248: // CLOCK

		            if ((clockReceiveFlags & 1) == 1) {
			            followClock();
			            if (!tempoLocked) {
				            // The first tick only records the start time. No tempo is set until a
				            // full window has passed.
				            if (clockTickIndex == -1) {
				            	clockTickNanos = System.nanoTime();
				            	clockTickIndex = 1;
				            }
				            else {
		 						// The window closes on the tick where the index reaches the count,
		 						// so the elapsed time spans exactly tapTempoBeatCount tick
		 						// intervals.
		 						if (clockTickIndex == tapTempoBeatCount) {
									long tickEnd = System.nanoTime();
									double d = ((tickEnd - clockTickNanos) * 1e-6) / tapTempoBeatCount;
									clockTickNanos = System.nanoTime();

							        // MIDI clock sends 24 ticks per quarter note, so 60000 / 24 =
							        // 2500 turns ms per tick into BPM. For example, d = 20.833
							        // gives 120.0.
							        float f = (float) (2500 / d * 10); // ticks to beats per minute, times ten
							        f = ((int)(f + 0.5f)) / 10.0f;

									// The next window of 0.4 × BPM ticks lasts about one second,
									// because BPM × 24 / 60 ticks arrive per second. At 120 BPM
									// that is 48 ticks.
									clockTickIndex = 1; // set to beginning

									// number of ticks to average over for the next measurement
									tapTempoBeatCount = (int)(0.4f * f);
					 				if (tempoGlideSteps != 0 || tempoGlideTarget != 0) resetClock();
									setTempo(f);
									refreshLevelDisplays();
		 						}
		 						else {
								    clockTickIndex++;
		 						}
				            }
			            }
		            }
				break;

				case 250: // START

					if ((transportReceiveFlags & 1) == 1) {
						rewind(false);

						if (syncPatternsOnStart) {
							prepareSyncStart();
						}

						play(false);

						if (syncPatternsOnStart) {
							finishSyncStart();
						}
					}

					restartLatchTimer();
				break;

				case 251: // CONTINUE

					if ((transportReceiveFlags & 1) == 1) {
						play(false);
					}

					restartLatchTimer();
				break;

				case 252: // STOP

					if ((transportReceiveFlags & 1) == 1) {
						if (playing) {
							pause(false);
							notifyPaused();
						}
						else {
							// STOP while already stopped rewinds, so a second STOP returns to the
							// start.
							rewind(false);
						}
					}

					restartLatchTimer();
				break;
			}
		}
	}

	@Override
	public void rpnValue(MidiMessage msg, int cmd, int longCmd, int chD, int index) {
	}

	@Override
	public void nrpnValue(MidiMessage msg, int cmd, int chA, int chD, int durationTenMsec) {
		if (isActive()) {
			boolean pmKnobSet = (paramReceiveFlags & 1) == 1;

			if (pmKnobSet) {
				if (matchesGlobalMidi(cmd, chA)) {
					// The value is mapped to 200..9990, so dividing by ten gives 20.0..999.0 BPM
					// with one decimal.
					float duration = ControlTable.toRange(durationTenMsec, 200,9990);
					switch (chD) {
						case 138: // tempo
							duration /= 10.0f;
							setTempo(duration, false);
							refreshLevelDisplays();
						break;
					}
				}

				restartLatchTimer();
			}
		}
	}

// Model access, MIDI input routes and the sync and tempo steps the transport and MIDI code share.

	/**
	 * Slots of the MIDI routes the settings store: drum tracks (mode 1) and synth parts (mode 2),
	 * one for each part and patch of a set.
	 */
	public static int sizeOne = partCount;
	public static int sizeTwo = patchCount;
	/**
	 * MIDI learn assignments (valueA channel, valueB port) of each drum track and synth part, of
	 * the global controls and of the note actions.
	 */
	public final MidiRoute[] trackRoutes = new MidiRoute[sizeOne];
	public final MidiRoute[] partRoutes = new MidiRoute[sizeTwo];
	public MidiRoute globalRoute = new MidiRoute();
	public MidiRoute actionRoute = new MidiRoute();

	public MixerModel mixerModel()
	{
		return model;
	}

	boolean isMidiActive()
	{
		return isActive() && midiInputConnected;
	}

	int transposeNote(int note)
	{
		return note + noteTranspose;
	}

	// An unassigned route takes nothing; ANY and WILDCARD take every port or channel.
	static boolean routes(MidiRoute route, int port, int channel)
	{
		return route != null && accepts(route.valueB, port) && accepts(route.valueA, channel);
	}

	static boolean accepts(int routed, int value)
	{
		return routed == value || routed == MidiRoute.ANY || routed == MidiRoute.WILDCARD;
	}

	boolean matchesTrackMidi(int track, int port, int channel)
	{
		return track < trackRoutes.length && routes(trackRoutes[track], port, channel);
	}

	boolean matchesPartMidi(int part, int port, int channel)
	{
		return part < partRoutes.length && routes(partRoutes[part], port, channel);
	}

	boolean matchesGlobalMidi(int port, int channel)
	{
		return routes(globalRoute, port, channel);
	}

	boolean isActionChannel(int port, int channel)
	{
		return routes(actionRoute, port, channel);
	}

	// A synced start rebuilds every patch together when playback begins.
	void prepareSyncStart()
	{
		for (GridPatch patch : model.patches)
			patch.markSyncPending();
	}

	void finishSyncStart()
	{
		for (GridPatch patch : model.patches)
			patch.flushSync();
	}

	// Runs the parts and patches at the current tempo.
	void updateTimers()
	{
		float tempo = getTempo();
		for (StepSequencerPart part : model.parts)
			part.setTempo(tempo);
		for (GridPatch patch : model.patches)
			patch.setRateAll(tempo);
	}

	void notifyPaused()
	{
		refreshTransport();
	}

	/**
	 * The selected drum track's part and the selected synth patch of the loaded model.
	 */
	public StepSequencerPart currentPart()
	{
		return model.parts[selectedTrack];
	}

	public GridPatch currentPatch()
	{
		return model.patches[selectedPatch];
	}

	public int getSwing()
	{
		return model.swing;
	}

	void setSwing(byte value)
	{
		model.swing = value;
	}

	/**
	 * Moves the bank shown by the controls, kept within the part's rows of steps.
	 */
	public void applyBank(int bank)
	{
		int banks = currentPart().grid.length;
		bankIndex = bank < 0 ? 0 : bank >= banks ? banks - 1 : bank;
		// the step buttons show and edit the bank's row of steps
		patternIndex = bankIndex;
		refreshControls(true);
		refreshStepPads();
	}

	// Starts the session's beat count with this transport.
	void syncStart()
	{
		alignBeat(0.0, getTempo());
	}

	// Moves the play position to where the session's beat falls in the pattern.
	void syncToBeat(double beat)
	{
		onStepChanged((int) (beat * getStepsPerBeat()) % getStepCount());
	}

	// A tempo from the session or a tap: the clock, the parts and patches follow it.
	void applyTempo(double tempo, boolean sync)
	{
		setTempo((float) tempo, sync);
		updateTimers();
	}

	void commitTempo()
	{
		updateTimers();
		publishTempo();
	}

	// Flag 0 of a patch and flag 1 of a track go with the level the strips show.
	void setPatchFlag(int patch, int flag, byte value, int eventId)
	{
		model.patches[patch].flags[flag] = value;
		if (eventId != -1)
			sendChannelEvent(patch, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void setTrackFlag(int track, int flag, byte value, int eventId)
	{
		model.parts[track].flags[flag] = value;
		if (eventId != -1)
			sendTrackEvent(track, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	// The switches and options of a channel's effect, as the channel strips show them.
	void setTrackChannelState(int track, com.jalvilix.audio.effect.EffectChannel channel, int state, byte value, int eventId)
	{
		channel.flags[state] = value;
		channel.mixer.setEfxParam(state, value);
		if (eventId != -1)
			sendTrackEvent(track, eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void stepTrackChannelPreset(int track, com.jalvilix.audio.effect.EffectChannel channel, int delta)
	{
		int count = EffectSlot.presetCount(channel.hostType);
		setTrackChannelPreset(track, channel, (byte) ((channel.presetIndex + delta + count) % count), -1);
	}

	// Writes from the panel's own controls: not direct, as a live value.
	void setTrackParam(int track, int param, byte value, int eventId)
	{
		setTrackParam(track, param, value, false, eventId);
	}

	void setParam(int part, int param, byte value, int target)
	{
		setParam(part, param, value, target, false, -1);
	}

	void setTrackPan(int track, byte pan, int eventId)
	{
		setTrackPan(track, pan, false, eventId);
	}

	// A pad's note-off: its light goes out, as when the gate time of a MIDI trigger ends.
	void releaseDrumPad(int pad, boolean direct)
	{
		if (trackCount > pad)
			setPadLight(pad, false);
	}

	// ---- Views and state the panel redraws ----

	/** The part whose steps the step pads show. */
	StepSequencerPart getCurrentPart()
	{
		return model.parts[activePart];
	}

	/** Link's beat row: -1 clears it. */
	void setSelectedRow(int row)
	{
		if (row == rowIndex)
			return;
		rowIndex = row;
		refreshStepRowPositions();
	}

	void activateSelectedRows()
	{
		if (rowIndex == -1)
			rowIndex = 0;
		refreshStepRows();
	}

	void resetRowSelection()
	{
		rowIndex = 0;
		refreshStepRowPositions();
	}

	void updateAllRowGroups()
	{
		refreshStepRows();
		refreshStepPads();
	}

	void refreshPatternView()
	{
		refreshStepPads();
		refreshStepRows();
	}

	void setEngineMode(int mode)
	{
		engineMode = mode;
		if (engine != null)
			engine.playMode = mode;
	}

	void refreshArpeggioController()
	{
		updateModeButtons();
		refreshSeekBars();
		refreshModulation();
	}

	void refreshEngineTarget()
	{
		refreshMainState();
		refreshMainValue();
	}

	void refreshClockSource()
	{
		refreshMasterMode();
		refreshMasterLevel();
		refreshMasterValue();
		refreshMasterSlide();
	}

	void refreshDialPanel()
	{
		refreshEditPanel();
		refreshSeekBars2();
	}

	void refreshArpPanel()
	{
		refreshFooterToggle();
		refreshFooterLevel();
	}

	void refreshKnobSet(int side)
	{
		refreshRowFlags(side);
		refreshRowChecks(side);
	}

	void refreshRackSlots(boolean all, int rack)
	{
	}

	void refreshAccentRow()
	{
		refreshMain();
	}

	void refreshEnvelopeModel()
	{
		if (envelopeModel != null)
			envelopeModel.setMasterActive(masterActive);
	}

	void refreshMasterSection()
	{
		refreshMainStrip();
		refreshMainToggles();
	}

	boolean hasPendingUpdate()
	{
		return viewRefreshPending;
	}

	void pushCurrentValues()
	{
		refreshViews(true);
	}

	boolean isOffsetLocked()
	{
		return masterLocked;
	}

	void releaseStepViews()
	{
		cancelPadBarDrags();
		releasePressedTrackButtons();
	}

	void refreshTrackSteps(int track)
	{
		if (track == activePart)
		{
			refreshStepPads();
			refreshStepRows();
			refreshAllRows();
		}
	}

	// Scene values reach the sound as live values, without events: the scene already holds them.
	void applyDrumParam(int track, int param, byte value, int step, int sub, boolean send)
	{
		sendParam(track, param, value, step, sub, send);
	}

	void applySynthParam(int track, int param, byte value, int step, int sub, boolean send)
	{
		sendParam(drumTrackCount + track, param, value, step, sub, send);
	}

	void applyEffectParam(int param, byte value, int unit, int part, int track)
	{
		sendFxParam(param, value, unit, part, track);
	}

	void applySendParam(int param, byte value, int unit, int part, int track)
	{
		sendFxEfxParam(param, value, unit, part, track);
	}

	void applyMasterParam(int param, byte value, int part, int track)
	{
		sendParam(param, value, part, track);
	}

	void applyGlobalValue(int param, short value)
	{
		sendWideParam(param, value);
	}

	void applyGlobalParam(int param, byte value, int part, int track)
	{
		sendExtraParam(param, value, part, track);
	}

	void updateSceneState(boolean force)
	{
		if (force || sceneMode)
			refreshStepPads();
		refreshStepRows();
	}

	/**
	 * A track button selects its track while the track pads' nature is Normal (a hold on the special
	 * button); Instant, and always modes 4 and 5, runs the mode's action at once.
	 */
	boolean isTrackSelectMode()
	{
		return !effectiveBypass;
	}

	/** The edited row of steps the step row headers show: the edited track's pattern row. */
	com.jalvilix.audio.effect.Track[] stepData;

	public void selectTrack(int track)
	{
		activeTrack = track;
		activePart = track;
		selectedTrack = track;
		stepData = model.parts[track].grid[patternIndex];
	}

	void selectSecondaryTrack(int track)
	{
		activeTrack = track;
		selectedSynthTrack = track;
	}

	void refreshSelection()
	{
		refreshTrackButtonLabels();
		updateTrackKnobs();
	}

	void refreshSecondarySelection()
	{
		refreshTrackButtonLabels();
		refreshStepRows();
	}

	void refreshTrackView(int track)
	{
		refreshTrackButton(track);
	}

	void refreshLanes()
	{
		refreshStepRows();
	}

	/** The selected track's step pads and its channel panel's faders and knobs. */
	public void refreshTrackDetails()
	{
		refreshStepPads();
		redraw();
	}

	void refreshTrackState(int track)
	{
		refreshTrackButton(track);
		refreshKey2(track);
	}

	void refreshDetailView()
	{
		refreshInfoDisplay();
	}

	void refreshNavigation()
	{
		refreshOffsetControlState();
	}

	/** Redraws the transport state as it is now (the track buttons were rebuilt). */
	public void updateTransport()
	{
		refreshModeLabel();
		updateTransport(running, position);
	}

	/** The track-button page the main screen shows (12 tracks each). */
	public int getPager()
	{
		return transposeMode;
	}

	/** Locks the sample folder browser to the pattern's folder, or frees it. */
	public void setFolderLocked(int pattern, boolean locked)
	{
		com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig.current.lockedFolder = locked ? pattern : -1;
		if (delayModel != null)
			delayModel.setLockState(locked);
	}

	void updateTransport(boolean running, int position)
	{
		if (running && playing)
			updatePlayStep(position);
	}

	// A track played from its button: a note at full velocity, released by releaseTrack.
	void playTrack(int track)
	{
		handlePadTrigger(track, (byte) 127, false);
		setPadLight(track, true);
	}

	void releaseTrack(int track)
	{
		releaseDrumPad(track, false);
		// the track's voice ends with the press that held it
		model.parts[track].host.stop();
	}

	// A track's volume: set live, without an event.
	void setTrackLevel(int track, byte level, boolean direct)
	{
		model.parts[track].host.setParam(27, level);
		refreshOutputs();
	}

	void refreshMixerStrip(int track)
	{
		refreshTrackButton(track);
	}

	void refreshTrackMeter(int track)
	{
		refreshTrackButton(track);
	}

	void refreshTrackInfo(int track)
	{
		refreshInfoDisplay();
	}

	void refreshTrackAction(int track)
	{
		refreshTrackButton(track);
	}

	// The second tap of a double tap leaves the track's level where it was set before.
	void handleTrackReset(int track)
	{
		refreshTrackButton(track);
	}

	void refreshTrackButtonModes()
	{
		refreshTrackButtonLabels();
	}

	void updateDialSelectors()
	{
		if (dialSelectors == null)
			return;
		for (int i = 0; i < dialSelectors.length; i++)
			dialSelectors[i].setEnabled(i == bankIndex);
	}

	void updateStepPanel()
	{
		if (setInfoPanel != null)
			setInfoPanel.setRange(selectedStep, getStepCount());
	}

	void updateBankView()
	{
		if (trackBanks == null)
			return;
		for (int i = 0; i < trackBanks.length; i++)
			trackBanks[i].trackButton.setSelected(i == bankIndex);
	}

	void updateOscillatorSections()
	{
		if (oscillatorSections == null)
			return;
		for (int i = 0; i < oscillatorSections.length; i++)
			refreshRow(i);
	}

	void updateModeState()
	{
	}

	void updateTrackBanks()
	{
		updateBankView();
	}

	void updateDelayModel()
	{
		updateMatrixKnobs();
		updatePatchDisplay();
	}

	void updateTrackHints()
	{
		if (trackHintsEnabled)
			updateTrackButtonStates();
	}

	void updateKeyViews()
	{
		refreshStepValues();
		refreshStepLevels();
	}

	void updateDisplayMode()
	{
		refreshPads();
	}

	void updateSetInfo()
	{
		if (setInfoPanel != null)
			setInfoPanel.setTrack(selectedTrack, trackCount);
	}

	void updateSecondaryDetail()
	{
		if (secondaryDetailPanel != null)
			secondaryDetailPanel.setSelectedIndex(bankIndex);
	}

	void updateArpeggiator()
	{
		if (arpeggiator != null)
			arpeggiator.setToggled(effectiveBypass);
	}

	void refreshRowsAndPanels()
	{
		refreshRows(true);
		refreshPanels(true);
	}

	void disablePanelRow(int row)
	{
		setRowSlidersLocked(true, false, row);
	}

	void applyModeFlagged(boolean enabled, int eventId)
	{
		model.enabled = enabled;
		sendControlEvent(eventId, (byte) (enabled ? 1 : 0), -1, -1, false);
		refreshPanels(false);
	}

	void clearBankButtons()
	{
		if (bankButtons == null)
			return;
		for (int i = 0; i < bankButtons.length; i++)
			bankButtons[i].setFlags(false, false, false, false);
	}

	void clearKeyViews()
	{
		if (keyViews == null)
			return;
		for (int i = 0; i < keyViews.length; i++)
			keyViews[i].setLaneState(null, 0, false);
	}

	// Pages hold twelve tracks: a page past the last track falls back to the first.
	int normalizeTrackPage(int page)
	{
		return page * 12 < trackCount ? page : 0;
	}

	// The set's send channels, written like the global channels.
	void setChannelValue(int channel, int param, byte value, boolean direct, int eventId)
	{
		setGlobalChannelParam(model.channels[channel], param, value, direct, eventId);
	}

	void setChannelParam(int channel, int param, byte value, int eventId)
	{
		setGlobalChannelParam(model.channels[channel], param, value, false, eventId);
	}

	// One of a send effect's five efx switches (LFO on, type, sync, shape 0..6, invert).
	void setChannelParam(EffectChannel channel, int param, byte value, int eventId)
	{
		channel.mixer.setEfxParam(param, value);
		if (eventId != -1)
			sendControlEvent(eventId, value, -1, -1, false);
		refreshChannels();
	}

	// The same -1..2 cycle for a send channel, read from its own parameters.
	int computeSlotIndex(EffectChannel channel, int row)
	{
		int value = extendedMode ? readByte(row, channel) : -128;
		if (value == -128)
			value = channel.params[row];
		return value + 1 > 2 ? -1 : value + 1;
	}

	// The editor's selected index; sync sets it even when unchanged, map redraws the step buttons.
	void selectIndex(int index, boolean sync, boolean map)
	{
		if (sync || index != selectedIndex)
			selectIndex(index);
		if (map)
			refreshAllStepButtons();
	}

	// Flags of all three effect positions at once.
	void setPanelFlags(int flags, boolean en)
	{
		for (int pos = 0; pos < 3; pos++)
			setPanelFlags(flags != 0, en, pos);
	}

	// A channel whose effect changed state: the values the controls gave the slot are taken into
	// the channel, go to the effect again, and the effect starts over in time.
	void applyChannel(EffectChannel channel)
	{
		channel.pullFromMixer();
		channel.applyParams();
		channel.mixer.restart();
		refreshChannels();
	}

	void refreshPads(boolean levels)
	{
		refreshPads();
		if (levels)
			refreshPadLevels();
	}

	boolean isSendActive()
	{
		return sendActive && sendEnabled;
	}

	// The level sent from the source patch to the target channel.
	int currentSendValue()
	{
		return model.patches[sendSource].channels[sendTarget].params[0];
	}

	void applyPatternIndex(int row, boolean sync)
	{
		currentRow = row;
		if (sync)
			refreshAll(false);
	}

	void refreshAllSteps()
	{
		refreshStepPads();
		refreshTrackButtons();
		refreshTrackLevels();
	}

	void refreshStepEnabled()
	{
		if (oscillatorPanels == null)
			return;
		for (int i = 0; i < oscillatorPanels.length; i++)
			oscillatorPanels[i].padButton.setEnabled(i < getStepCount());
	}

	void refreshStepShading()
	{
		if (oscillatorPanels == null)
			return;
		for (int i = 0; i < oscillatorPanels.length; i++)
			oscillatorPanels[i].padButton.setActivated(i / getStepsPerBeat() % 2 == 1);
	}

	void refreshAllParts()
	{
		refreshAllSteps();
		refreshTrackButtons();
	}

	void refreshPart(int part)
	{
		refreshTrackSlot(part);
		refreshAllSteps();
	}

	// Slider locks: lock holds the sliders, lockMode makes a held slider show its locked value.
	void setSendSlidersLocked(boolean lock, boolean lockMode)
	{
		if (envelopePanel != null)
			lockSlider(envelopePanel.levelBar, lock, lockMode);
	}

	void setMixerSlidersLocked(boolean lock, boolean lockMode)
	{
		if (channelStrips != null)
			for (int i = 0; i < channelStrips.length; i++)
				lockStrip(channelStrips[i], lock, lockMode);
	}

	void setEnvelopeSlidersLocked(boolean lock, boolean lockMode)
	{
		if (ampPanel != null)
			applyWheelLocks(ampPanel, lock, lockMode);
	}

	void setFilterSlidersLocked(boolean lock, boolean lockMode)
	{
		if (filterPanel != null)
			applyWheelLocks(filterPanel, lock, lockMode);
	}

	static void lockSlider(VerticalSeekBar bar, boolean lock, boolean lockMode)
	{
		if (bar != null) {
			bar.locked = lock;
			bar.lockMode = lockMode;
		}
	}

	static void lockStrip(ChannelFlags strip, boolean lock, boolean lockMode)
	{
		lockSlider(strip.volumeSlider, lock, lockMode);
		lockSlider(strip.panSlider, lock, lockMode);
		lockSlider(strip.sliderA, lock, lockMode);
		lockSlider(strip.sliderB, lock, lockMode);
	}

	void applyWheelLocks(Envelope panel, boolean lock, boolean lockMode)
	{
		VerticalSeekBar[] wheels = { panel.wheelA, panel.wheelB, panel.wheelC, panel.depthWheel, panel.rateWheel, panel.amountWheel };
		for (int i = 0; i < wheels.length; i++)
			lockSlider(wheels[i], lock, lockMode);
	}

	// Wheels A, B and C show parameters 41 (bipolar), 60 and 61 of the channel they edit.
	void refreshWheels(Envelope panel)
	{
		EffectChannel channel = model.channels[currentChannel];
		int value = extendedMode ? readByte(41, channel) : -128;
		panel.wheelA.setValue((value == -128 ? channel.params[41] : value) + 100);
		value = extendedMode ? readByte(60, channel) : -128;
		panel.wheelB.setValue(value == -128 ? channel.params[60] : value);
		value = extendedMode ? readByte(61, channel) : -128;
		panel.wheelC.setValue(value == -128 ? channel.params[61] : value);
	}

	void setEffectSlidersLocked(boolean lock, boolean lockMode)
	{
		if (dialPanel != null)
			lockSlider(dialPanel.seekBar, lock, lockMode);
	}

	void setArpSlidersLocked(boolean lock, boolean lockMode)
	{
		if (arpeggioController != null)
			lockSlider(arpeggioController.rangeBar, lock, lockMode);
	}

	void setMacroSlidersLocked(boolean lock, boolean lockMode)
	{
		if (envelopeModel != null) {
			lockSlider(envelopeModel.volumeSlider, lock, lockMode);
			lockSlider(envelopeModel.panSlider, lock, lockMode);
		}
	}

	void setMasterSlidersLocked(boolean lock, boolean lockMode)
	{
		if (clockSource != null)
			lockSlider(clockSource.seekBar, lock, lockMode);
	}

	void setLfoSlidersLocked(boolean lock, boolean lockMode)
	{
		if (editorTrackA != null)
			applyWheelLocks(editorTrackA, lock, lockMode);
	}

	void setBankSlidersLocked(boolean lock, boolean lockMode, int rack)
	{
		ChannelFlags[] strips = rack == 0 ? channelStripsB : knobSets[rack - 1];
		if (strips != null)
			for (int i = 0; i < strips.length; i++)
				lockStrip(strips[i], lock, lockMode);
	}

	void setRowSlidersLocked(boolean lock, boolean lockMode, int side)
	{
		ChannelFlags[] strips = knobSets[side];
		if (strips != null)
			for (int i = 0; i < strips.length; i++)
				lockStrip(strips[i], lock, lockMode);
	}

	void stopStepSliders()
	{
		if (controlPanel2 != null)
			controlPanel2.setPressed(false);
	}

	void selectPatternIndex(int row)
	{
		applyPatternIndex(row, true);
	}

	void notifyFlagsChanged()
	{
		refreshChannels();
		refreshChannelState();
	}

	void toggleChannelMuted(int patch, int eventId)
	{
		togglePatchMuted(patch, eventId);
		refreshPatchState(patch);
	}

	void setChannelMuted(int patch, boolean muted, int eventId)
	{
		setPatchMuted(patch, muted, eventId);
		refreshPatchState(patch);
	}

	void toggleChannelEnabled(int patch, int eventId)
	{
		GridPatch p = model.patches[patch];
		p.synced = !p.synced;
		sendChannelEvent(patch, eventId, (byte) (p.synced ? 1 : 0), -1, -1, false);
		refreshPatchState(patch);
	}

	void toggleTrackEnabled(int track, int eventId)
	{
		toggleTrackSoloed(track, eventId);
		refreshTrackState(track);
	}

	// A patch's note from its strip: played live and echoed to the note views.
	void routeSendNote(int patch, byte note, byte velocity, boolean direct)
	{
		handleNote(patch, note, velocity, direct);
		showNote(note, true, true);
	}

	void releaseNote(int patch, byte note, boolean direct)
	{
		handleNoteOff(patch, note, direct);
		showNote(note, false, true);
	}

	public void triggerNote(int track, byte velocity, boolean direct)
	{
		handlePadTrigger(track, velocity, direct);
		setPadLight(track, true);
	}

	// The selected index's value sets the timers' note; sync restarts their count.
	void sendNoteToTimers(byte value, boolean sync, boolean refresh)
	{
		lastNote = value;
		if (sync)
			updateTimers();
		if (refresh)
			refreshLevelDisplays();
	}

	void applyTransportMode()
	{
		if (arpPanel != null)
			arpPanel.setLevel(bankOffset);
	}

	void applyOscillatorValues()
	{
		updateOscillatorSections();
	}

	void syncOscillatorStates()
	{
		if (oscillatorSections == null)
			return;
		for (int i = 0; i < oscillatorSections.length; i++)
			oscillatorSections[i].setAccessLevel(i < gridPatchCount ? 1 : 0);
	}

	SequencerState getSequencerState()
	{
		return model.master;
	}

	void updateSecondaryRows()
	{
		refreshStepViews();
		refreshFirstSteps();
	}

	void updateFilterPanel()
	{
		if (filterPanel != null)
			refreshPanelValues(filterPanel);
	}

	void updateValues()
	{
		updateSliderValue();
		updateWave();
	}

	void updatePanel()
	{
		refreshTitle();
		updateValues();
	}

	EffectChannel currentChannel()
	{
		return model.channels[currentChannel];
	}

	void prepareEditor(boolean reset)
	{
		if (reset)
			releasePressedKeys();
		refreshNameColumn();
		refreshValueColumn();
	}

	boolean isPatternMode()
	{
		return chainMode || preSelect;
	}

	void refreshChannel(int channel)
	{
		refreshPad(channel);
		refreshTrackSlot(channel);
	}

	void cancelHold()
	{
		if (holdTimer != null)
			holdTimer.cancel();
	}

	void updateRowValues(int index)
	{
		for (int row = 0; row < 2; row++)
			refreshRowValue(index, row);
	}

	// An edit of the sequence: the views show it and the song counts as changed.
	void markModified()
	{
		markChanged();
		refreshTrackNotes();
	}

	void applyChanges()
	{
		markModified();
		refreshAllRows();
		refreshRowValues();
	}

	int liveValue()
	{
		return activeValue;
	}

	void refreshStripStates()
	{
		refreshStripLabels();
		refreshRowSettings();
	}

	MixerModel getTrackBank()
	{
		return model;
	}

	// The effect rows: position 0 shows a part, 1 a patch, 2 the master; each plays through the
	// synth of its channel state.
	EffectBase getEffect(int slot, int posIdx)
	{
		return posIdx == 0 ? model.parts[slot] : posIdx == 1 ? model.patches[slot] : model.master;
	}

	Synthesizer getProcessor(int slot, int posIdx)
	{
		return posIdx == 2 ? model.master.synth : model.channels[slot].synth;
	}

	SampleSource getSampleSource(int slot, int posIdx)
	{
		return getProcessor(slot, posIdx).source;
	}

	/** The song moves to entry index (from either end to the other): its pattern plays next, at once when stopped. */
	void jumpToChainPosition(int index)
	{
		if (chain.size == 0)
			return;
		setSongPosition((index % chain.size + chain.size) % chain.size);
		queuePattern(chain.entries[songPosition].patternIndex);
	}

	/**
	 * In song mode the end of each pattern cycle moves the song on: a repeating entry plays once
	 * more, else the next entry plays, after the last the first.
	 */
	@Override
	protected void onCycleEnd()
	{
		if (!chainMode || chain.size == 0)
			return;
		if (chain.entries[songPosition % chain.size].repeats && !repeatPlayed) {
			repeatPlayed = true;
			return;
		}
		repeatPlayed = false;
		jumpToChainPosition(songPosition + 1);
	}

	/** The bank's patterns first to first + 15 exist, as the song editor draws them. */
	void fillBank(int first)
	{
		for (int i = first; i < first + 16 && i < patternCount; i++)
			getMixerModel(i);
	}

	/** Set while a repeating song entry plays its second time. */
	boolean repeatPlayed;

	/**
	 * The loaded set plays pattern index: all a pattern holds (the frame the copy dialogs copy and
	 * the steps) goes from the set to a pattern of the bank, which takes the old pattern's place,
	 * and comes in from pattern index; the views show it once the main thread runs.
	 */
	void loadPattern(int index)
	{
		if (index == currentPattern || index < 0)
			return;
		MixerModel store = getMixerModel(index);
		com.jalvilix.audio.effect.PatternFrame incoming =
				new com.jalvilix.audio.effect.PatternFrame(store, true, true, true, true, true, true, null);
		storePatternParams();
		new com.jalvilix.audio.effect.PatternFrame(model, true, true, true, true, true, true, null).applyTo(store);
		incoming.applyTo(model);
		applyPatternParams();
		patterns[currentPattern] = store;
		patterns[index] = model;
		selectedPattern = index;
		queuedEntries.clear();
		new CountdownTimer(0, Thread.NORM_PRIORITY, songUpdateTask, true);
	}

	/**
	 * A tap on the song editor's slot of the bank shown: while the song is edited the selected
	 * entry takes that pattern, else the pattern plays next (at once when stopped).
	 */
	public void selectSongSlot(int slot)
	{
		int pattern = bankOffset2 * 16 + slot;
		if (chainEditMode) {
			if (chain.size > 0 && selectedIndex2 >= 0)
				setSelectedSlot(pattern);
			return;
		}
		selectedEntry.patternIndex = pattern;
		if (playing)
			queuedEntries.add(selectedEntry);
		queuePattern(pattern);
		refreshPatternSlotStates();
	}

	void rebuildChain()
	{
		chain.dirty = false;
		updateBank();
	}

	/** The song's patterns are measured: steps times the step's length at the set's tempo. */
	void measureChain()
	{
		long[] millis = new long[patternCount];
		for (int i = 0; i < chain.size; i++) {
			int pattern = chain.entries[i].patternIndex;
			if (pattern >= 0 && pattern < patternCount)
				millis[pattern] = Math.round(getMixerModel(pattern).stepCount * 60000.0 / getTempo() / stepsPerBeat);
		}
		chain.cycleMillis = millis;
	}

	void syncTempo(boolean sync, boolean map)
	{
		if (sync)
			publishTempo();
		if (map)
			refreshParameters();
	}

	/** The step slots the control panel view shows switched on. */
	boolean[] stepFlags()
	{
		return model.stepFlags;
	}

	void refreshTransportButtons()
	{
		refreshToggles();
		refreshButtons();
	}

	void setSelectedStep(int step, boolean sync, boolean map)
	{
		int old = selectedIndex2;
		selectedIndex2 = step;
		if (old != step || sync) {
			if (map && songPlayPosLinked && step >= 0)
				setSongPosition(step);
			refreshPatternSlotStates();
			if (songPanel != null)
				songPanel.setRange(step, chain.size);
		}
	}

	void syncLevelDisplay(boolean updateSlider)
	{
		updateLevelDisplays(updateSlider, true);
	}

	void refreshTrackLabels()
	{
		refreshTrackButtonLabels();
		refreshStepLabels();
	}

	void layoutAllRowGroups()
	{
		refreshStepPadShading();
		refreshStepRows();
	}

	void jumpToBar(int bar)
	{
		queuedBar = bar;
		setPlayBar(bar);
	}

	/** Moves the play position one-way or the other, wrapping inside the pattern's bars. */
	public void setPlayPosition(int bar)
	{
		int count = getBarCount();
		if (count > 0)
			setPlayBar((bar % count + count) % count);
	}

	void setEditBar(int bar)
	{
		editStep = bar * getStepCount();
		if (trackPanel != null)
			trackPanel.setSelectedIndex(bar);
	}

	void cancelPressedKeys()
	{
		releasePressedKeys();
		releasePressedRows();
	}

	void notifySongChanged()
	{
		if (songPanel != null)
			songPanel.setTrack(songPosition, chain.size);
		// the title shows the song's new length
		updatePlayback();
	}

	int getCurrentPattern()
	{
		return currentPattern;
	}

	void setSongStart(int slot)
	{
		songStart = slot;
		if (songPosition > slot)
			setSongPosition(slot);
	}

	// Writes value into the step at step of pattern row pattern; a wide value takes two slots,
	// low byte first. flag also marks the step as set.
	void recordParamAt(EffectBase host, int param, int value, int step, int pattern, boolean flag)
	{
		com.jalvilix.audio.effect.Track cell = host.grid[pattern][step];
		cell.data[param] = (byte) value;
		if (value < -128 || value > 127)
			cell.data[param + 1] = (byte) (value >> 8);
		if (flag)
			cell.armed = true;
	}

	// A live change while recording: stored at the step now playing.
	void sendChange(EffectBase host, int param, int value, boolean direct)
	{
		int cols = host.grid[0].length;
		int step = position < 0 ? 0 : position;
		recordParamAt(host, param, value, step % cols, step / cols % host.grid.length, direct);
	}

	int getHoldState()
	{
		return model.holdState;
	}

	void setHoldState(byte state)
	{
		model.holdState = state;
	}

	int getLatchState()
	{
		return model.latchState;
	}

	void setLatchState(byte state)
	{
		model.latchState = state;
	}

	void setRoute(int route, boolean direct)
	{
		model.routeMode = route;
	}

	// Notes played live on a patch (routeNote) and captured at the play position (recordNote):
	// the engine plays them, and like the sequencer's notes they go out on the track's MIDI channel.
	/** The live note each synth track holds, plus one (0: none); with monophony a new note ends it. */
	int[] heldNotes;

	void routeNote(int patch, byte note, byte velocity, boolean direct)
	{
		if (heldNotes == null || heldNotes.length != model.patches.length)
			heldNotes = new int[model.patches.length];
		if (ParamSender.monophony && heldNotes[patch] != 0 && heldNotes[patch] != note + 1)
			clearNote(patch, (byte) (heldNotes[patch] - 1), direct);
		heldNotes[patch] = note + 1;
		playEvent(model.patches[patch].startNote(note, velocity, true));
		sendNoteOn(patch, note, velocity, -1, -1, true);
		showNote(note, true, direct);
	}

	// A live note's event goes to the engine with the step's.
	void playEvent(com.jalvilix.audio.effect.ParamEvent event)
	{
		if (event != null)
			synchronized (dispatcher) {
				dispatcher.eventQueue.add(event);
			}
	}

	void recordNote(int patch, byte note, byte velocity, boolean direct)
	{
		GridPatch p = model.patches[patch];
		int cols = p.grid[0].length;
		com.jalvilix.audio.effect.Track cell = p.grid[position / cols % p.grid.length][position % cols];
		// a patch's step holds its notes, each a step long at the velocity played
		cell.addStep(ParamSender.DEFAULT_NOTE_DURATION, note, velocity, (byte) 0);
		routeNote(patch, note, velocity, direct);
	}

	void recordNoteOff(int patch, byte note, boolean direct)
	{
		GridPatch p = model.patches[patch];
		int cols = p.grid[0].length;
		com.jalvilix.audio.effect.Track cell = p.grid[position / cols % p.grid.length][position % cols];
		cell.tied = false;
	}

	void clearNote(int patch, byte note, boolean direct)
	{
		// with monophony a note other than the held one was ended by the note after it
		if (ParamSender.monophony && heldNotes != null && heldNotes[patch] != note + 1)
			return;
		if (heldNotes != null && heldNotes[patch] == note + 1)
			heldNotes[patch] = 0;
		playEvent(model.patches[patch].startSingleNote(note, false));
		sendNoteOff(patch, note, -1, -1, true);
		showNote(note, false, direct);
	}

	// A played note ends the action waiting for one (a key to pick): it is done with this note.
	void clearPending(byte note)
	{
		lastNote = note;
		pendingAction = -1;
	}

	// A drum track's note: played live (routeNoteCell) or set into the step now playing
	// (recordNoteCell, legato ties it to the step before); -128 plays the track's own note.
	void routeNoteCell(int track, byte note, byte velocity, boolean direct, boolean legato)
	{
		playEvent(model.parts[track].createNoteEvent(true, 0, track, velocity));
		sendNote(track, note == -128 ? model.parts[track].params[14] : note, velocity, -1, -1, true);
	}

	void recordNoteCell(int track, byte note, byte velocity, boolean direct, boolean legato)
	{
		StepSequencerPart part = model.parts[track];
		int cols = part.grid[0].length;
		com.jalvilix.audio.effect.Track cell = part.grid[position / cols % part.grid.length][position % cols];
		cell.armed = true;
		cell.tied = legato;
		cell.velocity = velocity;
		if (note != -128)
			cell.data[14] = note;
		routeNoteCell(track, note, velocity, direct, legato);
	}

	void resetSyncState()
	{
		clockTickIndex = -1;
	}

	void markSyncStarted()
	{
		clockTickIndex = 0;
	}

	long currentTimestamp()
	{
		return System.nanoTime();
	}

	// Trigger mode 1: the track's step sequence starts over from its first step.
	void retrigger()
	{
		onStepChanged(0);
	}

	void refreshPatchState(int patch)
	{
		refreshPad(patch);
		refreshChannelState();
	}

	void setNoteState(int index, boolean on)
	{
		setPadLight(index, on);
	}

	// The note handler gets the note after the input indicator has lit.
	void beforeHandlerDispatch()
	{
		restartLatchTimer();
	}

	void refreshPatternDisplay()
	{
		refreshPatternSlots();
	}

	void refreshSongDisplay()
	{
		refreshPatternSlotStates();
		updatePlayback();
	}

	// A MIDI hold of the transport: it plays while held and stops when released.
	void startTransportHold()
	{
		holdActive = true;
		if (!playing)
			onPlay();
		refreshTransportButtons();
	}

	void endTransportHold()
	{
		holdActive = false;
		if (playing)
			onStop();
	}

	void onMidiHandled()
	{
		restartLatchTimer();
	}

	void refreshMixerSliders()
	{
		refreshSliders();
		refreshLevelDisplays();
	}

	void setMixerSetting(int param, byte value, int eventId)
	{
		model.mixer.switches.setState(param, value);
		if (eventId != -1)
			sendControlEvent(eventId, value, -1, -1, false);
		refreshOutputs();
	}

	void refreshMixerControls()
	{
		refreshToggles();
	}

	void setLoopEnabled(boolean enabled, boolean sync)
	{
		loopEnabled = enabled;
		if (sync)
			publishTempo();
		refreshTransportButtons();
	}

	void setRecordEnabled(boolean enabled, boolean sync)
	{
		recording = enabled;
		refreshTransportButtons();
	}

	void pressChannelButton(int channel)
	{
		if (channel < channelCount)
			selectSlot(channel);
	}

	void setMetronomeEnabled(boolean enabled, boolean sync)
	{
		setMetronome(enabled, -1);
	}

	void setMetronome(boolean enabled, int eventId)
	{
		model.metronome = enabled;
		if (eventId != -1)
			sendControlEvent(eventId, (byte) (enabled ? 1 : 0), -1, -1, false);
		refreshGlobalSettings();
	}

	void setLatchEnabled(boolean enabled)
	{
		latchEnabled = enabled;
		setLatchState((byte) (enabled ? 1 : 0));
	}

	void setActivePattern(int pattern)
	{
		if (pattern >= 0 && pattern < patternCount)
			selectPattern(pattern);
	}

	void setActiveScene(int scene)
	{
		selectScene(scene);
	}

	void refreshSlidesForPlaying()
	{
		refreshMasterSlide();
	}

	void updateMidiInputState()
	{
		setInIndicator(midiInputConnected);
	}

	void resetHook()
	{
		clockTickIndex = -1;
	}

	// ---- Redraws after a change of model, channel, section or slot ----

	void refreshControlPanel()
	{
		refreshControls(true);
	}

	void refreshKeyLabels()
	{
		refreshKeys();
		refreshKeyNotes();
	}

	void refreshMasterRows()
	{
		if (masterRows == null)
			return;
		for (int i = 0; i < masterRows.length; i++)
			if (masterActive)
				masterRows[i].arm();
			else
				masterRows[i].release();
	}

	// The effect, display, pattern, tempo, sequence, note, insert, menu, fader, automation and
	// channel row views below are declared by the panel but never bound: nothing to redraw.
	void refreshEffectColumns()
	{
	}

	void refreshEffectPanel()
	{
	}

	void refreshOverview()
	{
		refreshTrackHeaders();
		refreshStatusView();
	}

	void refreshControlViews()
	{
		refreshToggles();
		refreshSliders();
	}

	void refreshControlValues()
	{
		refreshVoiceDisplay();
		refreshButtons();
	}

	void refreshDisplayPanel()
	{
	}

	void refreshPatternPanel()
	{
	}

	void refreshDialLabels()
	{
		refreshPagedLabels();
		refreshPagedState();
	}

	void refreshListenerViews()
	{
		refreshSendLevels();
		refreshSendValue();
	}

	void refreshClockViews()
	{
		refreshLevelPanels();
		refreshMasterSlide();
	}

	void refreshGrid(boolean full)
	{
	}

	void refreshFrames(boolean full)
	{
		refreshStepRowPositions();
		if (full)
			refreshStepRows();
	}

	void refreshBars()
	{
		if (trackPanel != null)
			trackPanel.setSelectedIndex(playBar);
	}

	void refreshQuantize()
	{
	}

	void refreshQueue(boolean sync)
	{
		refreshPatternSlotStates();
		if (sync)
			updateBank();
	}

	void refreshPlayback()
	{
		updatePlayback();
		updateProgress();
	}

	void refreshJumps()
	{
		updateBank();
		refreshPatternSlotStates();
	}

	void refreshLoop()
	{
		if (dfPanel != null) {
			dfPanel.setPlayPosition(playBar);
			dfPanel.setPlayPosLinked(active2);
			dfPanel.setLinkMode(linkMode);
		}
	}

	void refreshHighlights(boolean all)
	{
		updateBankSelectors();
		if (all)
			updateFilterEnv();
	}

	void refreshLevelLinks()
	{
		refreshMasterLevel();
		refreshTrackLevels();
	}

	public void refreshHeader()
	{
		refreshMain();
	}

	void refreshIndicators()
	{
		setOutIndicator(outIndicatorOn);
		setInIndicator(inIndicatorOn);
	}

	void refreshStepGrid()
	{
		refreshStepPads();
		refreshStepRows();
	}

	void refreshSubSteps()
	{
		refreshStepValues2();
		refreshStepLabels();
	}

	void refreshChannelButtons()
	{
		refreshChannels();
		refreshChannelState();
	}

	void refreshTrackStates()
	{
		refreshTrackPlayStates();
		refreshTrackStatus();
	}

	void refreshPatterns()
	{
		refreshPatternSlots();
		updateProgress();
	}

	void refreshBankButtons()
	{
		refreshKeys();
		refreshKeyStates();
	}

	void refreshPageOffset()
	{
	}

	void refreshChannelRows()
	{
	}

	void refreshChannelTabs()
	{
		updateTrackButtonStates();
		updateTrackKnobs();
	}

	void refreshRightWheel()
	{
		if (rightWheelView != null)
			rightWheelView.setPosition(fourthStep, lastIndex);
	}

	void refreshDetails()
	{
		if (detailPanel != null)
			detailPanel.setSelectedIndex(detailState);
	}

	void refreshSecondaryDisplay()
	{
	}

	void refreshColumnIndex()
	{
		if (dialSelector != null)
			dialSelector.panel.refresh();
	}

	void refreshRowIndex()
	{
		if (dialSelector != null)
			dialSelector.panel.refresh();
	}

	void refreshPageIndex()
	{
		updateTrackListPanel();
	}

	void refreshControlPanelView()
	{
		refreshControlViews();
		refreshControlValues();
	}

	void refreshSolo()
	{
		if (arpPanel != null)
			arpPanel.setSoloMode(isSoloMode);
	}

	void refreshRecordArm()
	{
		if (infoPanel != null)
			infoPanel.setRecording(recordArmed);
	}

	void refreshTempoDivision()
	{
	}

	void refreshQueueLength()
	{
	}

	void refreshSubBankSelectors()
	{
		if (tertiaryDetailPanel != null)
			tertiaryDetailPanel.setHighlight(bankOffset, false, highlightMask);
	}

	void refreshTrackPanel()
	{
		if (trackPanel != null)
			trackPanel.setToggled(playing);
	}

	void refreshEnvelopeSelectors()
	{
		refreshAllSliders();
	}

	void refreshNoteLengths()
	{
	}

	// The per-index views: the selected channel's is highlighted, the others not.
	void refreshChannelTab(int index)
	{
		if (channelTabs != null && index >= 0 && index < channelTabs.length)
			channelTabs[index].setFlags(index == selectedChannel, false, false, false);
	}

	void refreshNoteButton(int index)
	{
	}

	void refreshPadView(int index)
	{
		if (padViews != null && index >= 0 && index < padViews.length)
			padViews[index].padButton.setSelected(index == selectedChannel);
	}

	void refreshKeyboardRow(int section)
	{
		if (keyboardRows != null && section >= 0 && section < keyboardRows.length)
			keyboardRows[section].setFlags(section == currentSection, false, false, false);
	}

	void refreshBankButton(int section)
	{
		if (bankButtons != null && section >= 0 && section < bankButtons.length)
			bankButtons[section].setFlags(section == currentSection, false, false, false);
	}

	void refreshStepBank(int section)
	{
	}

	void refreshSections()
	{
		if (controlPanel2 != null)
			controlPanel2.setIndex(currentSection);
	}

	void refreshMeters()
	{
		refreshPadLevels();
		updateMeter();
	}

	void refreshInsertPanel()
	{
	}

	void refreshTargetMenu()
	{
	}

	void refreshSequencePanel()
	{
	}

	void refreshButtonPanel()
	{
		if (buttonPanel != null)
			buttonPanel.setEnabled(!disabled);
	}

	void refreshVoice(int slot)
	{
		refreshPad(slot);
	}

	void refreshStepMarkers()
	{
		if (stepMarkersVisible)
			refreshStepRowPositions();
	}

	void refreshVoiceMix(int slot)
	{
		refreshTrackSlot(slot);
	}

	void refreshFaderStrips()
	{
	}

	/** After a value change: the views that show values and levels. */
	void refreshOutputs()
	{
		viewRefreshPending = true;
		if (!playing)
			refreshViews(true);
	}

	void refreshAuxSend(int slot)
	{
		refreshSendLevels();
		refreshSendValue();
	}

	void refreshAutoApplyViews()
	{
		refreshRepeatControl();
	}

	void refreshNotePanel()
	{
	}

	void refreshMainMenu()
	{
	}

	void refreshSlotSource(int slot, int source)
	{
	}

	void refreshSlotTarget(int slot, int target)
	{
	}

	void refreshChain(boolean sync, int side)
	{
		if (sync)
			refreshPatternSlotStates();
	}

	void refreshAutomation(int side)
	{
	}

	void refreshAutomationValues(int side)
	{
	}

	void refreshSourceMenu()
	{
	}

	void setLevel(byte channel)
	{
		refreshPad(channel);
		refreshPadLevels();
	}

	boolean isBusy()
	{
		return queueBusy || queueFlushing;
	}

	// ---- Redraws after a remote (MIDI-mapped) value change ----

	void refreshDrumTuning()
	{
		refreshControls(false);
	}

	void refreshTrackDisplay(int track)
	{
		refreshTrackButton(track);
		refreshTrackSlot(track);
	}

	void refreshDrumSound()
	{
		refreshSeekBars();
	}

	void refreshDrumEnvelope()
	{
		refreshEnvelopeSliders();
	}

	void refreshDrumFilter()
	{
		refreshFilterSliders();
	}

	void reloadTrack(int track)
	{
		model.parts[track].refresh();
		refreshTrackSlot(track);
	}

	// Section 0 synth, 1 drum, 2 mixer; settings also redraw the toggles.
	void refreshSection(boolean settings, int section)
	{
		switch (section) {
		case 0:
			refreshSynthControls(settings);
			break;
		case 1:
			refreshDrumControls(settings);
			break;
		default:
			refreshMixerSliders();
			if (settings)
				refreshMixerControls();
			break;
		}
	}

	void refreshFirstDrumModulator()
	{
		refreshModulation();
	}

	void refreshSecondDrumModulator()
	{
		refreshModSource();
	}

	void refreshDrumControls(boolean settings)
	{
		refreshAllSliders();
		if (settings)
			refreshCheckedState();
	}

	void refreshStepSliders(int section)
	{
		refreshStepValues();
	}

	void refreshStepControls(int section)
	{
		refreshStepValues();
		refreshStepLevels();
	}

	void setDrumEnabled(int track, boolean enabled, int eventId)
	{
		model.parts[track].enabled = enabled;
		if (eventId != -1)
			sendTrackEvent(track, eventId, (byte) (enabled ? 1 : 0), -1, -1, false);
		refreshOutputs();
	}

	void refreshDrumTrackState(int track)
	{
		refreshTrackState(track);
		refreshPad(track);
	}

	void refreshSynthTuning()
	{
		refreshControls(false);
	}

	void refreshSynthSound()
	{
		refreshEditPanel();
	}

	void refreshSynthEnvelope()
	{
		refreshEnvelopeSliders();
	}

	void refreshSynthFilter()
	{
		refreshFilterSliders();
	}

	void refreshSynthControls(boolean settings)
	{
		refreshSeekBars2();
		if (settings)
			refreshVoiceToggles();
	}

	void setSynthLevel(int patch, byte level, boolean direct, int eventId)
	{
		setPatchParam(patch, 0, level, direct, eventId);
	}

	void setSynthRouting(int patch, byte routing, int eventId)
	{
		setPatchBaseParam(patch, 9, routing, eventId);
	}

	void refreshSynthPanel()
	{
		refreshControls(true);
		refreshSynthControls(true);
	}

	void setSynthHold(int patch, boolean hold, int eventId)
	{
		model.patches[patch].hold = hold;
		if (eventId != -1)
			sendChannelEvent(patch, eventId, (byte) (hold ? 1 : 0), -1, -1, false);
		refreshOutputs();
	}

	void setSynthMonoMode(int patch, boolean mono, int eventId)
	{
		model.patches[patch].mono = mono;
		if (eventId != -1)
			sendChannelEvent(patch, eventId, (byte) (mono ? 1 : 0), -1, -1, false);
		refreshOutputs();
	}

	void refreshSynthTrackState(int patch)
	{
		refreshPatchState(patch);
	}

	void refreshMasterSliders()
	{
		refreshMasterLevel();
		refreshMasterValue();
	}

	void refreshMasterControls()
	{
		refreshMasterMode();
		refreshMainToggles();
	}

	void refreshTempo()
	{
		refreshParameters();
	}

	void refreshGlobalSettings()
	{
		refreshLevelDisplays();
		refreshToggles();
	}

	void refreshInsertEffectSliders()
	{
		refreshInsertPanel();
	}

	void refreshInsertEffectControls()
	{
		refreshInsertPanel();
		refreshTargetMenu();
	}

	void refreshSendEffectSliders()
	{
		refreshSendLevels();
	}

	void refreshSendEffectControls()
	{
		refreshSendLevels();
		refreshSendValue();
	}

	// ---- Song, chain and patterns ----

	/** The pattern chain, its entry being edited, the entries queued to play next and its name. */
	Chain chain = new Chain();
	/** The chain as the song editor reads it (its size), and what its slot taps carry: the same object. */
	public final Chain song = chain, songSlotContext = chain;
	ChainEntry selectedEntry = new ChainEntry();
	final java.util.ArrayList<ChainEntry> queuedEntries = new java.util.ArrayList<ChainEntry>();
	String chainName;
	/** The pattern bank: patternCount patterns. */
	MixerModel[] patterns;
	/** The send the send levels view shows: from patch sendSource to its channel sendTarget. */
	int sendSource;
	int sendTarget;
	/** Per track: chosen for recording. */
	boolean[] pendingFlags = new boolean[trackLimit];

	// ---- Values set by a mapped MIDI control: live and direct, with no event sent back ----

	void setTrackParam(int track, int param, byte value)
	{
		setTrackParam(track, param, value, true, -1);
	}

	void setTrackPan(int track, byte pan)
	{
		setTrackPan(track, pan, true, -1);
	}

	// A track's effect sits on its first channel, insert slot s on channel s + 1.
	void setTrackFxParam(int track, int param, byte value)
	{
		setTrackChannelParam(track, model.parts[track].channels[0], param, value, true, -1);
	}

	void setTrackInsertParam(int track, int slot, int param, byte value)
	{
		setTrackChannelParam(track, model.parts[track].channels[slot + 1], param, value, true, -1);
	}

	void setTrackInsertFxParam(int track, int slot, int param, byte value)
	{
		setTrackChannelState(track, model.parts[track].channels[slot + 1], param, value, -1);
	}

	void setTrackInsertMix(int track, int slot, byte value)
	{
		model.parts[track].channels[slot + 1].mixer.setLevel(value / 127f);
		refreshOutputs();
	}

	void setTrackPitch(int track, byte value)
	{
		model.parts[track].pitch = value;
		refreshOutputs();
	}

	void setPartParam(int part, int param, byte value)
	{
		setPatchParam(part, param, value, true, -1);
	}

	void setPartFxParam(int part, int param, byte value)
	{
		setPatchChannelParam(part, model.patches[part].channels[0], param, value, true, -1);
	}

	void setPartInsertParam(int part, int slot, int param, byte value)
	{
		setPatchChannelParam(part, model.patches[part].channels[slot + 1], param, value, true, -1);
	}

	void setPartInsertFxParam(int part, int slot, int param, byte value)
	{
		com.jalvilix.audio.effect.EffectChannel channel = model.patches[part].channels[slot + 1];
		channel.flags[param] = value;
		channel.mixer.setEfxParam(param, value);
		refreshOutputs();
	}

	void setPartInsertMix(int part, int slot, byte value)
	{
		model.patches[part].channels[slot + 1].mixer.setLevel(value / 127f);
		refreshOutputs();
	}

	void setPartVolume(int part, byte value)
	{
		model.patches[part].host.setParam(1, value);
		refreshOutputs();
	}

	void setPartPan(int part, byte value)
	{
		model.patches[part].host.setParam(2, value);
		refreshOutputs();
	}

	void setPartPitch(int part, byte value)
	{
		model.patches[part].pitch = value;
		refreshOutputs();
	}

	void setPartSendLevel(int part, byte value)
	{
		model.patches[part].sendLevel = value;
		refreshOutputs();
	}

	void setPartReturnLevel(int part, byte value)
	{
		model.patches[part].returnLevel = value;
		refreshOutputs();
	}

	void setPartDryLevel(int part, byte value)
	{
		model.patches[part].dryLevel = value;
		refreshOutputs();
	}

	// Buses are the set's send channels; the master has its own effect and insert channels.
	void setBusVolume(int bus, float value)
	{
		model.channels[bus].setLevel(value);
		refreshOutputs();
	}

	void setBusInsertParam(int bus, int param, float value)
	{
		setGlobalChannelParam(model.channels[bus], param, (byte) value, true, -1);
	}

	void setBusInsertFxParam(int bus, int param, float value)
	{
		model.channels[bus].mixer.setEfxParam(param, (byte) value);
		refreshOutputs();
	}

	void setBusInsertMix(int bus, float value)
	{
		model.channels[bus].mixer.setLevel(value);
		refreshOutputs();
	}

	void setMasterParam(int param, float value)
	{
		setMasterParam(param, (byte) value, true, -1);
	}

	void setMasterFxParam(int param, float value)
	{
		setGlobalChannelParam(model.master.channel, param, (byte) value, true, -1);
	}

	void setMasterInsertParam(int slot, int param, float value)
	{
		setGlobalChannelParam(model.insertEffects[slot], param, (byte) value, true, -1);
	}

	void setMasterInsertFxParam(int slot, int param, float value)
	{
		model.insertEffects[slot].mixer.setEfxParam(param, (byte) value);
		refreshOutputs();
	}

	void setMasterInsertMix(int slot, float value)
	{
		model.insertEffects[slot].mixer.setLevel(value);
		refreshOutputs();
	}

	void setMasterMute(boolean muted, boolean sync)
	{
		model.master.muted = muted;
		refreshOutputs();
	}

	void setMasterVolume(float value)
	{
		model.master.synth.setParameter(0, (byte) value);
		refreshOutputs();
	}

	void setMasterPan(float value)
	{
		model.master.synth.setParameter(1, (byte) value);
		refreshOutputs();
	}

	void setMasterPitch(float value)
	{
		model.master.pitch = value;
		refreshOutputs();
	}

	// ---- Members the screens call on their controller ----

	/** Set while automation is being written: the automation dialogs only show a message. */
	public boolean automationLocked;

	/** The set was changed: it counts as modified until it is saved. */
	public void markChanged()
	{
		model.modified = true;
	}

	public void notifyChanged()
	{
		markChanged();
		refreshView();
	}

	// ---- The sample editor's engine: the drum parts' samples, recording and export ----

	com.jalvilix.audio.recording.SampleRecorder recorder;
	com.jalvilix.common.ProgressListener recordProgress;

	public MixerModel getActiveModel()
	{
		return model;
	}

	public GridPatch getCurrentPatch()
	{
		return currentPatch();
	}

	/** The drum part whose sample the editor shows. */
	public int getCurrentSampleIndex()
	{
		return selectedTrack;
	}

	/** Where an added sample goes: the first part without one, else the selected part. */
	public int nextSampleIndex()
	{
		for (int i = 0; i < model.parts.length; i++)
			if (model.parts[i].controller == null)
				return i;
		return selectedTrack;
	}

	public void playNote(int track, byte velocity, boolean direct)
	{
		triggerNote(track, velocity, direct);
	}

	/** A part got a new sample: its views show it. */
	public void updateSlot(int track)
	{
		refreshTrackState(track);
	}

	/** The set's samples changed: it counts as modified and the names are shown anew. */
	public void invalidateSamples()
	{
		markChanged();
		refreshLabels();
	}

	/** Loads again the samples of the parts marked for it. */
	public void reloadSamples()
	{
		for (StepSequencerPart part : model.parts)
			if (part.needsReload && part.patch.path != null) {
				part.attachPatchPlain(part.patch);
				part.needsReload = false;
			}
	}

	public void redrawSamples()
	{
		refreshView();
	}

	/** The sample browser's switches. */
	public void setFilterEnabled(boolean enabled)
	{
		com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig.current.filterEnabled = enabled;
	}

	public void setShowAll(boolean showAll)
	{
		com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig.current.showAll = showAll;
	}

	public com.jalvilix.audio.sample.SampleRecord getRecordingSample()
	{
		return recorder == null ? null : recorder.record;
	}

	/** The recording the next capture goes to; null drops the current one. */
	public void setRecordingSample(com.jalvilix.audio.sample.SampleRecord sample)
	{
		recorder = sample == null ? null : new com.jalvilix.audio.recording.SampleRecorder(sample);
	}

	public boolean isRecorderReady()
	{
		return recorder != null && recorder.isReady();
	}

	public void startCapture()
	{
		recorder.start();
	}

	public void stopCapture()
	{
		if (recorder != null)
			recorder.stop();
	}

	/** Stops the capture if it runs and writes the recorded file; the progress listener is told. */
	public void finishRecording()
	{
		if (recorder != null)
			recorder.finish(recordProgress);
	}

	public void setProgressListener(com.jalvilix.common.ProgressListener listener)
	{
		recordProgress = listener;
	}

	/** Writes the sample of drum part track as a file in the given format; a part without one has nothing to write. */
	public void exportSample(com.jalvilix.audio.playback.ExportFormat format, int track)
	{
		if (model.parts[track].controller == null)
			throw new IllegalStateException("Track " + com.jalvilix.gstompercommon.ErrorReporter.formatTrackNumber(track) + " has no sample.");
		com.jalvilix.audio.sample.SampleWriter.write(model.parts[track].controller.sample, format);
	}

	public void refreshView()
	{
		refreshAll(false);
		refreshTrackButtons();
	}

	/** After a rename: every view that shows track or part names. */
	public void refreshLabels()
	{
		refreshTrackButtonLabels();
		refreshStripLabels();
		refreshRowLabels();
		refreshPagedLabels();
		refreshStepLabels();
	}

	/** A page's bar number label: pages 0..3 keep it in layerPanelA, layerPanelB, envelope, auxKnobs. */
	public void bindNumberLabel(int pageKey, NumberLabel label)
	{
		switch (pageKey) {
		case 0:
			layerPanelA = label;
			break;
		case 1:
			layerPanelB = label;
			break;
		case 2:
			envelope = label;
			break;
		default:
			auxKnobs = label;
			break;
		}
		label.setNumber(playBar);
	}

	// ---- The step sequencer, note grid and song editor screens' names for their binders ----

	/** The step sequencer's info text: its page's number label. */
	public void attachInfoText(int pageKey, NumberLabel label)
	{
		label.numberText = label.label;
		bindNumberLabel(pageKey, label);
	}

	/** The note grid's number label. */
	public void bindRowGroupTwo(int pageKey, NumberLabel label)
	{
		bindNumberLabel(pageKey, label);
	}

	/** Drops the pages' number labels; they stop showing the bar. */
	public void releaseLabels()
	{
		layerPanelA = null;
		layerPanelB = null;
		envelope = null;
		auxKnobs = null;
	}

	public void unbindRowGroupTwo()
	{
		releaseLabels();
	}

	/** The extended controls a page sets up (setupExtendedControls) bind nothing here. */
	public void releaseExtras()
	{
	}

	public void releaseFullControls()
	{
		releaseExtras();
	}

	/** Drops the step sequencer's top controls, LED panel and info text. */
	public void releaseControls()
	{
		dialDisplay = null;
		engineTarget = null;
		groupPanel = null;
		releaseLabels();
	}

	/** The track pad mode (rowMode) the step sequencer's mode button sets. */
	public void applyMode(int mode)
	{
		setScaleIndex(mode);
	}

	/** With linked sends the mode button steps to the next track pad mode. */
	public int linkedMode()
	{
		return nextScaleIndex();
	}

	/** The note grid's setup option, from the preferences. */
	public static boolean gridOptionEnabled = false;

	/** Set while the song editor is on screen. */
	public boolean songEditVisible;

	/** The song editor's controls, under its names, as the chain editor. */
	public void bindSongEditControls(SetInfoPanel panel, TrackSlotPanel[] slots)
	{
		songPanel = panel;
		attachEditor(panel, slots);
	}

	public void releaseSongEditControls()
	{
		detachEditor();
		songPanel = null;
	}

	/** The song menu's add: a new last entry playing the current pattern. */
	public void addSongEntry()
	{
		ChainEntry entry = new ChainEntry();
		entry.patternIndex = getCurrentPattern();
		insertSlot(entry);
	}

	/** The song menu's insert: a new entry after the selected one, which becomes selected. */
	public void insertSongEntry()
	{
		moveSlotForward();
	}

	/** The song menu's remove: the selected entry goes. */
	public void removeSongEntry()
	{
		moveSlotBackward();
	}

	/** Flips flag param 27 (ready), 28 (synced) or 29 (locked) of a part and sends its new state. */
	public void togglePartParam(int part, int param)
	{
		StepSequencerPart p = model.parts[part];
		boolean on;
		if (param == 27)
			on = p.ready = !p.ready;
		else if (param == 28)
			on = p.synced = !p.synced;
		else
			on = p.locked = !p.locked;
		sendParam(param, (byte) (on ? 1 : 0), part, -1);
	}

	/** The set's automation store, and the output routing the parameter dialogs assign with. */
	final com.jalvilix.audio.automation.AutomationTarget automation = new com.jalvilix.audio.automation.AutomationTarget();
	public int outputIndex, outputLevel, outputPan;

	public com.jalvilix.audio.automation.AutomationTarget getTarget()
	{
		return automation;
	}

	/** The sample editor the sample screens opened on a track, and that track; null and -1 when none. */
	public Object activeEditor;
	public int activeEditorIndex = -1;

	public int activeIndex()
	{
		return activeEditorIndex;
	}

	public void closeEditor()
	{
		activeEditor = null;
		activeEditorIndex = -1;
	}

	/** Run once when the next model load or reset completes, then dropped; null clears it. */
	com.jalvilix.util.Callback pendingCallback;

	public void setCallback(com.jalvilix.util.Callback callback)
	{
		pendingCallback = callback;
	}

	void finishPending()
	{
		com.jalvilix.util.Callback callback = pendingCallback;
		pendingCallback = null;
		if (callback != null)
			callback.invoke();
	}

	/** Before a destructive action on a part: nothing is held pending on a part, so it goes ahead. */
	public void confirm(int part, int cause, com.jalvilix.util.Callback onConfirm)
	{
		onConfirm.invoke();
	}

	/** Pattern pattern's copy of a part back to its initial state. */
	public void resetTrack(int pattern, int part)
	{
		getMixerModel(pattern).parts[part].resetAll();
		if (pattern == currentPattern)
			model.parts[part].applyParams();
	}

	/** MODE_RESET clears the values every step of the part holds, then its values go out again. */
	public void sendParam(int part, int mode)
	{
		StepSequencerPart p = model.parts[part];
		if (mode == MODE_RESET)
			for (int row = 0; row < p.grid.length; row++)
				for (int step = 0; step < p.grid[row].length; step++)
					p.grid[row][step].resetAll();
		p.sendAllParams(0);
	}

	// ---- State the step and pad listeners keep on the panel ----

	/** Previews, hints and the record wrap stay quiet. */
	boolean silent;
	/** After a note is entered on the pads the edit step moves on; pendingWrap: a move not done yet. */
	boolean wrapping, pendingWrap;
	/** Step edits are copied to the linked steps; linkScope says which. */
	boolean linked;
	int linkScope;
	/** The edit is copied to the parts marked in selectedPositions. */
	boolean applyToSelected;
	final boolean[] selectedPositions = new boolean[trackLimit];
	/** Rows marked to follow a note toggle in chain mode. */
	final boolean[] selectedFlags = new boolean[trackLimit];
	/** The step whose repeat is scheduled after a step-row note edit. */
	int repeatSlot;

	/** A slider was set to its default by a long press, not by a drag. */
	void notifySliderReset(boolean dragging)
	{
		this.dragging = dragging;
		refreshValues();
	}

	void setAutoStopValue(int value)
	{
		stopValue = value;
		refreshMasterSlide();
	}

	void setAutoStartValue(int value)
	{
		activeValue = value;
	}

	String getAutoStopText()
	{
		return String.valueOf(stopValue);
	}

	String getAutoStartText()
	{
		return String.valueOf(activeValue);
	}

	/** While the auto-stop value is dragged the panels show the trigger as held. */
	void beginStopEdit()
	{
		triggerState = true;
		refreshLevelPanels();
	}

	void endStopEdit()
	{
		triggerState = false;
		refreshLevelPanels();
	}

	/** Routing is a track's base parameter 9, as for the patches. */
	void setTrackRouting(int track, byte routing, boolean direct, int eventId)
	{
		setTrackParam(track, 9, routing, direct, eventId);
	}

	/** The next of the six routings (the channel panel's selector states) after the part's own. */
	byte nextRouting(StepSequencerPart part)
	{
		return (byte) ((part.host.getParam(9) + 1) % 6);
	}

	/** After a patch switch that changes how its values apply, its values go out again. */
	void syncPatchState(GridPatch patch)
	{
		patch.sendAllParams(0);
		refreshControls(true);
	}

	/** The step copyPosition took, for pastePosition. */
	Track copiedStep;

	/** Copies step row of bank bank of the selected track. */
	void copyPosition(int row, int bank)
	{
		copiedStep = currentPart().grid[bank][row].copy();
	}

	void pastePosition(int row, int bank)
	{
		if (copiedStep == null)
			return;
		currentPart().grid[bank][row] = copiedStep.copy();
		notifyChanged();
	}

	/** Clears step row of bank bank of the selected track, or of every bank. */
	void clearPosition(int row, int bank, boolean allBanks)
	{
		Track[][] grid = currentPart().grid;
		for (int b = allBanks ? 0 : bank; b < (allBanks ? grid.length : bank + 1); b++)
			grid[b][row].resetAll();
		notifyChanged();
	}

	/** The detail panel's edit button: the details show while it is on. */
	void setEditorChecked(boolean on)
	{
		detailMode = on;
		if (on)
			refreshDetails();
	}

	/** Switch sw of the master synth (refreshMainToggles shows switches 0 and 1). */
	void setMasterSwitch(int sw, boolean on)
	{
		model.master.synth.setStaticParameter(sw, (byte) (on ? 1 : 0));
	}

	/** Steps the master source through the sourceCount sources, wrapping at both ends. */
	void stepMasterSource(int delta)
	{
		com.jalvilix.audio.effect.unit.SampleSource source = model.master.synth.source;
		source.state = (source.state + delta + sourceCount) % sourceCount;
	}

	/** Picking a slot's pattern again flips the entry's two flags. */
	void toggleSlotFlags(ChainEntry entry)
	{
		entry.repeats = !entry.repeats;
		entry.transpose = !entry.transpose;
	}

	/** A scene is a step of the current pattern: its lock for param, -128 when unset. */
	byte getSceneValue(int param, EffectBase module)
	{
		return module.computeTrackValue(param, patternIndex, sceneIndex, 0, 0);
	}

	/** The main screen's step-frame marks and its bar number: page 0's pair. A screen without marks leaves them null, as the frame refresh expects. */
	public void registerParamButtons(Filter[] filters, NumberLabel label)
	{
		gainStates = filters.length == 0 ? null : filters;
		layerPanelA = label;
	}

	/** The main screen's step buttons: the step pads, whose values the track refreshes fill. */
	public void registerStepButtons(KnobControl[] buttons)
	{
		channelPanels = buttons;
		setStepPads(buttons);
	}

	/**
	 * The main screen's track buttons, whose states the track refreshes draw; a tap, press and hold
	 * act on the track in the current mode, as the keyboard's keys do (bindKeyboard).
	 */
	public void registerTrackButtons(TooltipStateButton[] buttons, Handler dialogHandler, Handler mainHandler)
	{
		for (int i = 0; i < buttons.length; i++) {
			TooltipStateButton k = buttons[i];
			k.button.setOnClickListener(new KeyClickListener(this, i, buttons.length, mainHandler));
			k.button.setPressListener(new KeyHoldListener(this, i, buttons.length));
			k.button.setOnLongClickListener(new KeyLongClickListener(this, i, buttons.length, dialogHandler, mainHandler));
			k.tooltipView.setOnClickListener(new KeyTooltipClickListener(this, k));
		}
		channelTabs = buttons;
		setClickOnPress(buttons, currentMode);
		updateTrackKnobs();
	}

	/** In Hold play (mode 5) the keys' click comes as the finger lands, so the end of the press ends what it began. */
	void setClickOnPress(TooltipStateButton[] keys, int mode)
	{
		for (int i = 0; keys != null && i < keys.length; i++)
			keys[i].button.clickOnPress = mode == 5;
	}

	/** The main screen's special play and memory buttons: holding either switches the track pads' nature. */
	public void registerSpecialButtons(LabeledButtonState button)
	{
		button.labelButton.setOnLongClickListener(new TrackPadNatureLongClickListener(this, button));
		button.iconButton.setOnLongClickListener(new TrackPadNatureLongClickListener(this, button));
		arpeggiator = button;
		refreshModeLabel();
	}

	/** The special play button names what a track button does: Select, or the mode's action; its icon shows the pads' nature. */
	void refreshModeLabel()
	{
		if (arpeggiator == null)
			return;
		switch (isTrackSelectMode() ? -1 : currentMode) {
		case -1:
			arpeggiator.setSelectedState(false);
			break;
		case 0:
			arpeggiator.setActiveLabel(false);
			break;
		case 1:
			arpeggiator.setAlternateState();
			break;
		case 2:
			arpeggiator.setFirstState();
			break;
		case 3:
			arpeggiator.setSecondState();
			break;
		case 4:
			arpeggiator.setLevelState();
			break;
		default:
			arpeggiator.setAlternateSecondState();
		}
		updateArpeggiator();
	}

	// ---- Copy and paste of tracks and pattern frames (the gstompercommon copy dialogs) ----

	/**
	 * Pattern index of the bank, the loaded pattern being the live model. The bank holds as many
	 * patterns as the copy dialogs list (patternCount, slotCount or paramCount, the largest) and
	 * gets an empty pattern wherever it is read before anything was put there.
	 */
	public MixerModel getMixerModel(int index)
	{
		if (patterns == null)
			patterns = new MixerModel[Math.max(patternCount, Math.max(slotCount, paramCount))];
		if (index == currentPattern)
			return patterns[index] = model;
		if (patterns[index] == null)
			patterns[index] = MixerModel.createDefault();
		return patterns[index];
	}

	public MixerModel getMixerModel()
	{
		return model;
	}

	public MixerModel getModel()
	{
		return model;
	}

	/** The same bank under the names the copy dialogs list it by. */
	public MixerModel getSlot(int index)
	{
		return getMixerModel(index);
	}

	public MixerModel positionAt(int index)
	{
		return getMixerModel(index);
	}

	public MixerModel track(int index)
	{
		return getMixerModel(index);
	}

	/** The patterns a paste with no list goes to: every pattern but the one copied from. */
	int[] otherPatterns()
	{
		int[] list = new int[patternCount - 1];
		for (int i = 0, j = 0; i < patternCount; i++)
			if (i != copiedFrom)
				list[j++] = i;
		return list;
	}

	/** The pattern the last copy was taken from. */
	int copiedFrom;

	/** The loaded pattern's parts take their live values (the faders') before it is copied, pasted into or left. */
	void storePatternParams()
	{
		for (int i = 0; i < model.parts.length; i++)
			model.parts[i].storeParams();
	}

	/** The loaded pattern's parts play the values it now holds. */
	void applyPatternParams()
	{
		for (int i = 0; i < model.parts.length; i++)
			model.parts[i].applyParams();
	}

	/** The track the last track copy took, and the frame the last settings or framework copy took. */
	com.jalvilix.audio.effect.TrackClip copiedTrack;
	com.jalvilix.audio.effect.PatternFrame copiedFrame;

	/** A new copy starts from the live values; it replaces only its own clipboard (track or frame). */
	public void beginCopy()
	{
		storePatternParams();
	}

	public void prepareCopy()
	{
		beginCopy();
	}

	public void beginUpdate()
	{
		beginCopy();
	}

	/**
	 * Takes track (a part of the loaded pattern) into the clipboard: its values, flags, mute state
	 * and steps as the four switches say, the steps of the listed pages only (all when null). A
	 * paste then plays the track to output (-1 keeps the target's own).
	 */
	public void copyTrack(int track, int output, boolean values, boolean flags, boolean mute, boolean steps, int[] pages)
	{
		storePatternParams();
		copiedTrack = new com.jalvilix.audio.effect.TrackClip(model.parts[track], output, values, flags, mute, steps, pages);
		copiedFrom = currentPattern;
	}

	/** Every page of the track. */
	public void copyWholeTrack(int track, int output, boolean values, boolean flags, boolean mute, boolean steps)
	{
		copyTrack(track, output, values, flags, mute, steps, null);
	}

	/** The loop: every page's steps always go. */
	public void copyLoop(int track, int output, boolean values, boolean flags, boolean mute, boolean steps)
	{
		copyTrack(track, output, values, flags, mute, true, null);
	}

	/** The synth track's patch (its arpeggio settings are its values and flags), with every page. */
	public void copyArpeggio(int track, int output, boolean values, boolean flags, boolean mute, boolean steps)
	{
		storePatternParams();
		copiedTrack = new com.jalvilix.audio.effect.TrackClip(model.patches[track], output, values, flags, mute, steps, null);
	}

	/** The pads' content without the values (the sample dialog clears the sample instead). */
	public void copyTrackContent(int track, int output, boolean flags, boolean mute, boolean steps)
	{
		copyTrack(track, output, false, flags, mute, steps, null);
	}

	public void copyGroup(int track, int output, boolean values, boolean flags, boolean mute, boolean steps, int[] pages)
	{
		copyTrack(track, output, values, flags, mute, steps, pages);
	}

	/** Pastes the copied track into track of each listed pattern (every other pattern when null). */
	public void pasteTrack(int track, int[] patterns)
	{
		if (copiedTrack == null)
			return;
		storePatternParams();
		int[] list = patterns == null ? otherPatterns() : patterns;
		for (int i = 0; i < list.length; i++)
			copiedTrack.pasteInto(getMixerModel(list[i]).parts[track]);
	}

	/** Pastes the copied track into track part of the loaded pattern (a duplicate). */
	public void pasteTrackTo(int part)
	{
		if (copiedTrack == null)
			return;
		storePatternParams();
		copiedTrack.pasteInto(model.parts[part]);
		commitCopy();
	}

	public void copySlots(int track, int[] patterns)
	{
		pasteTrack(track, patterns);
	}

	public void copyToPositions(int track, int[] patterns)
	{
		pasteTrack(track, patterns);
	}

	/** After a paste: the set counts as changed and the views show it. */
	public void commitCopy()
	{
		applyPatternParams();
		notifyChanged();
		refreshPatternSlots();
	}

	public void commitArpeggioCopy()
	{
		commitCopy();
	}

	public void finishTrackPaste()
	{
		commitCopy();
	}

	/** Takes the framework of pattern: the parts of it the options choose (0 session, 1 filter, 2 mute and route) and the loop. */
	public void copyFramework(int pattern, com.jalvilix.audio.framework.FrameworkCopyOptions options)
	{
		int[] parts = options.selection;
		storePatternParams();
		copiedFrom = pattern;
		copiedFrame = new com.jalvilix.audio.effect.PatternFrame(getMixerModel(pattern),
				com.jalvilix.audio.effect.TrackClip.contains(parts, 0), com.jalvilix.audio.effect.TrackClip.contains(parts, 1),
				com.jalvilix.audio.effect.TrackClip.contains(parts, 2), options.includeLoopParams, false, false, null);
	}

	/** Pastes the copied frame into each listed pattern (every other pattern when null). */
	public void pasteFramework(int[] patterns)
	{
		if (copiedFrame == null)
			return;
		storePatternParams();
		int[] list = patterns == null ? otherPatterns() : patterns;
		for (int i = 0; i < list.length; i++)
			copiedFrame.applyTo(getMixerModel(list[i]));
		commitCopy();
	}

	/** A pattern edit runs, on a worker thread for the pattern copies: busy until finishCopy. */
	public void beginEdit()
	{
		busy = true;
	}

	/** The pattern edit is over: the set counts as changed. */
	public void finishCopy()
	{
		applyPatternParams();
		busy = false;
		markChanged();
	}

	/**
	 * Takes the settings of pattern source the options choose: SS the session, SY the loop, the AF
	 * boxes the send channels, the CS boxes mute and routing, the XP boxes the values of the parts
	 * listed in parts (all when null), SE the steps (sequence) of those parts and of the patches.
	 */
	public void setCopySource(int source, com.jalvilix.audio.copy.CopyOptions options, int[] parts)
	{
		storePatternParams();
		copiedFrom = source;
		copiedFrame = frameOf(getMixerModel(source), options, parts);
	}

	/**
	 * Pastes into pattern what the options choose of the settings copied last (of the parts listed
	 * in parts, all when null); false when nothing was copied.
	 */
	public boolean pasteSettings(int pattern, com.jalvilix.audio.copy.CopyOptions options, int[] parts)
	{
		if (copiedFrame == null)
			return false;
		storePatternParams();
		MixerModel target = getMixerModel(pattern);
		MixerModel pasted = MixerModel.createDefault();
		new com.jalvilix.audio.effect.PatternFrame(target, true, true, true, true, true, true, null).applyTo(pasted);
		copiedFrame.applyTo(pasted);
		frameOf(pasted, options, parts).applyTo(target);
		commitCopy();
		return true;
	}

	static com.jalvilix.audio.effect.PatternFrame frameOf(MixerModel pattern, com.jalvilix.audio.copy.CopyOptions o, int[] parts)
	{
		return new com.jalvilix.audio.effect.PatternFrame(pattern, o.copySs,
				o.copyAfp || o.copyAfa || o.copyAfv || o.copyAfl || o.copyAff,
				o.copyCsp || o.copyCsm || o.copyCsa || o.copyCsr || o.copyCsv || o.copyCsb, o.copySy,
				o.copyXpf || o.copyXpm || o.copyXpp || o.copyXpt || o.copyXpg || o.copyXpa, o.copySe, parts);
	}

	/** Clears what the options choose of pattern (of the parts listed in parts, all when null). */
	public void clearPattern(int pattern, com.jalvilix.audio.copy.CopyOptions options, int[] parts)
	{
		storePatternParams();
		frameOf(MixerModel.createDefault(), options, parts).applyTo(getMixerModel(pattern));
		finishCopy();
	}

	/** Writes the settings setCopySource took into each listed pattern; progress runs once per pattern. */
	public void copyTo(int[] patterns, com.jalvilix.util.Callback progress)
	{
		for (int i = 0; i < patterns.length; i++) {
			copiedFrame.applyTo(getMixerModel(patterns[i]));
			if (progress != null)
				progress.invoke();
		}
	}

	/** Clears the frame of a pattern: it takes an empty pattern's. */
	public void clearPattern(int pattern)
	{
		storePatternParams();
		new com.jalvilix.audio.effect.PatternFrame(MixerModel.createDefault(), true, true, true, true, true, false, null)
				.applyTo(getMixerModel(pattern));
		finishCopy();
	}

	/** After a pattern changed: the loaded one redraws, the song editor's slots show the names. */
	public void refreshPattern(int pattern)
	{
		if (pattern == currentPattern)
			refreshView();
		refreshPatternSlots();
	}

	public void refreshViews()
	{
		refreshViews(true);
	}

	// ---- Members the synth dialogs (SynthDialogBase) and the tempo screen (AutomationScreen) call ----

	/** A parameter change of the synth menus: confirmed like a part's (see confirm). */
	public void sendParameter(int param, int value, com.jalvilix.util.Callback onConfirm)
	{
		confirm(param, value, onConfirm);
	}

	/** A track played from its menu; mode is TriggerMode.DEFAULT, the only one. */
	public void trigger(int track, int mode)
	{
		playTrack(track);
	}

	/** The value the synth menus' off/on rows set per patch (0 off, 1 on). */
	public final com.jalvilix.core.collection.IndexedValues params = new com.jalvilix.core.collection.IndexedValues();

	/** The automation store (see getTarget), under the synth dialogs' name. */
	public com.jalvilix.audio.automation.AutomationTarget automation()
	{
		return automation;
	}

	/** The current synth patch, under the synth dialogs' name. */
	public GridPatch getCurrentTrack()
	{
		return currentPatch();
	}

	/** Pattern pattern's copy of a synth patch back to its initial values. */
	public void resetPatch(int pattern, int patch)
	{
		getMixerModel(pattern).patches[patch].resetParams();
	}

	/** MODE_RESET puts the patch's values back to their defaults; either way its values go out again. */
	public void resetParams(int patch, int mode)
	{
		GridPatch p = model.patches[patch];
		if (mode == MODE_RESET)
			p.resetParams();
		p.sendAllParams(0);
	}

	/** The controller toggles of a synth patch: cc 90 ready, 91 synced, 92 locked; each flips its flag and sends it. */
	public void assignFirstCc(int patch, int cc)
	{
		GridPatch p = model.patches[patch];
		p.ready = !p.ready;
		sendParam(cc, (byte) (p.ready ? 127 : 0), -1, patch);
	}

	public void assignSecondCc(int patch, int cc)
	{
		GridPatch p = model.patches[patch];
		p.synced = !p.synced;
		sendParam(cc, (byte) (p.synced ? 127 : 0), -1, patch);
	}

	public void assignThirdCc(int patch, int cc)
	{
		GridPatch p = model.patches[patch];
		p.locked = !p.locked;
		sendParam(cc, (byte) (p.locked ? 127 : 0), -1, patch);
	}

	public void refreshTrackControls(int patch)
	{
		refreshTrackSlot(patch);
	}

	/** After a patch's modulation matrix changed: the synth controls show it; all also the voice toggles. */
	public void update(boolean all)
	{
		refreshSynthControls(all);
	}

	/** The loaded set, under the screens' name. */
	public MixerModel getPattern()
	{
		return model;
	}

	/** Tempo automation was switched on: the views show it. */
	public void updateAutomationState()
	{
		refresh();
	}

	/** The tempo screen's number label, bound like every page's (see bindNumberLabel). */
	public void bindTempoLabel(int pageKey, NumberLabel label)
	{
		bindNumberLabel(pageKey, label);
	}

	/** The tempo screen's controls. */
	public void bindAutomationControls(ControlPanel panel, DualButtonPanel buttons)
	{
		bindControls(panel, buttons);
	}

	/** The tempo screen leaves: its number label is replaced by the next page's, nothing to drop. */
	public void detachTempoViews()
	{
	}

	/** The edition's tempo controls hold no views on the panel. */
	public void detachControlViews()
	{
	}

	public void detachScreen()
	{
		unbindControls();
	}

	/** The tempo under the tempo dialog's names: a step of amount, the value, a slider position. */
	public void adjustLevel(float amount)
	{
		adjustValue(amount);
	}

	public float getLevel()
	{
		return getTempo();
	}

	public void setLevel(int position, boolean sync, boolean map)
	{
		setValueAndSync(position, sync, map);
	}

	/** The tempo dialog starts only while the panel is not busy. */
	public boolean canStart()
	{
		return !busy;
	}
}

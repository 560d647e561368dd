/*
 * Base for modules that own two `EffectChannel`s, bound to the first two slots of the `host`
 * `Curve`. Lifecycle calls (`configure`, `select`, `onLoad`, `resetPosition`, `sendAllParams`) run
 * on the base class first and then on each channel. A static initializer fills six step divisions
 * with labels, plus 59 options mapping index to id and back, with a label per id. `stepIndex`
 * cycles 0..5 through `nextStep` and picks the step factor that `randomizedAmount` uses.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.ui.style.TrackStyle;

public abstract class EffectModule extends EffectBase
{
	/** The ids the mixer's parameter slots write (slot index -> parameter id). */
	public int[] paramMap;
	// map [index] => id
	public static final int[] valueByIndex = new int[59];
	// map [id] => index
	public static final int[] indexByValue = new int[59];

	/**
	 * Indexed by id, not by index.
	 */
	public static final String[] labelNames = new String[59];

	/**
	 * Entry 0 ("OFF") has factor 0; `randomizedAmount` skips the random part at that index.
	 */
	public static final float[] stepFactors = new float[6];
	public static final String[] stepLabels = new String[6];

	/**
	 * As filled by the static block, each id equals its index, so both lookups return their
	 * argument for 0..58 and throw outside that range.
	 */
	public static int indexToValue(int index)
	{
		return valueByIndex[index];
	}

	public static int valueToIndex(int id)
	{
		return indexByValue[id];
	}

	public static String labelOf(int id)
	{
		return labelNames[id];
	}

	/**
	 * Returns the next free index so the static block can chain calls.
	 */
	private static int registerOption(int index, int id, String label)
	{
		valueByIndex[index] = id;
		indexByValue[id] = index;
		labelNames[id] = label;
		return index + 1;
	}

	private static void registerStep(int index, float div, String label)
	{
		stepFactors[index] = div;
		stepLabels[index] = label;
	}

	static
	{
		// Each option advances the index by one, ending at 59, the size of the three option
		// arrays.
		int index = 0;
		registerStep(0, 0f, "OFF");
		registerStep(1, 1f / 32f, "1/32 Step");
		registerStep(2, 1f / 24f, "1/24 Step");
		registerStep(3, 1f / 16f, "1/16 Step");
		registerStep(4, 1f / 12f, "1/12 Step");
		registerStep(5, 1f / 8f, "1/8 Step");

		index = registerOption(index, 0, "ALL");
		index = registerOption(index, 1, "PRE");
		index = registerOption(index, 2, "PRE not");
		index = registerOption(index, 3, "1st only");
		index = registerOption(index, 4, "1st not");
		index = registerOption(index, 5, "5%");
		index = registerOption(index, 6, "10%");
		index = registerOption(index, 7, "15%");
		index = registerOption(index, 8, "20%");
		index = registerOption(index, 9, "25%");
		index = registerOption(index, 10, "30%");
		index = registerOption(index, 11, "35%");
		index = registerOption(index, 12, "40%");
		index = registerOption(index, 13, "45%");
		index = registerOption(index, 14, "50%");
		index = registerOption(index, 15, "55%");
		index = registerOption(index, 16, "60%");
		index = registerOption(index, 17, "65%");
		index = registerOption(index, 18, "70%");
		index = registerOption(index, 19, "75%");
		index = registerOption(index, 20, "80%");
		index = registerOption(index, 21, "85%");
		index = registerOption(index, 22, "90%");
		index = registerOption(index, 23, "95%");
		index = registerOption(index, 24, "1st:2");
		index = registerOption(index, 25, "2nd:2");
		index = registerOption(index, 26, "1st:3");
		index = registerOption(index, 27, "2nd:3");
		index = registerOption(index, 28, "3rd:3");
		index = registerOption(index, 29, "1st:4");
		index = registerOption(index, 30, "2nd:4");
		index = registerOption(index, 31, "3rd:4");
		index = registerOption(index, 32, "4th:4");
		index = registerOption(index, 33, "1st:5");
		index = registerOption(index, 34, "2nd:5");
		index = registerOption(index, 35, "3rd:5");
		index = registerOption(index, 36, "4th:5");
		index = registerOption(index, 37, "5th:5");
		index = registerOption(index, 38, "1st:6");
		index = registerOption(index, 39, "2nd:6");
		index = registerOption(index, 40, "3rd:6");
		index = registerOption(index, 41, "4th:6");
		index = registerOption(index, 42, "5th:6");
		index = registerOption(index, 43, "6th:6");
		index = registerOption(index, 44, "1st:7");
		index = registerOption(index, 45, "2nd:7");
		index = registerOption(index, 46, "3rd:7");
		index = registerOption(index, 47, "4th:7");
		index = registerOption(index, 48, "5th:7");
		index = registerOption(index, 49, "6th:7");
		index = registerOption(index, 50, "7th:7");
		index = registerOption(index, 51, "1st:8");
		index = registerOption(index, 52, "2nd:8");
		index = registerOption(index, 53, "3rd:8");
		index = registerOption(index, 54, "4th:8");
		index = registerOption(index, 55, "5th:8");
		index = registerOption(index, 56, "6th:8");
		index = registerOption(index, 57, "7th:8");
		index = registerOption(index, 58, "8th:8");
	}

	public String displayName()
	{
		if (customLabel != null && customLabel.length() > 0)
			return customLabel;
		else
			return getDisplayName();
	}

	public abstract boolean hasActiveIn(int xChannel, int zChannel);

	public abstract String getDisplayName();

	/**
	 * The result has the same length as `src`, but only the first `N` entries are copied with
	 * `copy()`; the rest stay null. `N` must not exceed `src.length`, and those first `N` entries
	 * must be non-null.
	 */
	protected static Track[] cloneLanes(Track[] src, int N)
	{
		Track[] dest = new Track[src.length];
		for (int i = 0; i < N; i++)
			dest[i] = src[i].copy();
		return dest;
	}

	public Curve host;

	public EffectChannel[] channels;

	public EffectModule(int insNumOfParts, int numParams, int mixerParamCount, int stepMode, int maxSteps,
			Curve host, Generator[] generators)
	{
		super(insNumOfParts, numParams, mixerParamCount, stepMode, maxSteps);
		initChannels(insNumOfParts, numParams, host, generators);
	}

	public EffectModule(int insNumOfParts, int numParams, int stepMode, int maxSteps, Curve host,
			Generator[] generators)
	{
		super(insNumOfParts, numParams, stepMode, maxSteps);
		initChannels(insNumOfParts, numParams, host, generators);
	}

	void initChannels(int insNumOfParts, int numParams, Curve parentDrumSlot, Generator[] generators)
	{
		this.host = parentDrumSlot;
		if (parentDrumSlot != null)
			eventPool = parentDrumSlot.eventPool;

		// 0 when hosted by a step sequencer part, 1 when hosted by a grid patch
		int insEfxHostKind;
		// The host kind comes from the subclass. A subclass of neither kind gets -1, which makes
		// the `EffectChannel` constructor below throw.
		if (this instanceof StepSequencerPart)
			insEfxHostKind = 0;
		else if (this instanceof GridPatch)
			insEfxHostKind = 1;
		else
			insEfxHostKind = -1;

		channels = new EffectChannel[2];
		// Channel `i` takes slot `i` of the host and, when generators are given, `generators[i]`,
		// so that array needs at least two entries.
		for (int i = 0; i < 2; i++)
		{
			EffectSlot mixer = null;
			if (parentDrumSlot != null)
				mixer = parentDrumSlot.slots[i];
			EffectChannel c = new EffectChannel(insNumOfParts, numParams, 2, insEfxHostKind, mixer);
			if (generators != null)
			{
				Generator g = generators[i];
				c.generator = g;
			}
			channels[i] = c;
		}
	}

	/**
	 * Only computes the next step index, wrapping 5 to 0; it does not change `stepIndex`.
	 */
	public int nextStep()
	{
		final int i = stepIndex + 1;
		if (i > 5)
			return 0;
		else
			return i;
	}

	/**
	 * At step 0 the result is just `amount`/32 of `upper`. At any other step, with probability
	 * 0.75, a random part of `upper`·factor·(r1·4/3) is added. For example, with `upper` 128 at
	 * 1/16 and r1 0.375, that is 8·0.5 = 4.
	 */
	protected int randomizedAmount(byte amount, int upper)
	{
		int fxAmount = 0;
		if (stepIndex != 0)
		{
			float div = stepFactors[stepIndex];
			float r1 = random.nextFloat();
			if (r1 <= 0.75f)
				fxAmount = (int) (((int) (upper * div)) * (1.3333334f * r1));
			if (amount > 0)
			{
				if (fxAmount > 0)
				{
					// Adds amount/32 of upper on top of the random part, capped at upper -
					// upper/32. With upper 128 and amount 8 this is 32 + 4 = 36, under the cap
					// of 124.
					final int fx2 = upper * amount / 32 + fxAmount;
					final int upperLimit = upper - upper / 32;
					fxAmount = (fx2 <= upperLimit) ? fx2 : upperLimit;
				}
				else
					fxAmount = upper * amount / 32;
			}
		}
		else if (amount > 0)
		{
			// There is no cap here, so `amount` 32 with `upper` 128 gives 128.
			fxAmount = upper * amount / 32;
		}
		return fxAmount;
	}

	public boolean locked = false;
	public boolean synced = false;
	/**
	 * Set back to true by a load with context 0 or 1, and by `resetPosition`.
	 */
	public boolean ready = true;

	public int stepIndex = 0;

	public boolean pending = false;
	public String customLabel = null;
	/** Whether the module plays (its header toggle). */
	public boolean active = true;
	/** Picked on its pad (the set's pad picks copy onto it while they are synced). */
	public boolean flagged;
	/** Whether its row of effect slots is switched on (the row header's check). */
	public boolean slotsEnabled = true;
	/** How the module's pads and buttons are drawn (its track colour). */
	public final TrackStyle style = new TrackStyle();

	@Override
	void configure(int i0, int i1, int i2, int i3, float f0, int i4, int i5, float f1)
	{
		super.configure(i0, i1, i2, i3, f0, i4, i5, f1);
		for (EffectChannel channel : channels)
			channel.configure(i0, i1, i2, i3, f0, i4, i5, f1);
	}

	@Override
	public void select(int index)
	{
		super.select(index);
		for (EffectChannel channel : channels)
			channel.select(index);
	}

	public void armAll()
	{
		for (EffectChannel channel : channels)
			channel.arm();
	}

	public void releaseAll()
	{
		for (EffectChannel channel : channels)
			channel.release();
	}

	public void setRateAll(float rate)
	{
		for (EffectChannel channel : channels)
			channel.setRate(rate);
	}

	/**
	 * Requires a non-null `host`; sets its level, then each channel's slot level.
	 */
	public void setLevelAll(float level)
	{
		host.setLevel(level);
		for (EffectChannel channel : channels)
			channel.setLevel(level);
	}

	public void applyAll()
	{
		for (EffectChannel channel : channels)
			channel.applyParams();
	}

	/**
	 * Each channel restores its snapshot if it has one, otherwise it pulls the slot's current
	 * values.
	 */
	public void loadAll()
	{
		for (EffectChannel channel : channels)
			channel.refreshFromMixer();
	}

	@Override
	public void sendAllParams(int xChannel, int zChannel, int insEfxHostId)
	{
		super.sendAllParams(xChannel, zChannel, insEfxHostId);
		for (EffectChannel channel : channels)
			channel.sendAllParams(xChannel, zChannel, insEfxHostId);
	}

	@Override
	public void onLoad(final int context, boolean state, boolean random, boolean newLabel, int[] insReplaceIndex)
	{
		super.onLoad(context, state, random, newLabel, insReplaceIndex);
		// Channels get a null replace-index array. With `state` set, each channel also switches
		// its slot to no effect.
		for (EffectChannel channel : channels)
			channel.onLoad(context, state, random, newLabel, null);
		if (context == 0 || context == 1)
		{
			this.ready = true;
			stepIndex = 0;
		}
		if (random)
			pending = false;
		if (newLabel)
			customLabel = null;
	}

	/**
	 * Reloads every channel with context 0 and all reset flags set.
	 */
	public void resetChannels()
	{
		// Reloading with the state flag set clears each channel's preset to -1.
		for (EffectChannel channel : channels)
			channel.onLoad(0, true, true, true, null);
	}

	@Override
	public void resetPosition()
	{
		// The base position resets first, then each channel's, then this module's step index
		// returns to 0.
		super.resetPosition();
		for (EffectChannel channel : channels)
			channel.resetPosition();
		ready = true;
		stepIndex = 0;
	}
}

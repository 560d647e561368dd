package com.jalvilix.audio.panel;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamBuffer;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.settings.EffectSettings;
import com.jalvilix.midi.core.MidiListener;

// Binding and refreshing of the channel strips, the pad banks and the bank view.
public class MixerPanel extends ParamSender implements MidiListener {
	public static boolean showLabels = true;

	public static boolean hintsEnabled = true;

	static final int[] channelIndexes = new int[] { 0, 1, 2, 3, 4, 5 };

	ChannelFlags[] channelStrips;

	public BankView accentRow;

	Bank[] padViews;

	boolean extendedMode;

	public boolean flagEnabled;

	public int bankIndex2;

	// 0: lower parts, 1: upper parts, 2: patches
	public int lastBankA = MixerPanel.defaultToPatches ? 2 : 0;

	int displayMode = 2;

	boolean altSourceA = false;

	int currentRow = 0;

	boolean accentFlag = false;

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
			strip.mainToggle.setOnClickListener(new MainToggleClickListener(this, index, strip));
			final XyPad xyPad=strip.xyPad;
			xyPad.setMaxValues(100, 100);
			xyPad.setListener(new XyPadChangeListener(this, index, xyPad));
			final VerticalSeekBar seekBarA = strip.sliderA;
			seekBarA.setMax(100);
			seekBarA.setListener(new SliderAChangeListener(this, index, seekBarA));
			strip.sliderALabel.setOnClickListener(new SliderALabelClickListener(this, seekBarA, index));
			strip.sliderALabel.setOnLongClickListener(new ValueSeekLongClickListener(this, seekBarA, index));
			final VerticalSeekBar seekBarB = strip.sliderB;
			seekBarB.setMax(100);
			seekBarB.setListener(new VolumeSeekListener(this, index, seekBarB));
			strip.sliderBLabel.setOnClickListener(new LabelClickListener(this, seekBarB, index));
			strip.sliderBLabel.setOnLongClickListener(new LabelLongClickListener(this, seekBarB, index));
			strip.firstToggle.setOnCheckedChangeListener(new ApFlagCheckListener(this, strip));
			strip.firstToggle.setOnClickListener(new ChannelToggleClickListener(this, index));
			strip.secondToggle.setOnCheckedChangeListener(new AqFlagCheckListener(this, strip));
			strip.secondToggle.setOnClickListener(new SecondToggleClickListener(this, index));
			strip.thirdToggle.setOnCheckedChangeListener(new ThirdToggleCheckListener(this, strip));
			strip.thirdToggle.setOnClickListener(new ThirdToggleClickListener(this, index));
			strip.selectButton.setOnClickListener(new SelectButtonClickListener(this, index, strip));
			strip.selectButton.setOnLongClickListener(new SelectButtonLongClickListener(this, index, strip));
			strip.previousButton.setOnClickListener(new PreviousButtonClickListener(this, index, strip, seekBarA, seekBarB, xyPad));
			strip.nextButton.setOnClickListener(new NextButtonClickListener(this, index, strip, seekBarA, seekBarB, xyPad));
			strip.fourthToggle.setOnCheckedChangeListener(new FourthToggleCheckListener(this, strip));
			strip.fourthToggle.setOnClickListener(new FourthToggleClickListener(this, index));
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
		accent.setRow(currentRow, bankIndex2);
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
					ParamBuffer buffer=mixerModel.masterBuffer;
					// In extended mode the live master value is shown in preference to the stored
					// one.
					byte value=getLiveValue(0, buffer);
					// -128 marks a parameter without a live value
					if (value == -128)
						localAccent.setMasterValue((int)buffer.source.getParamValue(0));
					else
						localAccent.setMasterValue(value);
				} else {
					localAccent.setMasterValue(mixerModel.getMasterParam(0));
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
				mixerModel.patchFlags[index]=!mixerModel.patchFlags[index];
				if (mixerModel.syncFlags) {
					mixerModel.patches[index].flagged=mixerModel.patchFlags[index];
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
				mixerModel.partFlags[index]=!mixerModel.partFlags[index];
				if (mixerModel.syncFlags) {
					mixerModel.parts[index].flagged=mixerModel.partFlags[index];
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
			((com.jalvilix.android.common.view.HoldableView)bank.padButton).setOnHoldListener(new PadHoldListener(this, pI));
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
				strip.sliderA.accentEnabled=sliders;
				strip.sliderB.accentEnabled=sliders;
				strip.xyPad.accentEnabled=sliders;
				strip.sliderA.extendedEnabled=extended;
				strip.sliderB.extendedEnabled=extended;
				strip.xyPad.extendedEnabled=extended;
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
			final MixerModel model=getActiveModel();
			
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
			c.setEffect("-",null,null,null,null,false,slot.getControlState(0)==1,false,slot.getControlState(1)==1,0,slot.getControlState(2)==1,slot.getControlState(3),slot.getControlState(4)==1,extended);
		} else {
			// When the swap flag is set, label pairs one/two and three/four trade places, matching
			// the value swap in applyChannelValues.
			c.setEffect(
			programs.getDisplayName(),
			volume?programs.thirdLabel:programs.firstLabel,
			volume?programs.fourthLabel:programs.secondLabel,
			volume?programs.firstLabel:programs.thirdLabel,
			volume?programs.secondLabel:programs.fourthLabel,
			programs.hasFirstSwitch,
			slot.getControlState(0)==1,
			programs.hasSecondSwitch,
			slot.getControlState(1)==1,
			programs.variant, 
			slot.getControlState(2)==1,
			slot.getControlState(3),
			slot.getControlState(4)==1,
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
								c.sliderA.setPrimaryValue(slot.getParamValue(3));
								c.sliderB.setPrimaryValue(slot.getParamValue(4));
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
								c.sliderA.setPrimaryValue(slot.getParamValue(0));
								c.sliderB.setPrimaryValue(slot.getParamValue(1));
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
								byte v=getLiveValue(0,channel);
								byte q=getLiveValue(1,channel);
								byte pY=getLiveValue(3,channel);
								byte pX=getLiveValue(4,channel);
								c.xyPad.setPrimaryPosition(pX==-128?slot.getParamValue(4):pX,pY==-128?slot.getParamValue(3):pY);
								c.xyPad.setSecondaryPosition(q==-128?slot.getParamValue(1):q,v==-128?slot.getParamValue(0):v);
							} else {
								value=getLiveValue(3,channel);
								c.sliderA.setPrimaryValue(value==-128?slot.getParamValue(3):value);
								value=getLiveValue(4,channel);
								c.sliderB.setPrimaryValue(value==-128?slot.getParamValue(4):value);
								value=getLiveValue(0,channel);
								c.sliderA.setSecondaryValue(value==-128?slot.getParamValue(0):value);
								value=getLiveValue(1,channel);
								c.sliderB.setSecondaryValue(value==-128?slot.getParamValue(1):value);
							}
						}
						else {

							if (volume[cGi]) {
								byte pY=getLiveValue(0,channel);
								byte pX=getLiveValue(1,channel);
								byte q=getLiveValue(3,channel);
								byte v=getLiveValue(4,channel);
								c.xyPad.setPrimaryPosition(pX==-128?slot.getParamValue(1):pX,pY==-128?slot.getParamValue(0):pY);
								c.xyPad.setSecondaryPosition(v==-128?slot.getParamValue(4):v,q==-128?slot.getParamValue(3):q);
							}
							else {
								value=getLiveValue(0,channel);
								c.sliderA.setPrimaryValue(value==-128?slot.getParamValue(0):value);
								value=getLiveValue(1,channel);
								c.sliderB.setPrimaryValue(value==-128?slot.getParamValue(1):value);
								value=getLiveValue(3,channel);
								c.sliderA.setSecondaryValue(value==-128?slot.getParamValue(3):value);
								value=getLiveValue(4,channel);
								c.sliderB.setSecondaryValue(value==-128?slot.getParamValue(4):value);
							}
						}

						value=getLiveValue(2,channel);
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
			applyChannelValues(strips,getActiveModel().channels,channelFlagsB,channelFlagsA);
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
		final MixerModel model=mixerModel;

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
			final MixerModel model=mixerModel;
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
			final MixerModel model=mixerModel;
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
						pads[pGi].setHint(mixerModel.patches[pGi].getHint());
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
						pads[pGi].setHint(mixerModel.parts[pI].getHint());
					}
				}
			}
		} catch (RuntimeException e) {}
	}

	void applyPanelMode() {
		ChannelFlags[] strips=channelStrips;
		if (strips == null || accentRow == null) return;
		
		try {
			MixerModel model=getActiveModel();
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
}

package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.seekbar.CustomProgressBar;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.CustomXyPad;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.modulation.ModSettings;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.Compressor;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panel.views.ParSeqView;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.midi.core.MidiListener;

public class MixerPanel extends ParamSender implements MidiListener {

	//{{{ MixerPanel Variables

	boolean extendedMode;
	public ControlPanel2 view;
	public int selectedIndex = -1;
	public int selectedItem = 0;
	int pendingAction = -1; 

	/**
	 * edit mode: 0 navigates between the items,
	 * 1 to 11 adjust a value of the selected item's settings
	 */
	public int editMode = 0;
	boolean applyToAll = false;      
	
	ChannelFlags[] channelStrips;
	public ParSeqView sequencer;
	public Handler uiHandler;
	Bank[] aiTracks;
	Compressor arpPanel;
	Distortion externalSync;

	//}}}
	
	//{{{ MixerPanel Settings
	
	private void UILinkChannelSlider(ControlPanel2 panel) {
		final VerticalSeekBar pvel = panel.velocityBar;

		pvel.setMax(100);
		pvel.setListener(new VelocitySeekListener(MixerPanel.this,pvel));
		panel.channelSection.velocityResetButton.setOnClickListener(new VelocityResetClick(MixerPanel.this,pvel));
		panel.channelSection.velocityResetButton.setOnLongClickListener(new VelocityResetLongClick(MixerPanel.this,pvel));

		final VerticalSeekBar ptune = panel.tuneBar;

		ptune.setMax(100);
		ptune.setListener(new TuneSeekListener(MixerPanel.this,ptune));
		panel.channelSection.tuneResetButton.setOnClickListener(new TuneResetClick(MixerPanel.this,ptune));
		panel.channelSection.tuneResetButton.setOnLongClickListener(new TuneResetLongClick(MixerPanel.this,ptune));

		final VerticalSeekBar pgain = panel.gainBar;

		pgain.setMax(100);
		pgain.setListener(new SeekListener55(MixerPanel.this,pgain));
		panel.channelSection.gainResetButton.setOnClickListener(new ResetClick55(MixerPanel.this,pgain));
		panel.channelSection.gainResetButton.setOnLongClickListener(new ResetLongClick100(MixerPanel.this,pgain));

		final VerticalSeekBar pswing = panel.swingBar;

		pswing.setMax(100);
		pswing.setListener(new SeekListener56(MixerPanel.this,pswing));
		panel.channelSection.swingResetButton.setOnClickListener(new ResetClick56(MixerPanel.this,pswing));
		panel.channelSection.swingResetButton.setOnLongClickListener(new ResetLongClick20(MixerPanel.this,pswing));

		final VerticalSeekBar ppan = panel.channelPanBar;

		ppan.setMax(100);
		ppan.setListener(new SeekListener57(MixerPanel.this,ppan));
		panel.channelSection.panResetButton.setOnClickListener(new ResetClick57(MixerPanel.this,ppan));
		panel.channelSection.panResetButton.setOnLongClickListener(new ResetLongClick0(MixerPanel.this,ppan));

		panel.channelSection.toggleButton.setOnClickListener(new ChannelToggleClick(MixerPanel.this,panel));
		panel.channelSection.enableCheck.setOnCheckedChangeListener(new ChannelCheckListener(MixerPanel.this,panel));
		panel.channelSection.enableCheck.setOnClickListener(new ToggleClick62(MixerPanel.this));
	}

	void setParam_58(byte val) {
		// selecting the current value again clears it
		byte val58=currentPatch().params.getValue(58);
		if (val58 == val)
			val=0;
		view.padSection.setValue(val);
		setChannelParam(paramTarget,58,val,98);
	}

	/**
	 * The pad has a range of 100 on each axis, the same as its bars.
	 */
	private void UILinkPad(ControlPanel2 panel) {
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
		tpad.setListener(new XyPadListener(MixerPanel.this,tpad,panel));

		final VerticalSeekBar ppgain = panel.padGainBar;

		ppgain.setMax(100);
		ppgain.setListener(new SeekListener58(MixerPanel.this,ppgain));
		panel.padSection.gainResetButton.setOnClickListener(new ResetClick58(MixerPanel.this,ppgain));
		panel.padSection.gainResetButton.setOnLongClickListener(new ResetLongClick50(MixerPanel.this,ppgain));

		final VerticalSeekBar preverb = panel.reverbBar;

		preverb.setMax(100);
		preverb.setListener(new SeekListener59(MixerPanel.this,preverb));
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

	void updateSliderView(GridPatch track, int masterId, byte val, CustomProgressBar bar) {
		updateSliderViewOffset(track,masterId,val,bar,0);
	}

	/**
	 * offset shifts both the raw value and the ranged value by the same amount before they are
	 * shown. In extendedMode, a per-track override of bounds 60 and 61 takes the place of the
	 * table's own bounds.
	 */
	void updateSliderViewOffset(GridPatch track, int masterId, byte val, CustomProgressBar bar, int offset) {
		ParamTable T=(ParamTable) track.params;
		byte mm,mx;
		
		// -128 means no override, the table's own bound is used
		if (extendedMode) {
			mm=overrideValue(60,track);
			if (mm == -128)
				mm=T.getParam(60);
			mx=overrideValue(61,track);
			if (mx == -128)
				mx=T.getParam(61);
		} else {
			mm=T.getParam(60);
			mx=T.getParam(61);
		}
		bar.setValues(val+offset,T.applyRange(masterId,val,mm,mx)+offset);
	}

	/**
	 * Both pad axes share the same bounds, chosen the same way as in updateSliderViewOffset.
	 */
	void updatePadView(GridPatch track, int masterId, byte val, int masterId2, byte val2, CustomXyPad pad) {
		ParamTable T=(ParamTable) track.params;
		byte mm,mx;

		if (extendedMode) {
			mm=overrideValue(60,track);
			if (mm == -128)
				mm=T.getParam(60);
			mx=overrideValue(61,track);
			if (mx == -128)
				mx=T.getParam(61);
		} else {
			mm=T.getParam(60);
			mx=T.getParam(61);
		}
		pad.setValues(T.applyRange(masterId,val,mm,mx),T.applyRange(masterId2,val2,mm,mx));
	}

	private void UILinkEnv(ControlPanel2 panel) {
		final VerticalSeekBar penva = panel.envAmountBar;

		penva.setMax(100);
		penva.setListener(new SeekListener60(MixerPanel.this,penva));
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
		ppitch.setMax(200);
		ppitch.setListener(new SeekListener61(MixerPanel.this,ppitch));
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

				editMode=0;
				applyToAll=false;
				view.editorSection.setHighlight(false);
				view.editorSection.select(selectedIndex);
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

	private void UILinkLevel(ControlPanel2 panel) {
		final VerticalSeekBar pvol = panel.volumeBar;

		pvol.setMax(100);
		pvol.setListener(new SeekListener62(MixerPanel.this,pvol));
		panel.levelSection.resetButton.setOnClickListener(new ResetClick62(MixerPanel.this,pvol));
		panel.levelSection.resetButton.setOnLongClickListener(new ResetLongClick62(MixerPanel.this,pvol));
		panel.levelSection.firstButton.setOnClickListener(new LevelPanelClick(MixerPanel.this,panel));
		panel.levelSection.enableCheck.setOnCheckedChangeListener(
			new PanelCheckListener2(MixerPanel.this,panel)
		);
		panel.levelSection.enableCheck.setOnClickListener(new LevelToggleClick(MixerPanel.this));
		panel.levelSection.optionButton.setOnClickListener(new PanelClick16b(MixerPanel.this,panel));

		final VerticalSeekBar ppan = panel.panBar;

		ppan.setMax(100);
		ppan.setListener(new SeekListener63(MixerPanel.this,ppan));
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
		ppan2.setMax(126);
		ppan2.setListener(new SeekListener64(MixerPanel.this,ppan2));
		panel.panSection.spreadResetButton.setOnClickListener(new ResetClick64(MixerPanel.this,ppan2));
		panel.panSection.spreadResetButton.setOnLongClickListener(new ResetLongClick64(MixerPanel.this,ppan2));

		final HorizontalSeekBar pbal = panel.balanceBar;

		pbal.setMax(126);
		pbal.setListener(new SeekListener65(MixerPanel.this,pbal));
		panel.panSection.balanceResetButton.setOnClickListener(new ResetClick65(MixerPanel.this,pbal));
		panel.panSection.balanceResetButton.setOnLongClickListener(new ResetLongClick65(MixerPanel.this,pbal));

		panel.panSection.extraButton.setOnClickListener(new PanelClick20(MixerPanel.this,panel));
	}

	/**
	 * Requires a selection. When selectedIndex is -1, the array lookup throws.
	 */
	public boolean isAtEnd() {
		return selectedItem == currentPatch().voicePools[selectedIndex].count;
	}

	/**
	 * The end slot (selectedItem == count) is not a lane and cannot be edited.
	 */
	public boolean isEditable() {
		GridPatch track = currentPatch();
		if (selectedIndex == -1 || selectedItem == track.voicePools[selectedIndex].count)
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
				switch (editMode) {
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
				int max=track.voicePools[selectedIndex].count;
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
	 * Steps the selection or the value picked by editMode up (dir true) or down. Fine moves by the
	 * small step and coarse by the large one. In navigation mode an item can be selected even when
	 * it is not editable, because the end slot (selectedItem == count) is a valid stop.
	 */
	void stepValue(boolean dir, boolean fine) {
		if (!isEditable() && editMode != 0) {
			cancelPending(true);
			return;
		}
		cancelPending(false);

		GridPatch track = currentPatch();

		// selectedItem runs over 0..max inclusive, where max is the end slot. Fine steps wrap from
		// max to 0 and from 0 to max. Coarse steps jump straight to max or to 0.
		if (editMode == 0) { // Navigate Mode
			int max=track.voicePools[selectedIndex].count;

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

			switch (editMode) {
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
			if (editMode == 9)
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

		editMode=mode;
		setApplyToAll(false);

		if (view != null) {
			updateSliderValue();
			if (editMode == 9)
				view.editorSection.setHighlight(applyToAll);
			else
				view.editorSection.setHighlight(false);
		}
	}

	private void UILinkLand(ControlPanel2 panel) {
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

}

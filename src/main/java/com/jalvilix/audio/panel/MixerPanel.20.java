package com.jalvilix.audio.panel;

import android.os.Handler;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;
import com.jalvilix.util.clock.ClockSource;

/**
 * Receives MIDI events and applies them to track, part, bus and master parameters through the
 * ControlTable lookups. When a handler is waiting, it hands a single raw event to that handler
 * instead.
 */
public class MixerPanel extends ParamSender implements MidiListener
{
	public boolean active2;
	protected boolean moved;
	public boolean autoStart = false;
	public boolean autoStop = false;
	public int rowMode = 0;
	public boolean quantizeEnabled = false;
	
	ClockSource clock = null;
	int lastClockPosition = -1;
	public int matrixMode = 0;
	/**
	 * When non-null, this takes the next event that passes isActive() in place of the normal
	 * mapping.
	 */
	Handler handler2 = null;
	
	/**
	 * Steps run in this order: the activity check, then a waiting handler, then the midiFlags
	 * gate, then tracks, parts and global controls. midiByte1 and midiByte2 only decide which
	 * tracks, parts or globals match. resolvedCategory selects the control, and smallCategory
	 * supplies the value, converted by toTrackValue, toPartValue or toGlobalValue for the matching
	 * table.
	 */
	@Override
	public void handleMidiEvent(MidiMessage message, int midiByte1, int midiByte2, int resolvedCategory, int smallCategory)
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
							setTrackVolume(i, ControlTable.toTrackValue(flag_ct, smallCategory));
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
						clearSelection();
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
}

package com.jalvilix.audio.panel;

import android.os.Handler;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.input.NoteActionMap;
import com.jalvilix.audio.panel.parts.ControlLayout;
import com.jalvilix.audio.panel.parts.EditorState;
import com.jalvilix.audio.panel.parts.LevelListener;
import com.jalvilix.audio.panel.parts.SlotEntry;
import com.jalvilix.audio.panel.parts.SlotSource;
import com.jalvilix.common.timing.ClockSource;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;

/**
 * Routes MIDI notes to synth tracks, drum tracks and panel actions, and applies parameter and
 * setting values. Each update method writes the value first, then refreshes just the views that
 * display it.
 */
public class MixerPanel extends ParamSender implements MidiListener {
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
    protected boolean busy;
    boolean globalDirty;
    int primaryColumns = 3;
    int secondaryColumns = 4;
    boolean drumSoundDirty = false;
    boolean drumTuningDirty = false;
    boolean synthFilterDirty = false;
    boolean synthEnvelopeDirty = false;
    ClockSource clockSource = null;
    int lastMappedIndex = -1;
    /**
     * While null, note-ons are handled inside onNoteOn. Once set, they are forwarded as messages
     * to this handler instead.
     */
    Handler noteHandler = null;

    @Override
    public void onNoteOn(MidiMessage source, int input, int channel, int note, int velocity) {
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
                if (transpose != 0) {
                    note = transposeNote(note);
                }
                // A note goes to every synth track listening on this input and channel, then to
                // every matching drum track. One note can sound several tracks.
                for (int track = 0; track < synthTrackCount; track++) {
                    if (isSynthTrackOnChannel(track, input, channel)) {
                        // The casts keep only the low 8 bits, so a value of 128-255 turns negative
                        // (130 becomes -126). Anything outside 0-127 reaches the track as a signed
                        // byte.
                        synthNoteOn(track, (byte) note, (byte) velocity);
                    }
                }
                for (int track = 0; track < drumTrackCount; track++) {
                    if (isDrumTrackOnChannel(track, input, channel)) {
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
                    switch (NoteActionMap.DEFAULT.actionFor(note)) {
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
                            song.clearPatternSelection();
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
                            song.clearSecondaryPatternSelection();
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
    public void onNoteOff(MidiMessage source, int input, int channel, int note, int velocity) {
        // Unlike onNoteOn, this path never looks at noteHandler. While bit 0 of midiFlags is set,
        // note-offs are handled here directly, even when a handler is receiving the note-ons.
        if (isMidiActive() && (midiFlags & 1) == 1) {
            // This applies the same transposition as onNoteOn, so the note-off reaches the pitch
            // that was switched on. That only holds if transpose has not changed between the two
            // events.
            if (transpose != 0) {
                note = transposeNote(note);
            }
            for (int track = 0; track < synthTrackCount; track++) {
                if (isSynthTrackOnChannel(track, input, channel)) {
                    // No release velocity is passed on; only the transposed note identifies what
                    // to stop.
                    synthNoteOff(track, (byte) note);
                }
            }
            for (int track = 0; track < drumTrackCount; track++) {
                if (isDrumTrackOnChannel(track, input, channel)) {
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
                switch (NoteActionMap.DEFAULT.actionFor(note)) {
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
    public void onAftertouch(MidiMessage source, int input, int channel, int note, int pressure) {}

    /**
     * Writes the drum parameter first, then refreshes only the views that show it. Views tied to
     * the selected track refresh only when track is selected. Track displays, reloads and section
     * views refresh for any track.
     */
    protected void updateDrumParam(int track, int param, byte value) {
        setDrumParam(track, param, value, false, -1);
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
        setDrumSetting(track, param, value, -1);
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
                refreshTrackRouting(track);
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
        setDrumStepParam(track, song.drumTracks[track].paramMap[param], step, value, false, -1);
        refreshStepSliders(1);
    }

    protected void updateDrumStepSetting(int track, int param, int step, byte value) {
        setDrumStepSetting(track, song.drumTracks[track].paramMap[param], step, value, -1);
        refreshStepControls(1);
    }

    protected void updateDrumMappedSetting(int track, int param, byte value) {
        setDrumSetting(track, song.drumTracks[track].paramMap[param], value, -1);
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
        setDrumMuted(track, value == 1, -1);
        refreshDrumTrackState(track);
    }

    protected void updateDrumSoloed(int track, byte value) {
        setDrumSoloed(track, value == 1, -1);
        refreshDrumTrackState(track);
    }

    /**
     * Synth counterpart of updateDrumParam. Params 2 and 27 both refresh tuning and the track
     * display, 9 reloads the track, and 17-26 refresh section 0.
     */
    protected void updateSynthParam(int track, int param, byte value) {
        setSynthParam(track, param, value, false, -1);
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
        setSynthSetting(track, param, value, -1);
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
                refreshTrackRouting(track);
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
        setSynthStepParam(track, song.synthTracks[track].paramMap[param], step, value, false, -1);
        refreshStepSliders(0);
    }

    protected void updateSynthStepSetting(int track, int param, int step, byte value) {
        setSynthStepSetting(track, song.synthTracks[track].paramMap[param], step, value, -1);
        refreshStepControls(0);
    }

    protected void updateSynthMappedSetting(int track, int param, byte value) {
        setSynthSetting(track, song.synthTracks[track].paramMap[param], value, -1);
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
        setSynthMuted(track, value == 1, -1);
        // Mute and solo refresh the track's state for any track, selected or not.
        refreshSynthTrackState(track);
    }

    protected void updateSynthSoloed(int track, byte value) {
        setSynthSoloed(track, value == 1, -1);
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
        setShuffle(value, -1);
        refreshGlobalSettings();
    }

    protected void updateMetronome(byte value) {
        setMetronome(value == 1, -1);
    }

    protected void updateInsertEffectParam(int effect, int param, byte value) {
        // effect indexes song.insertEffects; an index outside the array throws before the value is
        // written.
        setEffectParam(song.insertEffects[effect], param, value, false, -1);
        refreshInsertEffectSliders();
    }

    protected void updateInsertEffectSetting(int effect, int param, byte value) {
        setEffectSetting(song.insertEffects[effect], param, value, -1);
        refreshInsertEffectControls();
    }

    protected void updateInsertEffectLevel(int effect, byte value) {
        setEffectLevel(song.insertEffects[effect], value, -1);
        refreshInsertEffectControls();
    }

    protected void updateSendEffectParam(int effect, int param, byte value) {
        // effect indexes song.sendEffects, a different array from the insert effects above.
        setEffectParam(song.sendEffects[effect], param, value, false, -1);
        refreshSendEffectSliders();
    }

    protected void updateSendEffectSetting(int effect, int param, byte value) {
        setEffectSetting(song.sendEffects[effect], param, value, -1);
        refreshSendEffectControls();
    }

    protected void updateSendEffectLevel(int effect, byte value) {
        setEffectLevel(song.sendEffects[effect], value, -1);
        refreshSendEffectControls();
    }

    /**
     * Mixer params 2-11 redraw section 2; every other param redraws only the mixer sliders.
     */
    protected void updateMixerParam(int param, byte value) {
        setMixerParam(param, value, false, -1);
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
                if (value == 1 && song.mixer.switches.getState(0) == 1) {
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
}

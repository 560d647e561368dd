package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.jalvilix.android.common.ui.DialogUtils;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panel.controls.EditorTrack;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.midi.core.MidiListener;

/**
 * A parameter sender that is also a MIDI listener. It fills its control panel from the current
 * patch and the stored parameter table, and it switches edit mode.
 */
public class MixerPanel extends ParamSender implements MidiListener
{
  Envelope                 ampPanel;

  public ControlPanel2     controlPanel;

  public EditorTrack       editorTrackB;

  EditListener             arpeggioController;

  TooltipStateButton[]     bankButtons;

  /**
   * When set, refreshControls fills s with the note pair (32, 33) instead of t and u separately.
   */
  protected boolean        dualLayer;

  /**
   * When set, refreshControls fills C with the send pair (58, 59) instead of D and E separately.
   */
  protected boolean        stereoLayer;

  /**
   * When set, refreshControls reads each value from the patch first. When clear, only the stored
   * table is used.
   */
  boolean                  extendedMode;

  int                      rightWheelIndex       = 4;

  boolean                  editMode              = false;

  /**
   * refreshControls maps only 0 to 2.
   */
  public int               bankIndex             = 0;

  /**
   * refreshControls maps only 3 to 5, and the default of 3 is the first of these.
   */
  public int               partIndex             = 3;

  void applyFlags(final boolean editMode, final boolean useHwControls)
  {
    if (this.controlPanel != null)
    {
      // A RuntimeException partway through leaves the earlier controls with the new flags and the
      // later ones with the old flags. Nothing is reported.
      try
      {
        controlPanel.b.j = editMode;
        controlPanel.c.j = editMode;
        controlPanel.e.j = editMode;
        controlPanel.f.j = editMode;
        controlPanel.g.j = editMode;
        controlPanel.k.j = editMode;
        controlPanel.l_3.j = editMode;
        controlPanel.m.i = editMode;
        controlPanel.n.i = editMode;
        controlPanel.p.j = editMode;
        controlPanel.q.i = editMode;
        controlPanel.t.j = editMode;
        controlPanel.u.j = editMode;
        controlPanel.w.j = editMode;
        controlPanel.x.j = editMode;
        controlPanel.y.j = editMode;
        controlPanel.z.j = editMode;
        controlPanel.A.j = editMode;
        controlPanel.D.j = editMode;
        controlPanel.E.j = editMode;
        controlPanel.G.j = editMode;
        controlPanel.H.j = editMode;
        controlPanel.I.j = editMode;
        controlPanel.J.j = editMode;
        controlPanel.K.j = editMode;
        controlPanel.M.j = editMode;
        controlPanel.N.j = editMode;
        controlPanel.O.j = editMode;
        controlPanel.P.j = editMode;
        controlPanel.Q.j = editMode;
        controlPanel.W.j = editMode;
        controlPanel.X.j = editMode;
        controlPanel.aa.j = editMode;
        controlPanel.av.j = editMode;
        controlPanel.aj.j = editMode;
        controlPanel.al.j = editMode;
        controlPanel.s.k = editMode;
        controlPanel.C.k = editMode;
        controlPanel.b.m = useHwControls;
        controlPanel.c.m = useHwControls;
        controlPanel.e.m = useHwControls;
        controlPanel.f.m = useHwControls;
        controlPanel.g.m = useHwControls;
        controlPanel.k.m = useHwControls;
        controlPanel.l_3.m = useHwControls;
        controlPanel.m.l = useHwControls;
        controlPanel.n.l = useHwControls;
        controlPanel.p.m = useHwControls;
        controlPanel.q.l = useHwControls;
        controlPanel.t.m = useHwControls;
        controlPanel.u.m = useHwControls;
        controlPanel.w.m = useHwControls;
        controlPanel.x.m = useHwControls;
        controlPanel.y.m = useHwControls;
        controlPanel.z.m = useHwControls;
        controlPanel.A.m = useHwControls;
        controlPanel.D.m = useHwControls;
        controlPanel.E.m = useHwControls;
        controlPanel.G.m = useHwControls;
        controlPanel.H.m = useHwControls;
        controlPanel.I.m = useHwControls;
        controlPanel.J.m = useHwControls;
        controlPanel.K.m = useHwControls;
        controlPanel.M.m = useHwControls;
        controlPanel.N.m = useHwControls;
        controlPanel.O.m = useHwControls;
        controlPanel.P.m = useHwControls;
        controlPanel.Q.m = useHwControls;
        controlPanel.W.m = useHwControls;
        controlPanel.X.m = useHwControls;
        controlPanel.aa.m = useHwControls;
        controlPanel.av.m = useHwControls;
        controlPanel.aj.m = useHwControls;
        controlPanel.al.m = useHwControls;
        controlPanel.s.n = useHwControls;
        controlPanel.C.n = useHwControls;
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
      // Any RuntimeException, including a failed cast on program.h, a null editorTrackB or a null
      // from an(), ends the refresh where it happened. Controls set before that point keep their
      // new values, and nothing is reported.
      try
      {
        // The patch's h must be a ParamTable, and all stored values and derived values below come
        // from it.
        final GridPatch program = an();
        final ParamTable params = (ParamTable) program.h;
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
          final byte masterKeyShift = a(60, program);
          // Key shift and fine tune are resolved first because every params.a call below takes
          // them. With the fallback applied, a patch that overrides only one of them still passes
          // a real value for the other.
          final byte keyShift = masterKeyShift == -128 ? params.b(60) : masterKeyShift;
          final byte masterFineTune = a(61, program);
          final byte fineTune = masterFineTune == -128 ? params.b(61) : masterFineTune;
          // Each parameter falls back on its own, so a patch can override some values and leave
          // the rest to the stored table.
          byte play = a(voiceID, program);
          if (play == -128)
            play = params.b(voiceID);
          controlPanel.b.a(
            play,
            params.a(voiceID, play, keyShift, fineTune));
          byte eqFrequency = a(mfxID, program);
          if (eqFrequency == -128)
            eqFrequency = params.b(mfxID);
          controlPanel.c.a(
            eqFrequency,
            params.a(mfxID, eqFrequency, keyShift, fineTune));
          byte partSwitch = a(partID, program);
          if (partSwitch == -128)
            partSwitch = params.b(partID);
          controlPanel.e.a(
            partSwitch,
            params.a(partID, partSwitch, keyShift, fineTune));
          byte volume = a(volumeID, program);
          if (volume == -128)
            volume = params.b(volumeID);
          controlPanel.f.a(
            volume,
            params.a(volumeID, volume, keyShift, fineTune));
          byte panpot = a(panpotID, program);
          if (panpot == -128)
            panpot = params.b(panpotID);
          controlPanel.g.a(
            panpot,
            params.a(panpotID, panpot, keyShift, fineTune));
          byte vibRate = a(26, program);
          if (vibRate == -128)
            vibRate = params.b(26);
          controlPanel.k.a(
            vibRate,
            params.a(26, vibRate, keyShift, fineTune));
          byte vibDepth = a(27, program);
          if (vibDepth == -128)
            vibDepth = params.b(27);
          controlPanel.l_3.a(vibDepth,
            params.a(27, vibDepth, keyShift, fineTune));
          byte rdelay = a(28, program);
          if (rdelay == -128)
            rdelay = params.b(28);
          // The control and the value derived from it are both moved up by 63, so a stored -63
          // shows as 0 and a stored 0 as 63. The sum is an int, so the byte's top of 127 gives 190
          // without wrapping. The non-extended branch must use the same offset.
          controlPanel.m.a(
            rdelay + 63,
            params.a(28, rdelay, keyShift, fineTune) + 63);
          byte rdepth = a(29, program);
          if (rdepth == -128)
            rdepth = params.b(29);
          controlPanel.n.a(
            rdepth + 63,
            params.a(29, rdepth, keyShift, fineTune) + 63);
          byte vibSwitch = a(31, program);
          if (vibSwitch == -128)
            vibSwitch = params.b(31);
          controlPanel.p.a(vibSwitch,
            params.a(31, vibSwitch, keyShift, fineTune));
          byte chnDepth = a(30, program);
          if (chnDepth == -128)
            chnDepth = params.b(30);
          // Both values are moved up by 100, so a stored -100 shows as 0 and a stored 27 as 127.
          // The offset must match the non-extended branch.
          controlPanel.q.a(
            chnDepth + 100,
            params.a(30, chnDepth, keyShift, fineTune) + 100);
          if(this.dualLayer)
          {
            byte drumNoteLow = a(32, program);
            if (drumNoteLow == -128)
              drumNoteLow = params.b(32);
            byte drumNoteHigh = a(33, program);
            if (drumNoteHigh == -128)
              drumNoteHigh = params.b(33);
            // The high note (33) comes before the low note (32) here, and again in the derived
            // pair. Swapping them to follow the field order would put each note on the other's
            // side.
            controlPanel.s.a(
              drumNoteHigh,
              drumNoteLow,
              params.a(33, drumNoteHigh, keyShift, fineTune),
              params.a(32, drumNoteLow, keyShift, fineTune));
          }
          else
          {
            byte noteLow = a(32, program);
            if (noteLow == -128)
              noteLow = params.b(32);
            controlPanel.t.a(
              noteLow,
              params.a(32, noteLow, keyShift, fineTune));
            byte noteHigh = a(33, program);
            if (noteHigh == -128)
              noteHigh = params.b(33);
            controlPanel.u.a(noteHigh,
              params.a(33, noteHigh, keyShift, fineTune));
          }
          byte velSens = a(21, program);
          if (velSens == -128)
            velSens = params.b(21);
          controlPanel.w.a(
            velSens,
            params.a(21, velSens, keyShift, fineTune));
          byte velLevel = a(22, program);
          if (velLevel == -128)
            velLevel = params.b(22);
          controlPanel.x.a(
            velLevel,
            params.a(22, velLevel, keyShift, fineTune));
          byte filterCutoff = a(23, program);
          if (filterCutoff == -128)
            filterCutoff = params.b(23);
          controlPanel.y.a(
            filterCutoff,
            params.a(23, filterCutoff, keyShift, fineTune));
          byte filterResonance = a(24, program);
          if (filterResonance == -128)
            filterResonance = params.b(24);
          controlPanel.z.a(
            filterResonance,
            params.a(24, filterResonance, keyShift, fineTune));
          byte mfxControlSelect = a(25, program);
          if (mfxControlSelect == -128)
            mfxControlSelect = params.b(25);
          controlPanel.A.a(
            mfxControlSelect,
            params.a(25, mfxControlSelect, keyShift, fineTune));

          if (this.stereoLayer)
          {
            byte delaySendLevel = a(58, program);
            if (delaySendLevel == -128)
              delaySendLevel = params.b(58);
            byte reverbSendLevel = a(59, program);
            if (reverbSendLevel == -128)
              reverbSendLevel = params.b(59);
            // Reverb (59) is passed before delay (58), in both the stored pair and the derived
            // pair, which is the opposite of the field order above.
            controlPanel.C.a(
              reverbSendLevel,
              delaySendLevel,
              params.a(59, reverbSendLevel, keyShift, fineTune),
              params.a(58, delaySendLevel, keyShift, fineTune));
          }
          else
          {
            byte chnColorSendLevel = a(58, program);
            if (chnColorSendLevel == -128)
              chnColorSendLevel = params.b(58);
            controlPanel.D.a(chnColorSendLevel,
              params.a(58, chnColorSendLevel, keyShift, fineTune));
            byte reverbSendLevel = a(59, program);
            if (reverbSendLevel == -128)
              reverbSendLevel = params.b(59);
            controlPanel.E.a(reverbSendLevel,
              params.a(59, reverbSendLevel, keyShift, fineTune));
          }

          byte eq1Freq = a(53, program);
          if (eq1Freq == -128)
            eq1Freq = params.b(53);
          controlPanel.G.a(
            eq1Freq,
            params.a(53, eq1Freq, keyShift, fineTune));
          byte eq1Gain = a(54, program);
          if (eq1Gain == -128)
            eq1Gain = params.b(54);
          controlPanel.H.a(
            eq1Gain,
            params.a(54, eq1Gain, keyShift, fineTune));
          byte eq2Freq = a(55, program);
          if (eq2Freq == -128)
            eq2Freq = params.b(55);
          controlPanel.I.a(
            eq2Freq,
            params.a(55, eq2Freq, keyShift, fineTune));
          byte eq2Gain = a(56, program);
          if (eq2Gain == -128)
            eq2Gain = params.b(56);
          controlPanel.J.a(
            eq2Gain,
            params.a(56, eq2Gain, keyShift, fineTune));
          byte mfxCtrlSrc = a(57, program);
          if (mfxCtrlSrc == -128)
            mfxCtrlSrc = params.b(57);
          controlPanel.K.a(
            mfxCtrlSrc,
            params.a(57, mfxCtrlSrc, keyShift, fineTune));
          byte portaMentoTime = a(16, program);
          if (portaMentoTime == -128)
            portaMentoTime = params.b(16);
          controlPanel.M.a(
            portaMentoTime,
            params.a(16, portaMentoTime, keyShift, fineTune));
          byte modDepth = a(17, program);
          if (modDepth == -128)
            modDepth = params.b(17);
          controlPanel.N.a(
            modDepth,
            params.a(17, modDepth, keyShift, fineTune));
          byte awmDepth = a(18, program);
          if (awmDepth == -128)
            awmDepth = params.b(18);
          controlPanel.O.a(
            awmDepth,
            params.a(18, awmDepth, keyShift, fineTune));
          byte pmodDepth = a(19, program);
          if (pmodDepth == -128)
            pmodDepth = params.b(19);
          controlPanel.P.a(
            pmodDepth,
            params.a(19, pmodDepth, keyShift, fineTune));
          byte fmodDepth = a(20, program);
          if (fmodDepth == -128)
            fmodDepth = params.b(20);
          controlPanel.Q.a(
            fmodDepth,
            params.a(20, fmodDepth, keyShift, fineTune));
          byte cutOffKF = a(34, program);
          if (cutOffKF == -128)
            cutOffKF = params.b(34);
          controlPanel.W.a(
            cutOffKF,
            params.a(34, cutOffKF, keyShift, fineTune));
          byte resKF = a(35, program);
          if (resKF == -128)
            resKF = params.b(35);
          controlPanel.X.a(
            resKF,
            params.a(35, resKF, keyShift, fineTune));
          byte priority = a(52, program);
          if (priority == -128)
            priority = params.b(52);
          controlPanel.aj.a(
            priority,
            params.a(52, priority, keyShift, fineTune));
          byte panDir = a(0, program);
          if (panDir == -128)
            panDir = params.b(0);
          controlPanel.al.a(
            panDir,
            params.a(0, panDir, keyShift, fineTune));
          byte pkfCutoff = a(36, program);
          if (pkfCutoff == -128)
            pkfCutoff = params.b(36);
          controlPanel.aa.a(
            pkfCutoff,
            params.a(36, pkfCutoff, keyShift, fineTune));
          byte pkfResonance = a(37, program);
          if (pkfResonance == -128)
            pkfResonance = params.b(37);
          controlPanel.av.a(
            pkfResonance,
            params.a(37, pkfResonance, keyShift, fineTune));
          final byte kitComp = a(3, program);
          // The same fallback applies to value 3, which goes to editorTrackB and not to the
          // control panel.
          editorTrackB.a(kitComp == -128 ? params.b(3) : kitComp);
        }
        else
        {
          // Here the stored values are used directly and the patch is never read, so the -128
          // check does not apply.
          final byte masterKeyShift = params.b(60);
          final byte masterFineTune = params.b(61);
          final byte play = params.b(voiceID);
          controlPanel.b.a(
            play,
            params.a(voiceID, play, masterKeyShift, masterFineTune));
          final byte eqFrequency = params.b(mfxID);
          controlPanel.c.a(
            eqFrequency,
            params.a(mfxID, eqFrequency, masterKeyShift, masterFineTune));
          final byte partSwitch = params.b(partID);
          controlPanel.e.a(
            partSwitch,
            params.a(partID, partSwitch, masterKeyShift, masterFineTune));
          final byte volume = params.b(volumeID);
          controlPanel.f.a(volume,
            params.a(volumeID, volume, masterKeyShift, masterFineTune));
          final byte panpot = params.b(panpotID);
          controlPanel.g.a(panpot,
            params.a(panpotID, panpot, masterKeyShift, masterFineTune));
          final byte vibRate = params.b(26);
          controlPanel.k.a(
            vibRate,
            params.a(26, vibRate, masterKeyShift, masterFineTune));
          final byte vibDepth = params.b(27);
          controlPanel.l_3.a(vibDepth,
            params.a(27, vibDepth, masterKeyShift, masterFineTune));
          final byte rdelay = params.b(28);
          controlPanel.m.a(
            rdelay + 63,
            params.a(28, rdelay, masterKeyShift, masterFineTune) + 63);
          final byte rdepth = params.b(29);
          controlPanel.n.a(
            rdepth + 63,
            params.a(29, rdepth, masterKeyShift, masterFineTune) + 63);
          final byte vibSwitch = params.b(31);
          controlPanel.p.a(vibSwitch,
            params.a(31, vibSwitch, masterKeyShift, masterFineTune));
          final byte chnDepth = params.b(30);
          controlPanel.q.a(
            chnDepth + 100,
            params.a(30, chnDepth, masterKeyShift, masterFineTune) + 100);
          if (this.dualLayer)
          {
            final byte drumNoteLow = params.b(32);
            final byte drumNoteHigh = params.b(33);
            controlPanel.s.a(
              drumNoteHigh,
              drumNoteLow,
              params.a(33, drumNoteHigh, masterKeyShift, masterFineTune),
              params.a(32, drumNoteLow, masterKeyShift, masterFineTune));
          }
          else
          {
            final byte noteLow = params.b(32);
            controlPanel.t.a(noteLow,
              params.a(32, noteLow, masterKeyShift, masterFineTune));
            final byte noteHigh = params.b(33);
            controlPanel.u.a(noteHigh,
              params.a(33, noteHigh, masterKeyShift, masterFineTune));
          }
          final byte velSens = params.b(21);
          controlPanel.w.a(
            velSens,
            params.a(21, velSens, masterKeyShift, masterFineTune));
          final byte velLevel = params.b(22);
          controlPanel.x.a(
            velLevel,
            params.a(22, velLevel, masterKeyShift, masterFineTune));
          final byte filterCutoff = params.b(23);
          controlPanel.y.a(
            filterCutoff,
            params.a(23, filterCutoff, masterKeyShift, masterFineTune));
          final byte filterResonance = params.b(24);
          controlPanel.z.a(
            filterResonance,
            params.a(24, filterResonance, masterKeyShift, masterFineTune));
          final byte mfxControlSelect = params.b(25);
          controlPanel.A.a(
            mfxControlSelect,
            params.a(25, mfxControlSelect, masterKeyShift, masterFineTune));

          if (this.stereoLayer)
          {
            final byte delaySendLevel = params.b(58);
            final byte reverbSendLevel = params.b(59);
            controlPanel.C.a(
              reverbSendLevel,
              delaySendLevel,
              params.a(59, reverbSendLevel, masterKeyShift, masterFineTune),
              params.a(58, delaySendLevel, masterKeyShift, masterFineTune));
          }
          else
          {
            final byte chnColorSendLevel = params.b(58);
            controlPanel.D.a(chnColorSendLevel,
              params.a(58, chnColorSendLevel, masterKeyShift, masterFineTune));
            final byte reverbSendLevel = params.b(59);
            controlPanel.E.a(reverbSendLevel,
              params.a(59, reverbSendLevel, masterKeyShift, masterFineTune));
          }

          final byte eq1Freq = params.b(53);
          controlPanel.G.a(
            eq1Freq,
            params.a(53, eq1Freq, masterKeyShift, masterFineTune));
          final byte eq1Gain = params.b(54);
          controlPanel.H.a(
            eq1Gain,
            params.a(54, eq1Gain, masterKeyShift, masterFineTune));
          final byte eq2Freq = params.b(55);
          controlPanel.I.a(
            eq2Freq,
            params.a(55, eq2Freq, masterKeyShift, masterFineTune));
          final byte eq2Gain = params.b(56);
          controlPanel.J.a(
            eq2Gain,
            params.a(56, eq2Gain, masterKeyShift, masterFineTune));
          final byte mfxCtrlSrc = params.b(57);
          controlPanel.K.a(
            mfxCtrlSrc,
            params.a(57, mfxCtrlSrc, masterKeyShift, masterFineTune));
          final byte portaMentoTime = params.b(16);
          controlPanel.M.a(
            portaMentoTime,
            params.a(16, portaMentoTime, masterKeyShift, masterFineTune));
          final byte modDepth = params.b(17);
          controlPanel.N.a(
            modDepth,
            params.a(17, modDepth, masterKeyShift, masterFineTune));
          final byte awmDepth = params.b(18);
          controlPanel.O.a(
            awmDepth,
            params.a(18, awmDepth, masterKeyShift, masterFineTune));
          final byte pmodDepth = params.b(19);
          controlPanel.P.a(
            pmodDepth,
            params.a(19, pmodDepth, masterKeyShift, masterFineTune));
          final byte fmodDepth = params.b(20);
          controlPanel.Q.a(
            fmodDepth,
            params.a(20, fmodDepth, masterKeyShift, masterFineTune));
          final byte cutOffKF = params.b(34);
          controlPanel.W.a(
            cutOffKF,
            params.a(34, cutOffKF, masterKeyShift, masterFineTune));
          final byte resKF = params.b(35);
          controlPanel.X.a(
            resKF,
            params.a(35, resKF, masterKeyShift, masterFineTune));
          final byte priority = params.b(52);
          controlPanel.aj.a(
            priority,
            params.a(52, priority, masterKeyShift, masterFineTune));
          final byte panDir = params.b(0);
          controlPanel.al.a(
            panDir,
            params.a(0, panDir, masterKeyShift, masterFineTune));
          final byte pkfCutoff = params.b(36);
          controlPanel.aa.a(
            pkfCutoff,
            params.a(36, pkfCutoff, masterKeyShift, masterFineTune));
          final byte pkfResonance = params.b(37);
          controlPanel.av.a(
            pkfResonance,
            params.a(37, pkfResonance, masterKeyShift, masterFineTune));
          editorTrackB.a(params.b(3));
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
          // d is called here with an int and again below with a boolean. The == 1 comparison picks
          // the other overload, so removing it changes which method runs.
          controlPanel.a.d(params.c(listID));
          controlPanel.a.a(params.c(arpSwitchID) == 1);
          controlPanel.a.g(params.c(velocityID));
          controlPanel.a.d(params.c(arpTypeID) == 1);
          controlPanel.a.f(params.c(holdID));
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
          controlPanel.d.f(params.c(arp1ID));
          controlPanel.d.h(params.c(arp2ID));
          controlPanel.d.a(params.c(arp3ID) == 1);
          controlPanel.d.d(params.c(arp4ID));

          final boolean drumKit3OtherMemOn = params.c(63) == 1;
          // When value 63 is 1, fixed values of 10 and false replace stored values 26 and 27.
          // Value 28 is applied in either case.
          if (drumKit3OtherMemOn)
          {
            controlPanel.h.b(10);
            controlPanel.h.c(false);
          }
          else
          {
            controlPanel.h.b(params.c(26));
            controlPanel.h.c(params.c(27) == 1);
          }
          controlPanel.h.d(params.c(28));
          // This runs only after h has all its new values. Moving it above the h updates would
          // change what it works from.
          refreshVoiceToggles();

          final boolean kit2OtherMemOn = params.c(64) == 1;
          // This follows the same rule as above, using value 64 for stored values 29 and 30. Value
          // 31 is always applied.
          if (kit2OtherMemOn)
          {
            controlPanel.i.b(10);
            controlPanel.i.c(false);
          }
          else
          {
            controlPanel.i.b(params.c(29));
            controlPanel.i.c(params.c(30) == 1);
          }
          controlPanel.i.d(params.c(31));
          // This runs only after i has its new values. Value 32 is applied to i after this call.
          refreshInstrumentToggle();

          controlPanel.i.f(params.c(32));
          controlPanel.o.b(params.c(33));
          controlPanel.o.a(params.c(34) == 1);
          controlPanel.o.d(params.c(43));
          controlPanel.r.c(params.c(44) == 1);
          controlPanel.r.b(params.c(35));
          controlPanel.v.b(params.c(25));
          controlPanel.v.a(params.c(45) == 1);
          controlPanel.B.c(params.c(59) == 1);
          controlPanel.B.d(params.c(60) == 1);
          controlPanel.B.b(params.c(58));
          controlPanel.F.b(params.c(61));
          controlPanel.F.a(params.c(62) == 1);
          controlPanel.L.b(params.c(24));
          controlPanel.a(params.c(36) == 1);
          // The int and boolean overloads of b are both used. The == 1 on value 50 selects the
          // boolean one.
          controlPanel.b(params.c(57));
          controlPanel.b(params.c(50) == 1);
          controlPanel.d(params.c(38));
          controlPanel.c(params.c(37) == 1);
          controlPanel.au.a(params.c(39) == 1);
          controlPanel.au.b(params.c(40));
          controlPanel.au.d(params.c(41));
          controlPanel.au.b(params.c(42) == 1);
          // The patch itself is handed to the panel last, after all stored settings are in place.
          controlPanel.a(program.v());
        }
      }
      catch (final RuntimeException rre)
      {
      }
    }
  }

  void setEditMode(final boolean editMode, final Context c)
  {
    // Nothing happens when the mode is unchanged, so the listener, the K call, the row refresh and
    // the dialog run only on a real change.
    if (editMode != this.editMode)
    {
      this.editMode = editMode;
      // A null controller is skipped, and the rest of the switch still runs.
      if (this.arpeggioController != null)
      {
        this.arpeggioController.a(editMode);
      }
      // Entering edit mode calls K.x and leaving it calls K.p, both with P, once per change.
      if (editMode)
      {
        K.x(P);
      }
      else
      {
        K.p(P);
      }
      refreshAllRows();
      final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
      // The key defaults to true, so the dialog shows until the stored flag is false. The same key
      // is passed to DialogUtils.a below, so the two strings must stay equal.
      boolean showConfirm = preferences.getBoolean("showNseqEditConfirm", true);
      // The dialog is only considered when entering edit mode, never when leaving it.
      if (editMode && showConfirm)
      {
        final Resources res = c.getResources();
        DialogUtils.a(c, res.getString(StringIds.r), res
            .getString(StringIds.q), "showNseqEditConfirm");
      }
    }
  }
}

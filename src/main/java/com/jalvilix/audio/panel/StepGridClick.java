/*
 * Handles a tap on one step-grid cell, fixed by a note offset and a channel index. In edit mode
 * the model assigns the note at the edit bar and, with applyToSelected, at selected positions.
 * Otherwise the cell's track toggles the note in its data slot 14. Both paths redraw the channel's
 * step state and post the panel's refresh task 20 ms later.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.Track;

class StepGridClick implements View.OnClickListener
{
  final MixerPanel panel;
  final int noteOffset;
  final int channelIndex;


  StepGridClick(MixerPanel panel, int noteOffset, int channelIndex)
  {
    this.panel = panel;
    this.noteOffset = noteOffset;
    this.channelIndex = channelIndex;

  }

  
  @Override
  public void onClick(View view)
  {
    // For example, noteOffset 4 with octaveBase 3 gives 4+4*12=52; sums above 127 wrap negative in
    // the byte cast.
    final byte value;
    final Track track;
    
    // Same note formula as RowKeyClickListener: offset plus (octaveBase+1)*12.
    value = (byte)(noteOffset+(panel.octaveBase+1)*12);

    // Track for this channel at the edited bar of the current part; only the non-edit path uses
    // it.
    track = panel.currentPart().grid[panel.editBar][channelIndex];

    if(panel.editMode)
    {
      int current;
      int index;
      
      MixerModel mixer = panel.model;
      
      current = mixer.assignNote(value,panel.editBar,channelIndex,panel.selectedTrack);

      // A result of 1 plays a preview when notePreview is on; -1 skips the pass over selected
      // positions.
      if(current==1 && MixerPanel.notePreview)
        panel.routeNoteCell(panel.selectedTrack,value,(byte)127,true,false);
      
      if(current!=-1 && panel.applyToSelected)
      {
        final boolean[] patternSelection = panel.selectedPositions;
        // patternSelection must hold at least positionCount entries, as every index below that
        // count is read.
        final int size = mixer.positionCount;
        
        for(index=0;index<size;++index)
        {
          if(patternSelection[index])
          {
            int next = mixer.assignNote(value,index,channelIndex,panel.selectedTrack);
            
            if(next!=-1 && next!=current)
              mixer.assignNote(value,index,channelIndex,panel.selectedTrack);
          }
        }          
      }
    
      panel.refreshStepState(channelIndex);
    }
    else
    {
      // Slot 14 holds the note and -128 marks it empty, so tapping the stored note clears it and
      // any other note replaces it, with a preview.
      if(track.data[14]==value)
        track.data[14]=-128;
      else
      {
        track.data[14]=value;
        
        if(MixerPanel.notePreview)
          panel.routeNoteCell(panel.selectedTrack,value,(byte)127,true,false);
      }
        
      panel.refreshStepState(channelIndex);
    
      if(panel.defaultSelect)
      {
        // The track is armed only while it holds a note.
        track.armed = track.data[14] != -128;
        track.resetVelocity(); 
        panel.refreshNameCell(channelIndex);
        panel.refreshAllSteps();
        panel.refreshKeyboardRowSteps(panel.selectedTrack);
        panel.scheduleRepeat(panel.currentPattern);
      }
      
      if(panel.applyToSelected)
        panel.model.applyChannelMask(panel.editBar,panel.selectedTrack,channelIndex,panel.selectedPositions);
        
      panel.refreshValues();
    }
    
    // Posted on the view so the full refresh runs 20 ms after this tap is handled.
    view.postDelayed(panel.refreshTask,20);  
  }
  
  
}

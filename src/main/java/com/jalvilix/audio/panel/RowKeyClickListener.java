package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Key press that writes a note to the selected track at full velocity.
 */
class RowKeyClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final int noteOffset;


  RowKeyClickListener(MixerPanel panel, int noteOffset)
  {
    this.panel = panel;
    this.noteOffset = noteOffset;
  
  }
  
  
  @Override
  public void onClick(View view)
  {
    final byte value;
    
    // The note is noteOffset plus 12 per octave above -1; octaveBase 3 with offset 4 gives 52.
    // Values above 127 wrap in the byte cast.
    value = (byte)(noteOffset+(panel.octaveBase+1)*12);
    
    panel.setNoteCell(panel.selectedTrack,value,(byte)127,true,false);
    
    // All steps are redrawn only when clickCount is 1.
    if(panel.clickCount == 1)
      panel.refreshAllSteps();
    
    // Release runs 20 ms later, the same delay used by the other press and release handlers.
    view.postDelayed(panel.refreshTask,20);    
  }
  
  
}

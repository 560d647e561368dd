package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class AuxSliderAListener extends VerticalSeekBarListener {
    final MixerPanel screen;
    final VerticalSeekBar slider;

    AuxSliderAListener(MixerPanel mixer, VerticalSeekBar bar) {
        super();
        screen = mixer;
        slider = bar;
    }

    @Override
    public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
        // only user changes write parameters; progress set by code writes nothing
        if (fromUser) {
            int modulePageIndex;
            // the byte cast keeps the low 8 bits, so progress above 127 turns negative, e.g. 200
            // becomes -56
            byte byteValue = (byte) value;
            int guiParam = -1;
            int channelParam3 = -1;
            int index2 = -1;
            switch (screen.bankIndex) {
                case 0:
                    channelParam3 = 4;
                    guiParam = 46;
                    index2 = 5;
                    modulePageIndex = 3;
                    break;
                case 1:
                    channelParam3 = 6;
                    guiParam = 53;
                    index2 = 10;
                    modulePageIndex = 8;
                    break;
                case 2:
                    channelParam3 = 8;
                    guiParam = 60;
                    index2 = 15;
                    modulePageIndex = 13;
                    break;
                // banks other than 0 to 2 leave every id at -1, and the calls below still run with
                // them
                default:
                    modulePageIndex = -1;
                    break;
            }
            GridPatch patch = screen.currentPatch();
            screen.setChannelValue(screen.currentChannel, channelParam3, byteValue, false, guiParam);
            // resync when the first flag is set and the second one is not
            if (patch.host.getFlag(index2) == 1 && patch.host.getFlag(modulePageIndex) == 0) {
                screen.syncPatchState(patch);
            }
            // the label shows the ParamTable value for this bank, not the raw progress
            slider.setValueText(((ParamTable) patch.host).valueFor(screen.bankIndex, byteValue));
            screen.updateSliderView(patch, channelParam3, byteValue, bar);
        }
    }
}

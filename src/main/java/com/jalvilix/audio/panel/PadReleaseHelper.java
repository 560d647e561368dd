package com.jalvilix.audio.panel;

import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.TooltipStateButton;

/**
 * Pad release helper method
 * 
 */

public final class PadReleaseHelper {

    /**
     * @param firstPads First pads array
     * @param firstActive First pad state flag
     * @param firstIndex First pad index
     * @param secondPads Second pads array
     * @param secondActive Second pad state flag
     * @param secondIndex Second pad index
     */

    public static void releasePads (TooltipStateButton firstPads[], boolean firstActive, int firstIndex, TooltipStateButton secondPads[], boolean secondActive, int secondIndex) {

        // A pad is released only when its flag is set and its array is not null. The index must
        // lie within that array.
        if ( firstActive && firstPads!=null ) {

            firstPads[firstIndex].onRelease();
        }

        if ( secondActive && secondPads!=null ) {

            secondPads[secondIndex].onRelease();
        }
    }

    /**
     * The same release for the track keys and pads a played step lit. The flags follow the bank
     * size, which may be larger than the bound pad row: indexes past a row are left alone.
     */
    public static void releasePads (ActionButton keys[], boolean keyActive, int keyIndex, Bank pads[], boolean padActive, int padIndex) {
        if ( keyActive && keys!=null && keyIndex < keys.length ) {
            keys[keyIndex].onRelease();
        }
        if ( padActive && pads!=null && padIndex < pads.length ) {
            pads[padIndex].onRelease();
        }
    }
}

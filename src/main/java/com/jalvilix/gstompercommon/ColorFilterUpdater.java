package com.jalvilix.gstompercommon;

/**
 * Applies the color filter for holder.lastLevel to the neutral drawable. lastLevel must be a valid
 * index into colorFilters.
 */
class ColorFilterUpdater implements Runnable {
    private final BaseMixerScreen holder;

    ColorFilterUpdater(BaseMixerScreen holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.neutralDrawable.setColorFilter(holder.colorFilters[holder.lastLevel]);
    }

}

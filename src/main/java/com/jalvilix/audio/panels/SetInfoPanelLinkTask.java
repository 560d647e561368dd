package com.jalvilix.audio.panels;

/**
 * Marks the index text while the position follows the song.
 */
class SetInfoPanelLinkTask implements Runnable {
    final SetInfoPanel panel;

    SetInfoPanelLinkTask(SetInfoPanel owner) {
        panel = owner;
    }

    public void run() {
        panel.indexText.setActivated(panel.playPosLinked);
    }
}

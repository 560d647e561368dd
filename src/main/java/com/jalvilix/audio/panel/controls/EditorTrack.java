package com.jalvilix.audio.panel.controls;

/**
 * The mixer panel's editor track, which the panel imports but does not use.
 */
public class EditorTrack {
}

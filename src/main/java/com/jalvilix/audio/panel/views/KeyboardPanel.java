package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's keyboard panel, which the panel imports but does not use.
 */
public class KeyboardPanel {
}

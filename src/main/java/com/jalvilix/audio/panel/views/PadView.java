package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's pad view, which the panel imports but does not use.
 */
public class PadView {
}

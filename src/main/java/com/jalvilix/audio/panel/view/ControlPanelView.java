package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's control panel view, which the panel imports but does not use.
 */
public class ControlPanelView {
}

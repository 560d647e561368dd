package com.jalvilix.audio.automation;

/**
 * Where an automation assignment made in a parameter dialog goes; the dialogs hand it on to the
 * automation store with the parameters they assign.
 */
public class AutomationTarget {
}

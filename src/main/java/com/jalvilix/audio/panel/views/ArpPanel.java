package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's arp panel, which the panel imports but does not use.
 */
public class ArpPanel {
}

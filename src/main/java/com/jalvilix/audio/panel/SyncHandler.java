package com.jalvilix.audio.panel;

/**
 * The handler of the panel's link sync (the syncHandler field; nothing sets it yet).
 */
class SyncHandler {
}

package com.amazon.helix.ui.events;

/**
 * Event to inform that the user has requested a manual sync with server.
 */
public class UserInitiatedSyncRequestEvent {
}

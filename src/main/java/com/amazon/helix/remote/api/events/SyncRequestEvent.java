package com.amazon.helix.remote.api.events;

/**
 * Event for syncing data within the user framework of the Android AppFramework SDK.
 *
 */

public class SyncRequestEvent {

}

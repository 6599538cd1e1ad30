package com.amazon.helix.remote.api.events;

/**
 * This class is used to broadcast events when sync is complete.
 * They can be used as action trigger from external source.
 */
public class OnSyncCompleteEvent {

}

package com.amazon.helix.remote.api.events;

/**
 * This event is triggered when sync transactions are complete. The remote module is
 * responsible to broadcast this event whenever the complete sync completes (pull + push).
 * These can be used as action trigger when sync is complete.
 */
public class SyncResponseEvent {

}

/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.amazon.helix.remote.api.events;

public class OnTaskSyncCompleteEvent {
    // Intentionally blank.
}

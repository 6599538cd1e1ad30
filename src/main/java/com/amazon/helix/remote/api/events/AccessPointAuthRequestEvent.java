/*
 * Empty marker event with no data; its type alone is the signal.
 */
package com.amazon.helix.remote.api.events;

public class AccessPointAuthRequestEvent {

}

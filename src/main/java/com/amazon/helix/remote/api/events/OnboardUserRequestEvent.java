package com.amazon.helix.remote.api.events;

/**
 * Event to request a user onboard or login within the user framework of the AppFramework SDK.
 *
 */

public class OnboardUserRequestEvent {

}

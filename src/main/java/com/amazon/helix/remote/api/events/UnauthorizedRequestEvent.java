package com.amazon.helix.remote.api.events;

/**
 * This class is used to broadcast unauthorized events encountered during one of ( pull | push | anon auth response| onboarding).
 * They can be used as action trigger from external source.
 */

public class UnauthorizedRequestEvent {

}

package com.amazon.helix.config;

import org.greenrobot.eventbus.EventBus;

/**
 * A hack to get around the fact that EventBus likes to blow up when multiple similar requests to register are made.
 */
public final class EventBusHack {

    private EventBusHack() {
    }

    /**
     * EventBus.register throws if the subscriber is already registered, so repeated calls become
     * no-ops.
     */
    public static void registerIfNotAlreadyRegistered(EventBus eventBus, Object subscriber) {
        if(!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }
}

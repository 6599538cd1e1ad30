/*
 * Dagger factory for HandlerFactory. create always returns the shared INSTANCE, and each get
 * constructs a new HandlerFactory; these hold no state, so separate instances behave alike.
 */
package com.amazon.switchyard.logging.util;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link HandlerFactory} objects; one factory INSTANCE serves every caller.
 */
public final class HandlerFactory_Factory implements Factory<HandlerFactory> {
    private static final HandlerFactory_Factory INSTANCE = new HandlerFactory_Factory();

    @Override
    public HandlerFactory get() {
        return new HandlerFactory();
    }

    public static Factory<HandlerFactory> create() {
        return INSTANCE;
    }
}

/*
 * Dagger's graph calls create once and keeps the returned INSTANCE; every injection of TimeHelper
 * then goes through get.
 */
package com.amazon.switchyard.logging.util;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link TimeHelper} objects. TimeHelper has no state, so one factory
 * INSTANCE serves every caller; each get() still builds a new TimeHelper.
 */
public final class TimeHelper_Factory implements Factory<TimeHelper> {
    private static final TimeHelper_Factory INSTANCE = new TimeHelper_Factory();

    @Override
    public TimeHelper get() {
        // No caching: two injected TimeHelpers are different objects, which changes nothing
        // because both read the same clocks.
        return new TimeHelper();
    }

    public static Factory<TimeHelper> create() {
        return INSTANCE;
    }
}

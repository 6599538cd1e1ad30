/*
 * Dagger factory for ExponentialRetryHelper, which needs no dependencies. create always hands out
 * the one stateless INSTANCE, while each get returns a separate helper, so callers never share a
 * helper through it.
 */
package com.amazon.switchyard.logging.util;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link ExponentialRetryHelper} objects; one factory INSTANCE serves every
 * caller, and each get() builds a new helper.
 */
public final class ExponentialRetryHelper_Factory implements Factory<ExponentialRetryHelper> {
    private static final ExponentialRetryHelper_Factory INSTANCE = new ExponentialRetryHelper_Factory();

    @Override
    public ExponentialRetryHelper get() {
        return new ExponentialRetryHelper();
    }

    public static Factory<ExponentialRetryHelper> create() {
        return INSTANCE;
    }
}

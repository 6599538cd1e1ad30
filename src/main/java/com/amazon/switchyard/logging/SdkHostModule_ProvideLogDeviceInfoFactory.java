/*
 * Adapts SdkHostModule.provideLogDeviceInfo to a Factory; every get() returns the one object the
 * host passed in.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link LogDeviceInfo} that SdkHostModule.provideLogDeviceInfo supplies.
 */
public final class SdkHostModule_ProvideLogDeviceInfoFactory implements Factory<LogDeviceInfo> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideLogDeviceInfoFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public LogDeviceInfo get() {
        // Only the object itself is checked for null; its string fields, such as the identity pool
        // id, pass unchecked.
        return Preconditions.checkNotNull(
                module.provideLogDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogDeviceInfo> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideLogDeviceInfoFactory(module);
    }
}

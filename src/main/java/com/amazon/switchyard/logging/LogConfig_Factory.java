package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.TimeHelper;

/**
 * A {@link Factory} for {@link LogConfig} objects.
 */
public final class LogConfig_Factory implements Factory<LogConfig> {
    /**
     * Providers are kept unresolved and are asked for their dependencies on every get().
     */
    private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;
    private final Provider<TimeHelper> timeHelperProvider;

    /**
     * Construct a {@code LogConfig_Factory}.
     *
     * @param sharedPreferencesWrapperProvider The {@link Provider} for
     *                                         of {@link SharedPreferencesWrapper}.
     * @param timeHelperProvider The {@link Provider} for the {@link TimeHelper}.
     */
    public LogConfig_Factory(final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
                             final Provider<TimeHelper> timeHelperProvider) {
        this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
        this.timeHelperProvider = timeHelperProvider;
    }

    /**
     * Get an instance of {@link LogConfig}. This is normally called by the dependency
     * injections framework.
     */
    @Override
    public LogConfig get() {
        // Builds a new LogConfig on every call. This factory does no caching of its own.
        return new LogConfig(
                sharedPreferencesWrapperProvider.get(),
                timeHelperProvider.get()
        );
    }

    /**
    * Create a factory which builds {@link LogConfig} objects from the given providers.
    */
    public static Factory<LogConfig> create(final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
                                            final Provider<TimeHelper> timeHelperProvider) {
        // Gives the same result as the constructor, but typed as the Factory interface.
        return new LogConfig_Factory(sharedPreferencesWrapperProvider, timeHelperProvider);
    }
}

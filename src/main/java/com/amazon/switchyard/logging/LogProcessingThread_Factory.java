/*
 * Makes LogProcessingThread instances. Each get() builds the thread around a freshly requested
 * LogcatCollector, then applies members injection. A Thread can be started at most once, so a new
 * collection run asks this factory again for a new thread.
 */
package com.amazon.switchyard.logging;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogProcessingThread} objects. Each get() builds a new, unstarted
 * thread and passes it through the members injector.
 */
public final class LogProcessingThread_Factory implements Factory<LogProcessingThread> {
    private final MembersInjector<LogProcessingThread> logProcessingThreadMembersInjector;
    private final Provider<LogcatCollector> logcatCollectorProvider;

    public LogProcessingThread_Factory(
            final MembersInjector<LogProcessingThread> logProcessingThreadMembersInjector,
            final Provider<LogcatCollector> logcatCollectorProvider) {
        this.logProcessingThreadMembersInjector = logProcessingThreadMembersInjector;
        this.logcatCollectorProvider = logcatCollectorProvider;
    }

    @Override
    public LogProcessingThread get() {
        LogProcessingThread instance = new LogProcessingThread(logcatCollectorProvider.get());
        // Members injection runs after the constructor, so anything it sets is not there while the
        // constructor runs. The thread is still unstarted at this point.
        logProcessingThreadMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LogProcessingThread> create(
            final MembersInjector<LogProcessingThread> logProcessingThreadMembersInjector,
            final Provider<LogcatCollector> logcatCollectorProvider) {
        return new LogProcessingThread_Factory(logProcessingThreadMembersInjector, logcatCollectorProvider);
    }
}

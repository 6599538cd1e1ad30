/** Stand-in for the logging SDK's relocated copy of Dagger's MembersInjectors: the injector that injects nothing. */
package com.amazon.switchyard.logging.dagger.internal;

import com.amazon.switchyard.logging.dagger.MembersInjector;

public final class MembersInjectors {
    private MembersInjectors() {
    }

    public static <T> MembersInjector<T> noOp() {
        return instance -> Preconditions.checkNotNull(instance);
    }
}

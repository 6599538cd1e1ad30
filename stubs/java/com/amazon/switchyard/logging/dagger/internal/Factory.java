/** Stand-in for the logging SDK's relocated copy of Dagger's Factory: a generated Provider. */
package com.amazon.switchyard.logging.dagger.internal;

import com.amazon.switchyard.logging.javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}

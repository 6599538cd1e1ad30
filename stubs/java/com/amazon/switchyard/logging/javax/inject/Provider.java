/** Stand-in for the logging SDK's relocated copy of javax.inject.Provider: gives an instance of T. */
package com.amazon.switchyard.logging.javax.inject;

public interface Provider<T> {
    T get();
}

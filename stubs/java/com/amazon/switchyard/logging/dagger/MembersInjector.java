/** Stand-in for the logging SDK's relocated copy of Dagger's MembersInjector: fills in an instance's injected fields. */
package com.amazon.switchyard.logging.dagger;

public interface MembersInjector<T> {
    void injectMembers(T instance);
}

/** Stand-in for the logging SDK's relocated copy of javax.inject.Singleton: one instance per component. */
package com.amazon.switchyard.logging.javax.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Singleton {
}

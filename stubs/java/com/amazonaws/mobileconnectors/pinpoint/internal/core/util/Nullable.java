/** Stand-in for the AWS SDK's Pinpoint Nullable annotation: marks a value that may be null. */
package com.amazonaws.mobileconnectors.pinpoint.internal.core.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface Nullable {
}

package com.amazon.helix.serializers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark required fields for JSON serialization and deserialization.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@SuppressWarnings("PMD.UnusedPrivateMethod")
public @interface JsonRequired {
}

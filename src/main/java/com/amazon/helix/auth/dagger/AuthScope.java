/*
 * Dagger scope limiting AuthScope bindings to one instance per AuthComponent.
 */
package com.amazon.helix.auth.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthScope {
}

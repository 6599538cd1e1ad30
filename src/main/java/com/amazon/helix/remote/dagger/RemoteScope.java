/*
 * Runtime-retained scope annotation carried by RemoteComponent, which ties bindings marked with it
 * to one component instance.
 */
package com.amazon.helix.remote.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteScope {
}

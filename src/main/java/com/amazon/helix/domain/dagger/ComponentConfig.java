package com.amazon.helix.domain.dagger;

import com.google.common.base.Supplier;

import java.util.Objects;

/**
 * Extendable component configuration class. This includes getters and setters for a scoped component.
 * @param <TSubComponent> Type of the scoped component
 */
public class ComponentConfig<TSubComponent> {
    private Supplier<TSubComponent> componentBuilder;
    private TSubComponent scopedComponent;

    public void setComponentBuilder(Supplier<TSubComponent> componentBuilder) {
        this.componentBuilder = componentBuilder;
    }

    public TSubComponent getScopedComponent() {
        return scopedComponent;
    }

    protected ComponentConfig() {}

    /**
     * Instantiates a scoped component from the component builder.
     */
    public void initScope() {
        // setComponentBuilder must run first, or this throws NullPointerException; each call
        // builds a new component, replacing the previous one.
        scopedComponent = Objects.requireNonNull(componentBuilder).get();
    }

    /**
     * Sets the scoped component to null.
     */
    public void finishScope() {
        // getScopedComponent returns null from here until initScope runs again.
        scopedComponent = null;
    }
}

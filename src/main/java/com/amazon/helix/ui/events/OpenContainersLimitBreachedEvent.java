/*
 * Adds a required list of container ids to the unrecognized-barcode event.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;

import java.util.List;

import lombok.NonNull;

/**
 * Equality and hashCode are inherited from the parent, so containerIds has no effect on them.
 */
public class OpenContainersLimitBreachedEvent extends BarcodeNotRecognizedEvent {
    public List<String> getContainerIds() {
        return containerIds;
    }

    List<String> containerIds;

    /**
     * The id becomes the parent's barcode; a null list throws IllegalArgumentException only after
     * the parent fields have been set.
     */
    public OpenContainersLimitBreachedEvent(String id, BarcodeNotRecognizedErrorCode errorCode, @NonNull List<String> containerIds) {
        super(id, errorCode);
        if (containerIds == null) {
            throw new IllegalArgumentException("containerIds is null");
        }
        this.containerIds = containerIds;
    }
}

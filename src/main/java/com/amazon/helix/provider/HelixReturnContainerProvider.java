/*
 * Declares how return containers are stored and read: batch and single add, update and delete, a
 * full wipe, and lookups by identifier, label or identifier suffix.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.google.common.base.Optional;

import java.util.Collection;
import java.util.List;

import lombok.NonNull;

public interface HelixReturnContainerProvider {

    void addContainers(Collection<HelixReturnContainer> helixReturnContainer);

    void deleteContainers(Collection<HelixReturnContainer> helixReturnContainer);

    void deleteContainer(HelixReturnContainer helixReturnContainer);

    void addContainer(HelixReturnContainer helixReturnContainer);

    void updateContainers(Collection<HelixReturnContainer> helixReturnContainer);

    void updateContainer(HelixReturnContainer helixReturnContainer);

    List<HelixReturnContainer> getAllContainers();

    void deleteAll();

    /**
     * Lookup by full identifier yields one container, while the label lookup below returns a list
     * and the suffix lookup wraps its result in a Guava Optional.
     */
    HelixReturnContainer getContainersByIdentifier(@NonNull final String containerIdentifier);

    List<HelixReturnContainer> getContainersByLabel(@NonNull final String containerLabel);

    Optional<HelixReturnContainer> getContainersByIdentifierSuffix(@NonNull final String identifierSuffix);
}

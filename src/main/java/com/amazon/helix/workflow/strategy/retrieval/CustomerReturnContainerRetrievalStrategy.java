package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

/**
 * Customer Return Box Retrieval Strategy is responsible for requesting the expected boxes applicable to a workflow
 * that performs customer returns
 */
@Singleton
public class CustomerReturnContainerRetrievalStrategy implements WorkflowDataSource<HelixReturnContainer, String> {
    private HelixReturnContainerProvider helixReturnContainerProvider;

    @Inject
    public CustomerReturnContainerRetrievalStrategy(@NonNull HelixReturnContainerProvider helixReturnContainerProvider) {
        if (helixReturnContainerProvider == null) {
            throw new IllegalArgumentException("helixReturnContainerProvider is null");
        }

        this.helixReturnContainerProvider = helixReturnContainerProvider;
    }

    /**
     * Performs a search in the database of all the return containers that match the container label of the scanned return
     * container, or of all return containers if it has no label
     * @param returnContainer a help return container
     * @return a list of the return containers
     */
    @Override
    public List<HelixReturnContainer> requestRelatedData(@NonNull HelixReturnContainer returnContainer) {
        if (returnContainer == null) {
            throw new IllegalArgumentException("data is null");
        }
        // A null or empty label falls back to all containers, not to the unlabelled ones.
        if (StringUtils.isNotEmpty(returnContainer.getContainerLabel())) {
            return helixReturnContainerProvider.getContainersByLabel(returnContainer.getContainerLabel());
        } else {
            return helixReturnContainerProvider.getAllContainers();
        }
    }

    /**
     * Gets the return container by its container id
     * @param containerId container id of the return container to retrieve
     * @return a return container associated with the container id
     */
    @Override
    public Optional<HelixReturnContainer> requestData(String containerId) {
        // The provider signals a miss with null, which becomes absent here. containerId is passed
        // through without a null check.
        return Optional.fromNullable(helixReturnContainerProvider.getContainersByIdentifier(containerId));
    }

    /**
     * Gets the return container by the suffix of its identifier
     * @param last3DigitBoxId identifier suffix of the return container to retrieve
     * @return Optional of the helix return container
     */
    public Optional<HelixReturnContainer> requestDataBySuffix(String last3DigitBoxId){
        // The provider already returns an Optional, so the result passes through unchanged.
        return helixReturnContainerProvider.getContainersByIdentifierSuffix(last3DigitBoxId);
    }
}

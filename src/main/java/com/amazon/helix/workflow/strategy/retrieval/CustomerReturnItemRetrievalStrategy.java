package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

/**
 * Customer Return Item Retrieval Strategy is responsible for requesting the return item applicable to a workflow
 * that performs customer returns using the return identifier
 */
@Singleton
public class CustomerReturnItemRetrievalStrategy implements WorkflowDataSource<HelixReturnItem, String> {
    private HelixReturnPackageProvider packageProvider;

    @Inject
    public CustomerReturnItemRetrievalStrategy(@NonNull HelixReturnPackageProvider packageProvider) {
        if (packageProvider == null) {
            throw new IllegalArgumentException("packageProvider is null");
        }

        this.packageProvider = packageProvider;
    }

    /**
     * Gets the return item associated with its closest related return identifier
     * @param identifier identifier of the return item to retrieve
     * @return a return item related to the return identifier
     */
    @Override
    public Optional<HelixReturnItem> requestData(String identifier) {
        // A null from the provider becomes absent. The identifier is passed through without a null
        // check.
        return Optional.fromNullable(packageProvider.getReturnItemByIdentifier(identifier));
    }

    /**
     * Returns null since there should not be any related HelixReturnItems from a single HelixReturnItem
     *
     * @param data a help return item
     * @return null
     */
    @Override
    public List<HelixReturnItem> requestRelatedData(HelixReturnItem data) {
        // This always returns null rather than an empty list, so callers must handle null.
        return null;
    }
}

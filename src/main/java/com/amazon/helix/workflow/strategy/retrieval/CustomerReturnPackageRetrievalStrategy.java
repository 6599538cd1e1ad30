package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

/**
 * Customer Return Package Retrieval Strategy is responsible for requesting the expected packages applicable to a workflow
 * that performs customer returns
 */
@Singleton
public class CustomerReturnPackageRetrievalStrategy implements WorkflowDataSource<HelixReturnPackage, String> {
    private HelixReturnPackageProvider helixReturnPackageProvider;

    @Inject
    public CustomerReturnPackageRetrievalStrategy(@NonNull HelixReturnPackageProvider helixReturnPackageProvider) {
        if (helixReturnPackageProvider == null) {
            throw new IllegalArgumentException("helixReturnPackageProvider is null");
        }

        this.helixReturnPackageProvider = helixReturnPackageProvider;
    }

    /**
     * Performs a search in the database for all the return packages, without filtering by recipient
     * @param helixPackage a help return package
     * @return a list of the return packages
     */
    @Override
    public List<HelixReturnPackage> requestRelatedData(@NonNull HelixReturnPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // The argument is only null-checked. Every return package is returned, whichever package
        // was scanned.
        return helixReturnPackageProvider.getAllPackages();
    }

    /**
     * Gets the return package by its closest related return identifier
     * @param identifier identifier of the return package to retrieve
     * @return a return package related to the return identifier
     */
    @Override
    public Optional<HelixReturnPackage> requestData(@NonNull String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        HelixReturnPackage retrievedReturnPackage =  helixReturnPackageProvider.getReturnPackageByIdentifier(identifier);
        // The provider signals a miss with null, which is mapped to absent here.
        if (retrievedReturnPackage == null) {
            return Optional.absent();
        }
        return Optional.of(retrievedReturnPackage);
    }
}

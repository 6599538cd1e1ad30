/*
 * Supplies package data for the carrier drop-off workflow from a HelixPackageProvider: requestData
 * looks up one expected package by a scanned identifier, and requestRelatedData widens that
 * package to the expected packages matching any of its identifiers, or to all expected packages
 * when it has none.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.provider.HelixPackageProvider;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

@Singleton
public class CarrierDropOffRetrievalStrategy implements WorkflowDataSource<HelixPackage, String> {
    private HelixPackageProvider helixPackageProvider;

    @Inject
    public CarrierDropOffRetrievalStrategy(@NonNull HelixPackageProvider helixPackageProvider) {
        // Fails at construction, so both request methods can use the provider without their own
        // null check.
        if (helixPackageProvider == null) {
            throw new IllegalArgumentException("helixPackageProvider is null");
        }

        this.helixPackageProvider = helixPackageProvider;
    }

    @Override
    public List<HelixPackage> requestRelatedData(HelixPackage data) {
        List<HelixPackage> relatedHelixPackages = new ArrayList<>();

        // A null package, a null identifier list and an empty one all fall back to the unfiltered
        // list. Matches are not de-duplicated, so if two identifiers each return the same expected
        // package, it is added twice.
        if (data != null && data.getIdentifiers() != null && !data.getIdentifiers().isEmpty()) {
            for (PackageIdentifier identifier : data.getIdentifiers()) {
                relatedHelixPackages.addAll(helixPackageProvider.getExpectedPackagesByIdentifier(identifier.getIdentifier()));
            }
        } else {
            // Returns the provider's list itself in place of the fresh ArrayList.
            relatedHelixPackages = helixPackageProvider.getAllExpectedPackages();
        }

        return relatedHelixPackages;
    }

    /**
     * Gets the helix package that was scanned during the workflow
     * @param identifier identifier of the expected package
     * @return an optional containing the associated entity that was scanned that we are filtering the related data by
     */
    @Override
    public Optional<HelixPackage> requestData(@NonNull String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        return helixPackageProvider.getExpectedPackageByIdentifier(identifier);
    }
}

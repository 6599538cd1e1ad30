package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

/**
 * Customer Pickup Retrieval Strategy is responsible for requesting the expected packages applicable to a workflow
 * that performs customer pickups
 */
@Singleton
public class CustomerPickupRetrievalStrategy implements WorkflowDataSource<HelixPackage, String> {
    private HelixPackageProvider helixPackageProvider;
    private PickupCodeHasher pickupCodeHasher;

    /**
     * Only the package provider is null-checked. A null hasher fails later, on the first
     * requestData call.
     */
    @Inject
    public CustomerPickupRetrievalStrategy(@NonNull HelixPackageProvider helixPackageProvider, PickupCodeHasher pickupCodeHasher) {
        if (helixPackageProvider == null) {
            throw new IllegalArgumentException("helixPackageProvider is null");
        }

        this.helixPackageProvider = helixPackageProvider;
        this.pickupCodeHasher = pickupCodeHasher;
    }

    /**
     * Performs a search in the database of all packages to be picked up that are associated with the recipientId
     * @param helixPackage a helix package to leverage for filtering packages associated to a customers behind the scenes
     * @return a list of all the helix packages that are related to the scanned package
     */
    @Override
    public List<HelixPackage> requestRelatedData(@NonNull HelixPackage helixPackage) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        // Matching is by recipient id alone, so every package awaiting pickup for that recipient
        // is returned.
        return helixPackageProvider.getAllPackagesToBePickedUpFromCustomerAssociatedWithRecipientId(helixPackage.getRecipientId());
    }

    /**
     * Gets the helix package that was scanned during the workflow
     * @param identifier a valid pickup code
     * @return an optional containing the associated entity that was scanned that we are filtering the related data by
     */
    @Override
    public Optional<HelixPackage> requestData(@NonNull String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        // One pickup code can yield several hashed values. Each is tried against the stored
        // customer pickup codes.
        Set<String> hashedValues = pickupCodeHasher.getHashedValues(identifier);
        // The outer Optional records whether any hash matched, and the inner one holds the
        // provider's result as returned.
        Optional<Optional<HelixPackage>> helixPackageOptional = Optional.absent();
        // The first hash that finds a package stops the search, so the set's iteration order
        // decides between several matches.
        for (String hashedValue: hashedValues) {
            Optional<HelixPackage> maybeHelixPackage = helixPackageProvider.getPackageByCustomerPickupCode(hashedValue);
            if (maybeHelixPackage.isPresent()) {
                helixPackageOptional = Optional.of(maybeHelixPackage);
                break;
            }
        }
        // With no match, or an empty hash set, the supplier yields an absent package.
        return helixPackageOptional.or(Optional::absent);
    }
}

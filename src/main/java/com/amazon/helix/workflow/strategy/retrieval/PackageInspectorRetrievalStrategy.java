package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

/**
 * One shared instance serves every request; it holds only the two injected providers and a fixed
 * type list, with no per-call state.
 */
@Singleton
public class PackageInspectorRetrievalStrategy implements WorkflowDataSource<HelixPackage, String> {

    /**
     * A package counts as unwanted if it has an event of any one of these three types.
     */
    private final List<PackageEventType> UNWANTED_PACKAGE_HISTORY_EVENT_TYPES = ImmutableList
        .of(PackageEventType.MISSING, PackageEventType.REJECTED_DAMAGED, PackageEventType.REJECTED_UNWANTED);

    private final HelixPackageProvider helixPackageProvider;
    private final PackageHistoryEventProvider packageHistoryEventProvider;

    @Inject
    public PackageInspectorRetrievalStrategy(@NonNull final HelixPackageProvider helixPackageProvider,
                                             @NonNull final PackageHistoryEventProvider packageHistoryEventProvider) {
          this.helixPackageProvider = helixPackageProvider;
          this.packageHistoryEventProvider = packageHistoryEventProvider;
    }

      /**
     * API to retrieve list of {@link HelixPackage} which didn't encounter
     * {@link com.amazon.helix.domain.entities.PackageHistoryEvent} of type MISSING, REJECTED_DAMAGED,
     * REJECTED_UNWANTED. In other words packages that have been found to be in good condition.
     *
     * @param helixPackage - not used for this retrieval strategy implementation.
     * @return {@link List<HelixPackage>} - the in-store packages without unwanted events.
     */
    @Override
    public List<HelixPackage> requestRelatedData(@Nullable final HelixPackage helixPackage) {
        final List<HelixPackage> helixPackagesInStore = helixPackageProvider.getAllInStorePackages();
        // This removes entries from the list the provider returned, so that list must be mutable.
        // removeAll matches by equals, so an in-store entry equal to an unwanted one is dropped as
        // well.
        helixPackagesInStore.removeAll(unWantedHelixPackageList(helixPackagesInStore));
        return helixPackagesInStore;
    }

    /**
     * API to retrieve {@link HelixPackage} which didn't encounter
     * {@link com.amazon.helix.domain.entities.PackageHistoryEvent} of type MISSING, REJECTED_DAMAGED,
     * REJECTED_UNWANTED. In other words packages that have been found to be in good condition.
     *
     * @param identifier - package identifier. Used for retrieving {@link HelixPackage}.
     * @return {@link Optional<HelixPackage>} - absent if not found or the package is unwanted.
     */
    @Override
    public Optional<HelixPackage> requestData(@NonNull final String identifier) {
        // An absent result is passed back unchanged; only a package that was found gets checked
        // for unwanted events.
        final Optional<HelixPackage> helixPackage = helixPackageProvider.getInStorePackageByIdentifier(identifier);
        if (helixPackage.isPresent() && isUnWantedHelixPackage(helixPackage.get())) {
            return Optional.absent();
        }
        return helixPackage;
    }

    /**
     * Iterates the {@link List<HelixPackage>} passed in and retrieves those packages which have unwanted package history event.
     *
     * @param helixPackagesInStore {@link List<HelixPackage>} - packages to check.
     * @return {@link List<HelixPackage>} - the unwanted packages.
     */
    private List<HelixPackage> unWantedHelixPackageList(final List<HelixPackage> helixPackagesInStore) {
        final List<HelixPackage> unWantedHelixPackageList = new ArrayList<>();

        // Unwanted packages are collected into a separate list rather than removed here, because
        // removing from the list while iterating it would throw ConcurrentModificationException.
        for (final HelixPackage helixPackage : helixPackagesInStore) {
            if (isUnWantedHelixPackage(helixPackage)) {
                unWantedHelixPackageList.add(helixPackage);
            }
        }

        return unWantedHelixPackageList;
    }

    /**
     * Checks whether the package has any unwanted package history event.
     *
     * @param helixPackage {@link HelixPackage} - package to check.
     * @return boolean - true if package is unwanted, false otherwise.
     */
    private boolean isUnWantedHelixPackage(final HelixPackage helixPackage) {
        for (final PackageEventType eventType : UNWANTED_PACKAGE_HISTORY_EVENT_TYPES) {
            // Each type is looked up separately and the loop stops at the first hit. A package
            // with no unwanted events costs three lookups, so ten such packages cost thirty.
            if (packageHistoryEventProvider.getEventsForPackageIdAndEventType(helixPackage.getPackageId(), eventType).isPresent()) {
                return true;
            }
        }
        return false;
    }
}

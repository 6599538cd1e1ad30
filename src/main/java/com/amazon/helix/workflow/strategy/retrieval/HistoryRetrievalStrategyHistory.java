package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

/**
 * Supplies the HISTORY workflow's events, using the same provider query that DelegateFinder uses
 * to choose that workflow.
 */
@Singleton
public class HistoryRetrievalStrategyHistory implements HistoryWorkflowDataSource<PackageHistoryEvent, String> {
    private PackageHistoryEventProvider packageHistoryEventProvider;

    @Inject
    public HistoryRetrievalStrategyHistory(@NonNull PackageHistoryEventProvider packageHistoryEventProvider) {
        if (packageHistoryEventProvider == null) {
            throw new IllegalArgumentException("packageHistoryEventProvider is null");
        }

        this.packageHistoryEventProvider = packageHistoryEventProvider;
    }

    /**
     * Gets a list of all history events for the specified identifier
     * @param identifier the scanned identifier
     * @return list of package past events associated w/this unknown barcode
     */
    @Override
    public List<PackageHistoryEvent> retrieveData(@NonNull String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        // All events for the identifier are returned. An empty list here corresponds to
        // DelegateFinder returning absent instead of HISTORY.
        return packageHistoryEventProvider.getEventsForUnknownIdentifier(identifier);
    }
}

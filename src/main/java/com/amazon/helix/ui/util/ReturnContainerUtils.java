package com.amazon.helix.ui.util;

import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * A Util class for all helper methods related to returns.
 */
public final class ReturnContainerUtils {

    /**
     * Returns the open containers limit from FeatureMetadata using the passed in strategy, or the default if not present.
     *
     * @param strategy - {@link CustomerReturnFeatureRetrievalStrategy}
     * @return a limit of open containers
     */
    public static int getOpenContainersLimit(final CustomerReturnFeatureRetrievalStrategy strategy) {
        // Uses DEFAULT_OPEN_CONTAINERS_LIMIT (1) when no feature metadata is present. The Integer
        // is unboxed to int on return.
        return strategy.requestData(null).transform(HelixReturnFeatureMetadata::getOpenContainersLimit)
                .or(ReturnConstants.DEFAULT_OPEN_CONTAINERS_LIMIT);
    }

    /**
     * Removes any inactive containers from the passed in list of containers.
     *
     * @param returnedContainersList the list of containers to filter
     */
    public static void removeInactiveContainers(final List<HelixReturnContainer> returnedContainersList) {
        // Removes through the iterator so entries can be dropped mid-traversal. Removing through
        // the list in a for-each would throw ConcurrentModificationException. The list must be
        // modifiable.
        for (final Iterator<HelixReturnContainer> iterator = returnedContainersList.iterator(); iterator.hasNext();) {
            final HelixReturnContainer returnContainer = iterator.next();
            // Keeps only containers whose state is in ACTIONABLE_STATES. Everything else is
            // removed in place.
            if (!ReturnContainerState.ACTIONABLE_STATES.contains(returnContainer.getPackageState())) {
                iterator.remove();
            }
        }
    }

    /**
     * Private constructor to avoid accidental instantiation.
     */
    private ReturnContainerUtils() {}
}

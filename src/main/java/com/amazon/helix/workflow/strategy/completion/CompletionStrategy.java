package com.amazon.helix.workflow.strategy.completion;

import com.amazon.helix.ui.domain.HelixPackageItem;

import java.util.List;

/**
 * Defines the strategy for processing the final completion of a list of Helix packages.
 * Implementations of this interface handle how packages should be finalized after workflows.
 */
public interface CompletionStrategy {

  /**
   * Completes the Helix workflow for the provided list of packages
   * by executing a completion strategy.
   *
   * @param packageItems the list of {@link HelixPackageItem} objects to complete
   */
  void complete(List<HelixPackageItem> packageItems);

}

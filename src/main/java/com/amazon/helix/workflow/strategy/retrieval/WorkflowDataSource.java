/*
 * Lookup contract: one optional item by key, plus items related to an item.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.google.common.base.Optional;

import java.util.List;

public interface WorkflowDataSource<T, S> {

  List<T> requestRelatedData(T data);
  Optional<T> requestData(S primaryKey);
}

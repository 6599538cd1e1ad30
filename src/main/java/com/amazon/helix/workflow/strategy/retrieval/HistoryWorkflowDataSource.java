/*
 * Contract that returns a list of items for a key.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import java.util.List;

/**
 * Callers pass the key type S and get back a list of T.
 */
public interface HistoryWorkflowDataSource<T, S> {

  List<T> retrieveData(S primaryKey);
}

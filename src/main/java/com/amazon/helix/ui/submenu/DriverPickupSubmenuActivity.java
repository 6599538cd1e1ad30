/*
 * Shows the driver pickup submenu. It injects its fields, lets the base class build the option
 * list, and requests a sync of return containers. It skips the menu entirely when only one option
 * remains. Which options appear depends on whether the customer return feature is enabled, which
 * is read through the retrieval strategy each time the list is built.
 */
package com.amazon.helix.ui.submenu;

import android.os.Bundle;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncRequestEvent;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DriverPickupSubmenuActivity extends SubmenuActivity {
  private static final String TAG = DriverPickupSubmenuActivity.class.getCanonicalName();

  @Inject @Named("Driver Pickup Submenu")
  List<SubmenuItem> workflowItemList;

  @Inject
  EventBus eventBus;

  @Inject
  CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Timber.tag(TAG).i("Starting DriverPickupSubmenuActivity.");
    // Injection must come before super.onCreate, because the base onCreate calls
    // getWorkflowItemList, which reads workflowItemList and returnFeatureRetrievalStrategy.
    HelixApplication.getApplicationComponent().inject(this);
    super.onCreate(savedInstanceState);
    List<SubmenuItem> WorkflowItemList = getWorkflowItemList();
    // Trigger pull sync for RETURN_CONTAINERS by default
    // when driver initiates Pickup workflow
    eventBus.postSticky(new WorkFlowInitiatedSyncRequestEvent("RETURN_CONTAINERS_PULL_SYNC"));
    // Example: two configured items, one of them CLOSE_CONTAINER_SUBMENU, with returns disabled,
    // leave one item, so the activity opens that item's workflow at once and closes itself.
    if (WorkflowItemList.size() == 1) {
      switchToCorrespondingActivity(WorkflowItemList.get(0).getWorkflowState());
      finish();
    }
  }

  @Override
  List<SubmenuItem> getWorkflowItemList() {
    List<SubmenuItem> workflowItems = new ArrayList<>();
    if (isReturnSupported()) {
      return workflowItemList;
    }

    for (SubmenuItem workflowItem : workflowItemList) {
      if (workflowItem.getWorkflowState() != WorkflowState.CLOSE_CONTAINER_SUBMENU) {
        workflowItems.add(workflowItem);
      }
    }

    return workflowItems;
  }

  boolean isReturnSupported() {
    Optional<HelixReturnFeatureMetadata> featureMetadataOptional = returnFeatureRetrievalStrategy.requestData(null);

    return featureMetadataOptional.isPresent() && featureMetadataOptional.get().getIsEnabled();
  }
}

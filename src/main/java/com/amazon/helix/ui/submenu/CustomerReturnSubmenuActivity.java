package com.amazon.helix.ui.submenu;

import android.os.Bundle;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Displays the Customer Returns options list to the user.
 * Presents the list of either 1 or 2 options required by the user to perform customer returns.
 * This SubmenuActivity has 2 cases:
 * <p>
 * 1) Backoffice container sorting is ON, user should be able to choose between both options ("Sort Returns"
 * and "Scan Return Code") to scan return items.
 * 2) Backoffice container sorting is OFF, user is directly redirected to "Scan Return Code" activity.
 */
public class CustomerReturnSubmenuActivity extends SubmenuActivity {

    private final static String TAG = CustomerReturnSubmenuActivity.class.getName();

    @Inject
    @Named("Customer Return Submenu")
    List<SubmenuItem> workflowItemList;

    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting CustomerReturnSubmenuActivity.");
        // Injection precedes super.onCreate and the sorting check, which use the injected fields.
        HelixApplication.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        //By default redirect to next activity directly if backoffice container sorting is off.
        if (!isBackofficeContainerSortingEnabled()) {
            // This branch also runs when the feature data or its flag is missing. After finish()
            // the method continues and still sets the help context.
            Timber.tag(TAG).d("Backoffice sorting is disabled.");
            switchToCorrespondingActivity(WorkflowState.CUSTOMER_RETURN_CODE_SCAN);
            finish();
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN_SPLIT_SUBMENU);
    }

    /**
     * Removes "SCAN_RETURN_ID" if backoffice container sorting is off(in this case, driver directly
     * sorts the return items to corresponding containers in the truck).
     */
    @Override
    List<SubmenuItem> getWorkflowItemList() {
        // When sorting is off, every SCAN_RETURN_ID item is dropped. Otherwise the injected list
        // is returned unchanged.
        if (!isBackofficeContainerSortingEnabled()) {
            final List<SubmenuItem> itemListWithoutSortReturn = new ArrayList<>();
            for (SubmenuItem submenuItem : workflowItemList) {
                if (submenuItem.getWorkflowState() != WorkflowState.SCAN_RETURN_ID) {
                    itemListWithoutSortReturn.add(submenuItem);
                }
            }
            return itemListWithoutSortReturn;
        }
        return workflowItemList;
    }

    /**
     * Returns whether the container sorting is ON or OFF.
     * If the signal is not received then this function returns false by default.
     */
    private boolean isBackofficeContainerSortingEnabled() {
        // Requested afresh on each call, so onCreate and getWorkflowItemList each make their own
        // request.
        final Optional<HelixReturnFeatureMetadata> returnFeature = returnFeatureRetrievalStrategy.requestData(null);
        // The null check must come before the Boolean flag is unboxed, which would otherwise throw
        // on a missing value.
        return returnFeature.isPresent()
                && (returnFeature.get().getIsBackofficeContainerSortingEnabled() != null)
                && (returnFeature.get().getIsBackofficeContainerSortingEnabled());
    }
}

package com.amazon.helix.ui.submenu;

import android.os.Bundle;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Displays the Driver Selection required by the user to perform carrier pickup.
 * This SubmenuActivity has 2 cases:
 * 1) Both the types of carriers are available in the store.
 * 2) Only one type of carrier is available in the store, user is directly redirected to corresponding
 * activity.
 */
public class CarrierSelectionSubmenuActivity extends SubmenuActivity {

    private final static String TAG = DriverPickupSubmenuActivity.class.getName();

    @Inject
    @Named("Carrier Selection Submenu")
    List<SubmenuItem> workflowItemList;

    @Inject
    HelixPackageProvider helixPackageProvider;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting CarrierSelectionSubmenuActivity.");
        // Injection must precede the calls below, because workflowItemList, helixPackageProvider
        // and inContextHelpHandler are unset until then.
        HelixApplication.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        setSubmenuTitle(R.string.carrier_selection_submenu_title_string);
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.DRIVER_SELECTION_SUBMENU);

        //Redirect user directly if only single type of carrier pickup packages are available
        final List<SubmenuItem> workflowItemList = getWorkflowItemList();
        // With exactly one option the menu is skipped: the matching workflow starts and this
        // activity finishes. Zero options leave the empty menu open.
        if (workflowItemList.size() == 1) {
            switchToCorrespondingActivity(workflowItemList.get(0).getWorkflowState());
            finish();
        }
    }

    /**
     * Removes appropriate menu item based on packages available on the store.
     * If no amazon packages are available then removes amazon daa and vice versa.
     */
    @Override
    List<SubmenuItem> getWorkflowItemList() {

        // Both filtered variants are built first, and the package lists below decide which one is
        // returned.
        final List<SubmenuItem> itemListWithoutAmazonDAA = new ArrayList<>();
        final List<SubmenuItem> itemListWithout3PDAA = new ArrayList<>();
        for (SubmenuItem submenuItem : workflowItemList) {
            if (submenuItem.getWorkflowState() != WorkflowState.MANUAL_CARRIER_PICKUP) {
                itemListWithoutAmazonDAA.add(submenuItem);
            }
        }
        for (SubmenuItem submenuItem : workflowItemList) {
            if (submenuItem.getWorkflowState() != WorkflowState.AUTO_CARRIER_PICKUP) {
                itemListWithout3PDAA.add(submenuItem);
            }
        }

        // If the Amazon driver pickup list is empty, AUTO_CARRIER_PICKUP is dropped. This check
        // runs first, so when both lists are empty only that item is removed.
        if (helixPackageProvider.getAllPackagesForAmazonDriverPickup().isEmpty()) {
            return itemListWithout3PDAA;
        }
        // If only the 3P list is empty, MANUAL_CARRIER_PICKUP is dropped.
        if (helixPackageProvider.getAllPackagesFor3PDriverPickup().isEmpty()) {
            return itemListWithoutAmazonDAA;
        }
        return workflowItemList;
    }

    @Override
    protected SubmenuChoiceAdapter.SubmenuType getOptionListLayoutType() {
        return SubmenuChoiceAdapter.SubmenuType.TEXT_ITEM;
    }
}

/*
 * Decides which carrier drop-off choices the submenu offers and skips the menu when only one
 * choice remains. If the store's pickup configuration does not enable the Amazon carrier
 * handshake, only the third-party item is offered. Otherwise the expected packages are scanned
 * once to see whether any are Amazon-carrier and any are other-carrier, and the items are picked
 * from that pair. onCreate must run injection before anything reads the injected fields, and it
 * finishes the activity right after forwarding when the list has a single item.
 */
package com.amazon.helix.ui.submenu;

import android.os.Bundle;
import android.util.Pair;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.CarrierType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Displays a menu to select between 3PL and Amazon drop off packages
 */
public class CarrierDropOffSubmenuActivity extends SubmenuActivity
{

    @Inject
    @Named("Amazon Carrier Drop Off Submenu")
    SubmenuItem amazonCarrierDropOffSubmenuItem;

    @Inject
    @Named("3P Carrier Drop Off Submenu")
    SubmenuItem otherCarrierDropOffSubmenuItem;

    @Inject
    PickupConfigAdapter pickupConfigAdapter;

    @Inject
    HelixPackageProvider helixPackageProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection comes first so that inContextHelpHandler, pickupConfigAdapter and
        // helixPackageProvider are set before super.onCreate and the lines below use them.
        HelixApplication.getApplicationComponent().inject(this);

        super.onCreate(savedInstanceState);
        setSubmenuTitle(R.string.carrier_drop_off_submenu_title);

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.DRIVER_DROP_OFF_SUBMENU);

        List<SubmenuItem> workflowItemList = getWorkflowItemList();
        // One option leaves nothing to choose, so the activity jumps to that item's workflow and
        // closes itself; for example, a store without the handshake enabled gets only the
        // third-party item and lands straight on it.
        if (workflowItemList.size() == 1)
        {
            switchToCorrespondingActivity(workflowItemList.get(0).getWorkflowState());

            finish();
        }
    }

    @Override
    protected SubmenuChoiceAdapter.SubmenuType getOptionListLayoutType()
    {
        return SubmenuChoiceAdapter.SubmenuType.TEXT_ITEM;
    }

    @Override
    List<SubmenuItem> getWorkflowItemList()
    {
        // With the handshake disabled, the expected packages are not consulted at all.
        if (!isStoreInAMZLHandshakeAllowedList(pickupConfigAdapter))
        {
            return ImmutableList.of(otherCarrierDropOffSubmenuItem);
        }

        Pair<Boolean, Boolean> expectedPackagesTypes = getExpectedPackagesTypes();
        // first means at least one Amazon-carrier package is expected, second means at least one
        // other-carrier package is expected.
        if (expectedPackagesTypes.first && expectedPackagesTypes.second)
        {
            return ImmutableList.of(amazonCarrierDropOffSubmenuItem,
                    otherCarrierDropOffSubmenuItem);
        }
        else if (expectedPackagesTypes.first)
        {
            return ImmutableList.of(amazonCarrierDropOffSubmenuItem);
        }
        else if (expectedPackagesTypes.second)
        {
            return ImmutableList.of(otherCarrierDropOffSubmenuItem);
        }
        else
        {
            // Reached when no packages are expected (an empty list leaves both flags false), so
            // both options are shown rather than none.
            return ImmutableList.of(amazonCarrierDropOffSubmenuItem,
                    otherCarrierDropOffSubmenuItem);
        }

    }

    /**
     * Returns a Pair with types of expected packages in order to decide which submenu options
     * should be showed.<br>
     * Pair.first is true if there is at least one package expected for AMZL drop off
     * Pair.second is true if there is at least one package expected for non-AMZL drop off
     */
    private Pair<Boolean, Boolean> getExpectedPackagesTypes()
    {
        // Both flags start false, so an empty expected-package list yields (false, false).
        boolean amzlExpected = false;
        boolean thirdPartyExpected = false;

        for (HelixPackage hp : helixPackageProvider.getAllExpectedPackages())
        {
            // A package whose drop-off carrier type is null or anything other than AMZL counts as
            // third-party, because AMZL.equals(null) is false.
            if (CarrierType.AMZL.equals(hp.getDropOffCarrierType()))
            {
                amzlExpected = true;
            }
            else
            {
                thirdPartyExpected = true;
            }
        }

        // Logs the two flags so the chosen menu can be traced.
        Timber.i("Expected package types. AMZL: %s, 3P: %s", amzlExpected, thirdPartyExpected);

        return Pair.create(amzlExpected, thirdPartyExpected);
    }

    /**
     * The store offers the Amazon carrier handshake when its pickup configuration enables it.
     */
    private boolean isStoreInAMZLHandshakeAllowedList(PickupConfigAdapter pickupConfigAdapter)
    {
        // All three conditions must hold: a config present, a non-null handshake section, and
        // isEnabled exactly TRUE; a null isEnabled counts as disabled.
        Optional<PickupConfig> pickupConfig = pickupConfigAdapter.getFeatureConfig();
        return pickupConfig.isPresent() && pickupConfig.get().getAmzlHandshakeConfiguration() != null
                && Boolean.TRUE.equals(pickupConfig.get().getAmzlHandshakeConfiguration().getIsEnabled());
    }
}

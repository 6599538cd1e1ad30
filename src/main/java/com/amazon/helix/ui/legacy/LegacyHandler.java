/*
 * Supports a legacy pickup flow that is keyed by a fixed code read from string resources. A
 * scanned barcode belongs to this flow only when it equals that code and the provider has in-store
 * legacy packages. handleLegacyWorkflow fills an empty adapter with those packages, marked as
 * awaiting scan, and emits the code as the pickup code. The flow can complete once no listed
 * package has a customer pickup code and at least one has left the awaiting-scan state. The
 * packages still awaiting scan are then removed on the main thread.
 */
package com.amazon.helix.ui.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Has the required methods and logic required for the Helix app to handle the legacy
 * workflow.
 */
@Singleton
public class LegacyHandler {
    /**
     * This static handler is shared by all instances. Removals posted to it run on the main
     * thread, even when filtering is called from another thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private HelixPackageProvider helixPackageProvider;
    private Context context;
    private EventEmitter eventEmitter;

    @Inject
    public LegacyHandler(@NonNull HelixPackageProvider helixPackageProvider,
                         @NonNull Context context,
                         @NonNull EventEmitter eventEmitter) {
        if (helixPackageProvider == null) {
            throw new IllegalArgumentException("helixPackageProvider is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }
        this.helixPackageProvider = helixPackageProvider;
        this.context = context;
        this.eventEmitter = eventEmitter;
    }

    /**
     * Update the displayed packages so the legacy workflow can be used/seen.
     */
    public void handleLegacyWorkflow(HelixPackageListAdapter helixPackageListAdapter) {
        // An adapter that already has items is left untouched, and no pickup-code event is
        // emitted.
        if (!helixPackageListAdapter.isEmpty()) {
            Timber.d("In legacy flow but the list of packages was already populated.");
            return;
        } else {
            List<HelixPackageItem> items = new ArrayList<>();
            // Every legacy package from the provider is wrapped as AWAITING_SCAN, so none of them
            // counts as processed until its state changes.
            for (HelixPackage legacyHelixPackage : helixPackageProvider.getInStoreLegacyPackages()) {
                items.add(new com.amazon.helix.ui.domain.HelixPackageItem(
                        legacyHelixPackage,
                        UIPackageState.AWAITING_SCAN));
            }
            helixPackageListAdapter.addAll(items);
            // Emit the legacy code as the provided pickup code.
            eventEmitter.emitPickupCodeProvidedEvent(context.getResources().getString(R.string.legacyCode));
        }
    }

    public boolean shouldTheLegacyWorkflowHandleTheBarcode(@NonNull String barcodeValue) {
        if (barcodeValue == null) {
            throw new IllegalArgumentException("input is null");
        }

        // Both conditions must hold. For example, a barcode equal to the legacy code still returns
        // false when the provider has no legacy packages.
        return isTheInputTheLegacyStaticCode(barcodeValue) && isTheLegacyWorkflowSupported();
    }

    /**
     * Indicate if the legacy workflow can be completed given the current state of the packages.
     */
    public boolean canTheLegacyWorkflowBeCompleted(HelixPackageListAdapter helixPackageListAdapter) {
        // An empty adapter passes the first test, because 0 packages without a code equals a count
        // of 0, but it fails the second test, so an empty list never completes.
        return areAllPackagesWithoutACustomerPickupCode(helixPackageListAdapter) &&
                isAtLeastOnePackageProcessed(helixPackageListAdapter);
    }

    /**
     * Once the legacy workflow can be completed, remove the packages still awaiting a scan from the list.
     */
    public void filterProcessedPackagesIfInLegacyMode(HelixPackageListAdapter helixPackageListAdapter) {
        // Removals are gathered first and then posted, so the adapter is not changed while its
        // items are being iterated. Each removal runs later on the main thread, after this method
        // has returned.
        if (canTheLegacyWorkflowBeCompleted(helixPackageListAdapter)) {
            List<HelixPackageItem> packagesToRemove = new ArrayList<>();
            for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
                if (item.getUiPackageState() == UIPackageState.AWAITING_SCAN) {
                    packagesToRemove.add(item);
                }
            }
            for (HelixPackageItem item : packagesToRemove) {
                handler.post(() -> helixPackageListAdapter.remove(item));
            }
        }
    }

    private boolean isTheLegacyWorkflowSupported() {
        // isNotEmpty treats both a null list and an empty list as unsupported.
        return CollectionUtils.isNotEmpty(helixPackageProvider.getInStoreLegacyPackages());
    }

    private boolean isTheInputTheLegacyStaticCode(@NonNull String input) {
        if (input == null) {
            throw new IllegalArgumentException("input is null");
        }
        return input.equals(context.getResources().getString(R.string.legacyCode));
    }

    public boolean areAllPackagesWithoutACustomerPickupCode(HelixPackageListAdapter helixPackageListAdapter) {
        // This compares the adapter's count with the number of items that have no pickup code. For
        // example, 3 items all with null codes gives 3 == 3, which is true, while one item with a
        // code gives 2 != 3, which is false.
        long numberOfPackages = Long.valueOf(helixPackageListAdapter.getCount());
        long numberOfPackagesWithoutAnyCode = 0;
        for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
            if (item.getHelixPackage().getCustomerPickupCode() == null) {
                numberOfPackagesWithoutAnyCode++;
            }
        }

        return numberOfPackagesWithoutAnyCode == numberOfPackages;
    }

    private boolean isAtLeastOnePackageProcessed(HelixPackageListAdapter helixPackageListAdapter) {
        // This counts every item whose state is anything other than AWAITING_SCAN. One scanned
        // item is enough to make the result true.
        long atLeast = 0;
        for (HelixPackageItem item : helixPackageListAdapter.getItems()) {
            if (item.getUiPackageState() != UIPackageState.AWAITING_SCAN) {
                atLeast++;
            }
        }
        return atLeast > 0;
    }
}

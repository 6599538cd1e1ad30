/*
 * Binds package items into list rows through data binding. Unscanned items are kept at the top,
 * and items that become SCANNED move to the end, unless an optional PackageAggregator is present
 * to regroup them. The list given to the constructor is also passed to ArrayAdapter as its backing
 * list, so lookups by package id or barcode read the data being shown. Most mutations are posted
 * to a main-looper Handler and run later on the UI thread in the order they were posted, while
 * lookups run at once on the caller's thread.
 */
package com.amazon.helix.ui.domain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.amazon.helix.R;
import com.amazon.helix.databinding.HelixPackageItemBinding;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.google.common.collect.Iterables;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class HelixPackageListAdapter extends ArrayAdapter<HelixPackageItem> {
    /**
     * A single static Handler is shared by every adapter instance, and it runs posted work on the
     * main thread in FIFO order.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private LayoutInflater inflater;

    private List<HelixPackageItem> helixPackageItemList;

    /**
     * Only when this is true, and the parent view is packageListView, do rows get location info.
     */
    private boolean useNewUIForCounterPlus;
    @Nullable
    private PackageAggregator packageAggregator;

    public HelixPackageListAdapter(@NonNull Context context, int resource,
            @NonNull List<HelixPackageItem> helixPackageItemList) {
        this(context, resource, helixPackageItemList, false, null);
    }

    public HelixPackageListAdapter(@NonNull Context context, int resource,
            @NonNull List<HelixPackageItem> helixPackageItemList,
            @Nullable PackageAggregator packageAggregator) {
        this(context, resource, helixPackageItemList, false, packageAggregator);
    }

    public HelixPackageListAdapter(@NonNull Context context, int resource,
            @NonNull List<HelixPackageItem> helixPackageItemList,
            boolean useNewUIForCounterPlus) {
        this(context, resource, helixPackageItemList, useNewUIForCounterPlus, null);
    }

    public HelixPackageListAdapter(@NonNull Context context, int resource,
        @NonNull List<HelixPackageItem> helixPackageItemList,
        boolean useNewUIForCounterPlus,
        @Nullable PackageAggregator packageAggregator) {
        super(context, resource, helixPackageItemList);
        this.helixPackageItemList = helixPackageItemList;
        this.useNewUIForCounterPlus = useNewUIForCounterPlus;
        this.packageAggregator = packageAggregator;
    }

    /**
     * The aggregator, if any, processes the batch before ArrayAdapter appends it.
     */
    public void addAll(@NonNull List<HelixPackageItem> items){
        if (packageAggregator != null) {
            packageAggregator.groupPackages(items);
        }
        super.addAll(items);
    }

    /**
     * Returns with no change if the item already has this state. For SCANNED without an
     * aggregator, the removal is posted, the state changes at once, and then add is posted. When
     * the two runnables run in order, add no longer finds the package id, so it posts super.add
     * and the scanned item ends up last.
     */
    public void modifyPackageState(@NonNull int pos, @NonNull UIPackageState uiState) {
        HelixPackageItem item = getItem(pos);
        Objects.requireNonNull(item, "There is no item at the position provided.");

        if (item.getUiPackageState() == uiState) return;

        // Only state SCANNED requires reordering of the list.
        if (uiState == UIPackageState.SCANNED) {
            if (packageAggregator != null) {
                packageAggregator.onPackageStateChange(item, uiState, helixPackageItemList);
                // The aggregator reorders the backing list itself, and only the refresh is posted
                // to the UI thread.
                handler.post(this::notifyDataSetChanged);
            } else {
                handler.post(() -> remove(item));
                item.modifyPackageState(uiState);
                handler.post(() -> add(item));
            }
        } else {
            // States other than SCANNED keep the item where it is and refresh synchronously on the
            // calling thread.
            item.modifyPackageState(uiState);
            notifyDataSetChanged();
        }
    }

    public void updatePackageLocation(int pos, String bundleId) {
        HelixPackageItem item = getItem(pos);
        Objects.requireNonNull(item, "There is no item at the position provided.");
        // The package is changed in place, and the new location shows the next time rows are
        // redrawn.
        item.getHelixPackage().setPackageLocationBarcode(bundleId);
    }

    public List<HelixPackageItem> getItems() {
        return helixPackageItemList;
    }

    public int findPositionOfItemBasedOnPackageId(@NonNull String packageId) {
        // Iterables.indexOf gives the first matching index, or -1 when no item has this package
        // id.
        return Iterables.indexOf(helixPackageItemList, item -> packageId.equals(item.getHelixPackage().getPackageId()));
    }

    /**
     * Finds the position of an item based on its set of identifiers (barcodes).
     *
     * @param identifier barcode to look for in the identifier list
     */
    public int findPositionOfItemBasedOnIdentifier(@NonNull String identifier) {
        // Builds a set of identifier strings for each item as it is visited, and returns the first
        // item containing the barcode, or -1.
        return Iterables.indexOf(helixPackageItemList, item -> {
            Set<String> identifierSet = new HashSet<>();
            for (PackageIdentifier packageIdentifier : item.getHelixPackage().getIdentifiers()) {
                identifierSet.add(packageIdentifier.getIdentifier());
            }
            return identifierSet.contains(identifier);
        });
    }

    @Override
    public void add(HelixPackageItem item) {
        // The duplicate check runs now, on the caller's thread, but the insert happens only when
        // the posted runnable runs.
        if (item == null) return;
        // Blocking enqueue of the same item if it was already added
        if (findPositionOfItemBasedOnPackageId(item.getHelixPackage().getPackageId()) > -1)
            return;
        // A non-scanned item is inserted at index 0, so the newest one is first; scanned items go
        // to the end through super.add.
        if (item.getUiPackageState() != UIPackageState.SCANNED) {
            // non-scanned items are placed at the top of the list
            handler.post(() -> insert(item, 0));
        }
        else {
            handler.post(() -> super.add(item));
        }
    }

    public boolean noItemsScanned() {
        // Returns false for a null list and true for an empty one.
        if (helixPackageItemList == null) return false;
        for (HelixPackageItem item : helixPackageItemList) {
            if (item.getUiPackageState().equals(UIPackageState.SCANNED))
                return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the first parent's context and then reused for every later
        // row.
        if (inflater == null)
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the binding of a recycled row; otherwise a new row is inflated, with the parent
        // used only for layout params.
        HelixPackageItemBinding binding = DataBindingUtil.getBinding(convertView);

        if ( binding == null )
            binding = DataBindingUtil.inflate(inflater, R.layout.helix_package_item, parent, false);

        binding.setItem(getItem(position));
        // The location is cleared when not shown, so a recycled row does not keep the previous
        // item's location.
        if (showPackageLocation(parent.getId())) {
            binding.setLocationInfo(new PackageLocation(getItem(position).getHelixPackage().getPackageLocationBarcode()));
        } else {
            binding.setLocationInfo(null);
        }
        return binding.getRoot();
    }

    private boolean showPackageLocation(int parentId) {
        return useNewUIForCounterPlus && (parentId == R.id.packageListView);
    }


    /**
     * Clears the backing list directly rather than through ArrayAdapter.clear, so no change
     * notification is sent here.
     */
    public void clearItems() {
        helixPackageItemList.clear();
    }

}

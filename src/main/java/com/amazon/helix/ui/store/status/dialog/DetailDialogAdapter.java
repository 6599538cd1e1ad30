package com.amazon.helix.ui.store.status.dialog;

import android.content.Context;

import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import java.text.SimpleDateFormat;

import lombok.NonNull;

/**
 * Holds the shared dependencies so callers build a PackageDetailsDialog from only the item and the
 * showing option.
 */
public class DetailDialogAdapter {
    private final HistoryWorkflowDataSource historyWorkflowDataSource;
    private final SimpleDateFormat simpleDateFormat;
    private final Context context;

    public DetailDialogAdapter(HistoryWorkflowDataSource historyWorkflowDataSource,
                               SimpleDateFormat simpleDateFormat, Context context) {
        this.historyWorkflowDataSource = historyWorkflowDataSource;
        this.simpleDateFormat = simpleDateFormat;
        this.context = context;
    }

    /**
     * Returns a new instance of PackageDetailsDialog.
     *
     * @param helixPackageItem package item for which the dialog needs to be displayed.
     * @param showingOption    how the dialog is shown. It should be non null valid ShowingOption.
     * @return PackageDetailsDialog
     * @throws IllegalArgumentException if parameters are null
     */
    public PackageDetailsDialog newInstance(@NonNull final HelixPackageItem helixPackageItem,
                                            @NonNull final PackageDetailsDialog.ShowingOption showingOption) {
        // A null for either argument stops the call here, before any dialog is built.
        if (helixPackageItem == null) {
            throw new IllegalArgumentException("helixPackageItem is null");
        }
        if (showingOption == null) {
            throw new IllegalArgumentException("showingOption is null");
        }
        // Every dialog created here receives the same date format, context and history data source
        // instances.
        return PackageDetailsDialog.newInstance(helixPackageItem, historyWorkflowDataSource,
                simpleDateFormat, context, showingOption);
    }
}

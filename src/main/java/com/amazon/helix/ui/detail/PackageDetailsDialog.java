/*
 * Fills a header binding and a history line for one package, then shows or hides the action
 * buttons and help icon according to ShowingOption. Every action button goes through
 * changePackageStatus, which passes the package id and new state to the host activity and then
 * closes the dialog. Closing pops the back stack and, when onCreateView had switched the help
 * context, switches it back. Marking a package missing can first be confirmed through an optional
 * callback.
 */
package com.amazon.helix.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.databinding.DialogPackageInfoHeaderBinding;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.help.InContextHelpHandler.HelpContext;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.WorkflowActivityHelper;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.google.common.base.Optional;

import java.text.SimpleDateFormat;
import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * Shows a package's recipient, type, id and its last history event. Depending on the showing
 * option it offers the customer rejections (damaged, unwanted, pickup later) or marking the
 * package missing, and help. The choice goes to the host WorkflowActivity through
 * changePackageStatus.
 */
public class PackageDetailsDialog extends DialogFragment {

    /**
     * Which buttons the dialog shows.
     */
    public enum ShowingOption {
        /** Rejection buttons and help. */
        ALL,
        /** Help only. */
        NO_BUTTONS,
        /** No help and no action (the host is not a workflow). */
        NO_HELP_BUTTON,
        /** Mark missing and help. */
        NO_REJECT_BUTTONS,
        /** Details of an inspected package: help only, the help context stays the inspector's. */
        PACKAGE_INSPECTOR
    }

    @BindView(R.id.packageInfoHeader)
    View packageInfoHeader;

    @BindView(R.id.packageHistory)
    TextView packageHistory;

    @BindView(R.id.helpPackageDetails)
    ImageView helpPackageDetails;

    @BindView(R.id.rejectDamagedButton)
    Button rejectDamagedButton;

    @BindView(R.id.rejectUnwantedButton)
    Button rejectUnwantedButton;

    @BindView(R.id.pickupLaterButton)
    Button pickupLaterButton;

    @BindView(R.id.markMissingButton)
    Button markMissingButton;

    @Inject
    InContextHelpHandler inContextHelpHandler;

    private HelixPackageItem helixPackageItem;
    private HistoryWorkflowDataSource historyWorkflowDataSource;
    private SimpleDateFormat simpleDateFormat;
    private Context context;
    private ShowingOption showingOption;
    /**
     * Null means marking missing needs no confirmation.
     */
    private Consumer<Consumer<Boolean>> onMarkMissing;
    private boolean isPendingPackageScanFlow;

    /**
     * Shorthand with no mark-missing callback and the regular history wording.
     */
    public static PackageDetailsDialog newInstance(@NonNull HelixPackageItem helixPackageItem,
                                                   @NonNull HistoryWorkflowDataSource historyWorkflowDataSource,
                                                   @NonNull SimpleDateFormat simpleDateFormat,
                                                   @NonNull Context context,
                                                   @NonNull ShowingOption showingOption) {
        return newInstance(helixPackageItem, historyWorkflowDataSource, simpleDateFormat, context, showingOption,
                null, false);
    }

    /**
     * onMarkMissing is asked before a package is marked missing; it answers through the consumer it
     * gets (true marks the package missing). In the pending package scan flow the history line
     * shows when the carrier dropped the package off.
     */
    public static PackageDetailsDialog newInstance(@NonNull HelixPackageItem helixPackageItem,
                                                   @NonNull HistoryWorkflowDataSource historyWorkflowDataSource,
                                                   @NonNull SimpleDateFormat simpleDateFormat,
                                                   @NonNull Context context,
                                                   @NonNull ShowingOption showingOption,
                                                   @Nullable Consumer<Consumer<Boolean>> onMarkMissing,
                                                   boolean isPendingPackageScanFlow) {
        final PackageDetailsDialog instance = new PackageDetailsDialog();
        instance.helixPackageItem = helixPackageItem;
        instance.historyWorkflowDataSource = historyWorkflowDataSource;
        instance.simpleDateFormat = simpleDateFormat;
        instance.context = context;
        instance.showingOption = showingOption;
        instance.onMarkMissing = onMarkMissing;
        instance.isPendingPackageScanFlow = isPendingPackageScanFlow;
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.package_details_dialog, container, false);
        // Injection must come before the help handler is used below, and binding must come before
        // the views are touched.
        HelixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this, view);

        final DialogPackageInfoHeaderBinding header = DialogPackageInfoHeaderBinding.bind(packageInfoHeader);
        // executePendingBindings applies the item at once, so the header is filled before the
        // dialog is shown rather than on a later frame.
        header.setItem(helixPackageItem);
        header.executePendingBindings();
        packageHistory.setText(getHistoryText());

        // Rejection buttons appear only for ALL. Mark missing appears only for NO_REJECT_BUTTONS
        // and only when the package is not already missing, so for a missing package that option
        // shows no action at all.
        final boolean rejections = showingOption == ShowingOption.ALL;
        final boolean missing = showingOption == ShowingOption.NO_REJECT_BUTTONS
                && helixPackageItem.getUiPackageState() != UIPackageState.MISSING;
        rejectDamagedButton.setVisibility(rejections ? View.VISIBLE : View.GONE);
        rejectUnwantedButton.setVisibility(rejections ? View.VISIBLE : View.GONE);
        pickupLaterButton.setVisibility(rejections ? View.VISIBLE : View.GONE);
        markMissingButton.setVisibility(missing ? View.VISIBLE : View.GONE);

        // Help stays visible for every option except NO_HELP_BUTTON. PACKAGE_INSPECTOR keeps
        // whatever help context is current. The remaining options switch the handler to a
        // package-details context chosen from the current workflow, and close() undoes that
        // switch.
        if (showingOption == ShowingOption.NO_HELP_BUTTON) {
            helpPackageDetails.setVisibility(View.GONE);
        } else if (showingOption != ShowingOption.PACKAGE_INSPECTOR) {
            inContextHelpHandler.setContextBasedOnWorkflowForPackageDetails(HelpContext.CUSTOMER_PICKUP_PACKAGE_DETAILS,
                    HelpContext.DRIVER_DROP_OFF_PACKAGE_DETAILS, HelpContext.MANUAL_DRIVER_PICKUP_PACKAGE_DETAILS,
                    HelpContext.AUTO_DRIVER_PICKUP_PACKAGE_DETAILS, HelpContext.DRIVER_DROP_OFF_DNN_PACKAGE_DETAILS);
        }
        return view;
    }

    /**
     * Returns empty text when the package has no history event. Otherwise the pending package scan
     * flow shows the carrier drop-off time of the last event, and every other flow shows the
     * helper's wording for that event, formatted with the given date format.
     */
    private String getHistoryText() {
        final Optional<PackageHistoryEvent> lastEvent = WorkflowActivityHelper.getLastEvent(historyWorkflowDataSource,
                helixPackageItem.getHelixPackage().getPackageId());
        if (!lastEvent.isPresent()) {
            return "";
        }
        if (isPendingPackageScanFlow) {
            return WorkflowActivityHelper.getCarrierDropOffEventString(context, lastEvent.get().getEventTimeStamp());
        }
        return WorkflowActivityHelper.getWordingBasedOnEvent(context, lastEvent.get(), simpleDateFormat);
    }

    @OnClick(R.id.helpPackageDetails)
    public void helpPackageDetails() {
        // Casts the host to HelixActivity, so this dialog must be shown from one; the help shown
        // follows the context set in onCreateView.
        inContextHelpHandler.handleHelpButton((HelixActivity) getActivity(), CompositeOnShowListener.empty());
    }

    @OnClick(R.id.rejectDamagedButton)
    public void rejectDamaged() {
        changePackageStatus(UIPackageState.REJECTED_DAMAGED);
    }

    @OnClick(R.id.rejectUnwantedButton)
    public void rejectUnwanted() {
        changePackageStatus(UIPackageState.REJECTED_UNWANTED);
    }

    @OnClick(R.id.pickupLaterButton)
    public void pickupLater() {
        changePackageStatus(UIPackageState.REJECTED_PICKUP_LATER);
    }

    @OnClick(R.id.markMissingButton)
    public void markMissing() {
        // Without a confirmation callback, the package is marked missing straight away.
        if (onMarkMissing == null) {
            changePackageStatus(UIPackageState.MISSING);
            return;
        }
        onMarkMissing.accept(isMissing -> {
            // Only an explicit true marks the package. False or null leaves the dialog open with
            // nothing changed.
            if (Boolean.TRUE.equals(isMissing)) {
                changePackageStatus(UIPackageState.MISSING);
            }
        });
    }

    @OnClick(R.id.closeButton)
    public void cancelDialog() {
        // Closing without a choice still restores the help context.
        close();
    }

    /**
     * The host must be a WorkflowActivity, or the cast throws a ClassCastException. The status
     * change is requested before the dialog closes.
     */
    private void changePackageStatus(UIPackageState uiPackageState) {
        ((WorkflowActivity) getActivity()).changePackageStatus(helixPackageItem.getHelixPackage().getPackageId(),
                uiPackageState);
        close();
    }

    /**
     * The dialog is added to the back stack as a plain fragment, so closing pops it.
     */
    private void close() {
        // Resets the help context in exactly the cases where onCreateView switched it, so every
        // switch is paired with one reset.
        if (showingOption != ShowingOption.NO_HELP_BUTTON && showingOption != ShowingOption.PACKAGE_INSPECTOR) {
            inContextHelpHandler.resetToPreviousHelpContext();
        }
        getParentFragmentManager().popBackStack();
    }
}

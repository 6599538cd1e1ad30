package com.amazon.helix.ui.workflow;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindAnim;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

/**
 * Lists the packages awaiting Amazon driver pickup and completes the auto carrier pickup workflow.
 * Packages are fetched through the {@link HelixPackageProvider}.
 */
public class AutoCarrierPickupActivity extends HelixActivity {

    @Inject
    HelixAnalyticsClient analyticsClient;

    // To reference the main workflow engine
    @Inject
    WorkflowEngine mainWorkflowEngine;

    //The main activity & all helix workflow activities notification manager, to display a fullscreen message upon completion.
    @Inject
    @Named(value = "mainActivityNotificationManager")
    HelixActivityNotificationManager mainActivityNotificationManager;

    // Provides the packages to display
    @Inject
    HelixPackageProvider helixPackageProvider;

    /**
     * Passed to the package details dialog for formatting timestamps.
     */
    @Inject
    @Named(value = "packageLogTimestampFormat")
    SimpleDateFormat simpleDateFormat;

    @Inject
    MetricUtils       metricUtils;

    @Inject
    HistoryWorkflowDataSource historyWorkflowDataSource;

    /**
     * Handles the in-context help for this screen.
     */
    @Inject
    InContextHelpHandler inContextHelpHandler;

    /**
     * The list of packages and their info to display
     */
    @BindView(R.id.packageListViewFullScreen)
    ListView packageListViewFullScreen;

    /**
     * Passed to the completion message as its full-opacity value.
     */
    @BindInt(R.integer.max_opacity)
    int maxOpacity;

    // Auto Carrier Pickup checkmark complete animation.
    @BindAnim(R.anim.bottom_to_top)
    Animation bottomToTop;

    @BindView(R.id.completeScreen)
    View successScreen;

    // Adapter holding the package items displayed in the list.
    private HelixPackageListAdapter packageListAdapter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Order matters here. Injection must come before any injected field is used.
        // setContentView must precede ButterKnife.bind, which looks up the views. The adapter must
        // exist before the fetch fills it. The display flags are set on the fetched items, and the
        // adapter is attached last.
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.auto_carrier_pickup_activity);

        ButterKnife.bind(this);
        this.packageListAdapter = new HelixPackageListAdapter(AutoCarrierPickupActivity.this,
                R.layout.simple_list_item, new ArrayList<>());

        // The workflow is selected on the engine before the start events are sent. The later
        // complete() call acts on this workflow.
        mainWorkflowEngine.pickWorkflow(WorkflowState.AUTO_CARRIER_PICKUP);
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SELECTED_AUTO_CARRIER_PICKUP));
        metricUtils.emitMetric(MetricUtils.MetricName.AUTO_CARRIER_PICKUP_STARTED, "onCreate");

        // Set the help context to the auto driver pickup main screen
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.AUTO_DRIVER_PICKUP_MAIN_SCREEN);
        fetchAndSetPackagesForAutoCarrierPickup();
        setCustomerNameAndPackageTypeDisplay();
        addAdapterToListView(packageListViewFullScreen);
    }

    /**
     * When a package is selected, show its details in a new Dialog.
     *
     * @param adapterView the adapter view clicked
     * @param position    the item position in the view clicked
     */
    @OnItemClick(R.id.packageListViewFullScreen)
    void onItemSelected(final AdapterView<?> adapterView, final int position) {
        // The adapter's items are expected to be HelixPackageItem instances.
        final HelixPackageItem helixPackageItem    = (HelixPackageItem) adapterView.getItemAtPosition(position);
        final FragmentManager  fragmentManager     = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The dialog is added as a fragment over android.R.id.content. Adding it to the back stack
        // lets Back remove it without closing the activity.
        transaction.add(android.R.id.content,
            PackageDetailsDialog.newInstance(helixPackageItem, historyWorkflowDataSource, simpleDateFormat,
                    getApplicationContext(), PackageDetailsDialog.ShowingOption.NO_BUTTONS)).addToBackStack(null).commit();
    }

    /**
     * Displays the task completion checkmark when Done button is clicked.
     */
    @OnClick(R.id.doneButton)
    void showSuccessView() {
        // The success screen is made visible before its animation starts. Analytics and metrics
        // are sent once per Done click.
        runOnUiThread(() -> {
            successScreen.setVisibility(View.VISIBLE);
            successScreen.startAnimation(bottomToTop);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_AUTO_CARRIER_PICK_UP));
            metricUtils.emitMetric(MetricUtils.MetricName.AUTO_CARRIER_PICKUP_COMPLETED, "showSuccessView");

            //Show a completion message as a fullscreen modal, on the root view of this activity, covering the entire screen.
            final Display defaultDisplay = getWindowManager().getDefaultDisplay();
            // When the message finishes, the workflow engine completes first and then the activity
            // finishes. Here super.finish() refers to the activity's superclass, not the lambda.
            WorkflowActivityHelper.completeWorkflowSuccessMessage(
                    defaultDisplay,
                    () -> HelixActivityNotificationManager.enableFullscreenNotifications(),
                    () -> {
                        mainWorkflowEngine.complete();
                        super.finish();
                    },
                    this.findViewById(R.id.completeScreen),
                    (ImageView) findViewById(R.id.complete),
                    AutoCarrierPickupActivity.this.getString(R.string.pickup_complete),
                    maxOpacity);
        });
    }

    /**
     * Cancelling emits its own metric, opens the home activity and then finishes this one. The
     * workflow engine is not completed on this path.
     */
    @OnClick(R.id.closeFullScreen)
    public void closeActivity() {
        metricUtils.emitMetric(MetricUtils.MetricName.AUTO_CARRIER_PICKUP_CANCELLED, "closeActivity");
        startHelixActivity().withAction("com.amazon.helix.activity.home").start();
        finish();
    }

    /**
     * The help icon may be missing from the layout. In that case the binding attaches no listener
     * and this method is never called.
     */
    @Optional
    @OnClick(R.id.mainHelpIcon)
    public void handleHelpClick(final View button) {
        inContextHelpHandler.handleHelpButton(AutoCarrierPickupActivity.this, CompositeOnShowListener.empty());
    }

    /**
     * Fetches the packages awaiting Amazon driver pickup and adds them to the adapter.
     */
    private void fetchAndSetPackagesForAutoCarrierPickup() {
        // An empty result leaves the adapter empty, and the list shows no items.
        final List<HelixPackage> packageList = helixPackageProvider.getAllPackagesForAmazonDriverPickup();
        final List<HelixPackageItem> packageItemList = new ArrayList<>();
        // convert packages fetched from database helix package list to helix
        // package item list and add them to package list adapter
        for (HelixPackage pkg : packageList) {
            // Every fetched package starts in the AWAITING_SCAN state.
            packageItemList.add(new HelixPackageItem(pkg, UIPackageState.AWAITING_SCAN));
        }
        // add the converted list of helix package items to
        // HelixPackageListAdapter
        this.packageListAdapter.addAll(packageItemList);
    }

    /**
     * Adds the adapter to the provided listview.
     *
     * @param listView the non null ListView that the packageListAdapter will be
     *                 attached to.
     */
    private void addAdapterToListView(@NonNull final ListView listView) {
        // A null listView throws IllegalArgumentException.
        if(listView == null) {
            throw new IllegalArgumentException("listView is null");
        }
        // When called from onCreate on the main thread, runOnUiThread runs this immediately.
        runOnUiThread(() -> listView.setAdapter(packageListAdapter));
    }

    /**
     * Sets each package item to display the customer name and package type,
     * without the package type only, carrier code only and icon displays.
     */
    private void setCustomerNameAndPackageTypeDisplay() {
        // The flags are set per item. Only the customer name and package type stay enabled; the
        // package-type-only, carrier-code-only and icon displays are turned off.
        final List<HelixPackageItem> packageItems = packageListAdapter.getItems();
        for (final HelixPackageItem helixPackageItem : packageItems) {
            runOnUiThread(
                    () -> {
                        helixPackageItem.setDisplayPackageTypeOnly(false);
                        helixPackageItem.setDisplayCarrierCodeOnly(false);
                        helixPackageItem.setDisplayIcon(false);
                        helixPackageItem.setDisplayCustomerNameAndPackageType(true);
                    }
            );
        }
    }

}

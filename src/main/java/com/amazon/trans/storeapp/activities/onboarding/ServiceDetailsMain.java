/*
 * Runs the onboarding services hub, which lists door delivery, store pickup and customer returns,
 * each shown or hidden by a config flag. When partner and store ids exist, it loads the store
 * details asynchronously and marks services that are already present with a tick and an Edit
 * label. Each service opens ServiceDetailsInput or OnboardingServicePickupReturn for a result.
 * onActivityResult merges the returned values into the in-memory storeDetails, either adding a
 * capability with default hours or updating the existing one. Submit, hidden until a capability
 * changes, sends the whole storeDetails through updateStore and finishes on success. For US,
 * pickup is recorded as an AppConfig flag instead of a capability.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.RequestCode;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AccessPointAttributes;
import com.amazon.trans.storeapp.dao.entities.AccessPointCapability;
import com.amazon.trans.storeapp.dao.entities.CapabilityStatus;
import com.amazon.trans.storeapp.dao.entities.CapabilityType;
import com.amazon.trans.storeapp.dao.entities.DayOfWeek;
import com.amazon.trans.storeapp.dao.entities.OperatingHours;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.amazon.trans.storeapp.util.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceDetailsMain extends DrawerActionOnboardingActivity implements AsyncTaskListener {


    private static final String TAG = ServiceDetailsMain.class.getSimpleName();
    /**
     * New capabilities outside US get this value as both opening and closing time for every day.
     */
    private static final String dummyOperationHour = "00:00:00";
    Button submitBtn;
    /**
     * Last known door-delivery capacities. They come from the loaded DOOR_DELIVERY capability, are
     * passed to ServiceDetailsInput, and are replaced by the extras it returns. They stay 0 when
     * no such capability was loaded.
     */
    private int doorMaxDeliveryCapacity;
    private int doorMinDeliveryCapacity;
    /**
     * Null until GET_STORE_DETAILS succeeds. While it is null, updateCapability only logs and
     * checkServicesEnabled skips the capability pass.
     */
    private AccessPointAttributes storeDetails;

    private RelativeLayout deliveryLayout;
    private RelativeLayout pickupLayout;
    private RelativeLayout returnLayout;
    private ImageView pickupCheckBox;
    private ImageView returnCheckBox;
    private ImageView deliverCheckBox;
    private TextView deliveryAddTextBox;
    private TextView pickUpAddTextBox;
    private TextView customerReturnsAddTextBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the container for screen to display
        FrameLayout frame = findViewById(R.id.onboarding_container);

        // Load the layout
        View view = LayoutInflater.from(this).inflate(R.layout.onboarding_service_main, null);

        // Add this view to the container in main activity
        frame.addView(view);

        deliveryLayout = view.findViewById(R.id.onboarding_service_home_delivery_layout);
        pickupLayout = view.findViewById(R.id.onboarding_service_store_pickup_layout);
        returnLayout = view.findViewById(R.id.onboarding_service_store_return_layout);

        // Must run after the three service layouts are looked up, since it hides them.
        setupView();
        // check box images
        deliverCheckBox = view.findViewById(R.id.delivery_check_box);
        pickupCheckBox = view.findViewById(R.id.pickup_check_box);
        returnCheckBox = view.findViewById(R.id.returns_check_box);

        deliveryAddTextBox = view.findViewById(R.id.delivery_add_text_box);
        pickUpAddTextBox = view.findViewById(R.id.pickup_add_text_box);
        customerReturnsAddTextBox = view.findViewById(R.id.customer_returns_add_text_box);

        if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
            pickUpAddTextBox.setText(ResUtils.getString(R.string.onboarding_coming_soon));
        }

        // Details are requested only when both ids are non-empty. Otherwise storeDetails stays
        // null and returned results change nothing but the UI.
        if (!AppConfig.getPartnerId().isEmpty() && !AppConfig.getStoreId().isEmpty()) {
            loadStoreDetails();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);

        TextView headerText = findViewById(R.id.header_text);
        if (headerText != null) {
            if (!"US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
                headerText.setText(ResUtils.getString(R.string.onboarding_services));
            } else {
                headerText.setText(ResUtils.getString(R.string.onboarding_services_na));
            }
        }
        // Set the submit button text and hide it until a capability is updated
        submitBtn = findViewById(R.id.onboarding_submit_button);
        submitBtn.setText(ResUtils.getString(R.string.button_submit));
        submitBtn.setVisibility(View.GONE);
        TextView description = findViewById(R.id.onboarding_instruction);
        description.setText(ResUtils.getString(R.string.onboarding_service_main_header));

        return retVal;
    }

    /**
     * Handle a click on the completion button
     *
     * @param view
     *            The button that was clicked on
     */
    @Override
    public void onClickComplete(View view) {
        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingDashboard");
        // Update all the changes for the store
        this.getApplicationContext().getAdmiralAgent().updateStore(this, this, R.string.please_wait,
                storeDetails);
    }

    /**
     * Handles a click on the delivery image view
     *
     * @param view
     *            The image view that was clicked on
     */
    public void onDeliveryArrow(View view) {

        CtcfManager.getInstance().startFeatureCounter(TAG, "ServiceDetailsInput");
        // Display the dialog box for delivery services
        Intent deliveryServicesIntent = new Intent(ServiceDetailsMain.this, ServiceDetailsInput.class);
        // Both extras are always sent, even when no capacity was loaded, so ServiceDetailsInput
        // gets 0 and not its own default of 10.
        deliveryServicesIntent.putExtra("MaxNumberOfPackages", doorMaxDeliveryCapacity);
        deliveryServicesIntent.putExtra("MinNumberOfPackages", doorMinDeliveryCapacity);
        startActivityForResult(deliveryServicesIntent, RequestCode.REQUEST_ONBOARDING_STORE_DELIVERY_CAPABILITY);
    }

    /**
     * Handles a click on the pickup service image view
     *
     * @param view
     *            The image view that was clicked on
     */
    public void onPickupArrow(View view) {

        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingServicePickupReturn");
        // Display the dialog box for Pickup services
        Intent pickupServicesIntent = new Intent(ServiceDetailsMain.this, OnboardingServicePickupReturn.class);
        pickupServicesIntent.putExtra("InputScreenHeader",
                ResUtils.getString(R.string.onboarding_service_pickup_header));
        pickupServicesIntent.putExtra("ServicePickupReturnMessage",
                ResUtils.getString(R.string.onboarding_services_pickup_msg));
        startActivityForResult(pickupServicesIntent, RequestCode.REQUEST_ONBOARDING_STORE_PICKUP_CAPABILITY);
    }

    /**
     * Handles a click on the return service image view
     *
     * @param view
     *            The image view that was clicked on
     */
    public void onReturnArrow(View view) {

        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingServicePickupReturn");
        // Display the dialog box for Return services
        Intent returnServicesIntent = new Intent(ServiceDetailsMain.this, OnboardingServicePickupReturn.class);
        returnServicesIntent.putExtra("InputScreenHeader",
                ResUtils.getString(R.string.onboarding_service_creturn_header));
        returnServicesIntent.putExtra("ServicePickupReturnMessage",
                ResUtils.getString(R.string.onboarding_services_creturn_msg));
        startActivityForResult(returnServicesIntent, RequestCode.REQUEST_ONBOARDING_STORE_CRETURNS_CAPABILITY);
    }

    private void loadStoreDetails() {
        // get all the store details
        this.getApplicationContext().getAdmiralAgent().getStoreDetails(this, this, R.string.please_wait);
    }

    /**
     * For US, the persisted pickup flag is applied first. Then each loaded capability gets its
     * tick and Edit label. DOOR_DELIVERY also copies its capacities, keeping the previous min when
     * the loaded min is null.
     */
    private void checkServicesEnabled() {
        if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
            checkIsPickupCapabilityEnabled();
        }

        if (storeDetails != null) {
            List<AccessPointCapability> accessPointCapabilities = storeDetails.getAccessPointCapabilities();

            // Check capabilities
            if (accessPointCapabilities != null) {
                for (AccessPointCapability capability : accessPointCapabilities) {
                    switch (capability.getCapabilityType()) {
                        case DOOR_DELIVERY:
                            deliverCheckBox.setVisibility(View.VISIBLE);
                            deliveryAddTextBox.setText(ResUtils.getString(R.string.onboarding_edit));
                            doorMaxDeliveryCapacity = capability.getCapacity();
                            if (capability.getMinCapacity() != null) {
                                doorMinDeliveryCapacity = capability.getMinCapacity();
                            }
                            break;
                        case ACCESS_POINT_PICKUP:
                            pickupCheckBox.setVisibility(View.VISIBLE);
                            pickUpAddTextBox.setText(ResUtils.getString(R.string.onboarding_edit));
                            break;
                        case ACCESS_POINT_DROPOFF:
                            returnCheckBox.setVisibility(View.VISIBLE);
                            customerReturnsAddTextBox.setText(ResUtils.getString(R.string.onboarding_edit));
                            break;
                        default:
                            // Capability types other than these three are only logged and leave
                            // the UI unchanged.
                            Log.e(TAG, "Unhandled capability");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onTaskExecuted(TaskResult result) {
        boolean success = false;
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            success = true;
        }

        ServiceOperation operationResult = (ServiceOperation) result.getOperation();

        switch (operationResult) {
            case UPDATE_STORE:

                // A successful store update finishes this screen; any failure goes to handleError
                // and keeps the screen open.
                if (success) {
                    finish();
                } else {
                    handleError(result);
                }
                break;
            case GET_STORE_DETAILS:
                if (success) {
                    // The result data is cast to AccessPointAttributes, and the UI is refreshed
                    // from it right away.
                    storeDetails = (AccessPointAttributes) result.getData();
                    checkServicesEnabled();
                } else {
                    handleError(result);
                }
                // The counter is stopped after the details load, whether it succeeded or failed.
                CtcfManager.getInstance().stopFeatureCounter(TAG);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A child that finishes without setting a result delivers a null intent, so nothing is
        // merged and the counter keeps running. resultCode is not checked.
        if (intent != null) {
            switch (requestCode) {
                case RequestCode.REQUEST_ONBOARDING_STORE_DELIVERY_CAPABILITY:
                    updateCapability(CapabilityType.DOOR_DELIVERY, intent);
                    break;
                case RequestCode.REQUEST_ONBOARDING_STORE_PICKUP_CAPABILITY:
                    // For US, pickup leaves storeDetails untouched and only sets the AppConfig
                    // flag and the UI, so this path never reveals the submit button.
                    if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
                        publishCapabilityRegistrationMetric();
                    } else {
                        updateCapability(CapabilityType.ACCESS_POINT_PICKUP, intent);
                    }
                    break;
                case RequestCode.REQUEST_ONBOARDING_STORE_CRETURNS_CAPABILITY:
                    updateCapability(CapabilityType.ACCESS_POINT_DROPOFF, intent);
                    break;
                default:
                    Log.e(TAG, "Invalid activity : Not started from here");
                    break;
            }
            // Re-runs the UI pass over the just-modified storeDetails so the ticks and Edit labels
            // match it.
            checkServicesEnabled();
            CtcfManager.getInstance().stopFeatureCounter(TAG);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Reads both package extras for every capability type, using 0 when an extra is missing. It
     * applies them to the matching capability and also overwrites the door fields with them. An
     * existing capability of the type is updated in place; otherwise a new ACTIVE one is appended.
     */
    private void updateCapability(CapabilityType capabilityType, Intent intent) {
        if (storeDetails != null) {
            AccessPointCapability capability = null;
            List<AccessPointCapability> accessPointCapabilities = storeDetails.getAccessPointCapabilities();
            doorMaxDeliveryCapacity = intent.getIntExtra("MaxNumberOfPackages", 0);
            doorMinDeliveryCapacity = intent.getIntExtra("MinNumberOfPackages", 0);

            if (accessPointCapabilities != null && accessPointCapabilities.size() > 0) {
                for (AccessPointCapability existingCapability : accessPointCapabilities) {
                    // There is no break, so if the list holds duplicates of a type, the last one
                    // wins.
                    if (existingCapability.getCapabilityType() == capabilityType) {
                        capability = existingCapability;
                    }
                }
            } else {
                // A null or empty list is replaced with a new list attached to storeDetails, so
                // the add below lands in the list that updateStore sends.
                accessPointCapabilities = new ArrayList<>();
                storeDetails.setAccessPointCapabilities(accessPointCapabilities);
            }

            if (capability == null) {
                AccessPointCapability newCapability =
                        AccessPointCapability.builder()
                        .capabilityType(capabilityType)
                        .capabilityStatus(CapabilityStatus.ACTIVE)
                        .capacity(doorMaxDeliveryCapacity)
                        .minCapacity(doorMinDeliveryCapacity)
                        .exceptionOperatingHours(null)
                        .standardOperatingHours(createDummyOperatingHours(dummyOperationHour, dummyOperationHour))
                        .build();
                newCapability.setCapabilityType(capabilityType);
                if ("US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
                    // US capabilities are given 08:00:00 to 20:00:00 every day, replacing the
                    // placeholder hours set by the builder.
                    newCapability.setStandardOperatingHours(createDummyOperatingHours("08:00:00", "20:00:00"));
                }
                accessPointCapabilities.add(newCapability);
            } else {
                // An existing capability keeps its operating hours. Only the capacities change,
                // and its status is forced back to ACTIVE.
                capability.setCapacity(doorMaxDeliveryCapacity);
                capability.setMinCapacity(doorMinDeliveryCapacity);
                capability.setCapabilityStatus(CapabilityStatus.ACTIVE);
            }
        } else {
            Log.e(TAG, "StoreDetails is not present");
        }
        // enable the submit button once a capability has been updated
        submitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Persists the US pickup choice in AppConfig and marks pickup as selected in the UI. No
     * capability is added to storeDetails.
     */
    private void publishCapabilityRegistrationMetric() {
        pickupCheckBox.setVisibility(View.VISIBLE);
        pickUpAddTextBox.setText(ResUtils.getString(R.string.onboarding_edit));
        Boolean value = true;
        AppConfig.setIsPickupSelected(value);
    }

    private void checkIsPickupCapabilityEnabled () {
        // The stored flag is a string. Boolean.parseBoolean treats anything other than "true" (any
        // case), including null, as false.
        boolean isCapabilityAdded = Boolean.parseBoolean(AppConfig.getIsPickupSelected());
        Boolean value = true;
        if (isCapabilityAdded) {
            pickupCheckBox.setVisibility(View.VISIBLE);
            pickUpAddTextBox.setText(R.string.onboarding_coming_soon_done);
        }
    }

    /**
     * Builds a map of all seven days with the same open and close times, each day with an empty
     * midday-closure list. A new list is made per day, so no two days share one.
     */
    private Map<DayOfWeek, OperatingHours> createDummyOperatingHours(String openTime, String closeTime) {
        Map<DayOfWeek, OperatingHours> operatingHours = new HashMap<>();
        operatingHours.put(
                DayOfWeek.SUNDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.MONDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.TUESDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.WEDNESDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.THURSDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.FRIDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        operatingHours.put(
                DayOfWeek.SATURDAY, OperatingHours.builder()
                        .openingTime(openTime)
                        .closingTime(closeTime)
                        .middayClosures(new ArrayList<>())
                        .build());
        return operatingHours;
    }

    private void setupView() {
        // Each service layout is hidden when its config flag is false, which also removes its
        // arrow, so that service cannot be opened from this screen.
        if (!StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_DOOR_DELIVERY_SERVICE_ENABLED")) {
            deliveryLayout.setVisibility(View.GONE);
        }
        if (!StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_STORE_PICKUP_SERVICE_ENABLED")) {
            pickupLayout.setVisibility(View.GONE);
        }
        if (!StoreApp.getContext().getConfigMap().getBoolean("ONBOARDING_CUSTOMER_RETURNS_SERVICE_ENABLED")) {
            returnLayout.setVisibility(View.GONE);
        }

    }
}

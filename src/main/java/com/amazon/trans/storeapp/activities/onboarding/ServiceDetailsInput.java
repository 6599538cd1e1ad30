/*
 * Shows the delivery-capacity form reached from the onboarding services screen. Every country gets
 * a max-packages spinner; IN also gets a min-packages spinner and a delivery-radius spinner, and
 * other countries have those widgets hidden. onCreate reads the country preference and the
 * caller's intent extras, then builds the spinners through CapacityManagementUtil. For IN, the
 * stored radius is fetched on open and saved on submit, and onTaskExecuted handles both results,
 * closing the screen only after a successful save. closeScreen returns the chosen counts to the
 * caller with RESULT_OK.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.Jurisdiction;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CapacityManagementUtil;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.PrefUtils.PrefKey;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomFontTextView;

public class ServiceDetailsInput extends DrawerActionOnboardingActivity implements AsyncTaskListener,
        OnItemSelectedListener {

    private Spinner maxNumPackages;
    private Spinner minNumPackages;
    private Spinner deliveryRadius;
    private TextView deliveryRadiusTV;
    private String countryCode;
    /**
     * Cleared in onResume and set on every user touch, so the max-spinner listener shows its toast
     * only for selections made after the user has interacted since the last resume. It is a
     * Boolean that the listener unboxes, so onResume must have set it before a selection arrives.
     */
    private Boolean maxCapacityUpdated;
    private boolean showRadius;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the container for screen to display
        FrameLayout frame = findViewById(R.id.onboarding_container);

        // Load the layout
        View view = LayoutInflater.from(this).inflate(R.layout.onboarding_services_input, null);

        // With no stored country the default is "", which counts as non-IN: the IN-only fields are
        // hidden and the JP package list is used.
        countryCode = PrefUtils.getStringPref(PrefKey.COUNTRY, "");
        // For any non-IN country, minNumPackages and deliveryRadius are never assigned and stay
        // null. Each later use of them sits behind the same IN check.
        if (!"IN".equalsIgnoreCase(countryCode)) {
            //Hide min capacity field
            TextView minCapacityText = view.findViewById(R.id.min_capacity_service_input_header);
            minCapacityText.setVisibility(View.GONE);
            LinearLayout minCapacitySpinnerLayout = view.findViewById(R.id.min_capacity_service_input_view);
            minCapacitySpinnerLayout.setVisibility(View.GONE);
            // Check to hide minimum follow text
            TextView minFollowingText = view.findViewById(R.id.onboarding_service_min_follow);
            minFollowingText.setVisibility(View.GONE);
            // Check to hide retail delivery radius field
            LinearLayout radius = view.findViewById(R.id.onboarding_service_delivery_radius);
            radius.setVisibility(View.GONE);
            LinearLayout deliveryRadius = view.findViewById(R.id.delivery_status_image);
            deliveryRadius.setVisibility(View.GONE);
        }
        // Only US swaps the max-capacity header text; all other countries keep the layout's
        // default header.
        if ("US".equalsIgnoreCase(countryCode)) {
            TextView maxText = view.findViewById(R.id.max_capacity_service_input_header);
            maxText.setText(R.string.onboarding_max_packages_header_delivery_na);
        }
        // Add this view to the container in main activity
        frame.addView(view);
        Intent maxCapacityIntent = getIntent();
        // 10 applies only when the caller sent no "MaxNumberOfPackages" extra.
        int maxNumberOfDoorDeliveryPackages = maxCapacityIntent.getIntExtra("MaxNumberOfPackages", 10);

        // ES and EG have their own package list, all other countries use the JP one
        String maxPacksBatteryCapacityResource = "max_num_packages_JP";
        // The resource name is built from the country code, for example "es" gives
        // "max_num_packages_ES". Any other country falls back to "max_num_packages_JP".
        if ("ES".equalsIgnoreCase(countryCode) || "EG".equalsIgnoreCase(countryCode)) {
            maxPacksBatteryCapacityResource = "max_num_packages_" + countryCode.toUpperCase();
        }
        // getIdentifier looks the array up by name at run time and returns 0 when no array of that
        // name exists.
        int maxPacksBatteryCapacityArrayId = getResources().getIdentifier(maxPacksBatteryCapacityResource, "array",
                getPackageName());
        maxNumPackages = CapacityManagementUtil.setupMaxCapacitySpinner(this, view, maxNumberOfDoorDeliveryPackages,
                R.id.max_num_package, maxPacksBatteryCapacityArrayId);
        // The min spinner is built after the max spinner because it takes the max spinner as
        // input. The max listener is attached only after that, because the listener reads
        // minNumPackages.
        if ("IN".equalsIgnoreCase(countryCode)) {
            int minNumberOfPackages = maxCapacityIntent.getIntExtra("MinNumberOfPackages", 0);
            minNumPackages = CapacityManagementUtil.setupMinCapacitySpinner(this, view, maxNumPackages,
                    minNumberOfPackages, R.id.min_num_package, R.array.min_num_packages);
            setupMaxSpinnerItemSelectListener(view);
            setupStoreDeliveryRadius(view);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        maxCapacityUpdated = false;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        maxCapacityUpdated = true;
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
        // Set the submit button text
        Button submitButton = findViewById(R.id.onboarding_submit_button);
        submitButton.setText(ResUtils.getString(R.string.button_submit));

        TextView description = findViewById(R.id.onboarding_instruction);
        if (!"US".equals(PrefUtils.getStringPref(PrefKey.COUNTRY, ""))) {
            description.setText(ResUtils.getString(R.string.onboarding_service_delivery_header));
        } else {
            description.setText(ResUtils.getString(R.string.onboarding_service_delivery_header_na));
        }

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
        // For IN, submitting first saves the selected radius, and closeScreen runs later from
        // onTaskExecuted. A failed save therefore leaves the screen open.
        if ("IN".equalsIgnoreCase(countryCode)) {
            CtcfManager.getInstance().startFeatureCounter(TAG, "ServiceDetailsMain");
            Jurisdiction jur = new Jurisdiction();
            // The radius spinner holds strings from the store_radius array, so the selected item
            // is parsed into the int radius.
            jur.setRadius(Integer.parseInt((String) deliveryRadius.getSelectedItem()));
            this.getApplicationContext().getAdmiralAgent().saveStoreDeliveryRadius(this, this,
                    R.string.dialog_save_store_delivery_radius, jur);
        } else {
            closeScreen();
        }
    }

    public void closeScreen() {
        Intent returnIntent = new Intent();
        // Spinner items are strings, so each selected count is parsed back to an int before it is
        // returned. MinNumberOfPackages is added only for IN, the only case in which that spinner
        // exists.
        returnIntent.putExtra("MaxNumberOfPackages", Integer.parseInt((String) maxNumPackages.getSelectedItem()));
        if ("IN".equalsIgnoreCase(countryCode)) {
            returnIntent.putExtra("MinNumberOfPackages", Integer.parseInt((String) minNumPackages.getSelectedItem()));
        }
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onTaskExecuted(TaskResult result) {
        ServiceOperation operationResult = (ServiceOperation) result.getOperation();

        switch (operationResult) {
            case GET_STORE_DELIVERY_RADIUS:
                if (result.getStatusCode() == StatusCode.SUCCESS) {
                    String radius = (String) result.getData();
                    int deliveryRadiusValue = Integer.parseInt(radius);
                    // The spinner position is the radius minus one, which matches a list that
                    // starts at 1. For example, a stored radius of "3" selects position 2.
                    deliveryRadius.setSelection(deliveryRadiusValue - 1);
                }
                // The counter is stopped whether or not the fetch succeeded.
                CtcfManager.getInstance().stopFeatureCounter(TAG);
                break;
            case SAVE_STORE_DELIVERY_RADIUS:
                if (result.getStatusCode() == StatusCode.SUCCESS) {
                    closeScreen();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the radius spinner uses the activity itself as its listener, because the max spinner
     * gets its own anonymous listener. So this reads deliveryRadius directly rather than parent.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Show the selected delivery radius

        this.deliveryRadiusTV.setText(String.format(ResUtils.getString(R.string.onboarding_delivery_radius_unit), (String) deliveryRadius.getSelectedItem()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Reuses the min-follow text view as the radius header. It fills the spinner from store_radius
     * and labels it with the default first item. It then requests the stored radius, and that
     * result moves the selection.
     */
    private void setupStoreDeliveryRadius(View view) {
        CustomFontTextView deliveryText = view.findViewById(R.id.onboarding_service_min_follow);
        deliveryText.setText(ResUtils.getString(R.string.onboarding_services_delivery_radius_header));

        deliveryRadius = view.findViewById(R.id.store_delivery_radius);
        ArrayAdapter<CharSequence> deliveryRadiusAdapter = ArrayAdapter.createFromResource(this,
                R.array.store_radius, android.R.layout.simple_spinner_dropdown_item);
        deliveryRadius.setAdapter(deliveryRadiusAdapter);
        deliveryRadiusTV = view.findViewById(R.id.delivery_radius_text);
        deliveryRadiusTV.setText(String.format(ResUtils.getString(R.string.onboarding_delivery_radius_unit), (String) deliveryRadius.getSelectedItem()));
        // The listener is attached after the label is set, so later selections, including the one
        // made when the fetched radius arrives, keep the label in step.
        deliveryRadius.setOnItemSelectedListener(this);
        getStoreDeliveryRadius();
    }

    /**
     * Each max selection rebuilds the min spinner from the new max and passes the current min
     * value as its starting value. The toast asking the user to review the minimum appears only
     * after user interaction.
     */
    private void setupMaxSpinnerItemSelectListener(View rootView) {
        maxNumPackages.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                minNumPackages = CapacityManagementUtil.setupMinCapacitySpinner(ServiceDetailsInput.this, rootView, maxNumPackages,
                        Integer.parseInt((String) minNumPackages.getSelectedItem()), R.id.min_num_package, R.array.min_num_packages);
                if (maxCapacityUpdated) {
                    ToastUtils.showNotifyToast(R.string.toast_review_minimum_capacity, 750);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Async call with the activity as listener; the result arrives in onTaskExecuted as
     * GET_STORE_DELIVERY_RADIUS.
     */
    private void getStoreDeliveryRadius() {
        this.getApplicationContext().getAdmiralAgent().getStoreDeliveryRadius(this, this,
                R.string.dialog_get_store_delivery_radius);
    }

}

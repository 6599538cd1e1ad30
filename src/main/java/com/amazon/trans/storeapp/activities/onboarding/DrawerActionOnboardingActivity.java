/*
 * Base for onboarding screens built on the drawer frame: it puts the onboarding page into the home
 * container, gives the action bar its own color and header, and replaces the drawer items with the
 * onboarding set. An "onboarding" intent extra marks an onboarding flow, in which the notification
 * icon is hidden. Subclasses put their form into the page, supply onClickComplete, and send failed
 * service results to handleError, which turns each known error code into a toast, a dialog or
 * nothing.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.activities.DrawerActionActivity;
import com.amazon.trans.storeapp.adapters.DrawerListItemsAdpater;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.dao.entities.IHSErrorCode;
import com.amazon.trans.storeapp.dao.entities.OnboardingErrorResponse;
import com.amazon.trans.storeapp.listeners.DrawerItemClickListener;
import com.amazon.trans.storeapp.util.DrawerItemProvider;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * To manage common activity behavior for onboarding activity
 */
public abstract class DrawerActionOnboardingActivity extends DrawerActionActivity {

    /**
     * Read once in onCreate with an empty default and compared in onCreateOptionsMenu to decide
     * whether to hide help.
     */
    private String countryCode;

    /**
     * Stays false unless the launching intent carries the "onboarding" extra.
     */
    private boolean isOnboardingFlow;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The superclass first builds the drawer frame and sets customActionBar; the code below
        // depends on both.
        super.onCreate(savedInstanceState);
        countryCode = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
        FrameLayout homeContainer = findViewById(R.id.home_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the required child view
        View view = inflater.inflate(R.layout.page_onboarding, null);
        // Replaces the bar color set by the base class; onCreateOptionsMenu in the base class sets
        // it to black later, whenever the menu is built.
        customActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hero)));

        homeContainer.addView(view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is checked first, so an intent without it leaves the field false instead of
            // taking the default of true.
            if (bundle.containsKey("onboarding")) {
                isOnboardingFlow = bundle.getBoolean("onboarding", true);
            }
        }
        // this will set the token data
        getApplicationContext().getAdmiralAgent().setTokenData(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Called first so the base class has installed the custom action bar view; the header text
        // and icons changed below belong to that view.
        boolean result = super.onCreateOptionsMenu(menu);

        TextView headerText = findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(R.string.onboarding_header);
        }
        ImageView customActionBarNotificationImg = findViewById(R.id.notification);

        // The icon may already be gone because of the notifications config flag; here it is also
        // hidden during an onboarding flow.
        if (customActionBarNotificationImg != null && isOnboardingFlow) {
            customActionBarNotificationImg.setVisibility(View.GONE);
        }

        // Compared without regard to case, so "jp" and "JP" both hide help; the base class hides
        // it for "US" as well.
        if ("JP".equalsIgnoreCase(countryCode)) {
            findViewById(R.id.help).setVisibility(View.GONE);
        }

        // Runs each time the options menu is created, replacing the adapter and click listener
        // that the base onCreate installed.
        setupDrawer();
        return result;
    }

    /**
     * Called when the screen's complete action fires; each subclass validates and submits its own
     * form here.
     */
    abstract public void onClickComplete(View view);

    /**
     * Method to set up the drawer
     */
    public void setupDrawer() {
        List<String> listDataHeader = new ArrayList<String>();
        for (Integer drawerItemId : DrawerItemProvider.getOnboardingValidDrawerItems()) {
            listDataHeader.add(ResUtils.getString(drawerItemId));
        }
        mDrawerList.setAdapter(new DrawerListItemsAdpater(this, listDataHeader));
        // Labels and click targets both come from getOnboardingValidDrawerItems, so the two calls
        // must return the same order.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this, DrawerItemProvider
                .getOnboardingValidDrawerItems(), mDrawerLayout));
    }

    /**
     * To listen to the layout focus change event
     */
    class LayoutOnFocusChangeListener implements View.OnFocusChangeListener {
        /**
         * The view whose error highlight is cleared; it doesn't have to be the view that changes
         * focus.
         */
        View layoutView;

        /**
         * To set the layout to be updated
         *
         * @param layoutView layout to be updated
         */
        public LayoutOnFocusChangeListener(View layoutView) {
            this.layoutView = layoutView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on both gaining and losing focus, because hasFocus is ignored, and paints the
            // target white to clear a light-red error highlight.
            layoutView.setBackgroundColor(ResUtils.getColor(R.color.white));
        }
    }

    /**
     * To handle the errors from services
     *
     * @param taskResult error response
     */
    protected void handleError(TaskResult taskResult) {
        Object object = taskResult.getData();
        // Does nothing unless the result data is an OnboardingErrorResponse, so failures carrying
        // other data show the user nothing.
        if (object != null && object instanceof OnboardingErrorResponse) {
            OnboardingErrorResponse errorResponse = (OnboardingErrorResponse) taskResult.getData();
            if (errorResponse != null) {
                LogUtils.e(TAG, "Error code for the error occured is " + errorResponse.getErrorCode() + " and the error "
                        + "message is " + errorResponse.getErrorCode().getMessage());
                if (errorResponse.getErrorCode() == IHSErrorCode.PAYMENT_INSTRUMENT_UPDATE_ELIGIBILITY_CHECKING_FAILED) {
                    ToastUtils.showFailureToast(
                            ResUtils.getString(R.string.payments_setup_error_payment_instrument_update_eligibility_checking_failed));
                } else if (errorResponse.getErrorCode() == IHSErrorCode.PAYMENT_INSTRUMENT_UPDATE_NOT_ALLOWED) {
                    ToastUtils.showFailureToast(
                            ResUtils.getString(R.string.payment_setup_error_payment_instrument_update_not_allowed));
                } else if (errorResponse.getErrorCode() == IHSErrorCode.DELIVERY_PARTNER_ALREADY_EXISTS) {
                    // The code's message is used as a format string with the stored user id as its
                    // argument, and is shown in a dialog rather than a toast.
                    displayAlertDialog(this, String.format(errorResponse.getErrorCode().getMessage(),
                            PrefUtils.getStringPref(PrefUtils.PrefKey.USER_ID, "")));
                } else if (errorResponse.getErrorCode() == IHSErrorCode.NO_PAYEE_FOUND
                        || errorResponse.getErrorCode() == IHSErrorCode.PAYMENTS_CONFIGURATION_NOT_SET
                        || errorResponse.getErrorCode() == IHSErrorCode.PENNY_VALIDATION_FAILURE) {
                    // These three codes show the user no toast or dialog; they are only logged
                    // above.
                    return;
                } else {
                    // Any other code shows its own message as a failure toast.
                    ToastUtils.showFailureToast(errorResponse.getErrorCode().getMessage());
                }
            }
        }
    }

    /**
     * To display alert dialog
     *
     * @param activity activity
     * @param message  message to be displayed
     */
    private void displayAlertDialog(Activity activity, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back or an outside tap won't close it; only the OK button does.
        builder.setMessage(message).setCancelable(
                false).setNeutralButton(ResUtils.getString(R.string.common_button_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
}

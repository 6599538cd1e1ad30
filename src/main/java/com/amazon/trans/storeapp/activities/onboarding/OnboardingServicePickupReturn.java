/*
 * Shows a pickup and return service message supplied by the caller and, on Complete, returns a
 * fixed package count of zero to it. The caller passes the message, rendered as HTML, and the
 * instruction text as intent extras, and the submit label depends on the stored country.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;

/**
 * Shows the pickup/return service message and returns a default package number.
 */
public class OnboardingServicePickupReturn extends DrawerActionOnboardingActivity {
    /**
     * Sent back as NumberOfPackages on every Complete.
     */
    private static final int defaultPackageNumber = 0;

    private String header = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = (FrameLayout) findViewById(R.id.onboarding_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        View serviceDetailsLayoutView = inflater.inflate(R.layout.onboarding_services_pickup_return, null);
        container.addView(serviceDetailsLayoutView);
        // Kept in a field because onCreateOptionsMenu applies it later as the instruction text.
        header = getIntent().getStringExtra("InputScreenHeader");
        String servicePickupReturnMessage = getIntent().getStringExtra("ServicePickupReturnMessage");
        TextView serviceMessage = (TextView) serviceDetailsLayoutView.findViewById(R.id.onboarding_service_message);
        serviceMessage.setText(Html.fromHtml(servicePickupReturnMessage));
        // Stops the TAG feature counter when this screen opens; onClickComplete starts a new one.
        CtcfManager.getInstance().stopFeatureCounter(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean bCreated = super.onCreateOptionsMenu(menu);
        TextView headerText = (TextView) findViewById(R.id.header_text);

        if (headerText != null) {
            headerText.setText(ResUtils.getString(R.string.onboarding_services));
        }

        Button submitButton = (Button) findViewById(R.id.onboarding_submit_button);
        String country = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
        // Compared case-sensitively, so only an exact US gets the register label, while an empty
        // or unset country gets the submit label.
        if ("US".equals(country)) {
            submitButton.setText(ResUtils.getString(R.string.Register_button));
        } else {
            submitButton.setText(ResUtils.getString(R.string.button_submit));
        }

        TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText.setText(header);

        return bCreated;
    }

    @Override
    public void onClickComplete(View view) {
        CtcfManager.getInstance().startFeatureCounter(TAG, "ServiceDetailsMain");
        // Return the default package number to the caller.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("NumberOfPackages", defaultPackageNumber);
        // setResult comes before finish so that the result reaches an activity that started this
        // one for a result.
        setResult(RESULT_OK, returnIntent);
        finish();

    }

}

/*
 * Onboarding step that asks, with two radio buttons, whether the store address is the same as the
 * company address. It forwards the answer to OnboardingStoreDetailsActivity as the boolean extra
 * "isStoreAddressSameAsCompanyAddress". When AppConfig already holds a store id, onCreate forwards
 * straight away with false and finishes, but the rest of onCreate still runs. The header text
 * depends on the stored country preference. CtcfManager counters keyed by TAG are stopped on entry
 * and started for the details screen before navigating.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;

/**
 * This class displays a step that allows the user to select whether the store
 * address is the same as the company address.
 */
public class OnboardingStoreDetailsCheckActivity extends DrawerActionOnboardingActivity {
    private RadioButton yes;
    private RadioButton no;
    private PartnerDetails partnerDetails = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If storeId already exists, we no longer need to check
        if (!AppConfig.getStoreId().isEmpty()) {
            Intent navigateToStoreDetailPage = new Intent(this, OnboardingStoreDetailsActivity.class);
            navigateToStoreDetailPage.putExtra("isStoreAddressSameAsCompanyAddress", false);
            CtcfManager ctcfManager = CtcfManager.getInstance();
            ctcfManager.stopFeatureCounter(TAG);
            ctcfManager.startFeatureCounter(TAG, "OnboardingStoreDetailsActivity");
            startActivity(navigateToStoreDetailPage);
            finish();
        }

        FrameLayout layout = (FrameLayout) findViewById(R.id.onboarding_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.onboarding_store_details_check, null);

        if (layout != null) {
            layout.addView(view);
        }

        partnerDetails = getIntent().getParcelableExtra("partnerDetails");
        yes = (RadioButton) findViewById(R.id.onboarding_store_details_check_yes_radio);
        no = (RadioButton) findViewById(R.id.onboarding_store_details_check_no_radio);

        CtcfManager ctcfManager = CtcfManager.getInstance();
        ctcfManager.stopFeatureCounter(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);

        TextView headerText = (TextView) findViewById(R.id.header_text);

        if (headerText != null) {
            // The country preference defaults to "", so a missing value uses the generic header.
            if ("US".equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                headerText.setText(ResUtils.getString(
                        R.string.onboarding_basic_information_na));
            } else {
                headerText.setText(ResUtils.getString(
                        R.string.onboarding_basic_information));
            }
        }

        TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText.setText(ResUtils
                .getString(R.string.onboarding_store_details_check_header));

        return result;
    }

    @Override
    public void onClickComplete(View v) {
        Intent navigateToStoreDetailPage = new Intent(this, OnboardingStoreDetailsActivity.class);
        // The two checks are independent: "yes" finishes this screen, while "no" leaves it on the
        // back stack so the user can return to it.
        if (yes.isChecked()) {
            navigateToStoreDetailPage.putExtra("isStoreAddressSameAsCompanyAddress", true);
            startActivity(navigateToStoreDetailPage);
            finish();
        }
        if (no.isChecked()) {
            navigateToStoreDetailPage.putExtra("isStoreAddressSameAsCompanyAddress", false);
            startActivity(navigateToStoreDetailPage);
        }
        CtcfManager ctcfManager = CtcfManager.getInstance();
        // Started even when neither button is checked and no navigation happened.
        ctcfManager.startFeatureCounter(TAG, "OnboardingStoreDetailsActivity");
    }
}

/*
 * Shows a setup screen for a background-check vendor account and asks the service to create one
 * for this store. onCreate adds the layout, renders the HTML message and reads the header string.
 * onCreateOptionsMenu later puts that string in the instruction line and relabels the submit
 * button as Send Email. Pressing the button sends a request holding AppConfig's store id through
 * the admiral agent. The reply reaches onTaskExecuted; a successful call whose response status
 * code is SUCCEEDED opens the onboarding dashboard, while a failed call or any other status goes
 * to handleError.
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
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.CreateBackgroundCheckVendorAccountRequest;
import com.amazon.trans.storeapp.service.admiral.model.CreateBackgroundCheckVendorAccountResponse;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.ResUtils;

public class OnboardingBgvAccountSetupActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {
    private static final String TAG = OnboardingBgvAccountSetupActivity.class.getSimpleName();

    /**
     * Set in onCreate and read in onCreateOptionsMenu; Android calls that after onCreate, so it is
     * filled by then.
     */
    private String header = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.onboarding_container);
        View contentView = LayoutInflater.from(this).inflate(R.layout.onboarding_bgv_account_setup, null);
        frameLayout.addView(contentView);

        header = ResUtils.getString(R.string.onboarding_bgv_account_setup_header);
        String message = ResUtils.getString(R.string.onboarding_bgv_account_setup_msg);

        TextView messageView = contentView.findViewById(R.id.onboarding_bgv_account_setup_message);
        // Html.fromHtml renders any markup in the string resource as formatting instead of showing
        // the tags as text.
        messageView.setText(Html.fromHtml(message));

        // Stops the counter kept under this class's simple name once the screen has been built.
        CtcfManager.getInstance().stopFeatureCounter(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);

        TextView headerText = findViewById(R.id.header_text);
        if (headerText != null) {
            String text = ResUtils.getString(R.string.onboarding_bgv_account_setup);
            headerText.setText(text);
            // The one-argument setTextSize is in scaled pixels, so the title is drawn at 10sp.
            headerText.setTextSize(10);
        }

        Button button = findViewById(R.id.onboarding_submit_button);
        button.setText(ResUtils.getString(R.string.Send_Email));

        TextView onboardingInstruction = findViewById(R.id.onboarding_instruction);
        onboardingInstruction.setText(header);

        return result;
    }

    @Override
    public void onClickComplete(View view) {
        CreateBackgroundCheckVendorAccountRequest request = new CreateBackgroundCheckVendorAccountRequest();
        request.setStoreId(AppConfig.getStoreId());
        // The reply comes back through onTaskExecuted, tagged CREATE_BGV_ACCOUNT.
        getApplicationContext().getAdmiralAgent().createBgvAcccount(this, this, request, R.string.please_wait);
    }


    @Override
    public void onTaskExecuted(TaskResult result) {
        ServiceOperation serviceOperation = (ServiceOperation) result.getOperation();

        switch (serviceOperation) {
            case CREATE_BGV_ACCOUNT:
                onBgvAccountCreate(result);
                break;
            default:
                //EMPTY DEFAULT
                break;
        }
    }

    public void onBgvAccountCreate(TaskResult result) {
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            if (result.getData() != null) {
                CreateBackgroundCheckVendorAccountResponse response = (CreateBackgroundCheckVendorAccountResponse) result.getData();
                // A successful call is not enough: the response body must also report SUCCEEDED,
                // and any other code is passed to handleError with the whole result.
                if (response.getStatus().getCode().equals("SUCCEEDED")) {
                    Intent intent = new Intent(this, OnboardingDashboard.class);
                    startActivity(intent);
                } else {
                    handleError(result);
                }
            }
        } else {
            handleError(result);
        }
    }
}

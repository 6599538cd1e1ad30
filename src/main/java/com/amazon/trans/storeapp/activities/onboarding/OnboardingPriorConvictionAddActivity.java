/*
 * Collects prior conviction entries during background check onboarding and stores them in the
 * background check request. The entries live in priorConvictionDetailsList, shown by a ListView
 * whose footer holds add and remove buttons, and the shown code keeps at least one entry in it. On
 * Complete each row, either on screen or rebuilt from the adapter, is checked for empty offense,
 * country and date fields, and a valid list is put into the request map taken from
 * BackgroundDataHolder. If the intent flagged a legal alias, the legal name screen opens next.
 * Otherwise the request is saved; a successful save leads to a submit, and a successful submit
 * opens the onboarding dashboard.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.adapters.PriorConvictionListAdapter;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.offlineData.BackgroundDataHolder;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.PriorConvictionDetails;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds prior conviction details and submits them to server
 */
public class OnboardingPriorConvictionAddActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    /**
     * Read from the intent in onCreate and unboxed in onClickComplete to choose the next step.
     */
    private Boolean isLegalAlias;

    private ListView priorConvictionDetailsListView;

    private Button addButton;

    private Button removeButton;

    /**
     * Backing data for the adapter; it begins with one blank entry.
     */
    private List<PriorConvictionDetails> priorConvictionDetailsList = new ArrayList<>();

    private PriorConvictionListAdapter priorConvictionListAdapter;

    /**
     * Replaced in onCreate by the map from BackgroundDataHolder, and onClickComplete adds the
     * conviction list to that map.
     */
    private HashMap<String, Object> backgroundCheckRequest = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = (FrameLayout) findViewById(R.id.onboarding_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        View serviceDetailsLayoutView = inflater.inflate(R.layout.onboarding_prior_conviction, null);
        View buttonsView = inflater.inflate(R.layout.onboarding_add_remove_buttons, null);

        // The layout must be in the window before initializeListView, which finds the ListView
        // through the activity. setupListeners must come after it because it uses the buttons that
        // initializeListView assigns.
        container.addView(serviceDetailsLayoutView);
        initializeListView(buttonsView);
        setupListeners();

        // Bundle.getBoolean returns false when the key is absent, so a missing flag means no legal
        // alias step.
        isLegalAlias = getIntent().getExtras().getBoolean("isLegalAliasSelected");
        backgroundCheckRequest = BackgroundDataHolder.getInstance().getBackgroundCheckRequest();
    }

    private void setupListeners()
    {
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Four empty strings give a blank row for the user to fill in.
                priorConvictionDetailsList.add(new PriorConvictionDetails("", "", "", ""));
                priorConvictionListAdapter.notifyDataSetChanged();
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Keeps at least one entry: with 3 entries a press leaves 2, and with 1 entry it
                // does nothing.
                if (priorConvictionDetailsList.size() > 1)
                {
                    priorConvictionDetailsList.remove(priorConvictionDetailsList.size() - 1);
                    priorConvictionListAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initializeListView(View buttonsView)
    {
        priorConvictionDetailsListView = (ListView) findViewById(R.id.onboarding_prior_convictions_list);
        // The footer is added before setAdapter and is counted in the ListView's getCount, which
        // is why validateEntry stops one position short.
        priorConvictionDetailsListView.addFooterView(buttonsView);

        priorConvictionListAdapter = new PriorConvictionListAdapter(this, R.layout.onboarding_prior_conviction_list_items, priorConvictionDetailsList);
        priorConvictionDetailsListView.setAdapter(priorConvictionListAdapter);

        // Start with one empty entry
        priorConvictionDetailsList.add(new PriorConvictionDetails("", "", "", ""));
        addButton = (Button) findViewById(R.id.addButtons);
        removeButton = (Button) findViewById(R.id.removeButtons);
    }

    /**
     * Help does nothing on this screen.
     */
    @Override
    public void onHelp(View view) {
    }

    @Override
    public void onClickComplete(View view) {
        if (validateEntry()) {
            // Stored under a key read from a string resource, in the same map the request is later
            // saved from.
            backgroundCheckRequest.put(ResUtils.getString(R.string.prior_convictions), priorConvictionDetailsList);
            // Continue with the legal alias details if one was selected
            if (isLegalAlias) {
                // This activity is not finished, so Back from the legal name screen returns here.
                Intent legalNameAddActivity = new Intent(getApplicationContext(), OnboardingLegalNameAddActivity.class);
                startActivity(legalNameAddActivity);
            } else {
                // The answer comes back as SAVE_BACKGROUND_CHECK, and on success the submit call
                // follows.
                getApplicationContext().getAdmiralAgent().saveBackgroundCheckInfo(this, this, backgroundCheckRequest, R.string.please_wait);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean bCreated = super.onCreateOptionsMenu(menu);

        TextView headerText = (TextView) findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(ResUtils.getString(R.string.onboarding_background_check));
        }

        Button submitButton = (Button) findViewById(R.id.onboarding_submit_button);
        submitButton.setText(ResUtils.getString(R.string.button_submit));

        TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText.setText(ResUtils.getString(R.string.onboarding_prior_conviction));
        return bCreated;
    }

    @Override
    public void onTaskExecuted(TaskResult result) {
        // Save and submit results are chained: a successful save sends the submit, and a
        // successful submit opens the dashboard. Other operations are ignored.
        switch ((ServiceOperation)result.getOperation()) {
            case SAVE_BACKGROUND_CHECK:
                onBackgroundCheckDetailsSave(result);
                break;

            case SUBMIT_BACKGROUND_CHECK:
                onBackgroundCheckDetailsSubmit(result);
                break;

            default:
                break;
        }
    }

    /**
     * Submits the background check if saving succeeded, else shows an error.
     * @param result contains the status code
     */
    public void onBackgroundCheckDetailsSave(TaskResult result) {
        // Got success
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            // Its result arrives in onTaskExecuted as SUBMIT_BACKGROUND_CHECK.
            getApplicationContext().getAdmiralAgent().submitBackgroundCheckInfo(this, this, R.string.please_wait);

        } else {
            // Both failure paths show a generic toast before passing the result to handleError.
            ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
            handleError(result);
        }
    }

    /**
     * Opens the onboarding dashboard if submitting succeeded, else shows an error.
     * @param result contains the status code
     */
    public void onBackgroundCheckDetailsSubmit(TaskResult result) {
        // Got success
        if (result.getStatusCode() == StatusCode.SUCCESS) {
            Intent onboardingDashboardActivity = new Intent(OnboardingPriorConvictionAddActivity.this, OnboardingDashboard.class);
            startActivity(onboardingDashboardActivity);
        } else {
            ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
            handleError(result);
        }
    }

    /**
     * Returns the on-screen row for a position, or has the adapter build a fresh one when that row
     * is scrolled off. Example: with first visible 5 and 4 children, the last visible is 8;
     * position 6 returns child 1, while position 3 calls getView with a null convertView.
     */
    public View getViewByPosition(int pos, ListView listView)
    {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Validate the user entry.
     * @return if the current user info is valid and complete
     */
    private boolean validateEntry() {
        boolean validationStatus = true;
        View view;
        LinearLayout layout;
        // getCount includes the footer, so positions run from 0 to getCount()-2; with 2 entries
        // getCount is 3 and rows 0 and 1 are checked.
        for (int position = 0; position < priorConvictionDetailsListView.getCount() - 1; position++) {
            view = getViewByPosition(position, priorConvictionDetailsListView);

            // check empty offense
            layout = (LinearLayout) view.findViewById(R.id.offense_layout);
            // Each row is reset to white before its check so a fixed field loses an earlier
            // highlight. The loop never stops early, so every empty field in every row is marked.
            layout.setBackgroundColor(ResUtils.getColor(R.color.white));
            if (TextUtils.isEmpty(((EditText) view.findViewById(R.id.offense_edit)).getText().toString())) {
                layout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                validationStatus = false;
            }

            // check empty offense country
            layout = ((LinearLayout) view.findViewById(R.id.offense_country_layout));
            layout.setBackgroundColor(ResUtils.getColor(R.color.white));
            if (TextUtils.isEmpty(((EditText) view.findViewById(R.id.offense_country_edit)).getText().toString())) {
                layout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                validationStatus = false;
            }

            // The date is checked the same way as offense and country.
            layout = ((LinearLayout) view.findViewById(R.id.offense_date_layout));
            layout.setBackgroundColor(ResUtils.getColor(R.color.white));
            if (TextUtils.isEmpty(((EditText) view.findViewById(R.id.offense_date_edit)).getText().toString())) {
                layout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
                validationStatus = false;
            }
        }

        return validationStatus;
    }
}

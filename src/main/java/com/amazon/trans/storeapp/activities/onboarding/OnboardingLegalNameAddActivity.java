/*
 * Collects a growable list of previous legal names (first and last) and saves and submits them as
 * part of the background check request. A rows list backs a LegalAliasListAdapter and starts with
 * one empty row, and footer add and remove buttons grow it or shrink it to a minimum of one. On
 * completion each row's name fields are validated from the list's views, the rows are put into the
 * background check request map, and a save is sent. A successful save triggers a submit, and a
 * successful submit opens the onboarding dashboard; failures show a toast and are passed to
 * handleError.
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
import com.amazon.trans.storeapp.adapters.LegalAliasListAdapter;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.offlineData.BackgroundDataHolder;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.LegalAliasDetails;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects previous legal names for the background check.
 * 
 *
 */
public class OnboardingLegalNameAddActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {
	
	/**
	 * Backs the adapter, so every change to it is followed by notifyDataSetChanged to redraw the
	 * list.
	 */
	private List<LegalAliasDetails> rows;
	private LegalAliasListAdapter listAdapter;
	private ListView list;
	/**
	 * This holds an empty map from the constructor until onCreate replaces it with the map from
	 * BackgroundDataHolder.
	 */
	private HashMap<String, Object> backgroundCheckRequest;
	private Button addButton, removeButton ;
	
	/**
	 * Fields are created at construction so rows exists before the adapter is built in onCreate.
	 */
	public OnboardingLegalNameAddActivity() {
		rows = new ArrayList<LegalAliasDetails>();
		backgroundCheckRequest = new HashMap<String, Object>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FrameLayout parentLayout = (FrameLayout) findViewById(R.id.onboarding_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		View childView = inflater.inflate(R.layout.onboarding_legal_alias, null);
		// The add/remove buttons layout is not added to the container; it is attached under the
		// list as its footer.
		View childAlias = inflater.inflate(R.layout.onboarding_add_remove_buttons, null);
		parentLayout.addView(childView);
		initializeListView(childAlias);
		setupListeners();
		// Replaces the constructor's empty map with the one from BackgroundDataHolder;
		// onClickComplete later adds the legal names to it.
		backgroundCheckRequest = BackgroundDataHolder.getInstance().getBackgroundCheckRequest();
	}
	
	private void initializeListView(View childAlias) {
		
		list = (ListView) findViewById(R.id.onboarding_legal_alias_list);
		// On older Android versions a footer can only be added before setAdapter, so this order
		// matters.
		list.addFooterView(childAlias);
		
	    addButton = (Button) findViewById(R.id.addButtons);
	    
	    removeButton = (Button) findViewById(R.id.removeButtons);

	    listAdapter = new LegalAliasListAdapter(this,
				R.layout.onboarding_legal_alias_list_items, rows);
	    list.setAdapter(listAdapter);
	}
	
	private void setupListeners() {
		
		// Seeds one empty row so the list never starts empty; the remove button never removes this
		// last row.
		rows.add(new LegalAliasDetails("", ""));
		addButton.setOnClickListener(new View.OnClickListener() {
            @Override
			/**
			 * Adds new row to the List on Add button click
			 */
            public void onClick(View v) {
            	
            	rows.add(new LegalAliasDetails("", ""));
            	listAdapter.notifyDataSetChanged();
            }
        });
		
		removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            /**
			 * Removes last row from the List on Remove button click
			 */
            public void onClick(View v) {
	            	if (rows.size() > 1)
	            	{	// Remove last row if there are more than one rows.
	            		rows.remove(rows.size() - 1);
	            		listAdapter.notifyDataSetChanged();
	            	}
            }
		
        });
	}
	
	@Override
	public void onClickComplete(View view) {
		// Nothing is sent unless every row has both a first and a last name.
		if (validateEntry()) {
			// The whole rows list is stored under the localized onboarding_previous_legal_name
			// string as its key.
			backgroundCheckRequest.put(ResUtils.getString(R.string.onboarding_previous_legal_name), rows);
			// The reply is handled under SAVE_BACKGROUND_CHECK, and submit is requested only after
			// the save succeeds.
			getApplicationContext().getAdmiralAgent().saveBackgroundCheckInfo(this,	this, backgroundCheckRequest, R.string.please_wait);
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Header, button label and instruction are set after the parent's menu setup; only the
        // header view is null-checked.
        boolean retVal = super.onCreateOptionsMenu(menu);
        TextView headerText = (TextView) findViewById(R.id.header_text);
        if (headerText != null) {
        	headerText.setText(ResUtils.getString(R.string.onboarding_background_check));
        }
		Button btn = (Button) findViewById(R.id.onboarding_submit_button);
		btn.setText(ResUtils.getString(R.string.button_submit));
		TextView instruction = (TextView) findViewById(R.id.onboarding_instruction);
		instruction.setText(ResUtils.getString(R.string.onboarding_legal_alias));
        return retVal;

    }

	@Override
	public void onTaskExecuted(TaskResult result) {

		// Save success leads to submit, and submit success leads to the dashboard; any other
		// operation is ignored.
		ServiceOperation operation = (ServiceOperation) result.getOperation();
		switch (operation) {
		case SAVE_BACKGROUND_CHECK:
			this.onBackgroundCheckDetailsSave(result);
			break;
		case SUBMIT_BACKGROUND_CHECK:
			this.onBackgroundCheckDetailsSubmit(result);
			break;
		default:
			//Nothing to do
			break;
		}
	}

	/**
	 * After Background check details are submitted, onBackgroundCheckDetailsSubmit() api will be entered
	 * through onTaskExecuted() and from here navigate to the onboarding dashboard
	 * @param result
	 */
	public void onBackgroundCheckDetailsSubmit(TaskResult result){
		if (result.getStatusCode() == StatusCode.SUCCESS) {
			// The dashboard is started without finishing this activity.
			Intent showDashboardIntent = new Intent(this, OnboardingDashboard.class);
			startActivity(showDashboardIntent);

		} else {
			ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
			handleError(result);
		}
	}

	/**
	 * After Background check details are saved, onBackgroundCheckDetailsSave() api will be entered
	 * through onTaskExecuted() and if status code is success, perform submit_background_check
	 * @param result
	 */
	public void onBackgroundCheckDetailsSave(TaskResult result){
		if (result.getStatusCode() == StatusCode.SUCCESS) {
			getApplicationContext().getAdmiralAgent().submitBackgroundCheckInfo(this, this, R.string.please_wait);
		} else {
			ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
			handleError(result);
		}
	}

	/**
	 * Returns the row view at the given position; rows that are not visible
	 * are built by the adapter.
	 * @param position
	 * @param listView
	 * @return View
	 */
	public View getViewByPosition(int position, ListView listView) {
	    // Visible rows come from the ListView's children, indexed from the first visible position.
	    // Example: first visible 3 with 4 children covers 3 to 6, so position 5 is child 2, and
	    // position 8 is built by the adapter with no convert view.
	    final int firstListItemPosition = listView.getFirstVisiblePosition();
	    final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
	    if (position < firstListItemPosition || position > lastListItemPosition ) {
	        return listView.getAdapter().getView(position, null, listView);
	    } else {
	        final int childIndex = position - firstListItemPosition;
	        return listView.getChildAt(childIndex);
	    }
	}
	
	/**
	 * Validates user entries
	 * @return True if entries are valid; False, otherwise
	 */
	private boolean validateEntry(){
		boolean valid = true;
		// getCount includes the footer, so count-1 stops before it; with 2 rows the count is 3 and
		// i runs 0 and 1. Each layout is reset to white before being marked, so fixed fields lose
		// their error colour, and every row is checked instead of stopping at the first error.
		for (int i = 0; i < list.getCount()-1; i++){
			View v = getViewByPosition(i, list);
			LinearLayout firstNameLayout = (LinearLayout) v.findViewById(R.id.legal_first_name_layout);
			firstNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
			EditText firstName = (EditText) v.findViewById(R.id.legal_first_name_edit);
			if(TextUtils.isEmpty(firstName.getText().toString())){
				firstNameLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
				valid = false;
			}
			
			LinearLayout lastNameLayout = (LinearLayout) v.findViewById(R.id.legal_last_name_layout);
			lastNameLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
			EditText lastName = (EditText) v.findViewById(R.id.legal_last_name_edit);
			if(TextUtils.isEmpty(lastName.getText().toString())){
				lastNameLayout.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
				valid = false;
			}
		}
		return valid;
	}
}

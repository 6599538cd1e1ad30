/*
 * Builds the editable rows of a prior-conviction list. Each row has offense, date and country text
 * fields plus a state spinner. Each row's ViewHolder is created once, and its listeners write user
 * edits straight into whichever PriorConvictionDetails object the fields are currently tagged
 * with. When Android recycles a row for another position, getView re-points those tags before
 * refilling the fields, so edits land on the right list entry. The spinner choices come from
 * StatesDataHolder, and dates are picked through a DatePickerDialog capped at the current time.
 */
package com.amazon.trans.storeapp.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.offlineData.StatesDataHolder;
import com.amazon.trans.storeapp.service.admiral.model.PriorConvictionDetails;

import java.util.Calendar;
import java.util.List;

/**
 * <code>PriorConvictionListAdapter</code>  Class is used to generate a list view of Prior Conviction Details
 * in Onboarding Activity.
 */

public class PriorConvictionListAdapter extends ArrayAdapter<PriorConvictionDetails> {

    private static final String TAG = "PriorConvictionListAdapter";
    private final Activity activity;
    /**
     * Same list that is handed to the ArrayAdapter superclass; getView reads entries from it by
     * position, and the row listeners mutate those entries in place.
     */
    private final List<PriorConvictionDetails> priorConvictionDetailsList;
    private int layoutResourceId;

    public PriorConvictionListAdapter(Activity activity, int layoutResourceId, List<PriorConvictionDetails> priorConvictionDetailsList) {
        super(activity, layoutResourceId, priorConvictionDetailsList);
        this.activity = activity;
        this.priorConvictionDetailsList = priorConvictionDetailsList;
        this.layoutResourceId = layoutResourceId;
    }

    /**
     * Either inflates a new row and wires its listeners once, or reuses a recycled row and only
     * re-targets its tags. Then, in both cases, it copies the entry's stored values into the
     * widgets.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (convertView == null) {

                rowView = activity.getLayoutInflater().inflate(R.layout.onboarding_prior_conviction_list_items, null);
                final ViewHolder viewHolder = new ViewHolder();

            viewHolder.offense = (EditText) rowView.findViewById(R.id.offense_edit);
            viewHolder.offenseDate = (EditText) rowView.findViewById(R.id.offense_date_edit);
            viewHolder.offenseState = (Spinner) rowView.findViewById(R.id.offense_state_edit);
            viewHolder.offenseCountry = (EditText) rowView.findViewById(R.id.offense_country_edit);
            // Every new row gets its own spinner adapter over the same state name list. The lookup
            // further down matches stored region strings against this list.
            final ArrayAdapter adapter = new ArrayAdapter<String>(this.activity, R.layout.spinner_row,StatesDataHolder.getInstance().getStates());
            viewHolder.offenseState.setAdapter(adapter);
            rowView.setTag(viewHolder);
            // The model object is stored on each field's tag rather than captured in the
            // listeners, so the same listeners keep working after the row is recycled for another
            // position.
            viewHolder.offense.setTag(priorConvictionDetailsList.get(position));
            viewHolder.offenseDate.setTag(priorConvictionDetailsList.get(position));
            viewHolder.offenseState.setTag(priorConvictionDetailsList.get(position));
            viewHolder.offenseCountry.setTag(priorConvictionDetailsList.get(position));


            // Copies the offense text into the tagged entry's description on every keystroke, so
            // the list holds current input without a separate save step.
            viewHolder.offense.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,  int before, int count) {
                    ((PriorConvictionDetails) viewHolder.offense.getTag()).setDescription(s.toString());
                }
                public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                }
            });
            // Writes to the date entry through the state spinner's tag; all four fields carry the
            // same entry, so the target is the same object.
            viewHolder.offenseDate.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,  int before, int count) {
                    ((PriorConvictionDetails) viewHolder.offenseState.getTag()).setConvictionDate(s.toString());
                }
                public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                }
            });
            viewHolder.offenseCountry.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,  int before, int count) {
                    ((PriorConvictionDetails) viewHolder.offenseCountry.getTag()).setCountry(s.toString());
                }
                public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                }
            });

            // Tapping the date field opens a picker and does not rely on typed input. The picked
            // value reaches the model through the date field's text watcher.
            viewHolder.offenseDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog opens on the current day, month and year.
                    final Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, so one is added; a month index of
                            // 0 is written as 1, with no zero padding on month or day.
                            viewHolder.offenseDate.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
                        }

                    }, year, month, day);
                    // Limits the selectable range to dates up to now.
                    datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePicker.show();
                }
            });

            // Stores the selected state name as the entry's region; the setSelection call below
            // can also trigger this.
            viewHolder.offenseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((PriorConvictionDetails) viewHolder.offenseState.getTag()).setRegion(parent.getItemAtPosition(position).toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            ((ViewHolder) rowView.getTag()).offense.setTag(priorConvictionDetailsList.get(position));
            ((ViewHolder) rowView.getTag()).offenseDate.setTag(priorConvictionDetailsList.get(position));
            ((ViewHolder) rowView.getTag()).offenseState.setTag(priorConvictionDetailsList.get(position));
            ((ViewHolder) rowView.getTag()).offenseCountry.setTag(priorConvictionDetailsList.get(position));
        }

        // Runs after the tags were set for this position, so the text watchers fired by setText
        // write the entry's own values back into that same entry.
        ViewHolder viewHolder = (ViewHolder) rowView.getTag();
        viewHolder.offense.setText(priorConvictionDetailsList.get(position).getDescription());
        viewHolder.offenseDate.setText(priorConvictionDetailsList.get(position).getConvictionDate());
        viewHolder.offenseCountry.setText(priorConvictionDetailsList.get(position).getCountry());
        ArrayAdapter adapter = (ArrayAdapter)viewHolder.offenseState.getAdapter();
        // ArrayAdapter.getPosition looks the stored region up in the state list and gives -1 when
        // the region is null or not in the list.
        int position1 = adapter.getPosition(priorConvictionDetailsList.get(position).getRegion());
        viewHolder.offenseState.setSelection(position1);
        return rowView;
    }


    /**
     * Caches a row's four input widgets on the row's tag, so recycled rows skip the findViewById
     * calls and the listener setup.
     */
    static class ViewHolder {
        EditText offense;
        EditText offenseDate;
        Spinner offenseState;
        EditText offenseCountry;
    }
}

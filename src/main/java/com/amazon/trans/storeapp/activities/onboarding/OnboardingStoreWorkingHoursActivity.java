/*
 * Runs the onboarding screen where a store sets its working days, opening and closing times and an
 * optional mid-day closure, then saves them to the store record. On create it asks the agent for
 * the store details, and onTaskExecuted routes that result to a handler that fills the day
 * checkboxes and time fields from the DOOR_DELIVERY capability's standard hours. Each time is
 * picked in OnboardingStoreChooseTimeActivity, and onActivityResult writes the value back by
 * request code. Every change to a time, a day or the mid-day toggle calls
 * setSubmitButtonVisibility. onClickComplete must run setAccessPointCapabilities before
 * validateAccessPointCapabilities, because validation reads the HH:mm:ss fields that step writes;
 * only then is UPDATE_STORE sent, and a successful update closes the screen.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.adapters.DrawerListItemsAdpater;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.RequestCode;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AccessPointAttributes;
import com.amazon.trans.storeapp.dao.entities.AccessPointCapability;
import com.amazon.trans.storeapp.dao.entities.CapabilityType;
import com.amazon.trans.storeapp.dao.entities.DayOfWeek;
import com.amazon.trans.storeapp.dao.entities.OperatingHours;
import com.amazon.trans.storeapp.dao.entities.TimeInterval;
import com.amazon.trans.storeapp.listeners.DrawerItemClickListener;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.DrawerItemProvider;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.RegexUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OnboardingStoreWorkingHoursActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {
    /**
     * Used as the log tag and as the key for the feature counter that onClickComplete starts and
     * onTaskExecutedGetStoreDetails stops.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Extras key for the calling activity's name, read in onCreate only when the intent carries
     * extras.
     */
    private static final String CALLING_ACTIVITY_KEY = "CallingActivity";

    private LinearLayout openingTimeLL;

    private TextView openingTimeTV;

    private LinearLayout closingTimeLL;

    private TextView closingTimeTV;

    private TextView midDayClosureTextView;

    private LinearLayout midDayClosureOpeningTimeLL;

    private LinearLayout midDayClosureClosingTimeLL;

    private TextView midDayClosureOpeningTime;

    private TextView midDayClosureClosingTime;

    private TextView submitButton;

    private CheckBox monday;

    private CheckBox tuesday;

    private CheckBox wednesday;

    private CheckBox thursday;

    private CheckBox friday;

    private CheckBox saturday;

    private CheckBox sunday;

    /**
     * The intent action this screen was opened with, or null when the intent has none.
     */
    private String actionSource;

    private String callingActivity;

    /**
     * Null until GET_STORE_DETAILS succeeds. onClickComplete fetches it again instead of
     * submitting while it is still null.
     */
    private AccessPointAttributes storeDetails;

    /**
     * Requires exactly two digits, a colon and two digits, so "09:00" matches and a one-digit hour
     * such as "9:00" does not.
     */
    private static final String TIME_REGEX = "[0-9]{2}:[0-9]{2}";

    /**
     * Holds HH:mm:ss strings written by setAccessPointCapabilities and read by
     * validateAccessPointCapabilities. The two mid-day fields stay null when no closure is
     * entered.
     */
    private String storeOpeningTime;

    private String storeClosingTime;

    private String storeMidDayOpeningTime;

    private String storeMidDayClosingTime;

    /**
     * Fetches the store details first, then attaches the working-hours layout, wires the time
     * pickers and day checkboxes, and sets the first submit-button state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callingActivity = null;
        // The intent or its extras may be absent, in which case callingActivity stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            callingActivity = getIntent().getExtras().getString(CALLING_ACTIVITY_KEY);
        }
        parseIntentAction();

        // The request is sent before the views below are looked up, but its result handler fills
        // in those same views.
        getStoreDetails();
        final FrameLayout container = (FrameLayout) findViewById(R.id.onboarding_container);
        // Inflated with no parent and attached only when the container exists. The time views are
        // still looked up on workingHoursView itself, so they resolve even if the container is
        // missing.
        final View workingHoursView = LayoutInflater.from(this).inflate(R.layout.onboarding_store_working_hours, null);
        final TextView storeWorkingHoursInstruction = (TextView) findViewById(R.id.onboarding_instruction);
        storeWorkingHoursInstruction.setText(R.string.onboarding_store_working_hours);
        submitButton = (TextView) findViewById(R.id.onboarding_submit_button);
        submitButton.setText(R.string.onboarding_store_working_hours_submit);

        if (null != container) {
            container.addView(workingHoursView);
        }

        openingTimeTV = (TextView) workingHoursView.findViewById(R.id.onboarding_store_opening_hours_TV);
        openingTimeLL =
                (LinearLayout) workingHoursView.findViewById(R.id.onboarding_store_opening_hours_linear_layout);

        closingTimeTV = (TextView) workingHoursView.findViewById(R.id.onboarding_store_closing_hours_TV);

        closingTimeLL =
                (LinearLayout) workingHoursView.findViewById(R.id.onboarding_store_closing_hours_linear_layout);
        midDayClosureOpeningTimeLL =
                (LinearLayout) workingHoursView
                        .findViewById(R.id.onboarding_store_mid_day_opening_hours_linear_layout);
        midDayClosureClosingTimeLL =
                (LinearLayout) workingHoursView
                        .findViewById(R.id.onboarding_store_mid_day_closing_hours_linear_layout);

        // Default hours both match TIME_REGEX, so at first only the day selection decides whether
        // the submit button shows.
        openingTimeTV.setText("09:00");
        closingTimeTV.setText("20:00");
        midDayClosureOpeningTime = (TextView) workingHoursView.findViewById(R.id.onboarding_store_mid_day_opening_hours_TV);
        midDayClosureClosingTime = (TextView) workingHoursView.findViewById(R.id.onboarding_store_mid_day_closing_hours_TV);
        // Uses the same id as storeWorkingHoursMidDayClosure below, so the label that show/hide
        // changes is the same view that receives the toggle click.
        midDayClosureTextView = (TextView) workingHoursView.findViewById(R.id.onboarding_store_working_hours_mid_day_closure);

        final TextView storeWorkingHoursMidDayClosure =
                (TextView) workingHoursView.findViewById(R.id.onboarding_store_working_hours_mid_day_closure);
        storeWorkingHoursMidDayClosure.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Both mid-day rows visible means a closure is on, so a click removes it; any
                // other state adds it.
                if (midDayClosureOpeningTimeLL.getVisibility() == View.VISIBLE
                        && midDayClosureClosingTimeLL.getVisibility() == View.VISIBLE) {
                    hideMidDayClosure();
                } else {
                    showMidDayClosure();
                }
                // Showing or hiding the rows changes whether the mid-day times count toward
                // validity, so the button state is recomputed.
                setSubmitButtonVisibility();
                workingHoursView.invalidate();
            }
        });
        openingTimeLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Start Choose time activity
                final Intent intent = new Intent(getApplicationContext(), OnboardingStoreChooseTimeActivity.class);
                // The chooser reads this header extra, and the chosen value comes back under
                // "storeTime".
                intent.putExtra("storeTimeHeader", "OPENING_TIME");
                // The request codes are what onActivityResult uses to route the chosen
                // time to the matching field.
                startActivityForResult(intent, RequestCode.REQUEST_ONBOARDING_STORE_OPENING_TIME);
            }
        });

        closingTimeLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Start Choose time activity
                final Intent intent = new Intent(getApplicationContext(), OnboardingStoreChooseTimeActivity.class);
                intent.putExtra("storeTimeHeader", "CLOSING_TIME");
                startActivityForResult(intent, RequestCode.REQUEST_ONBOARDING_STORE_CLOSING_TIME);
            }
        });

        // The day checkboxes are looked up on the activity rather than on workingHoursView, so
        // they are found only in the activity's attached view hierarchy.
        monday = (CheckBox) findViewById(R.id.onboarding_monday);

        tuesday = (CheckBox) findViewById(R.id.onboarding_tuesday);

        wednesday = (CheckBox) findViewById(R.id.onboarding_wednesday);

        thursday = (CheckBox) findViewById(R.id.onboarding_thursday);

        friday = (CheckBox) findViewById(R.id.onboarding_friday);

        saturday = (CheckBox) findViewById(R.id.onboarding_saturday);

        sunday = (CheckBox) findViewById(R.id.onboarding_sunday);

        // Any check change, including the programmatic setChecked calls in updateServiceDays,
        // recomputes the submit-button state.
        monday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        tuesday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        wednesday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        thursday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        friday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        saturday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        sunday.setOnCheckedChangeListener(new DayOnCheckedChangeListener());

        // No mid-day closure at start. The button stays hidden unless a day checkbox starts out
        // checked.
        storeMidDayOpeningTime = null;
        storeMidDayClosingTime = null;
        setSubmitButtonVisibility();
    }

    //init action source from intent
    private void parseIntentAction() {
        String action = getIntent().getAction();
        if (action != null) {
            LogUtils.d(TAG, "Visiting OnboardingStoreWorkingHoursActivity through action = " + action);
            actionSource = action;
        } else {
            actionSource = null;
        }
    }

    /**
     * Sets the header text and rebuilds the drawer each time the options menu is created, after
     * the superclass has built the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final boolean response = super.onCreateOptionsMenu(menu);
        final TextView headerText = (TextView) findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(R.string.store_working_hours_header);
        }
        setupNormalDrawer();
        return response;
    }

    /**
     * Uses the drawer list, layout and item array inherited from the base activity.
     */
    private void setupNormalDrawer() {
        mDrawerList.setAdapter(new DrawerListItemsAdpater(this, mDrawerItemsArray));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this, DrawerItemProvider
                .getValidDrawerItems(), mDrawerLayout));
    }

    /**
     * Changes the label to its "remove" text and shows both mid-day rows. Each call attaches fresh
     * click listeners, which replace the ones set before.
     */
    private void showMidDayClosure() {
        midDayClosureTextView.setText(R.string.onboarding_store_working_hours_mid_day_closure_remove);
        midDayClosureOpeningTimeLL.setVisibility(View.VISIBLE);
        // The mid-day opening time is when the store reopens after the break, and it is routed
        // back by its own request code.
        midDayClosureOpeningTimeLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Start Choose time activity
                final Intent intent = new Intent(getApplicationContext(), OnboardingStoreChooseTimeActivity.class);
                intent.putExtra("storeTimeHeader", "MID_DAY_OPENING_TIME");
                startActivityForResult(intent, RequestCode.REQUEST_ONBOARDING_MID_DAY_STORE_OPENING_TIME);
            }
        });
        midDayClosureClosingTimeLL.setVisibility(View.VISIBLE);
        midDayClosureClosingTimeLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Start Choose time activity
                final Intent intent = new Intent(getApplicationContext(), OnboardingStoreChooseTimeActivity.class);
                intent.putExtra("storeTimeHeader", "MID_DAY_CLOSING_TIME");
                startActivityForResult(intent, RequestCode.REQUEST_ONBOARDING_MID_DAY_STORE_CLOSING_TIME);
            }
        });
    }

    /**
     * Only hides the rows and restores the label; the previously chosen mid-day times stay in
     * their TextViews. Hidden rows are skipped when the hours are built and validated.
     */
    private void hideMidDayClosure() {
        midDayClosureOpeningTimeLL.setVisibility(View.GONE);
        midDayClosureClosingTimeLL.setVisibility(View.GONE);
        midDayClosureTextView.setText(R.string.onboarding_store_working_hours_mid_day_closure);
    }

    /**
     * Shows the submit button only when at least one day is checked, both main times match
     * TIME_REGEX, and, if the mid-day rows are visible, both mid-day times match too. A true
     * result from RegexUtils.invalidateRegex is treated as a failed match.
     */
    private void setSubmitButtonVisibility() {
        final boolean isStoreOpeningHoursRegexInvalid = RegexUtils.invalidateRegex(TIME_REGEX,
                openingTimeTV.getText().toString());
        // Valid only if closing matches and opening matched as well, so this one flag covers both
        // main times.
        final boolean isStoreClosingHoursRegexValid = RegexUtils.invalidateRegex(TIME_REGEX,
                closingTimeTV.getText().toString()) ? false : !isStoreOpeningHoursRegexInvalid;
        // The ternary applies to the whole && chain, so the flag is true whenever the rows are
        // hidden. Example: rows visible, break start "13:00", end "1:00", so the second check
        // fails and the flag is false.
        final boolean isMidDayClosureRegexValid = midDayClosureOpeningTimeLL.getVisibility() == View.VISIBLE
                && midDayClosureClosingTimeLL.getVisibility() == View.VISIBLE
                && (RegexUtils.invalidateRegex(TIME_REGEX, midDayClosureOpeningTime.getText().toString())
                || RegexUtils.invalidateRegex(TIME_REGEX, midDayClosureClosingTime.getText().toString())) ? false : true;

        // Example: opening "09:00", closing "20:00", rows hidden, Monday checked, so the button is
        // visible. Unchecking Monday hides it.
        if (isAnyWorkingDaySelected() && isStoreClosingHoursRegexValid && isMidDayClosureRegexValid) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
    }

    private boolean isAnyWorkingDaySelected() {
        return monday.isChecked() || tuesday.isChecked() || wednesday.isChecked() || thursday.isChecked()
                || friday.isChecked() || saturday.isChecked() || sunday.isChecked();
    }

    /**
     * Only RESULT_OK updates a field, so cancelling the chooser keeps the old time. The request
     * code picks which of the four TextViews gets "storeTime".
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RequestCode.REQUEST_ONBOARDING_STORE_OPENING_TIME:
                    openingTimeTV.setText(data.getStringExtra("storeTime"));
                    break;
                case RequestCode.REQUEST_ONBOARDING_STORE_CLOSING_TIME:
                    closingTimeTV.setText(data.getStringExtra("storeTime"));
                    break;
                case RequestCode.REQUEST_ONBOARDING_MID_DAY_STORE_OPENING_TIME:
                    midDayClosureOpeningTime.setText(data.getStringExtra("storeTime"));
                    break;
                case RequestCode.REQUEST_ONBOARDING_MID_DAY_STORE_CLOSING_TIME:
                    midDayClosureClosingTime.setText(data.getStringExtra("storeTime"));
                    break;
            }
            // A newly chosen time may make the entry valid or invalid, so the button is recomputed
            // before the superclass call.
            setSubmitButtonVisibility();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //update standard op. hours with updated store times
    public void setAccessPointCapabilities() {
        // Parses the UI's HH:mm text and reformats it to HH:mm:ss, for example "09:00" to
        // "09:00:00". It then shares one OperatingHours for all checked days and stores the
        // per-day map on every capability of storeDetails.
        final SimpleDateFormat sdfGiven = new SimpleDateFormat("HH:mm");
        final SimpleDateFormat sdfAdmiral = new SimpleDateFormat("HH:mm:ss");
        final String storeOpeningTimeEntered = (String) openingTimeTV.getText();
        final String storeClosingTimeEntered = (String) closingTimeTV.getText();
        String storeOpeningTimeTemp = null;
        // Starts as the raw text, so if the opening time fails to parse the closing value stays
        // unconverted.
        String storeClosingTimeTemp = storeClosingTimeEntered;
        String storeMidDayOpeningTimeTemp = null;
        String storeMidDayClosingTimeTemp = null;
        // Mid-day times are converted only while the mid-day opening row is visible; otherwise
        // both stay null and no closure is saved.
        try {
            storeOpeningTimeTemp = sdfAdmiral.format(sdfGiven.parse(storeOpeningTimeEntered));
            storeClosingTimeTemp = sdfAdmiral.format(sdfGiven.parse(storeClosingTimeEntered));
            if (midDayClosureOpeningTimeLL != null && midDayClosureOpeningTimeLL.getVisibility() == View.VISIBLE) {
                storeMidDayOpeningTimeTemp = sdfAdmiral.format(sdfGiven.parse(midDayClosureOpeningTime.getText().toString()));
                storeMidDayClosingTimeTemp = sdfAdmiral.format(sdfGiven.parse(midDayClosureClosingTime.getText().toString()));
            }
        } catch (ParseException ex) {
            // Any parse failure replaces the opening time with the invalid-date resource string
            // and logs the error. Mid-day values already converted are kept.
            storeOpeningTimeTemp = ResUtils.getString(R.string.invalid_date_error_string);
            LogUtils.e(TAG, "Got exception while parsing time:+" + ex.getLocalizedMessage());
        }

        // the closure starts when the store closes for mid-day and ends when it reopens
        final TimeInterval midDayClosure = TimeInterval.builder().startTimeInclusive(storeMidDayClosingTimeTemp).endTimeExclusive(storeMidDayOpeningTimeTemp).build();

        // An empty list means no mid-day closure. The interval is added only when both ends
        // converted.
        final ArrayList<TimeInterval> midDayClosureList = new ArrayList<TimeInterval>();
        if (storeMidDayOpeningTimeTemp != null && storeMidDayClosingTimeTemp != null) {
            midDayClosureList.add(midDayClosure);
        }

        // Published to the fields so validateAccessPointCapabilities can check the same values
        // that were just stored.
        storeOpeningTime = storeOpeningTimeTemp;
        storeClosingTime = storeClosingTimeTemp;
        storeMidDayOpeningTime = storeMidDayOpeningTimeTemp;
        storeMidDayClosingTime = storeMidDayClosingTimeTemp;
        // The same instance is placed under every checked day, so all checked days share these
        // hours.
        final OperatingHours operatingHours = OperatingHours.builder().openingTime(storeOpeningTime).closingTime(storeClosingTime).middayClosures(midDayClosureList).build();
        final HashMap<DayOfWeek, OperatingHours> dayOfWeekOperatingHourMap =
                buildDayOfWeekOperatingHoursHashMap(operatingHours);
        final ArrayList<AccessPointCapability> accessPointCapabilities =
                (ArrayList<AccessPointCapability>) storeDetails.getAccessPointCapabilities();
        // Every capability receives the same day map, not only DOOR_DELIVERY. When the list is
        // null, storeDetails is left unchanged.
        if (null != accessPointCapabilities) {
            for (final AccessPointCapability accessPointCapability : accessPointCapabilities) {
                accessPointCapability.setStandardOperatingHours(dayOfWeekOperatingHourMap);
            }
            storeDetails.setAccessPointCapabilities(accessPointCapabilities);
        }
    }

    /**
     * Always returns all seven days. Checked days map to the given hours; unchecked days share one
     * closed entry with equal opening and closing times ("00:00:00") and no closures.
     * isServiceEnabled reads equal times as disabled, so an unchecked day saved here loads back
     * unchecked.
     */
    private HashMap<DayOfWeek, OperatingHours> buildDayOfWeekOperatingHoursHashMap(final OperatingHours operatingHours) {
        final HashMap<DayOfWeek, OperatingHours> dayOfWeekOperatingHoursHashMap =
                new HashMap<DayOfWeek, OperatingHours>();
        final OperatingHours operatingHrs = new OperatingHours();
        operatingHrs.setOpeningTime("00:00:00");
        operatingHrs.setClosingTime("00:00:00");
        operatingHrs.setMiddayClosures(new ArrayList<TimeInterval>());
        if (monday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.MONDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.MONDAY, operatingHrs);
        }

        if (tuesday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.TUESDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.TUESDAY, operatingHrs);
        }

        if (wednesday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.WEDNESDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.WEDNESDAY, operatingHrs);
        }

        if (thursday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.THURSDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.THURSDAY, operatingHrs);
        }

        if (friday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.FRIDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.FRIDAY, operatingHrs);
        }

        if (saturday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.SATURDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.SATURDAY, operatingHrs);
        }

        if (sunday.isChecked()) {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.SUNDAY, operatingHours);
        } else {
            dayOfWeekOperatingHoursHashMap.put(DayOfWeek.SUNDAY, operatingHrs);
        }

        return dayOfWeekOperatingHoursHashMap;
    }

    /**
     * Sets each day's checkbox from the map: checked when isServiceEnabled is true, unchecked
     * otherwise. Days missing from the map keep their current state.
     */
    private void updateServiceDays(final Map<DayOfWeek, OperatingHours> operatingHoursMap) {
        if (operatingHoursMap.get(DayOfWeek.MONDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.MONDAY))) {
                monday.setChecked(true);
            } else {
                monday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.TUESDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.TUESDAY))) {
                tuesday.setChecked(true);
            } else {
                tuesday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.WEDNESDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.WEDNESDAY))) {
                wednesday.setChecked(true);
            } else {
                wednesday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.THURSDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.THURSDAY))) {
                thursday.setChecked(true);
            } else {
                thursday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.FRIDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.FRIDAY))) {
                friday.setChecked(true);
            } else {
                friday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.SATURDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.SATURDAY))) {
                saturday.setChecked(true);
            } else {
                saturday.setChecked(false);
            }
        }

        if (operatingHoursMap.get(DayOfWeek.SUNDAY) != null) {
            if (isServiceEnabled(operatingHoursMap.get(DayOfWeek.SUNDAY))) {
                sunday.setChecked(true);
            } else {
                sunday.setChecked(false);
            }
        }
    }

    /**
     * Copies hours from the map back into the time fields, trimming HH:mm:ss to HH:mm with
     * substring(0, 5), for example "20:00:00" to "20:00". Because every enabled day writes the
     * same fields, the last enabled day in HashMap iteration order decides what is shown.
     */
    private void updateStandardOperatingHours(final Map<DayOfWeek, OperatingHours> operatingHoursMap) {

        // Disabled days, where isServiceEnabled is false, are skipped, so their 00:00:00 entries
        // never overwrite the fields.
        for (final DayOfWeek dayOfWeek : operatingHoursMap.keySet()) {
            if (isServiceEnabled(operatingHoursMap.get(dayOfWeek))) {
                // Assumes each time string has at least five characters. A shorter one throws, and
                // onTaskExecutedGetStoreDetails catches it.
                final String admiralOpeningTime = operatingHoursMap.get(dayOfWeek).getOpeningTime().substring(0, 5);
                final String admiralClosingTime = operatingHoursMap.get(dayOfWeek).getClosingTime().substring(0, 5);
                TimeInterval admiralMidDayClosure = null;
                if (operatingHoursMap.get(dayOfWeek).getMiddayClosures() != null) {
                    if (operatingHoursMap.get(dayOfWeek).getMiddayClosures().size() > 0) {
                        admiralMidDayClosure = operatingHoursMap.get(dayOfWeek).getMiddayClosures().get(0);
                    }
                }
                openingTimeTV.setText(admiralOpeningTime);
                closingTimeTV.setText(admiralClosingTime);
                // Only the first closure of a day is shown. Once any enabled day has one, the rows
                // are shown, and nothing here hides them again.
                if (admiralMidDayClosure != null) {
                    // The interval starts when the store closes for the break and ends when it
                    // reopens, matching how setAccessPointCapabilities builds it.
                    midDayClosureClosingTime.setText(admiralMidDayClosure.getStartTimeInclusive().substring(0, 5));
                    midDayClosureOpeningTime.setText(admiralMidDayClosure.getEndTimeExclusive().substring(0, 5));
                    showMidDayClosure();
                }
            }
        }
    }

    /**
     * A day counts as open only when both times are present and differ. Example: "09:00:00" to
     * "20:00:00" is open, while "00:00:00" to "00:00:00" is closed. The argument itself must not
     * be null.
     */
    private boolean isServiceEnabled(final OperatingHours operatingHours) {
        return (null == operatingHours.getOpeningTime() || null == operatingHours.getClosingTime() || operatingHours
                .getClosingTime().equals(operatingHours.getOpeningTime())) ? false : true;
    }

    /**
     * Each day checkbox gets its own instance. The new checked state is ignored because
     * setSubmitButtonVisibility reads all seven boxes directly.
     */
    class DayOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            setSubmitButtonVisibility();
        }

    }

    /**
     * Starts the feature counter, then submits. If the store details have not loaded, it only
     * starts a new fetch, and the user has to submit again once it arrives.
     */
    @Override
    public void onClickComplete(final View v) {
        CtcfManager.getInstance().startFeatureCounter(TAG, "OnboardingDashboard");
        if (storeDetails == null) {
            getStoreDetails();
            return;
        }

        // Must run first, because validation reads the fields this call writes. When validation
        // fails, storeDetails keeps the new hours but nothing is sent.
        setAccessPointCapabilities();
        if (!validateAccessPointCapabilities()) {
            return;
        }
        updateStore(storeDetails);
    }

    //mid-day time cannot be outside store open-close hours
    private boolean validateAccessPointCapabilities() {
        // Parses with "HH:mm", which reads only the leading hour and minute and ignores the ":ss"
        // suffix of the stored HH:mm:ss values.
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            final Date openingTime = format.parse(storeOpeningTime);
            final Date closingTime = format.parse(storeClosingTime);
            // Parsed as 23:59, so with the strict after() a closing time of 23:59 is rejected.
            final Date endOfDayTime = format.parse("23:59:59");
            Date midDayOpeningTime = null;
            Date midDayClosingTime = null;
            if (null != storeMidDayClosingTime && null != storeMidDayOpeningTime) {
                midDayOpeningTime = format.parse(storeMidDayOpeningTime);
                midDayClosingTime = format.parse(storeMidDayClosingTime);
            }
            // Passes when there is no break, or the break reopens no earlier than it closes and
            // lies after opening and before closing, and opening is before closing. Example: 09:00
            // to 20:00 with a break from 13:00 to 14:00 passes. A break from 08:00 to 10:00 fails
            // because 08:00 is not after 09:00.
            if ((null == midDayOpeningTime || (!midDayOpeningTime.before(midDayClosingTime)
                    && midDayClosingTime.after(openingTime) && midDayOpeningTime.before(closingTime)))
                    && openingTime.before(closingTime) && endOfDayTime.after(closingTime)) {
                return true;
            } else {
                ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_store_working_hours_toast));
                return false;
            }
        } catch (final ParseException e) {
            // A parse failure, such as the invalid-date string from setAccessPointCapabilities,
            // falls through to the same toast and a false result.
            LogUtils.e(TAG, e.getMessage());
        }
        ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_store_working_hours_toast));
        return false;
    }

    /**
     * Sends the request through the agent with a "please wait" message; the result comes back to
     * onTaskExecuted as GET_STORE_DETAILS.
     */
    private void getStoreDetails() {
        StoreApp.getContext().getAdmiralAgent()
                .executeOperation(ServiceOperation.GET_STORE_DETAILS, null, this,
                        this, R.string.please_wait);
    }

    /**
     * Sends the edited attributes, and the result comes back to onTaskExecuted as UPDATE_STORE.
     */
    private void updateStore(final AccessPointAttributes accessPointAttributes) {
        StoreApp.getContext().getAdmiralAgent()
                .executeOperation(ServiceOperation.UPDATE_STORE,
                        accessPointAttributes, this, this, R.string.please_wait);
    }

    /**
     * Dispatches by the operation stored in the result. Other operations are ignored, and any
     * exception from a handler is logged and swallowed.
     */
    @Override
    public void onTaskExecuted(final TaskResult result) {
        try {
            switch ((ServiceOperation) result.getOperation()) {
                case GET_STORE_DETAILS:
                    onTaskExecutedGetStoreDetails(result);
                    break;
                case UPDATE_STORE:
                    onTaskExecutedUpdateStore(result);
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted", e);
        }
    }

    /**
     * Stores the fetched details, then fills the checkboxes and times from the DOOR_DELIVERY
     * capability's standard hours. Days are set before times, and the button is recomputed last.
     */
    private void onTaskExecutedGetStoreDetails(final TaskResult result) {
        try {
            if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
                storeDetails = (AccessPointAttributes) result.getData();
                AccessPointCapability doorStepCapability = null;
                // The loop does not stop at the first match, so if several capabilities are
                // DOOR_DELIVERY, the last one is used.
                for (final AccessPointCapability accessPointCapability : storeDetails.getAccessPointCapabilities()) {
                    if (accessPointCapability.getCapabilityType() == CapabilityType.DOOR_DELIVERY) {
                        doorStepCapability = accessPointCapability;
                    }
                }
                // Without a DOOR_DELIVERY capability, the defaults set in onCreate stay in place.
                if (doorStepCapability != null) {
                    updateServiceDays(doorStepCapability.getStandardOperatingHours());
                    updateStandardOperatingHours(doorStepCapability.getStandardOperatingHours());
                }

                LogUtils.d(TAG, "Get Store Details successful");
                setSubmitButtonVisibility();

            } else {
                handleError(result);
            }
        } catch (final Exception e) {
            LogUtils.e(TAG, "Package loading failed : onTaskExecutedGetStoreDetails", e);
        } finally {
            // Runs on success, failure and exception alike, ending the feature counter started in
            // onClickComplete.
            CtcfManager.getInstance().stopFeatureCounter(TAG);
        }
    }

    /**
     * A successful update closes the screen. Otherwise the activity stays open so the user can
     * submit again.
     */
    public void onTaskExecutedUpdateStore(final TaskResult result) {
        try {
            if (result.getStatusCode().equals(StatusCode.SUCCESS)) {
                LogUtils.d(TAG, "Update successful");
                finish();
            } else {
                // Shows a failure toast, then passes the result to the inherited error handler.
                ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_update_failed));
                handleError(result);
            }
        } catch (final Exception e) {
            LogUtils.e(TAG, "Update Failed : onTaskExecutedUpdateStore", e);
        }
    }
}

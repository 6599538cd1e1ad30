/*
 * Onboarding step that shows a 24-hour TimePicker and returns the chosen time to the activity that
 * started it. The header text is chosen from the "storeTimeHeader" intent extra, which selects an
 * opening, closing, mid-day opening or mid-day closing prompt; any other value falls back to a
 * generic prompt. onClickComplete formats the picked hour and minute as "storeTime", sets
 * RESULT_OK and finishes. set15MinuteInterval reaches the picker's private minute spinner by
 * reflection to limit it to quarter-hour labels.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import java.lang.reflect.Field;

/**
 * Displays a TimePicker to select the work hours of a store.
 */
public class OnboardingStoreChooseTimeActivity extends DrawerActionOnboardingActivity {
    private static final String MINUTE_SPINNER_FIELD_NAME = "mMinuteSpinner";
    /**
     * Zero-pads both parts, so hour 9 and minute 5 become "09:05".
     */
    private static final String TIME_FORMAT = "%1$02d:%2$02d";

    private static final Integer MINUTES_INTERVAL = 15;

    private final String TAG = this.getClass().getSimpleName();
    private TimePicker timePicker;
    private TextView header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout layout = (FrameLayout) findViewById(R.id.onboarding_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent; it is attached to the container only at the end, and only if
        // the container exists.
        View view = layoutInflater.inflate(R.layout.onboarding_store_choose_hours, null);

        header = (TextView) findViewById(R.id.onboarding_instruction);
        Intent intent = getIntent();
        if (intent != null) {
            String message = intent.getStringExtra("storeTimeHeader");
            // A missing extra becomes "", because switching on a null String would throw; "" then
            // falls to the default prompt.
            switch (message == null ? "" : message) {
            case "OPENING_TIME":
                header.setText(ResUtils.getString(R.string.onboarding_store_working_hours_opening_time));
                break;
            case "CLOSING_TIME":
                header.setText(ResUtils.getString(R.string.onboarding_store_working_hours_closing_time));
                break;
            case "MID_DAY_OPENING_TIME":
                header.setText(ResUtils.getString(R.string.onboarding_store_mid_day_working_hours_opening_time));
                break;
            case "MID_DAY_CLOSING_TIME":
                header.setText(ResUtils.getString(R.string.onboarding_store_mid_day_working_hours_closing_time));
                break;
            default:
                header.setText(R.string.onboarding_store_working_hours_select_time);
                break;
            }
        } else {
            header.setText(R.string.onboarding_store_working_hours_select_time);
        }

        TextView button = (TextView) findViewById(R.id.onboarding_submit_button);
        button.setText(R.string.onboarding_store_working_hours_submit);

        // Looked up in the inflated view rather than the activity, because the view is not
        // attached yet.
        timePicker = (TimePicker) view.findViewById(R.id.onboardingTimePicker);
        // enforce 24-hr time
        timePicker.setIs24HourView(true);

        if (layout != null) {
            layout.addView(view);
        }
    }

    @SuppressWarnings({ "unchecked", "unused", "rawtypes" })
    private void set15MinuteInterval(TimePicker timePicker) {
        final NumberPicker minutePicker = getNumberPickerFromTimePicker(timePicker);
        // The spinner now holds indices 0 to 3, each shown as a quarter-hour label; for example,
        // value 2 displays "30".
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(3);
        minutePicker.setDisplayedValues(new String[] { "00", "15", "30", "45" });
        minutePicker.setWrapSelectorWheel(true);
    }

    private NumberPicker getNumberPickerFromTimePicker(TimePicker timePicker) {
        NumberPicker numberPicker = null;
        try {
            // getDeclaredField searches only the picker's exact runtime class, not its
            // superclasses, and setAccessible is needed to read the private field.
            Field minuteSpinnerField = timePicker.getClass().getDeclaredField(MINUTE_SPINNER_FIELD_NAME);
            minuteSpinnerField.setAccessible(true);
            numberPicker = (NumberPicker) minuteSpinnerField.get(timePicker);
        } catch (IllegalAccessException e) {
            LogUtils.e(TAG,"Could not find NumberPicker in TimePicker",e);
        } catch (NoSuchFieldException e) {
            LogUtils.e(TAG,"Could not find field with name " + MINUTE_SPINNER_FIELD_NAME,e);
        }
        // Returns null after logging when either the field lookup or the read fails.
        return numberPicker;
    }

    @Override
    public void onClickComplete(View v) {
        Intent data = new Intent();
        data.putExtra("storeTime",
                String.format(TIME_FORMAT, timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
        setResult(RESULT_OK, data);
        finish();
    }
}

/*
 * Shows the screen where a store owner types the one-time code sent to their primary phone and
 * checks it with a remote service. onCreate reads the send request from the intent, inflates the
 * layout, builds a description with a tappable change-number link, and starts a one-minute
 * countdown; when the countdown ends, the timer text becomes a resend link. Verify and resend
 * calls go through the app's agent with this activity as listener, and onTaskExecuted routes each
 * result by its operation. A verified code finishes with RESULT_OK, and the change-number link
 * finishes with RESULT_CANCELED. The send request and the resend counter are the state shared
 * between these callbacks.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.OTPVerificationResponseCode;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPResponse;
import com.amazon.trans.storeapp.service.admiral.model.VerifyOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.VerifyOTPResponse;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.concurrent.TimeUnit;

/**
 * Activity to verify the Primary phone number by entering the otp
 */

public class VerifyPhoneOTPActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    /**
     * Request the code was sent with, taken from the launching intent; it supplies the phone, code
     * handle and other fields to later verify and resend calls, and must not be null because
     * setupDescription reads it during onCreate.
     */
    private SendOTPRequest sendOTPRequest;
    /**
     * Resend clicks made on this screen, reset to 0 in onCreate and never reset by a later
     * countdown.
     */
    private int currentResendCounts;
    /**
     * With the counter starting at 0, the first resend click raises it to 1 and sends. Every later
     * click raises it to 2 or more and only shows the failure toast, whether or not the first
     * resend worked.
     */
    private static final int MAX_RESEND_COUNTS = 1;
    /**
     * The resend link appears after 60000 ms, which is one minute, and the label updates once
     * every 1000 ms.
     */
    private static final int RESEND_OTP_WAIT_PERIOD_MILLIS = 60000;
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;
    /**
     * Minutes and seconds, each zero-padded to two digits.
     */
    private static final String MINUTES_SECONDS_FORMAT = "%02d : %02d";
    /**
     * Character range of the change-number text in the default formatted description. The link
     * itself is placed wherever the change-number text appears in the formatted description.
     */
    private static final int CHANGE_NUMBER_START_INDEX = 87;
    private static final int CHANGE_NUMBER_END_INDEX = 93;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The caller must put a SendOTPRequest under this key, or setupDescription will fail on
        // the null request.
        sendOTPRequest = getIntent().getParcelableExtra("sendOTPRequest");
        currentResendCounts = 0;

        ((FrameLayout) findViewById(R.id.onboarding_container)).
                addView(LayoutInflater.from(this).inflate(R.layout.onboarding_store_details_phone_verify, null));

        // Both calls look up views in the layout added just above, so they must run after the
        // inflate.
        setupDescription();
        startTimerOfResendOTP();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The shared onboarding header, instruction and submit-button texts are overwritten for
        // this step each time the menu is created.
        boolean optionsMenu = super.onCreateOptionsMenu(menu);
        TextView headerLabel = (TextView) findViewById(R.id.header_text);
        if (null != headerLabel) {
            // The country preference defaults to an empty string, so an unset country gets the
            // non-US header.
            if ("US".equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                headerLabel.setText(ResUtils.getString(R.string.onboarding_basic_information_na));
            } else {
                headerLabel.setText(ResUtils.getString(R.string.onboarding_basic_information));
            }
        }
        ((TextView) findViewById(R.id.onboarding_instruction)).setText(ResUtils.getString(R.string.onboarding_store_details_primary_phone_verify));
        ((Button) findViewById(R.id.onboarding_submit_button)).setText(ResUtils.getString(R.string.onboarding_store_details_verify));
        return optionsMenu;
    }

    @Override
    public void onTaskExecuted(final TaskResult result) {
        try {
            // If the operation is not a ServiceOperation, the ClassCastException is caught below
            // and only logged, with no message to the user.
            final ServiceOperation operation = (ServiceOperation) result.getOperation();
            switch (operation) {
                case VERIFY_OTP:
                    onTaskExecutedVerifyOTP(result);
                    break;
                case SEND_OTP:
                    onTaskExecutedResendOTP(result);
                    break;
                default:
                    LogUtils.e(TAG, "unexpected operation: " + result.getOperation().getMethod());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted", e);
        }
    }

    @Override
    public void onClickComplete(final View v) {
        LogUtils.d(TAG, "Verifying OTP");
        TextView otpText = (TextView) findViewById(R.id.verify_primary_phone_otp_edit_text);
        // An empty code only tints the field in the error color, and no request is sent.
        if (TextUtils.isEmpty(otpText.getText())) {
            otpText.setBackgroundColor(ResUtils.getColor(R.color.onboarding_error));
        } else {
            VerifyOTPRequest verifyOTPRequest = getVerifyOTPRequest(sendOTPRequest, otpText.getText().toString());
            // The reply arrives in onTaskExecuted as VERIFY_OTP, because this activity is passed
            // as the listener.
            StoreApp.getContext().getAdmiralAgent().verifyOTPForPhoneNumber(this, this, verifyOTPRequest, R.string.please_wait);
        }
    }

    /*Setting countdown timer for resend otp*/
    private void startTimerOfResendOTP() {
        final TextView timer = (TextView) findViewById(R.id.verify_primary_phone_resend_otp_wait_timer);
        new CountDownTimer(RESEND_OTP_WAIT_PERIOD_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // For example, 59000 ms left gives toMinutes 0 and toSeconds 59 minus 0, which
                // formats as "00 : 59". Subtracting the whole minutes keeps the seconds field
                // between 0 and 59.
                String timeString = String.format(
                        MINUTES_SECONDS_FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                timer.setText(timeString);
                // Each tick turns the view back into a visible, grey, non-clickable label with no
                // underline, undoing the link style from a previous countdown's end.
                timer.setVisibility(View.VISIBLE);
                timer.setClickable(false);
                timer.setTextColor(ResUtils.getColor(R.color.text_grey));
                timer.setPaintFlags(timer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            @Override
            public void onFinish() {
                // Once the wait is over, the label becomes the resend link.
                setupResendOTPLayout(timer);
            }
        }.start();
    }

    private void setupResendOTPLayout(final TextView textView) {
        textView.setText(R.string.primary_phone_resend_otp);
        textView.setClickable(true);
        textView.setTextColor(ResUtils.getColor(R.color.link_blue));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A new listener is set each time a countdown ends, but every listener uses the same
        // counter field, so the cap counts clicks across all countdowns.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The counter is raised before the check, so refused clicks also count.
                currentResendCounts++;
                if (currentResendCounts > MAX_RESEND_COUNTS) {
                    ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure), Toast.LENGTH_LONG);
                } else {
                    // The reply comes back as SEND_OTP and, on success, restarts the countdown.
                    StoreApp.getContext().getAdmiralAgent().sendOTPToPhoneNumber(VerifyPhoneOTPActivity.this, VerifyPhoneOTPActivity.this, sendOTPRequest, R.string.please_wait);
                }
            }
        });
    }

    private void setupDescription() {
        final TextView description = (TextView) findViewById(R.id.verify_primary_phone_description);
        // The format resource takes the phone as its first argument and the change-number text as
        // its second.
        String primaryPhoneDescription = String.format(ResUtils.getString(R.string.primary_phone_verification_description),
                sendOTPRequest.getPrimaryPhone(), ResUtils.getString(R.string.primary_phone_change_number));
        SpannableString spanString = new SpannableString(primaryPhoneDescription);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                if (widget == null) {
                    throw new NullPointerException("widget is marked non-null but is null");
                }
                // Tapping the link closes this screen with RESULT_CANCELED and does not verify
                // anything.
                VerifyPhoneOTPActivity.this.setResult(RESULT_CANCELED);
                VerifyPhoneOTPActivity.this.finish();
            }

            @Override
            public void updateDrawState(final TextPaint textPaint) {
                // super applies the default link drawing, such as the underline, and the color is
                // then replaced with link blue.
                super.updateDrawState(textPaint);
                textPaint.setColor(ResUtils.getColor(R.color.link_blue));
            }
        };
        final String changeNumber = ResUtils.getString(R.string.primary_phone_change_number);
        // The span covers the last occurrence of the change-number text. That text must appear in
        // the formatted description, because a start of -1 would make setSpan throw.
        final int changeNumberStart = primaryPhoneDescription.lastIndexOf(changeNumber);
        spanString.setSpan(clickableSpan, changeNumberStart, changeNumberStart + changeNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description.setText(spanString);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onTaskExecutedVerifyOTP(final TaskResult result) {
        // The generic failure message is kept unless the response names a known error code.
        int stringId = R.string.primary_phone_otp_verification_failed;
        try {
            if (result.getStatusCode() == StatusCode.SUCCESS) {
                VerifyOTPResponse response = (VerifyOTPResponse) result.getData();
                if (null != response) {
                    // valueOf throws for a code string that is not a constant of the enum. The
                    // catch below then shows the generic message.
                    switch (OTPVerificationResponseCode.valueOf(response.getResponseCode())) {
                        case SUCCESSFUL:
                            setResult(RESULT_OK);
                            finish();
                            // Returning here skips the failure log and toast below.
                            return;
                        case INVALID_OTP:
                            stringId = R.string.primary_phone_invalid_otp_error_message;
                            LogUtils.e(TAG, "Invalid OTP entered by user");
                            break;
                        case INVALID_CODE_HANDLE:
                            stringId = R.string.primary_phone_invalid_code_handle_error_message;
                            LogUtils.e(TAG, "Invalid code handle found");
                            break;
                        default:
                            LogUtils.e(TAG, "Unexpected error occurred while verifying OTP");
                    }
                }
            }
            // This is reached for a non-success status, a null response, or any response code
            // other than SUCCESSFUL.
            LogUtils.e(TAG, "Failure in verifying OTP");
            ToastUtils.showCustomToast(ResUtils.getString(stringId), Toast.LENGTH_LONG);
        } catch (final Exception e) {
            LogUtils.e(TAG, "Verify OTP failed : onTaskExecutedVerifyOTP", e);
            ToastUtils.showCustomToast(ResUtils.getString(stringId), Toast.LENGTH_LONG);
        }
    }

    private void onTaskExecutedResendOTP(TaskResult result) {
        try {
            if (result.getStatusCode() == StatusCode.SUCCESS) {
                SendOTPResponse response = (SendOTPResponse) result.getData();
                // Only a success status together with a SUCCESSFUL code counts. An unknown code
                // string throws in valueOf and ends in the catch.
                if (null != response && OTPVerificationResponseCode.valueOf(response.getResponseCode()) == OTPVerificationResponseCode.SUCCESSFUL) {
                    ToastUtils.showCustomToast(ResUtils.getString(R.string.primary_phone_resend_otp_success_message), Toast.LENGTH_SHORT);
                    // Restarting the timer makes the link a grey, non-clickable label again for
                    // another minute.
                    startTimerOfResendOTP();
                    return;
                }
            }
            LogUtils.e(TAG, "Failure in resending OTP");
            ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure), Toast.LENGTH_LONG);
        } catch (Exception e) {
            LogUtils.e(TAG, "Resend OTP failed : onTaskExecutedResendOTP", e);
            ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_primary_phone_otp_sending_failure), Toast.LENGTH_LONG);
        }
    }

    private VerifyOTPRequest getVerifyOTPRequest(final SendOTPRequest sendOTPRequest, String otp) {
        // Partner id, country code, phone, locale and code handle are copied from the send
        // request, so the verification refers to the code that was actually sent.
        VerifyOTPRequest verifyOTPRequest = new VerifyOTPRequest(sendOTPRequest.getPartnerId(), sendOTPRequest.getCountryCode(),
                sendOTPRequest.getPrimaryPhone(), sendOTPRequest.getLocale(),
                sendOTPRequest.getCodeHandle(), otp);
        // The medium and user type are fixed here and are not taken from the send request.
        verifyOTPRequest.setCommunicationMedium("SMS");
        verifyOTPRequest.setUserType("STORE_OWNER");
        return verifyOTPRequest;
    }
}

/*
 * Shows a drop-off screen with a QR code and a short manual-entry code, both built from the store
 * id kept in shared preferences, and routes the user onward when they finish. onCreate reads the
 * id, shortens it through getManualEntry for the text view and hands the full id to
 * QRCodeGenerator. Without an id the screen closes at once. The done button either moves to the
 * next workflow screen when the counter feature is on, or shows a success view, logs an analytics
 * event and returns home after two seconds. The back button and the delayed path both leave
 * through finishAndGoToHomeScreen.
 */
package com.amazon.helix.ui.workflow;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.qrCode.QRCodeGenerator;
import com.amazon.helix.qrCode.QRCodeGeneratorProps;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.google.common.base.Optional;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class AmazonCarrierDropOffActivity extends HelixActivity {
    private static final int CODE_COLOR = Color.BLACK;
    private static final int BG_COLOR = 0xFFF5F5F5;
    /**
     * Edge length in scale-independent units; onCreate multiplies it by scaledDensity, so a
     * density of 2.0 gives a 400-pixel code.
     */
    private static final int QR_CODE_SIZE = 200;
    /**
     * Manual code length used when neither the pickup configuration nor its handshake
     * configuration is available.
     */
    private static final int MANUAL_ENTRY_DEFAULT_LENGTH = 6;

    @Inject
    CounterPlusConfigAdapter counterPlusConfigAdapter;

    @Inject
    PickupConfigAdapter pickupConfigAdapter;

    @Inject
    InContextHelpHandler inContextHelpHandler;

    @Inject
    HelixAnalyticsClient helixAnalyticsClient;

    @Inject
    @Named("mainActivityNotificationManager")
    HelixActivityNotificationManager helixActivityNotificationManager;

    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    @BindView(R.id.successViewLayout)
    LinearLayout successViewLayout;

    @BindView(R.id.qrCode)
    ImageView qrCodeView;

    @BindView(R.id.manualEntry)
    TextView manualEntryView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field is already set when the
        // base class's onCreate runs.
        HelixApplication.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amazon_carrier_drop_off_activity);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated.
        ButterKnife.bind(this);
        String accessPointId = sharedPreferences.getString("store_id", null);
        // With no stored id there is nothing to encode, so the screen closes before setting the
        // help context or drawing anything.
        if (TextUtils.isEmpty(accessPointId)) {
            Timber.wtf("Access point id from shared pref is null or empty");
            finish();
            return;
        }

        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.AMAZON_DRIVER_DROP_OFF);
        // The on-screen code is a shortened form of the same id that the QR code carries.
        manualEntryView.setText(getManualEntry(accessPointId));
        int sizeInPixels = (int) (getResources().getDisplayMetrics().scaledDensity * QR_CODE_SIZE);
        QRCodeGeneratorProps qrCodeGeneratorProps = QRCodeGeneratorProps.builder()
                .data(accessPointId)
                .size(sizeInPixels)
                .bgColor(BG_COLOR)
                .fgColor(CODE_COLOR)
                .margin("0")
                .build();
        // The QR code encodes the full id, not the shortened manual code.
        new QRCodeGenerator(qrCodeView, helixAnalyticsClient).execute(qrCodeGeneratorProps);
    }

    @OnClick(R.id.backButton)
    public void onBackButtonClick() {
        finishAndGoToHomeScreen(StartDirection.LEFT);
    }

    @OnClick(R.id.doneButton)
    public void onDoneButtonClick() {
        // With the counter feature on, control passes to the screen chosen for the carrier
        // drop-off state; otherwise this screen shows its own success view.
        if (counterPlusConfigAdapter.isEnabled()) {
            switchToCorrespondingActivity(WorkflowState.CARRIER_DROP_OFF);
            finish();
        } else {
            mainLayout.setVisibility(View.GONE);
            successViewLayout.setVisibility(View.VISIBLE);
            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_COMPLETED_AMAZON_CARRIER_DROPOFF));
            // The delayed task runs on the main looper 2000 ms after the success view appears and
            // then leaves for home.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                finishAndGoToHomeScreen(StartDirection.TOP);
            }, 2000);
        }
    }

    @OnClick(R.id.mainHelpIcon)
    public void onHelpIconClick() {
        inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
    }

    private void finishAndGoToHomeScreen(StartDirection direction) {
        // Re-enables fullscreen notifications before the home screen starts; the direction only
        // sets which edge the home screen enters from.
        HelixActivityNotificationManager.enableFullscreenNotifications();
        startHelixActivity()
                .withAction("com.amazon.helix.activity.home")
                .withEnteringFrom(direction)
                .start();
        finish();
    }

    private  String getManualEntry(@NonNull String eTag) {
        // Removes every character outside A-Z, a-z and 0-9 before measuring, so separators never
        // take up room in the manual code.
        eTag = eTag.replaceAll("[^A-Za-z0-9]", "");
        int manualEntryLength;
        Optional<PickupConfig> pickupConfigOptional = pickupConfigAdapter.getFeatureConfig();
        if (pickupConfigOptional.isPresent() && pickupConfigOptional.get().getAmzlHandshakeConfiguration() != null) {
            manualEntryLength = pickupConfigOptional.get().getAmzlHandshakeConfiguration().getManualEntryLength();
        } else {
            Timber.w("Either pickup config or AMZL handshake config is null.");
            manualEntryLength = MANUAL_ENTRY_DEFAULT_LENGTH;
        }
        // Example: "AB-12_cd34xy" is stripped to "AB12cd34xy", and with the default length 6 the
        // result is "AB12cd". A longer configured length is clamped, so "A1-B2" with length 8
        // yields "A1B2". The configured length must not be negative, since substring would then
        // throw.
        manualEntryLength = Math.min(manualEntryLength, eTag.length());
        return eTag.substring(0, manualEntryLength);
    }
}

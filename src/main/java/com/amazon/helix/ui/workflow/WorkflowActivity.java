/*
 * Base screen for barcode-scanning workflows. Subclasses supply the layout, the barcode listener,
 * the workflow state and several views; this class wires the camera fragment, flash control, light
 * sensor, IR scan keys and scan feedback around them. onCreate injects dependencies, binds views,
 * registers on the event bus and asks for camera permission. Only once that permission is granted
 * does requestCameraPermission build the camera fragment, flash manager and light sensor and set
 * cameraPermissionGranted, which finish, onResume and onPause check before touching those objects.
 * Event-bus subscribers turn recognized, unrecognized and pickup-code events into tone, vibration,
 * overlays, shake animations and trouble-scanning hints, and an unrecognized drop-off scan may
 * start a timed backend sync whose response re-runs the barcode through the workflow engine.
 */
package com.amazon.helix.ui.workflow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindAnim;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.HelixRemoteService;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.FullscreenDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.helix.ui.dialog.ProgressDialogBuilder;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.BarcodeNotRecognizedEvent;
import com.amazon.helix.ui.events.BarcodeRecognizedEvent;
import com.amazon.helix.ui.events.PickupCodeNeededEvent;
import com.amazon.helix.ui.events.PickupCodeProvidedEvent;
import com.amazon.helix.ui.events.ScanInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.ScanInitiatedSyncResponseEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessage;
import com.amazon.helix.ui.flash.CameraFlashManager;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.scan.TroubleScanningManager;
import com.amazon.helix.ui.sensor.LowLightSensorListener;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListProvider;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListener;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.google.common.collect.Lists;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;

import timber.log.Timber;

@RuntimePermissions
public abstract class WorkflowActivity extends HelixActivity {
    @Inject
    WorkflowEngine mainWorkflowEngine;
    @Inject
    CounterPlusConfigAdapter counterPlusConfigAdapter;
    @Inject
    IRScannerConfigAdapter irScannerConfigAdapter;
    @Inject
    LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter;
    @Inject
    ScanManager scanManager;
    @Inject
    ScanKeyProcessor scanKeyProcessor;
    @Inject
    @Named("COMPUTATION_THREAD")
    Scheduler computationThreadScheduler;
    @Inject
    @Named("MAIN_THREAD")
    Scheduler mainThreadScheduler;
    @Inject
    PickupCodeValidator pickupCodeValidator;
    @Inject
    ToneGenerator toneGenerator;
    /**
     * An empty or null list means no detector can decode barcodes; displayBarcodeScanningMessage
     * checks this with CollectionUtils.isEmpty and switches to the not-operational messages.
     */
    @Inject
    List<HelixBarcodeDetector> mBarCodeDetectors;
    @Inject
    ErroneousFeedbackHandler erroneousFeedbackHandler;
    @Inject
    HelixAnalyticsClient analyticsClient;
    @Inject
    MetricUtils metricUtils;
    @Inject
    InContextHelpHandler inContextHelpHandler;
    @Inject
    HelixConnectivityManager helixConnectivityManager;
    @Inject
    LastSyncTimeUtils lastSyncTimeUtils;
    @Inject
    @Named("mainActivityNotificationManager")
    HelixActivityNotificationManager mainActivityNotificationManager;
    @Inject
    EventBus eventBus;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.lookingForBarcodes)
    @Nullable
    TextView lookingForBarcodes;
    @BindView(R.id.flash)
    View flash;
    @BindView(R.id.flashOff)
    View flashOff;
    @BindView(R.id.rectangleOverlay)
    View rectangleView;
    @BindView(R.id.manualEntrance)
    View manualEntrance;
    @BindView(R.id.pickupCodeNotRecognized)
    @Nullable
    View pickupCodeNotRecognized;
    @BindView(R.id.pickupCodeNotRecognizedText)
    @Nullable
    TextView pickupCodeNotRecognizedText;
    @BindView(R.id.flashMessage)
    View flashMessageView;
    @BindView(R.id.packageListView)
    @Nullable
    ListView packageList;
    @BindView(R.id.troubleScanningMessage)
    View troubleScanningView;
    @BindView(R.id.completeScreen)
    View successScreen;
    @BindView(R.id.fullScreenList)
    @Nullable
    View fullScreenList;
    @BindAnim(R.anim.bottom_to_top)
    Animation bottomToTop;
    @BindAnim(R.anim.bottom_to_top_fast)
    Animation bottomToTopFast;
    @BindAnim(R.anim.top_to_bottom_fast)
    Animation topToBottomFast;
    @BindAnim(R.anim.top_to_bottom)
    Animation topToBottom;
    @BindAnim(R.anim.shake)
    Animation shake;
    /**
     * Stored as a string resource and parsed with Float.valueOf in getLowLightSensorListener, so a
     * non-numeric value throws NumberFormatException there.
     */
    @BindString(R.string.darkness_threshold_float)
    String darknessThreshold;
    /**
     * Parsed with Long.valueOf as the number of milliseconds the low-light flash prompt stays
     * visible.
     */
    @BindString(R.string.flash_message_delay)
    String flashMessageDelay;
    @BindString(R.string.barcode_detector_not_operational_dialog_message)
    String barcodeDetectorNotOperationalDialogMessage;
    @BindString(R.string.barcode_detector_not_operational_camera_message)
    String barcodeDetectorNotOperationalCameraMessage;
    /**
     * Parsed with Long.parseLong in sendEventToTroubleScanningManager and handed to the trouble
     * scanning manager as its delay.
     */
    @BindString(R.string.trouble_message_delay_showing)
    String troubleMessageShowing;
    /**
     * Length in milliseconds of the one-shot vibration given for each recognized barcode.
     */
    @BindInt(R.integer.vibration_time_in_ms)
    int vibrationTime;
    /**
     * Passed to SensorManager.registerListener as the sampling period, which the platform reads in
     * microseconds.
     */
    @BindInt(R.integer.light_sensor_sample_delay_micro_seconds)
    int lightSensorDelay;
    /**
     * How long the blue scan overlay stays on the container before it is cleared again.
     */
    @BindInt(R.integer.positive_flashing_time_in_ms)
    int positiveFlashingTimeInMs;
    @BindInt(R.integer.max_opacity)
    int maxOpacity;
    /**
     * Handles all troubleshooting scanning scenario.
     */
    protected TroubleScanningManager troubleScanningManager;
    /**
     * Null until camera permission is granted, so pauseCamera and resumeCamera only log while it
     * is null.
     */
    private CameraFragment cameraFragment;
    private CameraFlashManager cameraFlashManager;
    private SensorManager mySensorManager;
    private SensorEventListener lightSensorListener;
    /**
     * Set only at the end of requestCameraPermission. It guards every use of barcodeListener and
     * the light sensor in finish, onResume and onPause, because those stay unset when the
     * permission was never granted.
     */
    private boolean cameraPermissionGranted = false;
    /**
     * Disposed in onDestroy, so subscriptions added to it end with the activity.
     */
    public CompositeDisposable compositeDisposable;
    private WorkflowBarcodeListener barcodeListener;
    /**
     * Not assigned in this class; whatever it holds is sent as an analytics event after each
     * accepted manual entry.
     */
    Event eventForManualEntries;
    /**
     * Static so getManualIdentifierComponent can hand it out without an activity reference. Each
     * call of createManualIdentifierComponent replaces it, so the most recent caller's listener
     * and list provider are the ones in use.
     */
    private static ManualIdentifierComponent manualIdentifierComponent;
    /**
     * Set when the sync-failed dialog is built and cleared only by its primary button, so repeated
     * failures build no second dialog while one is pending.
     */
    private boolean showSyncFailedAlertShown = false;
    /**
     * Progress dialog from the latest syncBackend call; dismissed by that call's timer or by
     * showSyncOutcome.
     */
    private DialogFragment syncDialog;
    /**
     * When true, an unrecognized barcode in carrier drop-off skips the sync check and goes
     * straight to the error message.
     */
    private boolean isPackageAlreadyScanned = false;
    /**
     * Kept in step by pauseCamera and resumeCamera; the low-light flash prompt appears only while
     * it is true.
     */
    private boolean isCameraOperational = true;

    public boolean isPackageAlreadyScanned() {
        return isPackageAlreadyScanned;
    }

    public void setPackageAlreadyScanned(boolean packageAlreadyScanned) {
        isPackageAlreadyScanned = packageAlreadyScanned;
    }

    public abstract void changePackageStatus(String barcode, UIPackageState packageState);

    /**
     * Setter for ViewCollections.set that posts each visibility change to the UI thread, so
     * event-bus handlers on other threads can change views; the index argument is ignored.
     */
    protected final Setter<View, Integer> VISIBILITY = (view, value, index) ->
            runOnUiThread(() -> view.setVisibility(value));

    /**
     * Order matters here. Injection comes first because eventBus, mBarCodeDetectors and the other
     * injected fields are used below. setContentView must precede ButterKnife.bind so the bound
     * views exist, and displayBarcodeScanningMessage runs last because it uses bound views and
     * strings.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);

        setContentView(getContentView());
        ButterKnife.bind(this);

        eventBus.register(this);
        compositeDisposable = new CompositeDisposable();

        troubleScanningManager = new TroubleScanningManager(getHandler());

        // Runs requestCameraPermission at once when CAMERA is already granted; otherwise shows the
        // rationale or the system prompt, whose answer comes back through
        // onRequestPermissionsResult.
        requestCameraPermissionWithPermissionCheck();
        // SOFT_INPUT_ADJUST_NOTHING keeps the camera layout from resizing or panning when a soft
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        displayBarcodeScanningMessage();
    }

    /**
     * Package-private wrapper that calls the generated dispatcher, so the check can be started
     * from onCreate.
     */
    void requestCameraPermissionWithPermissionCheck() {
        WorkflowActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
    }

    /**
     * barcodeListener and the light sensor exist only after the permission was granted, hence the
     * guard. Unregistering from the bus here stops events reaching a finishing activity, and
     * onDestroy checks isRegistered before unregistering again.
     */
    @Override
    public void finish() {
        if (cameraPermissionGranted) {
            barcodeListener.stop();
            unregisterLightSensor();
        }
        eventBus.unregister(this);
        super.finish();
    }

    @LayoutRes
    protected abstract int getContentView();

    /**
     * The generated dispatcher maps the result to requestCameraPermission on grant or
     * finishWithoutCamera on denial.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WorkflowActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only with CAMERA granted. The listener is registered on the fragment before the
     * transaction commits, and the flag is set last so the lifecycle guards only act once the
     * fragment, flash manager and listener all exist.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCameraPermission() {
        cameraFragment = new CameraFragment();
        cameraFlashManager = new CameraFlashManager(cameraFragment);
        barcodeListener = getBarcodeListener();

        cameraFragment.registerListener(barcodeListener);
        // Uses the platform fragment manager and replaces whatever already sits in R.id.container
        // with the camera fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, cameraFragment)
                .commit();

        setupLightSensor(getLowLightSensorListener());
        cameraPermissionGranted = true;
    }

    /**
     * Displays the scanning message to the user based on recognition of a supported barcode type or not.
     */
    protected void displayBarcodeScanningMessage() {
        // With no detectors the camera cannot decode anything. The handler gets a dialog message,
        // the scanning text is swapped for the not-operational camera message and blinks, and the
        // case is logged and counted as a metric.
        if (CollectionUtils.isEmpty(mBarCodeDetectors)) {
            final ErroneousFeedbackMessage message = new ErroneousFeedbackMessage();
            message.setMessageTitle(null);
            message.setMessageBody(barcodeDetectorNotOperationalDialogMessage);

            // The supplier reports whether the full-screen list is currently hidden, checked when
            // the handler calls it rather than now.
            erroneousFeedbackHandler.handleIfBarcodeDetectorIsNotOperational(
                    message,
                    this,
                    () -> fullScreenList.getVisibility() == View.GONE);
            lookingForBarcodes.setText(barcodeDetectorNotOperationalCameraMessage);
            blinkTextView(lookingForBarcodes);
            Timber.w("Bar code detector is not operational.");
            metricUtils.emitMetric(MetricUtils.MetricName.BARCODE_DETECTOR_NOT_OPERATIONAL,
                    "displayBarcodeScanningMessage");
        } else {
            blinkTextView(getBarcodeScanningMessageView());
        }
        blinkTextView(lookingForBarcodes);
    }

    protected abstract TextView getBarcodeScanningMessageView();

    /**
     * Pause and resume keep isCameraOperational in step with the fragment's scanning state. Called
     * before permission is granted, both only log, because the fragment does not exist yet.
     */
    protected void pauseCamera() {
        if (cameraFragment == null) {
            Timber.wtf("Called pause but there isnt a fragment?");
        } else {
            cameraFragment.disableScanning();
            isCameraOperational = false;
        }
    }

    protected void resumeCamera() {
        if (cameraFragment == null) {
            Timber.wtf("Called resume but there isnt a fragment?");
        } else {
            cameraFragment.enableScanning();
            isCameraOperational = true;
        }
    }

    /**
     * Used by PermissionDispatcher inject()
     */
    @SuppressWarnings("unused")
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        HelixDialogBuilder.builder()
                .dialogClass(FullscreenDialog.class)
                .icon(R.drawable.camera_permission_image)
                .textId(R.string.app_permission_camera_reason)
                .positiveButtonId(R.string.app_permission_dialog_continue)
                .onClickListener((dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        request.proceed();
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // Explicitly cancel the camera permission request
                        request.cancel();
                    }
                }).build().show(this);
    }

    /**
     * Used by PermissionDispatcher inject()
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    @SuppressWarnings("unused")
    void finishWithoutCamera() {
        // if app is not visible, wait until it is to finish
        runWhenActivityIsActive(this::finish);
    }

    /**
     * Called for each barcode recognized event.
     */
    @NeedsPermission(Manifest.permission.VIBRATE)
    public void generatePositiveVibrationScanFeedback() {
        // Failure to play the tone is logged, counted and reported, but does not stop the
        // vibration that follows.
        try {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
        } catch (final Exception e) {
            Timber.w(e, "Unable to start tone from tone generator.");
            metricUtils.emitMetric(MetricUtils.MetricName.TONE_GENERATOR_CANNOT_EMIT,
                    "generatePositiveVibrationScanFeedback");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }

        final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // API 26 and later take a VibrationEffect, where -1 is
            // VibrationEffect.DEFAULT_AMPLITUDE; older versions take the duration in milliseconds
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(vibrationTime, -1));
            } else {
                v.vibrate(vibrationTime);
            }
        }
    }

    /**
     * Called for each barcode recognized event.
     */
    public void generatePositiveVisualScanFeedback(final FrameLayout layout) {
        // Tints the whole layout with the scan colour, then after positiveFlashingTimeInMs sets a
        // transparent foreground, which gives one short flash. It changes views, so callers run it
        // on the UI thread.
        final ColorDrawable foregroundColor =
                new ColorDrawable(
                        ContextCompat.getColor(getApplicationContext(), R.color.helix_blue_scan));
        layout.setForeground(foregroundColor);

        layout.postDelayed(() -> {
            ColorDrawable transparentColor =
                    new ColorDrawable(
                            ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            layout.setForeground(transparentColor);
        }, positiveFlashingTimeInMs);
    }

    /**
     * A pickup code that was accepted gets the same feedback as a recognized barcode, by
     * re-wrapping its barcode in a BarcodeRecognizedEvent.
     */
    @Subscribe
    public void setListenerForPickupCodeProvidedFeedback(PickupCodeProvidedEvent event) {
        setListenerForBarcodeRecognized(new BarcodeRecognizedEvent(event.getBarcode()));
    }

    /**
     * May be called off the UI thread, so view changes go through runOnUiThread or VISIBILITY. The
     * tone and vibration go through the dispatcher, which checks VIBRATE first.
     */
    @Subscribe
    public void setListenerForBarcodeRecognized(BarcodeRecognizedEvent event) {

        WorkflowActivityPermissionsDispatcher.generatePositiveVibrationScanFeedbackWithPermissionCheck(this);
        runOnUiThread(() -> generatePositiveVisualScanFeedback(frameLayout));

        // Reports the success to the trouble manager and then hides any trouble-scanning hint
        // already shown.
        troubleScanningManager.handleBarcodeRecognized();

        // If there is package in list scroll to the top
        if (packageList.getVisibility() == View.VISIBLE) {
            packageList.smoothScrollToPosition(0);
        }

        ViewCollections.set(troubleScanningView, VISIBILITY, View.GONE);
    }

    /**
     * The threshold comes from darknessThreshold. The callback shows the flash prompt only when
     * the camera is set up, the flash is off, no full-screen list is visible and scanning is not
     * paused. It then hides the prompt after flashMessageDelay, so a value of "3000" keeps it up
     * for three seconds.
     */
    private LowLightSensorListener getLowLightSensorListener() {
        return new LowLightSensorListener(
                Float.valueOf(darknessThreshold), lux -> {
            // Check if camera flash is already set; otherwise there is no use of prompting user
            // if pickup screen or success screen is currently shown
            if (cameraFlashManager.isCameraSetup() && cameraFlashManager.isFlashOff() &&
                    ((fullScreenList == null) || (fullScreenList.getVisibility() != View.VISIBLE))) {
                if (isCameraOperational) {
                    ViewCollections.set(flashMessageView, VISIBILITY, View.VISIBLE);
                    flashMessageView.postDelayed(() -> ViewCollections.set(flashMessageView,
                            VISIBILITY, View.GONE), Long.valueOf(flashMessageDelay));
                }
            }
        }, metricUtils);
    }

    /**
     * Devices without a sensor service or light sensor register nothing. lightSensorListener then
     * stays null, which unregisterLightSensor checks.
     */
    public void setupLightSensor(final SensorEventListener lightSensorListener) {
        mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mySensorManager != null) {
            final Sensor lightSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                this.lightSensorListener = lightSensorListener;
                mySensorManager.registerListener(lightSensorListener, lightSensor, lightSensorDelay);
            }
        }
    }

    public void unregisterLightSensor() {
        if (mySensorManager != null && lightSensorListener != null) {
            mySensorManager.unregisterListener(lightSensorListener);
        }
    }

    /**
     * The handler reports whether this barcode was already processed. The inline error and shake
     * run either way, but the trouble-scanning countdown only starts for a barcode that was not
     * already processed.
     */
    @Subscribe
    public void setListenerForPickupCode(PickupCodeNeededEvent event) {
        boolean wasAlreadyProcessedPickup;
        wasAlreadyProcessedPickup = erroneousFeedbackHandler
                .handleIfBarcodeWasAlreadyProcessedPickupCodeNeeded(event.getBarcode(),
                        getCurrentWorkflowState(),
                        this,
                        () -> fullScreenList.getVisibility() == View.GONE,
                        getCurrentWorkflowState().equals(WorkflowState.CUSTOMER_PICKUP),
                        pickupCodeNotRecognizedText);

        handleInlineErrorMessageDisplay();

        if (!wasAlreadyProcessedPickup) {
            sendEventToTroubleScanningManager();
        }
    }

    /**
     * Only a DEFAULT error in carrier drop-off for a package not already scanned can trigger a
     * sync. If the last sync is recent, the error shows. With no network, the sync-failed dialog
     * shows. Otherwise a pull sync runs for this barcode with a 5000 ms spinner. Every other case
     * shows the error directly.
     */
    @Subscribe
    public void setListenerForBarcodeNotRecognized(BarcodeNotRecognizedEvent event) {
        if (event.getErrorCode() == BarcodeNotRecognizedErrorCode.DEFAULT &&
                getCurrentWorkflowState() == WorkflowState.CARRIER_DROP_OFF && !isPackageAlreadyScanned) {
            if (!isScanSyncNeeded()) {
                showErrorMessage(event);
            } else if (!helixConnectivityManager.isNetworkAvailable()) {
                showSyncFailedAlertDialog();
            } else {
                syncBackend("PACKAGE_PULL_SYNC",
                        event.getBarcode(), 5000);
            }
        } else {
            showErrorMessage(event);
        }
    }

    /**
     * Same flow as setListenerForPickupCode, but the handler receives the whole not-recognized
     * event so it can use its error code.
     */
    private void showErrorMessage(BarcodeNotRecognizedEvent event) {
        boolean wasAlreadyProcessedPickup = false;

        wasAlreadyProcessedPickup = erroneousFeedbackHandler
                .handleIfBarcodeWasAlreadyProcessedPickupCodeProvided(event,
                        getCurrentWorkflowState(),
                        this,
                        () -> fullScreenList.getVisibility() == View.GONE,
                        getCurrentWorkflowState().equals(WorkflowState.CUSTOMER_PICKUP),
                        pickupCodeNotRecognizedText);

        handleInlineErrorMessageDisplay();

        if (!wasAlreadyProcessedPickup) {
            sendEventToTroubleScanningManager();
        }
    }

    /**
     * Hands the manager an action that shows the trouble-scanning hint, with the delay parsed from
     * troubleMessageShowing. The action re-checks the views when it runs and does nothing if
     * fullScreenList is absent from the layout, or if the list or the hint is already visible.
     */
    private void sendEventToTroubleScanningManager() {
        troubleScanningManager.handleBarcodeNotRecognized(() -> {
            if ((fullScreenList != null) && (fullScreenList.getVisibility() != View.VISIBLE) &&
                    (troubleScanningView.getVisibility() != View.VISIBLE)) {
                ViewCollections.set(troubleScanningView, VISIBILITY, View.VISIBLE);
            }
        }, Long.parseLong(troubleMessageShowing));
    }

    /**
     * Shakes the scan rectangle, then slides in the subclass's not-recognized view for 2000 ms.
     * The visibility check stops a second error within that window from restarting the slide or
     * posting another hide.
     */
    protected void handleInlineErrorMessageDisplay() {
        runOnUiThread(() -> rectangleView.startAnimation(shake));

        runOnUiThread(() -> {
            pickupCodeNotRecognized = getPickupCodeNotRecognizedView();
            if (pickupCodeNotRecognized != null
                    && pickupCodeNotRecognized.getVisibility() != View.VISIBLE) {
                ViewCollections
                        .set(pickupCodeNotRecognized, VISIBILITY, View.VISIBLE);

                pickupCodeNotRecognized.startAnimation(bottomToTopFast);
                // The hide is posted through a view's handler so it runs on the UI thread. It sets
                // GONE before starting the exit animation.
                lookingForBarcodes.postDelayed(() -> {
                    pickupCodeNotRecognized.setVisibility(View.GONE);
                    pickupCodeNotRecognized.startAnimation(topToBottomFast);
                }, 2000);
            }
        });
    }

    protected abstract View getPickupCodeNotRecognizedView();


    /**
     * Toggles the torch and swaps which of the two buttons is visible. Turning the flash on also
     * hides the low-light prompt, which only asks for that.
     */
    @OnClick({R.id.flash, R.id.flashOff})
    public void flashClick() {
        if (cameraFlashManager.isFlashOff()) {
            cameraFlashManager.turnFlashOn();
            ViewCollections.set(Lists.newArrayList(flash, flashMessageView), VISIBILITY, View.GONE);
            ViewCollections.set(flashOff, VISIBILITY, View.VISIBLE);
        } else {
            cameraFlashManager.turnFlashOff();
            ViewCollections.set(flashOff, VISIBILITY, View.GONE);
            ViewCollections.set(flash, VISIBILITY, View.VISIBLE);
        }
    }

    /**
     * Cancels the workflow engine and opens the home action before finishing. The cancellation is
     * then recorded with this activity's name.
     */
    @OnClick(R.id.HeadOnMainToMain)
    public void headOnMainToMain() {
        mainWorkflowEngine.cancel();
        startHelixActivity().withAction("com.amazon.helix.activity.home").start();
        finish();
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_WORKFLOW)
                .withAttribute(Attribute.ACTIVITY_NAME,getLocalClassName()));
    }

    /**
     * Set animation of text view.
     * @param textView to be animated
     */
    protected void blinkTextView(@NonNull final TextView textView) {
        Animation anim = new AlphaAnimation((float) 0, (float) 1);
        anim.setDuration(500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(anim);
    }

    /**
     * Set full screen and show screen element with animation.
     * @param fullScreenElement to be shown
     */
    protected void showFullScreenWithAnimation(@NonNull final View fullScreenElement) {

        ViewCollections.set(Lists.newArrayList(troubleScanningView, flashMessageView,
                flash, flashOff), VISIBILITY, View.GONE);
        fullScreenElement.setVisibility(View.VISIBLE);
        fullScreenElement.startAnimation(bottomToTop);
        pauseCamera();
    }

    /**
     * Set full screen list with animation.
     */
    protected void minimizeFullScreenWithAnimation(@NonNull final View fullScreenElement) {
        fullScreenElement.startAnimation(topToBottom);
        fullScreenElement.setVisibility(View.GONE);
        resumeCamera();
    }

    public abstract void createManualComponent();

    public abstract WorkflowState getCurrentWorkflowState();

    /**
     * Whether the store runs the counter plus feature.
     */
    protected boolean isCounterPlusStore() {
        return counterPlusConfigAdapter.isEnabled();
    }

    /**
     * Builds a subcomponent of the application component whose listener resumes the camera on both
     * entry and cancel. This pairs with the pause in launchManualEntry, and the result replaces
     * the static component.
     */
    public void createManualIdentifierComponent(Consumer<String> onManualEntry, ManualIdentifierListProvider manualIdentifierListProvider) {
        manualIdentifierComponent = HelixApplication.getApplicationComponent()
                .plus(getModuleWithCameraPause(onManualEntry, manualIdentifierListProvider));
    }

    private ManualIdentifierModule getModuleWithCameraPause(Consumer<String> onManualEntry,
                                                            ManualIdentifierListProvider manualIdentifierListProvider) {
        return new ManualIdentifierModule(new ManualIdentifierListener() {
            @Override
            public void onManualEntry(String barcode) {
                // The camera resumes before the callback, so scanning restarts even if the
                // callback throws. A thrown exception is logged, and the manual-entry analytics
                // event is then skipped.
                resumeCamera();
                try {
                    onManualEntry.accept(barcode);
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(eventForManualEntries));
                } catch (final Exception e) {
                    Timber.e(e, "Exception occurred while retrieving list");
                }
            }

            @Override
            public void onCancel() {
                resumeCamera();
            }
        }, manualIdentifierListProvider);
    }

    /**
     * Pauses scanning first; the listener built in getModuleWithCameraPause resumes it when the
     * entry finishes or is cancelled.
     */
    protected void launchManualEntry(ManualIdentifierEntryFragment manualIdentifierEntryFragment) {
        pauseCamera();
        ManualIdentifierEntryFragment.launchManualEntryFragment(getSupportFragmentManager(), manualIdentifierEntryFragment);
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_OPENED_MANUAL_ENTRY)
                .withAttribute(Attribute.ACTIVITY_NAME,getLocalClassName()));
    }

    protected abstract WorkflowBarcodeListener getBarcodeListener();

    public static ManualIdentifierComponent getManualIdentifierComponent() {
        return manualIdentifierComponent;
    }

    /**
     * True when more than 300000 ms (1000 × 60 × 5) have passed since the last sync. A sync 6
     * minutes ago gives 360000 > 300000, so true; exactly 5 minutes gives false.
     */
    private Boolean isScanSyncNeeded() {
        final long thresholdForForceSyncInMilliSeconds = 1000 * 60 * 5;

        //check if the last Sync time is more than 5 min back
        Timber.i("[syncBackend] isScanSyncNeeded check before the scan.");
        return (System.currentTimeMillis() - lastSyncTimeUtils.getLastTimeSync().getTime() > thresholdForForceSyncInMilliSeconds);
    }

    /**
     * Pauses scanning, starts the remote service, posts the request and shows a progress dialog
     * tagged syncBackend. After timeout ms the timer dismisses the dialog and resumes the camera,
     * whether or not a response has arrived. onSyncOutcome handles the response itself.
     */
    @SuppressLint("CheckResult")
    public void syncBackend(@NonNull String syncEventType, String barcode, int timeout) {
        Timber.i("[syncBackend] starting scan sync");
        pauseCamera();
        //fetch the package data for backend sync
        Timber.i("[syncBackend] starting HelixRemoteService.");
        startService(new Intent(this, HelixRemoteService.class));
        //start the package pull sync
        Timber.i("[syncBackend] posting in event bus for performing the sync");
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_INITIATED_PKG_SYNC_TRIGGERED)
                .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
        // Posted sticky, so a subscriber that registers after the post still receives the latest
        // request.
        eventBus.postSticky(new ScanInitiatedSyncRequestEvent(syncEventType, barcode));
        //highlight the UI for the same
        Timber.i("[syncBackend] show the spinner UI while sync is on");
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Removes any earlier dialog with the same tag, so repeated syncs do not stack spinners.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("syncBackend");
        if (prev != null) {
            t.remove(prev);
        }
        t.addToBackStack(null);
        final String FORCE_SYNC_TAG = "syncBackend";

        syncDialog = ProgressDialogBuilder.builder()
                .withDialogTitle(R.string.forceSync_Syncing)
                .withContext(this)
                .buildAndReturnDialog();
        syncDialog.show(getSupportFragmentManager(), FORCE_SYNC_TAG);

        // Runs on the main thread because it touches the dialog and the camera fragment.
        Completable.timer(timeout,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .subscribe( () -> {
                    Timber.i("[syncBackend] calling finally to dismiss the UI spinner");
                    syncDialog.dismiss();
                    resumeCamera();
                });
    }

    /**
     * On success, the barcode carried in the response, if any, goes through the workflow engine
     * again, so the scan that triggered the sync is retried on the fresh data. Both outcomes
     * record analytics with the result, close the spinner and resume scanning.
     */
    @Subscribe
    public void onSyncOutcome(ScanInitiatedSyncResponseEvent response) {
        Timber.i("[syncBackend] onSyncOutcome Response Subscribe called on UI");
        //stop the UI / timer and resume the camera
        if (response.isSyncSuccess()) {
            Timber.i("[syncBackend] syncBackend Success");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_INITIATED_PKG_SYNC_RESULT)
                    .withAttribute(Attribute.IS_SUCCESSFUL, true)
                    .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
            if (response.getBarcode() != null) {
                Timber.i("Post Auto Force Sync, retrying processing of scanned barcode %s", response.getBarcode());
                mainWorkflowEngine.scan(response.getBarcode());
            }
            showSyncOutcome(true);
        } else {
            Timber.i("[syncBackend] have Failed");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_INITIATED_PKG_SYNC_RESULT)
                    .withAttribute(Attribute.IS_SUCCESSFUL, false)
                    .withAttribute(Attribute.ACTIVITY_NAME, getLocalClassName()));
            showSyncOutcome(false);
        }
        resumeCamera();
    }

    /**
     * The tagged fragment is removed and syncDialog dismissed only when both exist. A failed sync
     * then shows the sync-failed dialog.
     */
    protected void showSyncOutcome(boolean isSyncSuccessful) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("syncBackend");
        if (prev != null) {
            if (syncDialog != null) {
                t.remove(prev);
                syncDialog.dismiss();
            }
        }
        t.commit();
        Timber.i("[syncBackend] onSyncOutcome Failed");
        if (!isSyncSuccessful){
            showSyncFailedAlertDialog();
        }
    }

    /**
     * The flag is set when the dialog is built and cleared only by the primary button's callback,
     * which also resumes the camera paused here. Until then, further calls do nothing.
     * withBackButtonDismiss(false) keeps the back button from closing it.
     */
    private void showSyncFailedAlertDialog(){
        if(!showSyncFailedAlertShown) {
            pauseCamera();
            showSyncFailedAlertShown = true;
            ReturnAlertDialogBuilder.builder()
                    .withDialogTitle(R.string.forceSync_sync_failed_title)
                    .withDialogText(R.string.forceSync_sync_failed_message)
                    .withContext(this)
                    .withBackButtonDismiss(false)
                    .withPrimaryButton(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            resumeCamera();
                            showSyncFailedAlertShown = false;
                            return null;
                        }
                    }, R.string.forceSync_got_it)
                    .build();
        }
    }

    /**
     * Same checks as the drop-off path, without an error fallback: when the last sync is recent,
     * nothing happens.
     */
    protected void trySyncBackend(String syncEventType, String barcode, int timeout) {
        if(isScanSyncNeeded()) {
            if (!helixConnectivityManager.isNetworkAvailable()) {
                showSyncFailedAlertDialog();
            } else {
                syncBackend(syncEventType,
                        barcode, timeout);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Where the store's config enables the IR scanner, its scans go to the camera's listener.
        if (cameraPermissionGranted && irScannerConfigAdapter.isEnabled()) {
            scanManager.registerListener(barcodeListener);
        }
    }

    /**
     * Unregisters whatever the IR config says, mirroring onResume, so IR scans reach the listener
     * only while the activity is in front.
     */
    @Override
    protected void onPause() {
        if (cameraPermissionGranted) {
            scanManager.unregisterListener(barcodeListener);
        }
        super.onPause();
    }

    /**
     * The scan key processor gets the first chance at each key; keys it does not handle fall
     * through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return scanKeyProcessor.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return scanKeyProcessor.handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * Disposes everything added to compositeDisposable. isRegistered guards against a second
     * unregister when finish already did it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Back counts as cancelling the workflow for analytics, recorded after the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_WORKFLOW)
                .withAttribute(Attribute.ACTIVITY_NAME,getLocalClassName()));
    }

}

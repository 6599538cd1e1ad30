/*
 * Base activity shared by Helix screens. It gets its dependencies in onCreate, reads the direction
 * it was entered from and reports the opening. Each onResume starts the remote and auth background
 * services and runs actions queued while paused. HelixStarter builds and launches activity intents
 * by action name and stamps the entry direction as an extra, which the launched activity reads
 * back in retrieveStartDirection and reverses when it finishes. StartDirection picks the slide or
 * fade animations used for those transitions and for fragment swaps.
 */
package com.amazon.helix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.android.HelixHandler;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.domain.WorkflowState;

import java.io.Serializable;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Base class for all Helix activities.
 */
@SuppressWarnings({"PMD.LongVariable", "PMD.DoNotUseThreads"})
public abstract class HelixActivity extends AppCompatActivity {
    // Holds actions handed to runWhenActivityIsActive while paused and runs them in arrival order
    // on the next resume; a concurrent queue allows offers from any thread.
    private final Queue<Runnable> queuedActions = new ConcurrentLinkedQueue<>();
    // The direction this activity was entered from; onPause plays its inverse when finishing.
    private StartDirection startDirection;
    private HelixHandler handler;

    // Starts true so actions offered before the first onResume are queued, not run.
    private boolean paused = true;

    @Inject
    @NonNull
    Provider<RemoteComponent.Builder> remoteComponentBuilder;

    @Inject
    @NonNull
    Provider<AuthComponent.Builder> authComponentBuilder;

    @Inject
    @NonNull
    HelixAnalyticsClient helixAnalyticsClient;

    // Null until onCreate has run; the handler is bound to the main looper.
    public HelixHandler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new HelixHandler(Looper.getMainLooper());
        // Injection must come before the analytics event below, which uses the injected client.
        HelixApplication.getApplicationComponent().inject(this);
        retrieveStartDirection();

        // publish start activity event
        final HelixAnalyticsEvent event = new HelixAnalyticsEvent(Event.USER_OPENED_ACTIVITY);
        event.withAttribute(Attribute.ACTIVITY_NAME, super.getLocalClassName());
        helixAnalyticsClient.sendEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before draining, so actions offered during the drain run straight away on the UI
        // thread and are not queued.
        paused = false;
        startBackgroundServices(getApplicationContext());
        // onResume already runs on the main thread, so each queued action is run directly here and
        // not posted.
        while (!queuedActions.isEmpty()) {
            queuedActions.poll().run();
        }
    }

    @Override
    protected void onPause() {
        // Only a finishing activity gets the exit animation; for example, one entered from RIGHT
        // leaves with the LEFT slide, slide_in_from_left and slide_out_to_right.
        if (isFinishing()) {
            HelixStarter.overridePendingTransition(this, startDirection.inverse());
        }
        paused = true;
        super.onPause();
    }

    public HelixStarter startHelixActivity() {
        return new HelixStarter(this);
    }

    // Example: called after onPause, the action waits in the queue and runs on the following
    // onResume.
    public void runWhenActivityIsActive(@NonNull final Runnable action) {
        if (paused) {
            queuedActions.offer(action);
        } else {
            runOnUiThread(action);
        }
    }

    private void retrieveStartDirection() {
        // Check for a start direction
        final Intent startIntent = getIntent();
        if (startIntent != null) {
            // Reads the extra that HelixStarter.start writes under the same key; a missing extra
            // or intent leaves the field null.
            this.startDirection = (StartDirection) startIntent.getSerializableExtra("com.amazon.helix.activity.extras.start_direction");
        }

        // Set up a fade in as a default always
        if (this.startDirection == null) {
            this.startDirection = StartDirection.FADE;
        }
    }

    // Each workflow state opens the activity registered for its action, entering from the right by
    // HelixStarter's default; states not listed do nothing.
    protected void switchToCorrespondingActivity(final WorkflowState task) {
        switch (task) {
            case CARRIER_DROP_OFF:
                startHelixActivity().withAction("com.amazon.helix.activity.carrier_drop_off").start();
                break;
            case CUSTOMER_PICKUP:
                startHelixActivity().withAction("com.amazon.helix.activity.customer_pick_up").start();
                break;
            case MANUAL_CARRIER_PICKUP:
                startHelixActivity().withAction("com.amazon.helix.activity.manual_carrier_pick_up").start();
                break;
            case CUSTOMER_RETURN_CODE_SCAN:
                startHelixActivity().withAction("com.amazon.helix.activity.customer_return").start();
                break;
            case CUSTOMER_RETURN_SUBMENU:
                startHelixActivity().withAction("com.amazon.helix.activity.customer_return_sub_menu").start();
                break;
            case CLOSE_RETURN_CONTAINER:
                startHelixActivity().withAction("com.amazon.helix.activity.return_close_container").start();
                break;
            case CLOSE_CONTAINER_SUBMENU:
                startHelixActivity().withAction("com.amazon.helix.activity.close_container_sub_menu").start();
                break;
            case CARRIER_PICKUP_SUBMENU:
                startHelixActivity().withAction("com.amazon.helix.activity.driver_pickup_sub_menu").start();
                break;
            case SCAN_RETURN_ID:
                startHelixActivity().withAction("com.amazon.helix.activity.scan_customer_return_item").start();
                break;
            case CARRIER_SELECTION_SUBMENU:
                startHelixActivity().withAction("com.amazon.helix.activity.carrier_selection_sub_menu").start();
                break;
            case AUTO_CARRIER_PICKUP:
                startHelixActivity().withAction("com.amazon.helix.activity.auto_carrier_pick_up").start();
                break;
            default:
        }
    }

    protected void initRemoteModule() {
        // get() runs once here, so the module is handed the build method of that one builder
        // instance.
        RemoteModule.init(remoteComponentBuilder.get()::build);
        RemoteModule.getInstance().initScope();
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.REMOTE_MODULE_INITIALIZED).withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
    }

    protected void initAuthModule() {
        AuthModule.init(authComponentBuilder.get()::build);
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.AUTH_MODULE_INITIALIZED).withAttribute(Attribute.ACTIVITY_NAME, this.getLocalClassName()));
    }

    // Each module is initialised only the first time, but its service is started on every call,
    // remote before auth.
    protected void startBackgroundServices(final Context context) {
        if (!RemoteModule.isInitialized()) {
            initRemoteModule();
        }
        RemoteModule.startService(context);
        if (!AuthModule.isInitialized()) {
            initAuthModule();
        }
        AuthModule.startService(context);
    }

    protected void doFragmentTransaction(final int id, final Fragment fragment, final StartDirection startDirection) {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only RIGHT and LEFT animate a fragment swap; every other direction replaces the fragment
        // with no custom animation.
        if (startDirection == StartDirection.RIGHT) {
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else if (startDirection == StartDirection.LEFT) {
            ft.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        ft.replace(id, fragment);
        // Allows the commit after the state has been saved instead of throwing, at the cost that
        // the change can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    // Fluent builder for one launch that defaults to entering from the right and to no result
    // request; the intent names only an action, so Android resolves the target from it.
    @SuppressWarnings("PMD.DataClass")
    public static class HelixStarter {
        final HelixActivity activity;
        final Intent intent = new Intent();
        StartDirection fromDirection = StartDirection.RIGHT;
        /**
         * A negative value means startActivity; zero or more uses startActivityForResult with this
         * code.
         */
        int requestCode = -1;

        HelixStarter(final HelixActivity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("MissingJavadoc")
        public HelixStarter withAction(@NonNull final String action) {
            // A later call replaces the earlier action.
            intent.setAction(action);
            return this;
        }

        @SuppressWarnings("MissingJavadoc")
        public HelixStarter withRequestCode(final int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @SuppressWarnings("MissingJavadoc")
        public HelixStarter withEnteringFrom(@NonNull final StartDirection startFrom) {
            this.fromDirection = startFrom;
            return this;
        }

        public HelixStarter withExtra(@NonNull final String key, @NonNull final Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public HelixStarter withBooleanExtra(@NonNull final String key, final boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        @SuppressWarnings("MissingJavadoc")
        public void start() {
            // Always stamped, so the launched HelixActivity knows its entry direction and can
            // reverse it on exit.
            intent.putExtra("com.amazon.helix.activity.extras.start_direction", fromDirection);
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }

            // Must follow the start call, because Android applies a pending transition override to
            // the activity start just made.
            overridePendingTransition(activity, fromDirection);
        }

        public static void overridePendingTransition(@NonNull final HelixActivity activity, @NonNull final StartDirection fromDirection) {
            // Activity transitions
            if (fromDirection == StartDirection.RIGHT) { // into slide from right
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            } else if (fromDirection == StartDirection.LEFT) { // into slide from left
                activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            } else if (fromDirection == StartDirection.TOP) { // into slide from top
                activity.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            } else if (fromDirection == StartDirection.BOTTOM) { // into slide from bottom
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            } else if (fromDirection == StartDirection.NONE) { // no slide in, slide out to left
                // NONE uses slide_out_to_left for both the entering and the leaving animation.
                activity.overridePendingTransition(R.anim.slide_out_to_left, R.anim.slide_out_to_left);
            } else { // fade in (default)
                // Only FADE reaches this branch, which uses the platform fade animations.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    public enum StartDirection {
        FADE, TOP, RIGHT, BOTTOM, LEFT, NONE;

        /**
         * Swaps TOP with BOTTOM and LEFT with RIGHT; FADE and NONE both map to FADE, so a NONE
         * entrance exits with a fade.
         */
        public StartDirection inverse() {
            if (this.equals(TOP)) {
                return BOTTOM;
            } else if (this.equals(BOTTOM)) {
                return TOP;
            } else if (this.equals(LEFT)) {
                return RIGHT;
            } else if (this.equals(RIGHT)) {
                return LEFT;
            }
            return FADE;
        }
    }
}

/*
 * Puts the pending-delivery-scan notification together from WorkflowTestGraph's module and DAO
 * session. It shares one TaskProvider between the helpers and the notification, so tasks added
 * here are the ones it counts. pendingDelivery() adds a package and its unassigned scan task, and
 * pickupFeature() adds the PICKUP feature whose metadata sets the timer. The tests then read the
 * banner items and the TimerEvents the graph records. The timer depends on the feature being
 * present when activateTimer is called.
 */
package com.amazon.helix.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.TimerEvent;
import com.amazon.helix.ui.notification.model.AlertItem;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.workflow.WorkflowTestGraph;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pending-delivery-scan banner and its blocking timer, as the main screen's notification manager uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationRulesTest {

    /** A screen to render on; the notification reads only its resources. */
    public static class Screen extends HelixActivity {
    }

    /**
     * The graph supplies the module, DAO session, package and feature stores, the analytics
     * client, the event emitter and the recorded events.
     */
    private WorkflowTestGraph g;
    private TaskProvider tasks;
    private PendingScanMainActivityNotification notification;
    private HelixActivity screen;

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        g = new WorkflowTestGraph(context);
        // The same provider is handed to the scan task processor below, so the banner counts
        // exactly the tasks this test adds.
        tasks = g.module.taskProvider(g.module.taskDao(g.daoSession), g.metricUtils, HelixModule.gson());
        // A preferences file of its own, so timer state does not mix with the app's preferences.
        final SharedPreferences preferences = context.getSharedPreferences("notification-test", Context.MODE_PRIVATE);
        notification = g.module.pendingScanMainActivityNotification(g.analyticsClient, preferences,
                new PickupConfigAdapter(g.features, HelixModule.gson(), g.metricUtils),
                g.module.pendingScanTaskProcessor(tasks,
                        g.module.taskHistoryEventProvider(g.module.taskHistoryEventDao(g.daoSession), g.metricUtils),
                        g.packages),
                g.eventEmitter);
        // Built without setup(), so no lifecycle runs; the banner text is still taken from its
        // resources.
        screen = Robolectric.buildActivity(Screen.class).get();
    }

    private void pendingDelivery(final String trackingId) {
        // The package and the task share the tracking id through the task's external identifier,
        // which is how a scan task refers to its delivery.
        g.packages.addPackage(g.addPackage("PKG-" + trackingId, trackingId, PackageState.EXPECTED, false));
        final Task task = new Task();
        task.setTaskIdentifier("T-" + trackingId);
        task.setTaskExtIdentifier(trackingId);
        task.setTaskType(TaskType.PENDING_DELIVERY_SCAN);
        task.setTaskState(TaskState.UNASSIGNED);
        tasks.addTask(task);
    }

    /**
     * The PICKUP feature's metadata is JSON; the pickup config adapter reads the timer settings
     * from it.
     */
    private void pickupFeature(final String metadata) {
        final HelixFeatureMetadata feature = new HelixFeatureMetadata();
        feature.setFeatureName(HelixFeatureType.PICKUP);
        feature.setMetadata(metadata);
        g.features.addFeature(feature);
    }

    @Test
    public void theBannerShowsOnlyWhileDeliveriesWaitToBeScanned() {
        // With no pending task there is no banner at all, not a banner with a zero count.
        assertTrue(notification.getBannerNotificationItems(screen, Collections.emptyMap()).isEmpty());

        pendingDelivery("TBA1");
        pendingDelivery("TBA2");
        final List<NotificationItem> items = notification.getBannerNotificationItems(screen, Collections.emptyMap());
        // Two pending tasks still make one banner, with the count in its text: "2 delivered
        // packages to scan".
        assertEquals(1, items.size());
        final AlertItem banner = (AlertItem) items.get(0);
        assertEquals("2 delivered packages to scan", banner.getNotificationText());
        assertEquals(AlertType.PENDING_DELIVERY_SCAN, banner.getAlertType());
        assertEquals("com.amazon.helix.activity.carrier_drop_off", banner.getOnClickStartActivity());
        // No timeout target while the timer has not been started.
        assertNull(banner.getTimeoutTarget());
    }

    @Test
    public void theTimerStartsOnceWhenTheStoreEnablesIt() {
        pendingDelivery("TBA1");
        // Without a configured timer, activating does nothing.
        notification.activateTimer(AlertType.PENDING_DELIVERY_SCAN);
        assertTrue(g.events(TimerEvent.class).isEmpty());
        assertFalse(notification.isTimerActive());

        // Enables the timer with a count of 600000 ms, ten minutes.
        pickupFeature("{\"deliveredPackageNotificationConfiguration\":{\"enableTimer\":true,\"timerCountMillis\":600000}}");
        final long before = System.currentTimeMillis();
        notification.activateTimer(AlertType.PENDING_DELIVERY_SCAN);
        // The second activation posts nothing, so exactly one TimerEvent is recorded.
        notification.activateTimer(AlertType.PENDING_DELIVERY_SCAN);
        assertEquals(1, g.events(TimerEvent.class).size());
        assertTrue(notification.isTimerActive());
        assertTrue(notification.isWithinTimeLimit());

        final Date target = ((AlertItem) notification.getBannerNotificationItems(screen, Collections.emptyMap()).get(0))
                .getTimeoutTarget();
        // The target is start time plus 600000; with the clock read before and after activation,
        // it must fall between before + 600000 and now + 600000.
        assertTrue(target.getTime() >= before + 600000 && target.getTime() <= System.currentTimeMillis() + 600000);
        // The banner and the posted event carry the same target date.
        assertEquals(target, g.events(TimerEvent.class).get(0).getTimerTarget());
    }
}

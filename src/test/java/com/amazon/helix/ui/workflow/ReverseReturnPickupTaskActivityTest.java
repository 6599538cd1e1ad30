/*
 * Checks the screen that lists reverse return pick tasks. Each test seeds tasks through a task
 * provider built from the app's modules, then starts the screen. The first test reads the order of
 * the list items and clicks one to see what the screen hands back to its caller. The task helper
 * writes the locker into the metadata JSON as the readable source. The screen exposes that value
 * on each item and, as the asserts show, splits it into row and aisle markers.
 */
package com.amazon.helix.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.amazon.helix.R;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.WorkflowModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.domain.ReverseReturnTaskItem;
import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reverse return pick tasks: listed by locker row, then by aisle number; a picked task goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ReverseReturnPickupTaskActivityTest extends ReturnScreenTest {

    /**
     * The task identifier is "T-" plus the external id, so the two always differ. Only the
     * external id comes back as rmaId in the result intent.
     */
    private void task(final TaskProvider tasks, final String extId, final String locker, final TaskState state) {
        final Task task = new Task();
        task.setTaskIdentifier("T-" + extId);
        task.setTaskExtIdentifier(extId);
        task.setTaskType(TaskType.REVERSE_RETURN_PICK);
        task.setTaskState(state);
        // sourceLocation gets an "L-" prefix while sourceReadable keeps the bare locker. For
        // example, "B_10" becomes "L-B_10" and "B_10".
        task.setTaskMetadata("{\"sourceLocation\":\"L-" + locker + "\",\"sourceReadable\":\"" + locker + "\"}");
        tasks.addTask(task);
    }

    @Test
    public void tasksAreListedByRowThenAisleAndAPickedOneGoesBack() {
        final WorkflowModule module = new WorkflowModule();
        final TaskProvider tasks = module.taskProvider(module.taskDao(daoSession),
                new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "test-device"), HelixModule.gson());
        task(tasks, "RMA-B10", "B_10", TaskState.UNASSIGNED);
        task(tasks, "RMA-A9", "A_9", TaskState.UNASSIGNED);
        task(tasks, "RMA-B9", "B_9", TaskState.UNASSIGNED);
        // The completed task is left off the list, which is why three of four tasks show. Its
        // locker A_1 would otherwise sort first.
        task(tasks, "RMA-DONE", "A_1", TaskState.COMPLETED);
        final ReverseReturnPickupTaskActivity activity = start(ReverseReturnPickupTaskActivity.class,
                new Intent());

        final ListView list = activity.findViewById(R.id.taskListViewFullScreen);
        assertEquals(3, list.getAdapter().getCount());
        final String[] order = new String[3];
        for (int i = 0; i < 3; i++) {
            order[i] = ((ReverseReturnTaskItem) list.getAdapter().getItem(i)).getSourceReadable();
        }
        // The order is by row, then by aisle as a number, so B_9 comes before B_10. A plain string
        // comparison would put "B_10" first, because '1' sorts before '9'.
        assertEquals("A_9 B_9 B_10", String.join(" ", order));

        // Position 1 is B_9 in the order just checked. The main looper must run before the finish
        // and the result can be read.
        list.performItemClick(list, 1, 1);
        idle();
        assertTrue(activity.isFinishing());
        // The result code is asserted as the exact value 6. The extras carry the external id and
        // the locker split at its underscore.
        assertEquals(6, shadowOf(activity).getResultCode());
        final Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("RMA-B9", picked.getStringExtra("rmaId"));
        assertEquals("B", picked.getStringExtra("lockerRowMarker"));
        assertEquals("9", picked.getStringExtra("lockerAisleMarker"));
    }

    @Test
    public void withoutTasksTheListSaysThereIsNoneLeft() {
        // Nothing is seeded here, so the list is empty and the screen shows its no-more-task view
        // instead.
        final ReverseReturnPickupTaskActivity activity = start(ReverseReturnPickupTaskActivity.class,
                new Intent());
        assertTrue(visible(activity, R.id.noMoreTask));
    }
}

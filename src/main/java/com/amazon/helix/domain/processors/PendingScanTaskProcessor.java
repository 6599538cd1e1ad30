/*
 * Turns unassigned pending-delivery-scan tasks into a list of packages still awaiting drop-off,
 * and completes tasks whose packages are no longer expected or have been discovered.
 * getRefreshedPackageList finds each task's package through the task's external identifier.
 * updateAllCurrentPendingScanTasks goes the other way, from packages to tracking ids to tasks.
 * Both paths record a history event for each task they complete through addTaskHistoryEvents. The
 * only shared state is the three injected providers.
 */
package com.amazon.helix.domain.processors;

import com.amazon.helix.dates.DateTimeProvider;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class PendingScanTaskProcessor {
    private static final String TAG = PendingScanTaskProcessor.class.getName();
    private TaskProvider taskProvider;
    private TaskHistoryEventProvider taskHistoryEventProvider;
    private HelixPackageProvider packageProvider;

    /**
     * Initializes the PendingScanTaskProcessor.
     */
    public PendingScanTaskProcessor(final TaskProvider taskProvider,
                                    final TaskHistoryEventProvider taskHistoryEventProvider,
                                    final HelixPackageProvider packageProvider) {
        this.taskProvider = taskProvider;
        this.taskHistoryEventProvider = taskHistoryEventProvider;
        this.packageProvider = packageProvider;
    }

    /**
     * @return HelixPackage list
     */
    public List<HelixPackage> getRefreshedPackageList() {
        Timber.d("Refreshing pending package list");
        List<HelixPackage> pendingHelixPackageList = new ArrayList<>();

        // Only unassigned tasks of this type are considered, so assigned tasks never reach the
        // returned list.
        final List<Task> taskList = taskProvider
                .getAllUnassignedTasksByTaskType(TaskType.PENDING_DELIVERY_SCAN);

        for (Task task : taskList) {
            // The task's external identifier serves as the tracking id for the package lookup.
            String trackingId = task.getTaskExtIdentifier();
            Optional<HelixPackage> optBarcodePackage = packageProvider
                    .getPackageByIdentifier(trackingId);

            // A task without a matching package is skipped and left untouched: it is neither
            // returned nor completed.
            if (!optBarcodePackage.isPresent()) {
                Timber.tag(TAG).w("Package not found for tracking id %s, ignoring", trackingId);
                continue;
            }

            HelixPackage helixPackage = optBarcodePackage.get();
            // Any state other than EXPECTED means the scan is no longer pending, so the task is
            // completed in storage and the package is left out of the result.
            if (!helixPackage.getPackageState().equals(PackageState.EXPECTED)) {
                taskProvider.markTaskAsComplete(task.getTaskIdentifier());
                // The in-memory state must be set because addTaskHistoryEvents copies
                // task.getTaskState(). Without this step the history event would record the task's
                // previous state.
                task.setTaskState(TaskState.COMPLETED);
                addTaskHistoryEvents(Collections.singletonList(task));
                Timber.tag(TAG).i("Package with tracking id %s not expected, marked task completed", trackingId);
                continue;
            }

            Timber.tag(TAG).i("Package with tracking id %s added to pending package list", trackingId);
            // The task's event time replaces the package's drop-off timestamp only when it is
            // present. Otherwise the package keeps its own value.
            if (task.getEventTimeStamp() != null) {
                helixPackage.setDropOffTimestamp(task.getEventTimeStamp());
            }

            pendingHelixPackageList.add(helixPackage);
        }
        return pendingHelixPackageList;
    }

    /**
     * Given a list of discovered packages, update all the pending scan tasks that match the packages
     */
    public void updateAllCurrentPendingScanTasks(List<HelixPackage> helixPackages) {
        List<String> trackingIds = new ArrayList<>();

        for (HelixPackage pkg : helixPackages) {
            // A package with no TRACKING_ID identifier yields null here, and that null is still
            // passed to getTaskByExtIdentifier below.
            trackingIds.add(getTrackingIdFromPackage(pkg));
        }

        List<Task> tasksToUpdate = new ArrayList<>();
        for (String trackingId : trackingIds) {
            // fromNullable makes a missing task absent, so packages without a task are skipped.
            // Any task found by the id is completed, whatever its type or assignment.
            Optional<Task> taskOptional = Optional
                    .fromNullable(taskProvider.getTaskByExtIdentifier(trackingId));
            if (taskOptional.isPresent()) {
                taskOptional.get().setTaskState(TaskState.COMPLETED);
                tasksToUpdate.add(taskOptional.get());
            }
        }

        // Tasks are persisted before their history events are written. Both calls receive the list
        // even when it is empty.
        taskProvider.updateTasks(tasksToUpdate);
        addTaskHistoryEvents(tasksToUpdate);
    }

    /**
     * Returns the value of the first TRACKING_ID identifier. For example, identifiers of [another
     * type, TRACKING_ID "T1"] yield "T1", and a package with no such identifier yields null.
     */
    private String getTrackingIdFromPackage(HelixPackage helixPackage) {
        for (PackageIdentifier identifier : helixPackage.getIdentifiers()) {
            if (identifier.getIdentifierType().equals(IdentifierType.TRACKING_ID)) {
                return identifier.getIdentifier();
            }
        }
        return null;
    }

	/*
     * Add the tasks into the task history table
	 */
    private void addTaskHistoryEvents(List<Task> tasks) {
        List<TaskHistoryEvent> taskHistoryEvents = new ArrayList<>();
        for (Task task : tasks) {
            TaskHistoryEvent taskHistoryEvent = new TaskHistoryEvent();
            taskHistoryEvent.setTaskIdentifier(task.getTaskIdentifier());
            taskHistoryEvent.setTaskState(task.getTaskState());
            // The event is stamped with the time of recording, not with the task's own event time.
            taskHistoryEvent.setEventTimeStamp(DateTimeProvider.getCurrentDate());
            taskHistoryEvent.setTaskExtIdentifier(task.getTaskExtIdentifier());
            taskHistoryEvent.setTaskType(task.getTaskType());
            taskHistoryEvent.setTaskMetadata(task.getTaskMetadata());
            taskHistoryEvents.add(taskHistoryEvent);
        }

        taskHistoryEventProvider.addTaskHistoryEvents(taskHistoryEvents);
    }
}

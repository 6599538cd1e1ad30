/*
 * Holds the details of one selected customer-return task, captured by onTaskSelection: the RMA id,
 * the locker source location, and the task id, type and external id. It checks scanned barcodes
 * against the stored location. On a state update it passes a task-to-state map to the completion
 * strategy and then clears everything. The fields are filled only by onTaskSelection or the
 * setters, and reset, complete and onUpdateStateOfTask all clear them. So a task must be selected
 * before location checks or state updates do anything.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import timber.log.Timber;

public class LockerForTaskSelectedWorkflowStore implements CustomerReturnWorkflowStore{
    private String rmaId;
    private String lockerSourceLocation;
    private String lockerSourceReadable;
    private String taskId;
    private String taskType;
    private String taskExternalId;
    private CustomerReturnCompletionStrategy returnCompletionStrategy;
    /**
     * Passed to the completion strategy. It holds at most one entry at that moment, because every
     * reset clears it and the only put is followed by a reset.
     */
    private Map<String, TaskState> taskIdWithState;

    public LockerForTaskSelectedWorkflowStore(@NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy) {
        if (returnCompletionStrategy == null) {
            throw new IllegalArgumentException("returnCompletionStrategy is null");
        }

        this.returnCompletionStrategy = returnCompletionStrategy;
        this.taskIdWithState = new HashMap<String, TaskState>();
    }

    @Override
    public void onTaskSelection(TaskStateUpdateAttributes taskStateUpdateAttributes) {
        this.rmaId = taskStateUpdateAttributes.getRmaId();
        this.lockerSourceLocation = taskStateUpdateAttributes.getLockerSourceLocation();
        this.lockerSourceReadable = taskStateUpdateAttributes.getLockerSourceReadable();
        this.taskId = taskStateUpdateAttributes.getTaskId();
        this.taskType = taskStateUpdateAttributes.getTaskType();
        this.taskExternalId = taskStateUpdateAttributes.getTaskExternalId();
    }

    @Override
    public boolean isLockerSourceValid(String barcodeCurrent) {
        // Returns false when no task is selected, since the location is null before
        // onTaskSelection and after reset.
        return lockerSourceLocation != null && lockerSourceLocation.equals(barcodeCurrent);
    }

    @Override
    public void reset() {
        this.rmaId = null;
        this.lockerSourceLocation = null;
        this.lockerSourceReadable = null;
        this.taskId = null;
        this.taskType = null;
        this.taskExternalId = null;
        this.taskIdWithState.clear();
    }

    @Override
    public String getRMAIdForLockerSource(String fetchData) {
        return rmaId;
    }

    @Override
    public void complete() {
        reset();
    }

    @Override
    public void onUpdateStateOfTask(TaskState selectedTaskState) {
        if (null != taskId) {
            Timber.i("State update request for taskId %s to state %s", taskId, selectedTaskState.toString());
            this.taskIdWithState.put(taskId, selectedTaskState);
            // TaskType.valueOf needs taskType to match an enum constant name exactly; an unknown
            // name throws IllegalArgumentException before reset is reached, so the selection stays
            // in place.
            returnCompletionStrategy.markTaskAsComplete(taskIdWithState, TaskType.valueOf(taskType), taskExternalId);
        }
        // Clearing here means a second update without a fresh onTaskSelection is skipped.
        reset();
    }

    public String getRmaId() {
        return rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getLockerSourceLocation() {
        return lockerSourceLocation;
    }

    public void setLockerSourceLocation(String lockerSourceLocation) {
        this.lockerSourceLocation = lockerSourceLocation;
    }

    public String getLockerSourceReadable() {
        return lockerSourceReadable;
    }

    public void setLockerSourceReadable(String lockerSourceReadable) {
        this.lockerSourceReadable = lockerSourceReadable;
    }
}

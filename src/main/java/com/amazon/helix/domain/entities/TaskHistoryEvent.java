/*
 * Carries one task state change. Lombok provides accessors, equality over all eight fields,
 * toString and both constructors, and the class holds no DAO session.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A change of a task's state, waiting to be pushed to the backend; processed is set once it has
 * been sent.
 */
@SuppressFBWarnings
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskHistoryEvent {

    private Long id;

    private String taskIdentifier;

    private String taskExtIdentifier;

    private TaskType taskType;

    private TaskState taskState;

    private String taskMetadata;

    private Date eventTimeStamp;

    /**
     * The setter comes from Lombok, while the getter below is written by hand. Callers therefore
     * use getProcessed, the same name ReturnHistoryEvent uses.
     */
    @Setter
    private boolean processed;

    public boolean getProcessed() {
        return processed;
    }
}

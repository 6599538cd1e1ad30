/*
 * A plain data holder for one backend task. Lombok provides accessors, value-based equals and
 * hashCode over all nine fields, toString, and both constructors. It holds no DAO session, so
 * unlike the return entities it has no delete, refresh or update shortcuts. timeout is kept as
 * text, and nothing here parses it.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A task sent by the backend (a survey, a reverse return pickup, a pending delivery scan).
 * taskExtIdentifier identifies the resource the task is about; taskMetadata holds its JSON.
 */
@SuppressFBWarnings
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Task {

    private Long id;

    private String taskIdentifier;

    private String taskExtIdentifier;

    private TaskType taskType;

    private TaskState taskState;

    private String taskPriority;

    private String taskMetadata;

    private Date eventTimeStamp;

    private String timeout;
}

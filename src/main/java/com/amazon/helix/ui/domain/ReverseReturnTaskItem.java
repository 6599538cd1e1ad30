/*
 * Wraps a pickup Task for display. It copies the task's id and external id and uses Gson to decode
 * the task's JSON metadata into the source location fields. The readable source is split on
 * underscores. The first part serves as both the row marker and the LockerColorBlock name whose
 * hex value becomes the color, and the second part is the aisle marker. Lombok generates the
 * accessors, equals, hashCode and toString.
 */
package com.amazon.helix.ui.domain;

import android.graphics.Color;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.LockerAttributes;
import com.amazon.helix.domain.ReverseReturnPickupTaskMetadata;
import com.amazon.helix.domain.entities.Task;
import com.google.gson.Gson;

import lombok.Data;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang.StringUtils;

@Data
@Getter
@Setter
@ToString
public class ReverseReturnTaskItem {
    private final Gson gson = HelixModule.gson();
    private String taskID;
    private String taskExtIdentifier;
    private Task task;
    private String sourceLocation;
    private String sourceReadable;
    private LockerAttributes lockerAttributes;
    private static final String DELIMITER = "_";

    public ReverseReturnTaskItem(@NonNull Task task) {
        if(task == null) {
            throw new IllegalArgumentException("task is null");
        }
        this.taskID = task.getTaskIdentifier();
        this.taskExtIdentifier = task.getTaskExtIdentifier();
        this.task = task;
        // Each call to fetchTaskMetadata parses the JSON again, so the metadata is decoded once
        // for each of these two fields.
        this.sourceLocation = fetchTaskMetadata(task).getSourceLocation();
        this.sourceReadable = fetchTaskMetadata(task).getSourceReadable();
        // Must run after sourceReadable is assigned, because the builder reads that field.
        this.lockerAttributes = lockerAttributesBuilder();
    }

    private ReverseReturnPickupTaskMetadata fetchTaskMetadata(@NonNull Task task) {
        if(task == null) {
            throw new IllegalArgumentException("task is null");
        }
        return gson.fromJson(task.getTaskMetadata(), ReverseReturnPickupTaskMetadata.class);
    }

    private LockerAttributes lockerAttributesBuilder() {
        // For "C_12": the parts are ["C","12"], the color is parsed from "#98C91E", the row is "C"
        // and the aisle is "12". StringUtils.split drops empty tokens, so "C__12" gives the same
        // result. A first part outside A–K makes valueOf throw, and fewer than two parts throws an
        // index exception.
        String [] lockerAttributes = StringUtils.split(sourceReadable, DELIMITER);
        return LockerAttributes.builder()
                .aisleMarkers(lockerAttributes[1])
                .colorBlock(
                        Color.parseColor(
                                LockerColorBlock.valueOf(lockerAttributes[0]).toString()))
                .rowMarkers(lockerAttributes[0])
                .build();
    }
}

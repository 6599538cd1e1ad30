/*
 * One package update event, where id, time and state are required when built or deserialized,
 * while reasonCode and processingVersion may be null.
 */
package com.amazon.helixweb.model.v1.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@JsonDeserialize(builder = PackageUpdateEvent.PackageUpdateEventBuilder.class)
public class PackageUpdateEvent {
    private @NonNull String packageId;
    /**
     * Kept as a raw string, and no time format is checked here.
     */
    private @NonNull String time;
    private @NonNull PackageState state;
    private String reasonCode;
    /* N.B. A null value here indicates no processing version. */
    private ProcessingVersion processingVersion;

    @JsonPOJOBuilder(withPrefix = "")
    public static final class PackageUpdateEventBuilder {}
}

/*
 * Holds one package location update (id, event time, state and location), built by a Lombok
 * builder that Jackson uses to read it from JSON.
 */
package com.amazon.helixweb.model.v1.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@JsonDeserialize(builder = PackageLocationUpdateEvent.PackageLocationUpdateEventBuilder.class)
public class PackageLocationUpdateEvent {

    @Getter
    @NonNull private String packageId;
    @Getter
    @NonNull private String eventTime;
    @Getter
    @NonNull private PackageState state;
    @Getter
    @NonNull private String packageLocation;

    /**
     * Lombok throws NullPointerException for any null argument, so JSON that lacks one of the four
     * fields fails deserialization.
     */
    @Builder
    public PackageLocationUpdateEvent(@NonNull final String packageId,
                                      @NonNull final String eventTime,
                                      @NonNull final PackageState state,
                                      @NonNull final String packageLocation){
        this.packageId = packageId;
        this.eventTime = eventTime;
        this.state = state;
        this.packageLocation = packageLocation;
    }

    /**
     * An empty prefix makes Jackson match JSON property names to the builder's unprefixed methods,
     * such as packageId(...), which Lombok adds to this class.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static final class PackageLocationUpdateEventBuilder {
    }
}

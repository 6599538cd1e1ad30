/*
 * A package's state, a code plus a context string, both checked non-null when built or
 * deserialized.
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
@JsonDeserialize(builder = PackageState.PackageStateBuilder.class)
public class PackageState {
    private @NonNull PackageStateCode code;
    private @NonNull String context;

    /**
     * Without this, Jackson would look for withCode-style methods instead of Lombok's code() and
     * context().
     */
    @JsonPOJOBuilder(withPrefix="")
    public static final class PackageStateBuilder {}
}

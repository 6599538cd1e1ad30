package com.amazon.helix.remote.client.dto.returns.push;

import com.amazon.helixweb.model.v1.type.PackageStateCode;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.jackson.Jacksonized;

/*
 * Bean representing the remote package state as part of the ReturnPackageUpdateEvent
 */
@Getter
@Builder
@EqualsAndHashCode
@Jacksonized
@ToString(of = {"code", "context"})
@Setter
public class RemotePackageState {
    // Lombok's @NonNull makes the setters and the constructor throw NullPointerException on null,
    // so build() and JSON reading fail if code or context is missing.
    private @NonNull
    PackageStateCode code;
    private @NonNull
    String context;

    /**
     * Instantiates a new {@code RemotePackageState}.
     *
     * @param code the enum package state code
     * @param context package state code context
     */
    RemotePackageState(@NonNull PackageStateCode code, @NonNull String context) {
        // The null checks run before these assignments, so no half-filled state is ever created.
        this.code = code;
        this.context = context;
    }
}

/*
 * Alert data passed between the remote layer and the Alert entity; Lombok generates accessors,
 * equals and a builder that rejects null @NonNull fields.
 */
package com.amazon.helix.remote.client.dto.pull;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
public class AppAlert {

    @NonNull
    private String alertType;
    private boolean isActive;
    @NonNull
    private Long lastUpdatedTime;
    @Nullable
    private String metadata;
    @NonNull
    private Long createdTime;
    private boolean isModalAlert;
}

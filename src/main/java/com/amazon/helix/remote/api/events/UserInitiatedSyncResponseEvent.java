/*
 * Carries push and pull completion flags, which may be null, plus any sync exception, built
 * through the Lombok builder or all-args constructor.
 */
package com.amazon.helix.remote.api.events;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Builder
@Getter
public class UserInitiatedSyncResponseEvent {

    @Setter
    private Boolean isPushComplete;

    @Setter
    private Boolean isPullComplete;

    @Setter
    private Exception syncException;

}

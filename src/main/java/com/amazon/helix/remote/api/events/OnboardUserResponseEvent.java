package com.amazon.helix.remote.api.events;

import androidx.annotation.Nullable;

import com.amazon.helix.remote.client.dto.push.OnboardingResponse;

import lombok.Data;

/**
 * Event for response to request user onboard event that is within the use framework of the AppFramework SDK.
 */
@Data
public class OnboardUserResponseEvent {

    private boolean isRemoteCallSuccessful;

    /**
     * Nullable, so check it on its own, apart from isRemoteCallSuccessful.
     */
    @Nullable
    private OnboardingResponse onboardingResponse;

}

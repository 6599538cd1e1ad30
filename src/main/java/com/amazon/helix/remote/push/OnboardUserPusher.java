/*
 * Contract for fetching the onboarding response from the remote service.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.remote.client.dto.push.OnboardingResponse;

public interface OnboardUserPusher {
    OnboardingResponse getOnboardingResponse();
}

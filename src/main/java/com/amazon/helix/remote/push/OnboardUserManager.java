/*
 * Runs the onboarding call through an OnboardUserPusher and reports the outcome on the event bus,
 * whether the call succeeds or fails. One event object is filled in on either path and posted at
 * the end, so subscribers get exactly one event per call when the failure is a runtime exception.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.remote.api.events.OnboardUserResponseEvent;
import com.amazon.helix.remote.client.dto.push.OnboardingResponse;
import com.amazon.helix.remote.dagger.RemoteScope;

import javax.inject.Inject;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@RemoteScope
public class OnboardUserManager {

    private final OnboardUserPusher onboardUserPusher;
    private final EventBus eventBus;

    @Inject
    public OnboardUserManager(@NonNull OnboardUserPusher onboardUserPusher, @NonNull EventBus eventBus) {
        // The explicit checks reject null dependencies with IllegalArgumentException at
        // construction time.
        if(onboardUserPusher == null) {
            throw new IllegalArgumentException("onboardUserPusher is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        this.onboardUserPusher = onboardUserPusher;
        this.eventBus = eventBus;
    }

    public void onboardUserAndPutResponseToEventBus() {
        OnboardUserResponseEvent onboardResponseEvent = new OnboardUserResponseEvent();

        try {
            OnboardingResponse response = onboardUserPusher.getOnboardingResponse();
            Timber.i("User on-boarded successfully. Details : %s", response);
            onboardResponseEvent.setRemoteCallSuccessful(true);
            onboardResponseEvent.setOnboardingResponse(response);
        }
        catch (RuntimeException exception) {
            onboardResponseEvent.setRemoteCallSuccessful(false);
            Timber.e(exception, "On-board call failed with exception");
        }

        // Posted outside the try, so it runs after both the success path and the caught-failure
        // path.
        eventBus.post(onboardResponseEvent);
    }
}

/*
 * Asks the remote service to start a support call and reports the outcome as a
 * ContactSupportOverCallResponseEvent on the event bus. initiateCallToAgent builds the event,
 * fills it from the remote response or from the failure, emits one metric for the outcome and
 * posts the event at the end.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.dto.push.InitiateCallToAgentResponse;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.events.ContactSupportOverCallResponseEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@RemoteScope
public class ContactSupportManager
{

    private RemoteContactSupport remoteContactSupport;
    private MetricUtils metricUtils;
    private EventBus eventBus;

    @Inject
    public ContactSupportManager(RemoteContactSupport remoteContactSupport, MetricUtils metricUtils,
                                 EventBus eventBus)
    {
        this.remoteContactSupport = remoteContactSupport;
        this.metricUtils = metricUtils;
        this.eventBus = eventBus;
    }

    public void initiateCallToAgent(ContactSupportOverCallRequestEvent request)
    {
        ContactSupportOverCallResponseEvent event = new ContactSupportOverCallResponseEvent();

        // The event starts as a success with a valid phone number; only the catch branches below
        // change these flags.
        event.setCallInitiatedSuccessfully(true);
        event.setInvalidSourcePhoneNumber(false);

        try
        {
            InitiateCallToAgentResponse response = remoteContactSupport.initiateCallToAgent(request);
            if (response == null)
            {
                // A null response becomes a RuntimeException, so it lands in the client-failure
                // branch below, which clears the success flag.
                throw new RuntimeException("Null response for initiate call to agent");
            }

            String callContextId = response.getCallContextId();

            event.setCallContextId(callContextId);
            Timber.i("Successfully initiated call to agent with unique call context ID: %s", callContextId);

            metricUtils.emitMetric(MetricUtils.MetricName.CONTACT_SUPPORT_INITIATE_CALL_TO_AGENT_SUCCESS,
                    "initiateCallToAgent");
        }
        catch (HelixRemoteServiceRequestUnsuccessfulException e)
        {
            // Remote failures have their own handler ahead of the general RuntimeException one,
            // and only this handler can set the invalid phone number flag.
            event.setCallInitiatedSuccessfully(false);

            if (isInvalidPhoneNumberResponse(e))
            {
                event.setInvalidSourcePhoneNumber(true);
            }

            Timber.e(e, "Initiate call to agent failed in remote server with exception");

            metricUtils.emitMetric(MetricUtils.MetricName.CONTACT_SUPPORT_INITIATE_CALL_TO_AGENT_REMOTE_FAILURE,
                    "initiateCallToAgent");
        }
        catch (RuntimeException e)
        {
            event.setCallInitiatedSuccessfully(false);

            Timber.e(e, "Initiate call to agent failed with exception");

            metricUtils.emitMetric(MetricUtils.MetricName.CONTACT_SUPPORT_INITIATE_CALL_TO_AGENT_CLIENT_FAILURE,
                    "initiateCallToAgent");
        }

        // Reached after success and after either handled failure, so each such call posts one
        // event.
        eventBus.post(event);
    }

    private boolean isInvalidPhoneNumberResponse(HelixRemoteServiceRequestUnsuccessfulException e)
    {
        int responseCode;
        try
        {
            responseCode = e.response.code();
        }
        catch (RuntimeException e1)
        {
            Timber.e(e1, "While getting HTTP STATUS Code from the response, failed with exception");

            // -1 marks a status that could not be read; it lies outside the range of HTTP status
            // codes, so it cannot equal the unprocessable-entity status checked below.
            responseCode = -1;
        }

        return HTTPStatusUtil.isUnprocessableEntityError(responseCode);
    }
}

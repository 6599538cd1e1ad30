/*
 * Contract for asking the remote service to start a support call for a contact request and
 * returning the reply.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.remote.client.dto.push.InitiateCallToAgentResponse;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;

public interface RemoteContactSupport {
    InitiateCallToAgentResponse initiateCallToAgent(ContactSupportOverCallRequestEvent contactSupportRequest);
}

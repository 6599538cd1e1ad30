/*
 * Turns a remote alerts JSON response into AppAlert objects. Every JSON pointer path is read from
 * Android string resources through the injected Context, so the response layout is set in
 * resources, not in code.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@ToString
@RemoteScope
public class JsonToRemoteAlertsMapper {

    private Context context;

    @Inject
    public JsonToRemoteAlertsMapper(@NonNull final Context context) {
        super();
        this.context = context;
    }

    public List<AppAlert> getRemoteAlerts(@NonNull final JsonNode responseJsonNode) {
        final String storeId = responseJsonNode.at(context.getString(R.string.root_alert_access_point_path)).asText(null);
        final List<AppAlert> alerts = new ArrayList<>();
        // Iterating the node at the alerts path yields the elements of an array or the field
        // values of an object; a missing path yields no alerts.
        for (final JsonNode alertJsonNode : Lists.newArrayList(responseJsonNode.at(context.getString(R.string.root_alerts_path)))) {

            final String alertType = alertJsonNode.at(context.getString(R.string.root_alert_type_path)).asText(null);
            final Boolean isActive = alertJsonNode.at(context.getString(R.string.root_alert_is_active_path)).asBoolean(false);
            // asLong gives 0 when the field is missing or not numeric, so an alert without a
            // last-updated time still gets 0.
            final Long lastUpdatedTime = alertJsonNode.at(context.getString(R.string.root_alert_last_updated_path)).asLong();
            final String metadata = alertJsonNode.at(context.getString(R.string.root_alert_metadata_path)).asText(null);

            // Alerts with a blank or missing type are dropped; kept ones take the device clock as
            // created time and are never modal.
            if (!StringUtils.isBlank(alertType) && lastUpdatedTime != null) {
                AppAlert appAlert = AppAlert.builder()
                        .alertType(alertType)
                        .isActive(isActive)
                        .lastUpdatedTime(lastUpdatedTime)
                        .metadata(metadata)
                        .createdTime(System.currentTimeMillis())
                        .isModalAlert(false)
                        .build();

                alerts.add(appAlert);
                // Only active alerts are logged, and the store id is read solely for this message.
                if (isActive)
                    Timber.i("Fetched [%s] alert for storeId [%s]", alertType, storeId);
            }
        }
        return alerts;
    }
}

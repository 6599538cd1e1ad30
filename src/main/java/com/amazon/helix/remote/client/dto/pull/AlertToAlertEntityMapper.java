/*
 * Converts alerts in both directions between the AppAlert transfer object and the Alert entity,
 * copying alert type, active flag, both timestamps, metadata and modal flag field by field.
 */
package com.amazon.helix.remote.client.dto.pull;

import com.amazon.helix.domain.entities.Alert;

public final class AlertToAlertEntityMapper {

    private AlertToAlertEntityMapper() {
        // private constructor
    }

    public static Alert mapToAlertEntity(final AppAlert alert) {
        final Alert entity = new Alert();
        entity.setAlertType(alert.getAlertType());
        entity.setIsActive(alert.isActive());
        entity.setLastUpdatedTime(alert.getLastUpdatedTime());
        entity.setMetadata(alert.getMetadata());
        entity.setCreatedTime(alert.getCreatedTime());
        entity.setIsModalAlert(alert.isModalAlert());
        return entity;
    }

    public static AppAlert mapEntityToAlertObject(final Alert alert) {
        return AppAlert.builder()
                .alertType(alert.getAlertType())
                .isActive(alert.getIsActive())
                .lastUpdatedTime(alert.getLastUpdatedTime())
                .metadata(alert.getMetadata())
                .createdTime(alert.getCreatedTime())
                .isModalAlert(alert.getIsModalAlert())
                .build();
    }
}

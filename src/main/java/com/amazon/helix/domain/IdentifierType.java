package com.amazon.helix.domain;

/**
 * Enum to portray the type of identifier being used to locate a package/container for sorting.
 */
public enum IdentifierType {
    TRACKING_ID("tracking_id"), CONTAINER_ID("container_id"), ENCRYPTED_SHIPMENT_ID("encr_shipment_id");

    /**
     * Stored value differs from name(), e.g. ENCRYPTED_SHIPMENT_ID maps to encr_shipment_id;
     * change the string only with the stored data.
     */
    final String databaseValue;

    IdentifierType(String databaseValue) {
        this.databaseValue = databaseValue;
    }

    public String getDatabaseValue() {
        return databaseValue;
    }
}

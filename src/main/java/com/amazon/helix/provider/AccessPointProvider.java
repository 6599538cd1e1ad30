package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.AccessPoint;

/**
 * Storage for the device's access point. The lite implementation treats it as a single stored row.
 */
public interface AccessPointProvider {

    /**
     * Add accessPoint to local device datastore
     */
    void addAccessPoint(AccessPoint accessPoint);

    /**
     * Return the access point object
     */
    AccessPoint getAccessPoint();

    /**
     * Delete all access points from local device datastore.
     */
    void deleteAccessPoints();
}

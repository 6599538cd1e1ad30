/*
 * Lists the capability kinds, each mapped to a camel-case label that getType returns.
 */
package com.amazon.trans.storeapp.dao.entities;

public enum CapabilityType {
    /**
     * Labels can differ from the constant names, for example ACCESS_POINT_DROPOFF maps to
     * AccessPointDrop, so use getType rather than name().
     */
    ACCESS_POINT_PICKUP("AccessPointPickup"),
    ACCESS_POINT_DROPOFF("AccessPointDrop"),
    DOOR_PICKUP("DoorPickup"),
    DOOR_DELIVERY("DoorDelivery"),
    STATION_LESS("StationLess"),
    AFFILIATES("Affiliates");

    private final String type;

    public String getType() {
        return type;
    }
    CapabilityType(String type){
        this.type=type;
    }

}

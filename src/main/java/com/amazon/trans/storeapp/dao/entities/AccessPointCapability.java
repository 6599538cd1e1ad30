package com.amazon.trans.storeapp.dao.entities;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * AccessPointCapability contains available capabilities of access point.
 * This is part of request raised by location to register it's capabilities or update it's capabilities.
 */
@Data
@NoArgsConstructor
public class AccessPointCapability {
    /**
     * Capability type.
     */
    private CapabilityType capabilityType;

    /**
     * Capability status.
     */
    private CapabilityStatus capabilityStatus;

    /**
     * The number of resources (e.g., slots, hatches, lockers, makeLine) available
     * In case of makeTable it is amount of different orders that can be prepared in parallel in make table.
     */
    private int capacity;

    /**
     * The minimum number of resources (e.g., slots, hatches, lockers,make line) available.
     */
    private Integer minCapacity;


    /**
     * To represent standard operating hours of capability. It is made using a Map from DayOfWeek
     * to OperatingHours.
     */
    private Map<DayOfWeek, OperatingHours> standardOperatingHours;

    /**
     * To represent exception operating hours of capability for which OperatingHour is not fixed for all ISO 8601 week with in a year
     */
    private List<ExceptionOperatingHours> exceptionOperatingHours;

    /**
     * Takes minCapacity as a primitive, so an object built here never has a null minCapacity; only
     * the no-args constructor or the setter can leave it null.
     */
    public AccessPointCapability(CapabilityType capabilityType, CapabilityStatus capabilityStatus, int capacity,
            int minCapacity, Map<DayOfWeek, OperatingHours> standardOperatingHours,
            List<ExceptionOperatingHours> exceptionOperatingHours) {
        this.capabilityType = capabilityType;
        this.capabilityStatus = capabilityStatus;
        this.capacity = capacity;
        this.minCapacity = minCapacity;
        // The map and list are kept by reference, so later changes the caller makes to them show
        // through in this object.
        this.standardOperatingHours = standardOperatingHours;
        this.exceptionOperatingHours = exceptionOperatingHours;
    }

    public static AccessPointCapabilityBuilder builder() {
        return new AccessPointCapabilityBuilder();
    }

    /**
     * Each setter overwrites the previous value and returns the same builder, so calls may be
     * chained in any order before build().
     */
    public static class AccessPointCapabilityBuilder {
        private CapabilityStatus capabilityStatus;
        private CapabilityType capabilityType;
        private int capacity;
        private List<ExceptionOperatingHours> exceptionOperatingHours;
        private Integer minCapacity;
        private Map<DayOfWeek, OperatingHours> standardOperatingHours;

        /**
         * Package-private, so callers outside this package must start from builder().
         */
        AccessPointCapabilityBuilder() {}

        // minCapacity is optional and is copied as is, so an unset value stays null
        public AccessPointCapability build() {
            // An unset minCapacity builds with null, while an unset capacity builds with 0.
            AccessPointCapability capability = new AccessPointCapability(capabilityType, capabilityStatus, capacity, 0,
                    standardOperatingHours, exceptionOperatingHours);
            capability.setMinCapacity(minCapacity);
            return capability;
        }

        public AccessPointCapabilityBuilder capabilityStatus(CapabilityStatus capabilityStatus) {
            this.capabilityStatus = capabilityStatus;
            return this;
        }

        public AccessPointCapabilityBuilder capabilityType(CapabilityType capabilityType) {
            this.capabilityType = capabilityType;
            return this;
        }

        public AccessPointCapabilityBuilder capacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public AccessPointCapabilityBuilder exceptionOperatingHours(List<ExceptionOperatingHours> exceptionOperatingHours) {
            this.exceptionOperatingHours = exceptionOperatingHours;
            return this;
        }

        public AccessPointCapabilityBuilder minCapacity(Integer minCapacity) {
            this.minCapacity = minCapacity;
            return this;
        }

        public AccessPointCapabilityBuilder standardOperatingHours(Map<DayOfWeek, OperatingHours> standardOperatingHours) {
            this.standardOperatingHours = standardOperatingHours;
            return this;
        }

        @Override
        public String toString() {
            return "AccessPointCapability.AccessPointCapabilityBuilder(capabilityType=" + capabilityType
                    + ", capabilityStatus=" + capabilityStatus + ", capacity=" + capacity + ", minCapacity="
                    + minCapacity + ", standardOperatingHours=" + standardOperatingHours + ", exceptionOperatingHours="
                    + exceptionOperatingHours + ")";
        }
    }
}

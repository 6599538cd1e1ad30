/*
 * Records one package event as a mutable value: a package id, the package state and event type,
 * two pickup codes, a timestamp and a processed flag. Lombok generates a setter for each field, a
 * no-argument constructor, and a constructor taking all eight fields in declaration order. The
 * getters, toString, equals and hashCode are written out by hand. Equality and hashing compare
 * every field except eventTimeStamp, so two events that differ only in time count as equal.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.Setter;

@SuppressFBWarnings
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PackageHistoryEvent {

    /**
     * Null on an object built with the no-argument constructor; equals and hashCode treat null as
     * a value of its own.
     */
    private Long id;

    private String packageId;

    private PackageState packageState;

    private PackageEventType packageEventType;

    private String customerPickupCode;

    private String carrierPickupCode;

    private Date eventTimeStamp;

    /**
     * Primitive, so it defaults to false and can never be null.
     */
    private boolean processed;

    public Long getId() {
        return this.id;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public PackageState getPackageState() {
        return this.packageState;
    }

    public PackageEventType getPackageEventType() {
        return this.packageEventType;
    }

    public String getCustomerPickupCode() {
        return this.customerPickupCode;
    }

    public String getCarrierPickupCode() {
        return this.carrierPickupCode;
    }

    public Date getEventTimeStamp() {
        return this.eventTimeStamp;
    }

    public boolean getProcessed() {
        return this.processed;
    }

    @Override
    public String toString() {
        return "PackageHistoryEvent(id=" + getId() + ", packageId=" + getPackageId() + ", packageState="
                + getPackageState() + ", packageEventType=" + getPackageEventType() + ", customerPickupCode="
                + getCustomerPickupCode() + ", carrierPickupCode=" + getCarrierPickupCode() + ", eventTimeStamp="
                + getEventTimeStamp() + ", processed=" + getProcessed() + ")";
    }

    /**
     * Lets a subclass that overrides this method refuse equality with plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PackageHistoryEvent;
    }

    // eventTimeStamp is not part of equality
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PackageHistoryEvent)) {
            return false;
        }
        PackageHistoryEvent that = (PackageHistoryEvent) other;
        // Asks the other object rather than this one, so a subclass that overrides canEqual
        // rejects the match whichever side equals is called on.
        if (!that.canEqual(this)) {
            return false;
        }
        Long thisId = getId();
        Long thatId = that.getId();
        // Null-safe comparison repeated for each object field below: two nulls match, and one null
        // never matches a non-null value.
        if (thisId == null ? thatId != null : !thisId.equals(thatId)) {
            return false;
        }
        String thisPackageId = getPackageId();
        String thatPackageId = that.getPackageId();
        if (thisPackageId == null ? thatPackageId != null : !thisPackageId.equals(thatPackageId)) {
            return false;
        }
        PackageState thisPackageState = getPackageState();
        PackageState thatPackageState = that.getPackageState();
        if (thisPackageState == null ? thatPackageState != null : !thisPackageState.equals(thatPackageState)) {
            return false;
        }
        PackageEventType thisEventType = getPackageEventType();
        PackageEventType thatEventType = that.getPackageEventType();
        if (thisEventType == null ? thatEventType != null : !thisEventType.equals(thatEventType)) {
            return false;
        }
        String thisCustomerCode = getCustomerPickupCode();
        String thatCustomerCode = that.getCustomerPickupCode();
        if (thisCustomerCode == null ? thatCustomerCode != null : !thisCustomerCode.equals(thatCustomerCode)) {
            return false;
        }
        String thisCarrierCode = getCarrierPickupCode();
        String thatCarrierCode = that.getCarrierPickupCode();
        if (thisCarrierCode == null ? thatCarrierCode != null : !thisCarrierCode.equals(thatCarrierCode)) {
            return false;
        }
        // processed is a primitive boolean, so it is compared with == rather than equals.
        return getProcessed() == that.getProcessed();
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields that equals compares, so equal events always share a hash. A
        // null field adds 43, and processed adds 79 for true or 97 for false. Example: a null id
        // gives 1*59+43 = 102 after the first step. The int arithmetic wraps on overflow, so the
        // result can be negative.
        final int prime = 59;
        int result = 1;
        Long id = getId();
        result = result * prime + (id == null ? 43 : id.hashCode());
        String packageId = getPackageId();
        result = result * prime + (packageId == null ? 43 : packageId.hashCode());
        PackageState packageState = getPackageState();
        result = result * prime + (packageState == null ? 43 : packageState.hashCode());
        PackageEventType packageEventType = getPackageEventType();
        result = result * prime + (packageEventType == null ? 43 : packageEventType.hashCode());
        String customerPickupCode = getCustomerPickupCode();
        result = result * prime + (customerPickupCode == null ? 43 : customerPickupCode.hashCode());
        String carrierPickupCode = getCarrierPickupCode();
        result = result * prime + (carrierPickupCode == null ? 43 : carrierPickupCode.hashCode());
        result = result * prime + (getProcessed() ? 79 : 97);
        return result;
    }
}

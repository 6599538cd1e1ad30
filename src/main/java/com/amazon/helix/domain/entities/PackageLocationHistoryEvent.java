/*
 * Holds one package event tied to a location barcode: database id, package id, event type,
 * timestamp and a processed flag. Lombok builds accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.PackageEventType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@SuppressFBWarnings
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PackageLocationHistoryEvent {
    @Getter
    @Setter
    private Long id;

    @Getter
    @Setter
    private String packageId;

    @Getter
    @Setter
    private String packageLocationBarcode;

    @Getter
    @Setter
    private PackageEventType packageEventType;

    /**
     * Excluded from equals and hashCode, so two events that differ only in time compare equal.
     */
    @Getter
    @Setter
    @EqualsAndHashCode.Exclude
    private Date eventTimeStamp;

    @Setter
    private boolean processed;

    /**
     * Exposes the flag under a get-prefixed name.
     */
    public boolean getProcessed() {
        return processed;
    }
}

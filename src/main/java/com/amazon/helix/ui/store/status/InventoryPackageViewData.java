package com.amazon.helix.ui.store.status;

import com.amazon.helix.domain.entities.HelixPackage;

import java.util.Date;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Package item in Location Inventory page. The POJO contains Header item or parcel item. For headerItem = true only
 * displayPackageState and count parameter is valid with "header" as the String for header text. For
 * headerItem = false all other parameters are valid.
 */

@ToString(exclude = "recipientName")
@EqualsAndHashCode
@Getter
public class InventoryPackageViewData {
    public final HelixPackage helixPackage;
    /**
     * recipientName is left out of the generated toString.
     */
    public final String recipientName;
    public final String boxSize;
    public final DisplayPackageState displayPackageState;
    private final Date expectedDate;
    public final boolean headerItem;
    public final String header;
    public final long count;

    /**
     * Long.MAX_VALUE milliseconds is the latest Date that can be represented, so it compares after
     * every real date.
     */
    private static final Date MAX_DATE = new Date(Long.MAX_VALUE);

    @Builder
    InventoryPackageViewData(HelixPackage helixPackage, String recipientName, String boxSize,
                             DisplayPackageState displayPackageState, Date expectedDate, boolean headerItem,
                             String header, long count) {
        this.helixPackage = helixPackage;
        this.recipientName = recipientName;
        this.boxSize = boxSize;
        this.displayPackageState = displayPackageState;
        this.expectedDate = expectedDate;
        this.headerItem = headerItem;
        this.header = header;
        this.count = count;
    }

    public Date getExpectedDate() {
        // Packages without an expected date sort to the end of the list.
        return expectedDate == null ? MAX_DATE : expectedDate;
    }
}

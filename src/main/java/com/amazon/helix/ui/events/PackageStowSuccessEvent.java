/*
 * Event carrying one barcode string; Lombok supplies its getter, all-arguments constructor, equals
 * and hashCode.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class PackageStowSuccessEvent
{
    private String barcode;
}

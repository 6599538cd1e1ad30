/*
 * Event carrying a single barcode, with a Lombok-generated getter, value equality and constructor.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class CarrierCodeProvidedNotNeededEvent {
    private String barcode;
}

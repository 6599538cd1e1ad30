/*
 * Event carrying a single barcode, with a Lombok-generated getter, equality and constructor.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class PickupCodeProvidedEvent {
    private String barcode;
}

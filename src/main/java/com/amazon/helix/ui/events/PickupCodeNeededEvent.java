/*
 * Event carrying a barcode in a public field, which can also be read through a Lombok getter.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class PickupCodeNeededEvent {
    public String barcode;
}

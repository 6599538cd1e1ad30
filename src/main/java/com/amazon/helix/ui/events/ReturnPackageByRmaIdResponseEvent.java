/*
 * Response event holding an rmaId and an int errorCode in package-private fields, read through
 * Lombok getters.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class ReturnPackageByRmaIdResponseEvent {
    String rmaId;
    int errorCode;
}

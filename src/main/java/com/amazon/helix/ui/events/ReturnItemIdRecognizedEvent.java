/*
 * Event pairing a recognized return item with its return package.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * The generated constructor takes the item first, then the package, in the order the fields are
 * declared.
 */
@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class ReturnItemIdRecognizedEvent {

    private HelixReturnItem helixReturnItem;
    private HelixReturnPackage helixReturnPackage;

}

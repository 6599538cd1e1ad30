/*
 * Event wrapping one return package object; its equality depends on that package and its
 * constructor takes it.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.domain.entities.HelixReturnPackage;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class ReturnCodeRecognizedEvent {

    private HelixReturnPackage helixReturnPackage;
}

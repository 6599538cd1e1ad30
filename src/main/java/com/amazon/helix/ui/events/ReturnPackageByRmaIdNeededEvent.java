/*
 * Event carrying rmaId and programType strings; the generated constructor takes them in that
 * order.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class ReturnPackageByRmaIdNeededEvent {

    private String rmaId;
    private String programType;
}

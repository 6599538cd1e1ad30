/*
 * Event carrying a single source string, with a Lombok getter, equality and constructor.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class InternetNotAvailableEvent {
    private String source;
}

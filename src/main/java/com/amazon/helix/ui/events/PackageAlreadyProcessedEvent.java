/*
 * Event carrying a list of package history events, with a Lombok getter, equality and constructor.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.domain.entities.PackageHistoryEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class PackageAlreadyProcessedEvent {
    /**
     * The list is stored as passed in, without a copy or a null check.
     */
    private List<PackageHistoryEvent> packageHistoryEventList;
}

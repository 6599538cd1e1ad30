/*
 * Request body holding a batch of package update events.
 */
package com.amazon.helixweb.model.v1;

import com.amazon.helixweb.model.v1.type.PackageUpdateEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PackageUpdateEventRequest {
    /**
     * Setter, builder and all-args constructor throw on null; the no-argument constructor leaves
     * it null.
     */
    private @NonNull List<PackageUpdateEvent> events;
}

package com.amazon.helix.remote.client.dto.returns.push;

import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.jackson.Jacksonized;

/*
 * Bean representing an update event for a return package.
 */
@Getter
@Builder
@EqualsAndHashCode
@Jacksonized
@ToString
@Setter
public class ReturnPackageUpdateEvent {
    /**
     * Jackson reads this through the builder, and fields absent from the JSON stay null.
     */
    private String packageId;
    private String rmaId;
    /**
     * Kept as text, with no parsing or format check here.
     */
    private String eventTime;
    /**
     * May be null, but a non-null state always has both a code and a context.
     */
    private RemotePackageState state;
    /**
     * Stored as passed, and its keys and values are not checked.
     */
    private Map<String, String> returnItemIdToAsinMap;

    /**
     * Instantiates a new {@code ReturnPackageUpdateEvent}.
     *
     * @param packageId           the unique id of the package
     * @param rmaId               the ID of the RMA
     * @param eventTime           the time the event occurred
     * @param state               the current state of the package
     * @param returnItemIdToAsinMap         a map of return item IDs to ASINs
     */
    ReturnPackageUpdateEvent(String packageId,
                                    String rmaId,
                                    String eventTime,
                                    RemotePackageState state,
                                    Map<String, String> returnItemIdToAsinMap) {
        // build() passes the fields in declaration order, so the parameters must keep that order.
        this.packageId = packageId;
        this.rmaId = rmaId;
        this.eventTime = eventTime;
        this.state = state;
        this.returnItemIdToAsinMap = returnItemIdToAsinMap;
    }
}

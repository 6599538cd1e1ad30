/*
 * Request event with public syncType and barcode fields; @Data adds getters, setters, equality and
 * toString.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class ScanInitiatedSyncRequestEvent {
    public String syncType;
    public String barcode;
}

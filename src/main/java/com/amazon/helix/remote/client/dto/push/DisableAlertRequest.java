/*
 * Lombok data holder, built through its builder, carrying the alert type names to disable.
 */
package com.amazon.helix.remote.client.dto.push;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DisableAlertRequest {
    private List<String> alertTypes;
}

/*
 * Lombok data holder for a service call's response text plus an error code and reason.
 */
package com.amazon.solenoid.authplugin.pojo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvokeServiceResponse {
    private String response;
    /**
     * Primitive int, so it is 0 when left unset by the builder or no-args constructor.
     */
    private int errorCode;
    private String errorReason;
}

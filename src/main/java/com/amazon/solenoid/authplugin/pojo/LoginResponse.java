/*
 * Lombok data holder for a login outcome: success flag, directedId, and an error code with reason.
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
public class LoginResponse {
    /**
     * Primitive boolean, so it is false unless set.
     */
    private boolean success;
    private String directedId;
    private int errorCode;
    private String errorReason;
}

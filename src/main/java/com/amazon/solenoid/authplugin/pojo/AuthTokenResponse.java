/*
 * Lombok data holder pairing an atnToken string with a cookie string; both stay null until set.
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
public class AuthTokenResponse {
    private String atnToken;
    private String cookie;
}

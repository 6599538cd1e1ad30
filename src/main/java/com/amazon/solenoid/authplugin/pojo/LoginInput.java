/*
 * Immutable input created through its builder, exposing the target country through a getter.
 */
package com.amazon.solenoid.authplugin.pojo;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class LoginInput {
    private String targetCountry;
}

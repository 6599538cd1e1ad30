/*
 * Two constants naming resource kinds: the ATN token and the cookie.
 */
package com.amazon.solenoid.authplugin.pojo;

public enum ResourceType {
    ATN_TOKEN_RESOURCE_TYPE,
    COOKIE_RESOURCE_TYPE
}

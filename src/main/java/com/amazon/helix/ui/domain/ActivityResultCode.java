/*
 * Integer result codes for successful container actions, numbered 1 to 4.
 */
package com.amazon.helix.ui.domain;

public final class ActivityResultCode {
    public static final int CREATE_CONTAINER_OK = 1;
    public static final int ADD_TO_CONTAINER_OK = 2;
    public static final int ADD_OVERFLOW_ITEMS_OK = 3;
    public static final int CLOSE_OPEN_CONTAINERS_OK = 4;
}

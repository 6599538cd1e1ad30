/*
 * Lists the states a remote return item can report, each tied to its wire string. A wire string is
 * resolved back to its constant through a map that is filled once when the enum class loads.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import java.util.HashMap;
import java.util.Map;

public enum RemoteReturnItemStateCode {
    EXPECTED("Expected"), WITH_ACCESS_POINT("WithAccessPoint"), DEPARTED("Departed"), CLOSED("Closed"), ERROR("Error");

    private static final Map<String, RemoteReturnItemStateCode> lookup = new HashMap<String, RemoteReturnItemStateCode>();

    static {
        for (RemoteReturnItemStateCode svd : RemoteReturnItemStateCode.values()) {
            lookup.put(svd.getStateCode(), svd);
        }
    }

    private final String stateCode;

    public String getStateCode() {
        return stateCode;
    }

    private RemoteReturnItemStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public String toString() {
        return stateCode;
    }

    /**
     * Lookup is exact and case-sensitive: get("Departed") gives DEPARTED, while "departed" or any
     * unknown code gives null.
     */
    public static RemoteReturnItemStateCode get(String code) {
        return lookup.get(code);
    }

}

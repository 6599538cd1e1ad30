/*
 * Processing versions, each with a wire string that toString returns instead of the constant name,
 * and with no reverse lookup.
 */
package com.amazon.helixweb.model.v1.type;

public enum ProcessingVersion {
    USER_GENERATED_TR("UserGeneratedTR");

    private final String version;

    public String getVersion() {
        return version;
    }

    ProcessingVersion(String version) {
        this.version = version;
    }

    public String toString() {
        return this.version;
    }
}

/*
 * Tests whether a string is null or holds only characters that trim removes.
 */
package com.amazon.solenoid.authplugin.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmptyOrWhitespace(final String string) {
        return string == null || string.trim().length() == 0;
    }
}

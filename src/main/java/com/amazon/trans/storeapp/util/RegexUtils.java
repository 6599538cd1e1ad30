package com.amazon.trans.storeapp.util;

import java.util.regex.Pattern;

/**
 * Checks values against regex patterns.
 */
public class RegexUtils {
    /**
     * This method will check a value against a pattern
     *
     * @param regex pattern to match
     * @param val value to check
     * @return true if the value does not match the pattern, else false
     */
    public static boolean invalidateRegex(String regex, String val) {
        // Pattern.matches requires the whole value to match, not a substring; a null val throws
        // NullPointerException.
        return !Pattern.matches(regex, val);
    }
}

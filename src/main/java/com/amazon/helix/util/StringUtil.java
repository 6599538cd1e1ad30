package com.amazon.helix.util;

/**
 * Util class for String objects.
 */
public final class StringUtil {

  private StringUtil() {
  }

  /**
   * A string is considered empty or whitespace if the string is null or of length 0, or consists entirely of
   * whitespace characters.
   * @param string The string to be checked.
   * @return If the string is null or empty or consists of only whitespace.
   */
  public static boolean isEmptyOrWhitespace(final String string) {
    // trim removes only characters up to U+0020, so "\t  " counts as empty but other Unicode
    // spaces do not.
    return string == null || string.trim().length() == 0;
  }
}

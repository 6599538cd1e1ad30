/*
 * Builds a readable device name from the Build fields and capitalizes words with a private helper.
 */
package com.amazon.trans.storeapp.util;

import android.os.Build;
import android.text.TextUtils;

public class Utils {
    private Utils() {

    }

    public static String getDeviceName() {
        String manu = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The check is case-sensitive. For example, manufacturer "acme" with model "acme x1" gives
        // "Acme X1", and hyphens are kept in this branch.
        if (model.startsWith(manu)) {
            return capitalize(model);

        } else {
            // For example, "samsung" and "SM-G960F" give "Samsung SM G960F". The replace also
            // applies to hyphens in the manufacturer part.
            return (capitalize(manu) + " " + model).replace('-', ' ');
        }
    }

    /**
     * Uppercases the first letter at the start and after each whitespace, leaving other characters
     * unchanged. Null or empty input is returned as-is. Non-letters do not clear the flag, so
     * "1st" becomes "1St".
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }
}

/*
 * Checks whether the stored ROLE preference equals role. A missing preference reads as "", so the
 * check fails.
 */
package com.amazon.trans.storeapp.util;

import lombok.NonNull;

public class UserInfoUtils {
    public static boolean hasRole(@NonNull String role) {
        return role.equals(PrefUtils.getStringPref(PrefUtils.PrefKey.ROLE, ""));
    }
}

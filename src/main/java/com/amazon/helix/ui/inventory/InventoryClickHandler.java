/*
 * Static click entry points for the inventory, return and task actions. Each one only rejects a
 * null activity and otherwise returns without doing anything.
 */
package com.amazon.helix.ui.inventory;

import com.amazon.helix.ui.activity.HelixActivity;

import lombok.NonNull;

public final class InventoryClickHandler {
    /**
     * The private constructor prevents instances, so the class is used only through its static
     * methods.
     */
    private InventoryClickHandler() {
    // this is a static utility class.
    }

    public static void handleInventoryClick(@NonNull HelixActivity helixActivity) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }

    public static void handleReturnClick(@NonNull HelixActivity helixActivity) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }

    public static void handleTaskClick(@NonNull HelixActivity helixActivity) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }
}

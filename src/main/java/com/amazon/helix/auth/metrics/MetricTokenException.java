/*
 * Checked exception for token failures; a null message raises IllegalArgumentException right after
 * super runs.
 */
package com.amazon.helix.auth.metrics;

import lombok.NonNull;

public class MetricTokenException extends Exception {

    public MetricTokenException(@NonNull String message) {
        super(message);
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
    }
}

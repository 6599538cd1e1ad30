/*
 * Plants the release tree, so Timber drops debug and verbose logs.
 */
package com.amazon.helix.helper.logging;

import timber.log.Timber;

public final class TimberLog {

    private TimberLog() {}

    public static void init() {
        Timber.plant(new TimberReleaseTree());
    }
}

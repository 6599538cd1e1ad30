package com.amazon.helix.config.secure.salt;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Gets and sets the salt.
 */
@Singleton
public class SaltManager {
    private SaltStorageManager saltStorageManager;
    private MetricUtils metricUtils;

    /**
     * Default constructor.
     * @param saltStorageManager Helper for handling the actual storage of the salt.
     * @param metricUtils The metric helper.
     */
    @Inject
    public SaltManager(SaltStorageManager saltStorageManager, MetricUtils metricUtils) {
        this.saltStorageManager = saltStorageManager;
        this.metricUtils = metricUtils;
    }

    /**
     * Gets the salt for hashing the current user identifier to the pickup code.
     *
     * @return The salt as currently known.
     */
    public Set<String> getSalt() {
        try {
            Set<String> allSalt = this.saltStorageManager.getAllSalt();
            // An empty set is a valid result, not an error; only the metric differs from the found
            // case.
            if (allSalt.isEmpty()) {
                metricUtils.emitMetric(MetricUtils.MetricName.SALT_NO_SALT_STORED_BUT_SALT_ASKED_FOR, "getSalt");
            } else {
                metricUtils.emitMetric(MetricUtils.MetricName.SALT_FOUND_IT, "getSalt");
            }

            return allSalt;
        } catch (RuntimeException e) { // this exception needs to travel as high as possible because these things should never happen
            Timber.wtf(e, "Something crazy happened and we couldn't get the salt");
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNEXPECTED_FATAL_EXCEPTION_WHEN_GETTING_SALT, "getSalt");
            throw e;
        }
    }

    /**
     * Stores the new salt.
     *
     * @param salt The salt being added. The salt here has not yet been encrypted.
     */
    public void storeSalt(@NonNull Set<String> salt) {
        if (salt == null) {
            throw new IllegalArgumentException("salt is null");
        }

        try {
            // The given set replaces the whole stored set rather than adding to it. The storage
            // layer emits these metric names too, so each outcome is counted there and here.
            this.saltStorageManager.storeAllSalt(salt);
            Timber.i("Successfully updated the salt");
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UPDATED_SUCCESSFULLY, "storeSalt");
        } catch (RuntimeException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_BE_ADDED_TO_SHARED_PREFS, "storeSalt");
            throw e;
        }
    }
}

package com.amazon.helix.remote.pull;

import java.util.Map;

/**
 * Implemented over REST by RestRemoteFeatureUpdatePuller.
 */
public interface RemoteFeatureUpdatePuller {

    /**
     * @return Map of features retrieved from remote.
     */
    Map<String, Object> getFeatureMap();
}

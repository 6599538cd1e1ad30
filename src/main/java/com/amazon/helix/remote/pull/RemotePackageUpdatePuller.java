package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.client.dto.pull.RemoteAccessPointAndPackages;
import com.amazon.helix.remote.client.dto.pull.RemotePackageUpdate;

import java.util.List;

/**
 * Injected into PackagePullManager through its factory as a provider of this interface.
 */
public interface RemotePackageUpdatePuller {

    /**
     * @return List of package updates retrieved from remote
     */
    List<RemotePackageUpdate> getPackageUpdates();

    /**
     * @return Access point and its packages from remote
     */
    RemoteAccessPointAndPackages getRemoteAccessPointAndPackages();
}

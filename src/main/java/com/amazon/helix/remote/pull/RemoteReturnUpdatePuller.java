package com.amazon.helix.remote.pull;

import com.amazon.helix.remote.client.dto.returns.pull.GetContainerResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackageForRmaIdResponse;
import com.amazon.helix.remote.client.dto.returns.pull.GetReturnPackagesResponse;
import com.amazon.helix.remote.client.dto.returns.pull.RemoteReturnContainer;

/**
 * Remote source of return packages and containers for the current access point. The REST
 * implementation serves the bulk calls and the rmaId lookup.
 */
public interface RemoteReturnUpdatePuller {
    /**
     * @return Returns all the return packages for an access point.
     */
    GetReturnPackagesResponse getReturnPackages();

    /**
     * @return Gets a return package for an rmaId.
     */
    GetReturnPackageForRmaIdResponse getReturnPackage(String RMAId, String programType);

    /**
     * @return Returns containers for an access point.
     */
    GetContainerResponse getReturnContainers();

    /**
     * @return Gets a single container for hwsId.
     */
    RemoteReturnContainer getReturnContainer(String hwsId);
}

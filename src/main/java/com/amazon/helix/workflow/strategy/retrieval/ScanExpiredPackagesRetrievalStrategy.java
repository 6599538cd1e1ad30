/*
 * Retrieves packages for the scan-expired-packages workflow by delegating entirely to
 * HelixPackageProvider. The shared provider is injected once into this singleton.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.google.common.base.Optional;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

@Singleton
public class ScanExpiredPackagesRetrievalStrategy implements WorkflowDataSource<HelixPackage, String> {

  private final HelixPackageProvider helixPackageProvider;

  @Inject
  public ScanExpiredPackagesRetrievalStrategy(
      @NonNull HelixPackageProvider helixPackageProvider) {
    this.helixPackageProvider = helixPackageProvider;
  }

  @Override
  public List<HelixPackage> requestRelatedData(HelixPackage helixPackage) {
    // The argument is ignored. The list comes solely from the provider's query for expired
    // packages that have not been scanned.
    return helixPackageProvider.getNonScannedExpiredPackages();
  }

  @Override
  public Optional<HelixPackage> requestData(@Nullable String identifier) {
    // The identifier may be null, and it is passed unchanged to the provider's unknown-identifier
    // lookup.
    return helixPackageProvider.getPackageFromUnknownIdentifier(identifier);
  }
}

/*
 * Finds packages for a manual carrier pickup through HelixPackageProvider's carrier-pickup-code
 * lookup. requestData first tries the identifier exactly as given, and only on a miss tries each
 * hashed form produced by PickupCodeHasher. requestRelatedData does one lookup using the given
 * package's own pickup code and turns the Optional result into a list. Both dependencies are set
 * once in the constructor and are shared by every call on this singleton.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.provider.HelixPackageProvider;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

@Singleton
public class ManualCarrierPickupRetrievalStrategy implements WorkflowDataSource<HelixPackage, String> {

  /**
   * Source of every lookup in this class, whether the key is raw or hashed.
   */
  private HelixPackageProvider helixPackageProvider;
  /**
   * Produces the hashed variants tried when the raw identifier finds nothing.
   */
  private PickupCodeHasher pickupCodeHasher;

  @Inject
  public ManualCarrierPickupRetrievalStrategy(
      @NonNull HelixPackageProvider helixPackageProvider, @NonNull PickupCodeHasher pickupCodeHasher) {
    this.helixPackageProvider = helixPackageProvider;
    this.pickupCodeHasher = pickupCodeHasher;
  }

  @Override
  public List<HelixPackage> requestRelatedData(HelixPackage helixPackage) {
    // A single lookup is wrapped in a list, so the result holds at most one package. An absent
    // lookup gives an empty list.
    List<Optional<HelixPackage>> helixPackagesOptionals = Collections.singletonList(
        helixPackageProvider.getPackageByCarrierPickupCode(helixPackage.getCarrierPickupCode()));

    List<HelixPackage> helixPackages = new ArrayList<>();

    for (Optional<HelixPackage> helixPackagePotential: helixPackagesOptionals) {
      if (helixPackagePotential.isPresent()) {
        helixPackages.add(helixPackagePotential.get());
      }
    }

    return helixPackages;
  }

  @Override
  public Optional<HelixPackage> requestData(@NonNull String identifier) {
    // The raw value is tried first, so a code stored unhashed matches without any hashing work.
    Optional<HelixPackage> optionalHelixPackage =
        requestPackageByUnencryptedTrackingId(identifier);
    if (optionalHelixPackage.isPresent()) {
      return optionalHelixPackage;
    }

    optionalHelixPackage = requestPackageByHashedAccessCode(identifier);
    if (optionalHelixPackage.isPresent()) {
      return optionalHelixPackage;
    }

    return Optional.absent();
  }

  private Optional<HelixPackage> requestPackageByHashedAccessCode(@NonNull String accessCode) {
    // The hasher may return several candidate hashes. They are tried in the Set's iteration order,
    // and the first present package wins; break skips the remaining lookups. An empty set yields
    // absent.
    Set<String> hashedAccessCodes = pickupCodeHasher.getHashedValues(accessCode);
    Optional<HelixPackage> result = Optional.absent();
    for (String hashedAccessCode : hashedAccessCodes) {
      Optional<HelixPackage> optionalHelixPackage =
          helixPackageProvider.getPackageByCarrierPickupCode(hashedAccessCode);
      if (optionalHelixPackage.isPresent()) {
        result = optionalHelixPackage;
        break;
      }
    }
    return result;
  }

  private Optional<HelixPackage> requestPackageByUnencryptedTrackingId(@NonNull String trackingId) {
    // Same carrier-pickup-code lookup as the hashed path, given the unmodified value.
    return helixPackageProvider.getPackageByCarrierPickupCode(trackingId);
  }
}

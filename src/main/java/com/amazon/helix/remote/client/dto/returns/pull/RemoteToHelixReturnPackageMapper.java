/*
 * Converts remote return packages into HelixReturnPackage entities, keeping no state between
 * calls. The list method maps each package in order through the single-package method. That method
 * copies the RMA and package ids, builds fulfillment-center attributes from the primary FC when
 * one is present, and maps each item through a private helper. The package's marketplaceId and
 * lastUpdated are not carried over.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public final class RemoteToHelixReturnPackageMapper {

    private RemoteToHelixReturnPackageMapper() {

    }

    public static List<HelixReturnPackage> mapToHelixReturnPackages(@NonNull List<RemoteReturnPackage> pkgUpdate) {
        if (pkgUpdate == null) {
            throw new IllegalArgumentException("pkgUpdate is null");
        }

        // The result has one entry per input package, in input order.
        final List<HelixReturnPackage> helixReturnPackages = new ArrayList<>();

        for (final RemoteReturnPackage remotePackage : pkgUpdate) {
            final HelixReturnPackage helixReturnPackage = mapToHelixReturnPackage(remotePackage);
            helixReturnPackages.add(helixReturnPackage);
        }
        return helixReturnPackages;
    }

    public static HelixReturnPackage mapToHelixReturnPackage(@NonNull RemoteReturnPackage remoteReturnPackage) {

        if (remoteReturnPackage == null) {
            throw new IllegalArgumentException("pkgUpdate is null");
        }

        HelixReturnPackage helixReturnPackage = new HelixReturnPackage();
        helixReturnPackage.setRmaId(remoteReturnPackage.getRmaId());
        helixReturnPackage.setPackageId(remoteReturnPackage.getPackageId());
        // The FC's name becomes returnFC and its sortCode becomes sortCode; with no primary FC,
        // fcAttributes is left unset.
        if (remoteReturnPackage.getPrimaryFC() != null) {
            helixReturnPackage.setFcAttributes(
                    ReturnFCAttributes.builder().returnFC(remoteReturnPackage.getPrimaryFC().getName())
                            .sortCode(remoteReturnPackage.getPrimaryFC().getSortCode()).build());
        }

        // A null item list leaves items unset, while an empty list sets an empty one.
        if (remoteReturnPackage.getItems() != null) {
            List<ReturnItem> helixReturnItems = new ArrayList<ReturnItem>();
            for (RemoteReturnItem remoteReturnItem : remoteReturnPackage.getItems()) {
                helixReturnItems.add(mapToHelixReturnItem(remoteReturnItem));
            }
            helixReturnPackage.setItems(helixReturnItems);
        }

        return helixReturnPackage;
    }

    private static ReturnItem mapToHelixReturnItem(@NonNull RemoteReturnItem remoteReturnItem) {
        if (remoteReturnItem == null) {
            throw new IllegalArgumentException("item is null");
        }

        // Field names differ between the two models: title becomes name, imgUrl becomes imageUrl
        // and sellerName becomes vendor. The item's dimensions, containerId and state are not
        // copied.
        final ReturnItem returnItem = new ReturnItem();
        returnItem.setAsin(remoteReturnItem.getAsin());
        returnItem.setName(remoteReturnItem.getTitle());
        returnItem.setImageUrl(remoteReturnItem.getImgUrl());
        returnItem.setVendor(remoteReturnItem.getSellerName());
        returnItem.setReturnItemId(remoteReturnItem.getReturnItemId());
        returnItem.setApproximateVolumeInCC(remoteReturnItem.getApproximateVolumeInCC());
        returnItem.setApproximateWeightInGms(remoteReturnItem.getApproximateWeightInGrams());
        return returnItem;
    }
}

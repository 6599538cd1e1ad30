/*
 * Declares storage for return packages and the return items kept alongside them. Each kind has
 * batch and single add, update and delete, plus full reads, separate wipes, and a lookup of one
 * package or one item by identifier.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;

import java.util.Collection;
import java.util.List;

public interface HelixReturnPackageProvider {

    void addPackages(Collection<HelixReturnPackage> returnPackages);

    void addPackage(HelixReturnPackage returnPackage);

    void updatePackages(Collection<HelixReturnPackage> returnPackages);

    void updatePackage(HelixReturnPackage returnPackage);

    void deletePackages(Collection<HelixReturnPackage> returnPackages);

    void deletePackage(HelixReturnPackage returnPackage);

    void addReturnItems(Collection<HelixReturnItem> helixReturnItem);

    void addReturnItem(HelixReturnItem helixReturnItem);

    void updateReturnItems(Collection<HelixReturnItem> helixReturnItem);

    void updateReturnItem(HelixReturnItem helixReturnItem);

    void deleteReturnItems(Collection<HelixReturnItem> helixReturnItem);

    void deleteReturnItem(HelixReturnItem helixReturnItem);

    List<HelixReturnPackage> getAllPackages();

    List<HelixReturnItem> getAllReturnItems();

    /**
     * Packages and items are wiped by separate calls, so clearing everything takes both
     * deleteAllReturnPackages and deleteAllReturnItems.
     */
    void deleteAllReturnPackages();

    void deleteAllReturnItems();

    HelixReturnItem getReturnItemByIdentifier(String identifier);

    HelixReturnPackage getReturnPackageByIdentifier(String identifier);
}

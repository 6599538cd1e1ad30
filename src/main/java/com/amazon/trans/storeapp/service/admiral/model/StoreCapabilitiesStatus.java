/*
 * Mutable Lombok bean wrapping a list of access point capability entities.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import com.amazon.trans.storeapp.dao.entities.AccessPointCapability;

import java.util.List;

import lombok.Data;

@Data
public class StoreCapabilitiesStatus {
    private List<AccessPointCapability> accessPointCapabilities;
}

/*
 * Immutable request, built only through its builder, that maps capability types to status
 * parameters.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import com.amazon.trans.storeapp.dao.entities.CapabilityType;

import java.util.Map;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class UpdateCapabilityStatusRequest {

	private Map<CapabilityType, CapabilityStatusParams> capabilityStatusMap;
	/**
	 * A boxed Boolean stays null when the builder never sets it.
	 */
	private Boolean toUpdateAssociates;
}

package com.amazon.trans.storeapp.dao.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * This is response which will return access point info.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccessPointInfoResponse {

    /**
     * Access point id
     */
    private String accessPointId;

    /**
     * Partner Id of the access point
     */
    private String partnerId;

    /**
     * Role of the access point
     */
    private String role;

}

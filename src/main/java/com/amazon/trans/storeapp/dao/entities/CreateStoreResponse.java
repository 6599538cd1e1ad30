/*
 * Wraps the storeId of a created store, with Lombok accessors, an all-arguments constructor and a
 * builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class CreateStoreResponse {
    private String storeId;
    public CreateStoreResponse(){
    }
}

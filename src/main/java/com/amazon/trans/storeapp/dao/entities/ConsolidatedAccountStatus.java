/*
 * Holds an overall account status together with a map from each module to its status. Lombok
 * provides getters only, with no setters, and outside the package instances come from the builder,
 * because both constructors are package-private.
 */
package com.amazon.trans.storeapp.dao.entities;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class ConsolidatedAccountStatus {
    private AccountStatus status;
    private Map<AccountModule,AccountModuleStatus> moduleStates;

    ConsolidatedAccountStatus(){
    }
}

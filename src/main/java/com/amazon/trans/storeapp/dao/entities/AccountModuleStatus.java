/*
 * Pairs a module's configuration status with its eligibility; only getters are generated and both
 * constructors are package-private, so code outside the package creates it through the builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/***
 * This object defines the current module configuration status and eligibility.
 */

@Getter
@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PACKAGE)
public class AccountModuleStatus {
    /**
     * Stays null when the builder is not given a value.
     */
    private ModuleConfigurationStatus configurationStatus;
    private ModuleEligibility eligibility;
}

/*
 * Holds one Boolean flag that may be null. With the wrapper type, Lombok names the accessors
 * getIsEligible and setIsEligible, and a no-args instance holds null rather than false.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor(access = AccessLevel.PACKAGE)
@AllArgsConstructor
public class ModuleEligibility {
    private Boolean isEligible;
}

/*
 * Converts a ReturnContainerState column for greenDAO. The conversion methods are inherited from
 * EnumConverter, which resolves stored names using the class returned here.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.ReturnContainerState;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReturnContainerStateConverter extends EnumConverter<ReturnContainerState> implements
        PropertyConverter<ReturnContainerState, String> {

    @Override
    Class<ReturnContainerState> getTClass() {
        return ReturnContainerState.class;
    }

}

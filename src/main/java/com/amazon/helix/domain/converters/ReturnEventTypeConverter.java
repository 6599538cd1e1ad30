/*
 * Converts a HelixReturnEventType column for greenDAO. The conversion methods are inherited from
 * EnumConverter, which resolves stored names using the class returned here.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.HelixReturnEventType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReturnEventTypeConverter extends EnumConverter<HelixReturnEventType> implements
        PropertyConverter<HelixReturnEventType, String> {

    @Override
    Class<HelixReturnEventType> getTClass() {
        return HelixReturnEventType.class;
    }

}

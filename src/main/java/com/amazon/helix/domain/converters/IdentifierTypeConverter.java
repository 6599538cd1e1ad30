/*
 * Converts an IdentifierType column for greenDAO. The PropertyConverter methods come from
 * EnumConverter, whose name lookup uses the class returned here.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.IdentifierType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IdentifierTypeConverter extends EnumConverter<IdentifierType> implements
        PropertyConverter<IdentifierType, String> {

    @Override
    Class<IdentifierType> getTClass() {
        return IdentifierType.class;
    }

}

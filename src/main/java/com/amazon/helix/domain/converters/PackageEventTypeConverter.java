/*
 * Converts a PackageEventType column for greenDAO. The conversion methods come from EnumConverter,
 * which resolves names against the class returned here.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.PackageEventType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PackageEventTypeConverter extends EnumConverter<PackageEventType> implements
        PropertyConverter<PackageEventType, String> {

    @Override
    Class<PackageEventType> getTClass() {
        return PackageEventType.class;
    }

}

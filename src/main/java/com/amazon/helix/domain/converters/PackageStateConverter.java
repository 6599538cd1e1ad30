/*
 * Converts a PackageState column for greenDAO. The conversion methods are inherited from
 * EnumConverter and use this class for name lookup.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.PackageState;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PackageStateConverter extends EnumConverter<PackageState> implements
        PropertyConverter<PackageState, String> {

    @Override
    Class<PackageState> getTClass() {
        return PackageState.class;
    }

}

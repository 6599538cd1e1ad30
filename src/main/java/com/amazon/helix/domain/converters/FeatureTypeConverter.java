/*
 * Converts a HelixFeatureType column for greenDAO. Both PropertyConverter methods are inherited
 * from EnumConverter, which looks constants up through getTClass.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.HelixFeatureType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FeatureTypeConverter extends EnumConverter<HelixFeatureType> implements
        PropertyConverter<HelixFeatureType, String> {

    @Override
    Class<HelixFeatureType> getTClass() {
        return HelixFeatureType.class;
    }

}

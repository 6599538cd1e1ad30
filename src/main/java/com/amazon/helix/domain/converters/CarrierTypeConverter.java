/*
 * Lets greenDAO persist CarrierType properties as strings; getTClass gives EnumConverter the enum
 * class it converts.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.CarrierType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CarrierTypeConverter extends EnumConverter<CarrierType> implements PropertyConverter<CarrierType, String>  {

    @Override
    Class<CarrierType> getTClass() {
        return CarrierType.class;
    }

}

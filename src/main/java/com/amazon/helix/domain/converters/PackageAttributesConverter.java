/*
 * Converts PackageAttributes to and from a JSON string column for greenDAO using HelixModule's
 * shared Gson. A null entity is stored as null, and null, empty or whitespace-only text reads back
 * as null.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.PackageAttributes;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.converter.PropertyConverter;

public class PackageAttributesConverter implements PropertyConverter<PackageAttributes, String> {

    private final Gson gson = HelixModule.gson();

    @Override
    public PackageAttributes convertToEntityProperty(final String databaseValue) {
        if (StringUtils.isNotBlank(databaseValue)) {
            return gson.fromJson(databaseValue, PackageAttributes.class);
        }
        // Blank text is turned into null here, so Gson never has to parse whitespace.
        return null;
    }

    @Override
    public String convertToDatabaseValue(final PackageAttributes entityProperty) {
        if (entityProperty != null) {
            return gson.toJson(entityProperty);
        }
        return null;
    }

}

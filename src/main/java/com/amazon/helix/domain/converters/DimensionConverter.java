/*
 * Converts a Dimension to and from a JSON string column for greenDAO using HelixModule's shared
 * Gson. A null entity is stored as null, and null or blank stored text reads back as null.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.Dimension;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.converter.PropertyConverter;

public class DimensionConverter implements PropertyConverter<Dimension, String> {

    private final Gson gson = HelixModule.gson();

    @Override
    public Dimension convertToEntityProperty(final String databaseValue) {
        if (StringUtils.isNotBlank(databaseValue)) {
            return gson.fromJson(databaseValue, Dimension.class);
        }
        // isNotBlank also rejects whitespace-only text, so that reads as a missing value rather
        // than reaching Gson.
        return null;
    }

    @Override
    public String convertToDatabaseValue(final Dimension entityProperty) {
        if (entityProperty != null) {
            return gson.toJson(entityProperty);
        }
        return null;
    }
}

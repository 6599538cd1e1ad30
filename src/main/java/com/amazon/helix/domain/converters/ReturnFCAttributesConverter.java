/*
 * Converts ReturnFCAttributes to and from a JSON string column for greenDAO using HelixModule's
 * shared Gson. A null entity is stored as null, and null, empty or whitespace-only text reads back
 * as null.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.converter.PropertyConverter;

public class ReturnFCAttributesConverter implements PropertyConverter<ReturnFCAttributes, String> {

    private final Gson gson = HelixModule.gson();

    @Override
    public ReturnFCAttributes convertToEntityProperty(final String databaseValue) {
        if (StringUtils.isNotBlank(databaseValue)) {
            return gson.fromJson(databaseValue, ReturnFCAttributes.class);
        }
        // Whitespace-only text also lands here, so it reads as absent.
        return null;
    }

    @Override
    public String convertToDatabaseValue(final ReturnFCAttributes entityProperty) {
        if (entityProperty != null) {
            return gson.toJson(entityProperty);
        }
        return null;
    }

}

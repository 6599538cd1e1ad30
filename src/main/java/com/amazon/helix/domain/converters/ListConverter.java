/*
 * Stores a list of strings in a greenDAO column as a JSON array, using HelixModule's shared Gson.
 * Reads parse the text into a String array and wrap it in a list; null lists and blank text both
 * map to null.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.config.HelixModule;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.converter.PropertyConverter;

public class ListConverter implements PropertyConverter<List<String>, String> {

    private final Gson gson = HelixModule.gson();

    @Override
    public List<String> convertToEntityProperty(final String databaseValue) {
        if (StringUtils.isNotBlank(databaseValue)) {
            final String[] list = gson.fromJson(databaseValue, String[].class);
            // Gson yields null for text such as the literal null, so that case is checked.
            // Arrays.asList returns a fixed-size list that cannot grow or shrink.
            return (list != null) ? Arrays.asList(list) : null;
        }
        return null;
    }

    @Override
    public String convertToDatabaseValue(final List<String> entityProperty) {
        if (entityProperty != null) {
            return gson.toJson(entityProperty);
        }
        return null;
    }
}

/*
 * Converts any object to a Capacitor JSObject by serializing it with Gson and parsing that text
 * back; a parse failure escapes unchecked through SneakyThrows.
 */
package com.amazon.solenoid.authplugin.util;

import com.getcapacitor.JSObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lombok.SneakyThrows;

public final class PojoToJsonUtil {
    @SneakyThrows
    public static JSObject getParsedJson(final Object object) {
        final Gson gson = new GsonBuilder().create();
        final String json = gson.toJson(object);
        return new JSObject(json);
    }
}

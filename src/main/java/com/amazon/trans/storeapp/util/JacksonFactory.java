/*
 * ObjectMapper is thread-safe once it is configured. The single instance is set up when the class
 * loads and is then shared by every caller.
 */
package com.amazon.trans.storeapp.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Holds the one ObjectMapper that reads the services' responses; fields the app does not know
 * are skipped.
 */
public class JacksonFactory {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }
}

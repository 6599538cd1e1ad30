/*
 * Gson parse exception carrying only a message, raised when required fields are absent.
 */
package com.amazon.helix.serializers;

import com.google.gson.JsonParseException;

public class JsonMissingFieldException extends JsonParseException {
    public JsonMissingFieldException(String message) {
        super(message);
    }
}

/*
 * Static helpers. The asset reader closes its stream even when reading or parsing throws.
 */
package com.amazon.trans.storeapp.util;

import com.amazon.trans.storeapp.StoreApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers over org.json: reads a JSON object from the app's assets, and gets values that are null
 * when the key is absent.
 */
public class JsonUtils {

    /**
     * Throws IOException when the asset is missing, and JSONException when its text is not a JSON
     * object, for example a top-level array.
     */
    public static JSONObject getJsonObjectFromAsset(String fileName) throws IOException, JSONException {
        InputStream inputStream = StoreApp.getContext().getAssets().open(fileName);
        try {
            return new JSONObject(IOUtils.getStringFromStream(inputStream));
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        // Passing null as the fallback makes an absent key return null. A value of another type
        // comes back as text, for example 5 becomes "5".
        return jsonObject.optString(key, null);
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        // Returns null both when the key is absent and when its value is not an object.
        return jsonObject.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        return jsonObject.optJSONArray(key);
    }
}

/*
 * Builds a flat configuration map from a JSON tree by walking down nested objects keyed by
 * qualifier values, in the enum order COUNTRY, FLAVOR, STORE_CHAIN, STORE_TYPE. At each level the
 * level's "*" object is merged first, then the child for the qualifier's value, and later merges
 * overwrite earlier keys. A missing asset file or unparsable JSON yields an empty map rather than
 * an exception.
 */
package com.amazon.trans.storeapp.config;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Configuration provider for the application. Provides configuration data for various application qualifiers (eg,
 * country, flavor, store chain, store type) based on the "app-config.json" file read from assets folder of StoreApp.
 */
public class ConfigProvider {

    private static final String TAG = ConfigProvider.class.getSimpleName();
    public static final String DEFAULT_QUALIFIER = "*";
    private static final String CONFIG_FILE = "app-config.json";

    public ConfigurationMap readConfig(Qualifier qualifier) {
        try {
            InputStream inputStream = readJsonFile(ConfigProvider.CONFIG_FILE);
            return readConfig(qualifier, inputStream);
        } catch (IOException e) {
            LogUtils.d(TAG, "Configuration parsing exception ", e);
            return new ConfigurationMap();
        }
    }

    public ConfigurationMap readConfig(Qualifier qualifier, final InputStream inputStream) {

        JSONObject jsonObject = readJsonInputStream(inputStream);
        ConfigurationMap configMap = new ConfigurationMap();
        if (Qualifier.QualifierType.values() == null || Qualifier.QualifierType.values().length == 0) {
            JSONObject defaultConfig = (JSONObject) jsonObject.get(DEFAULT_QUALIFIER);
            if (defaultConfig != null) {
                configMap.putAll(defaultConfig);
            }
        } else {
            // Example with only COUNTRY=US and FLAVOR=beta set: the merges run root["*"], root.US,
            // US["*"], US.beta, then beta["*"] twice, once each for the unset STORE_CHAIN and
            // STORE_TYPE, so beta["*"] overrides keys set by US.beta.
            for (Qualifier.QualifierType qualifierType : Qualifier.QualifierType.values()) {
                JSONObject defaultConfigForQualifier = (JSONObject) jsonObject.get(DEFAULT_QUALIFIER);
                if (defaultConfigForQualifier != null) {
                    configMap.putAll(defaultConfigForQualifier);
                }
                // An unset qualifier leaves the walk at the current level, so the next type looks
                // up its value among the same children.
                String qualifierValue = qualifier.get(qualifierType);
                if (qualifierValue != null) {
                    jsonObject = (JSONObject) jsonObject.get(qualifierValue);
                    if (jsonObject != null) {
                        configMap.putAll(jsonObject);
                    } else {
                        // Having no child for this value ends the walk and keeps what was merged
                        // so far.
                        return configMap;
                    }
                }
            }
        }
        return configMap;
    }

    private InputStream readJsonFile(String fileName) throws IOException {
        return StoreApp.getContext().getAssets().open(fileName);
    }

    private JSONObject readJsonInputStream(final InputStream inputStream) {
        // Read from the /assets directory
        JSONParser parser = new JSONParser();
        // Starts empty, so a parse failure, including a root that is not an object, returns an
        // empty object instead of null.
        JSONObject obj = new JSONObject();
        try {
            obj = (JSONObject) parser.parse(new InputStreamReader(inputStream));
            LogUtils.d(TAG, obj.toJSONString());
        } catch (Exception e) {
            LogUtils.d(TAG, "Configuration parsing exception ", e);
        }
        return obj;
    }
}

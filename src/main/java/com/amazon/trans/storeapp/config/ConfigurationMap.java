/*
 * String map holding merged configuration, with readers that turn a value into text, a boolean, a
 * class or a new instance. The reflective lookups log a failure and return null.
 */
package com.amazon.trans.storeapp.config;

import com.amazon.trans.storeapp.util.LogUtils;

import java.util.HashMap;

public class ConfigurationMap extends HashMap<String, String> {

    public Class getClass(String key) {
        String clzName = get(key);
        Class clazz;
        try {
            clazz = Class.forName(clzName);
        } catch (ClassNotFoundException e) {
            LogUtils.e("ConfigurationMap", "Class not found for key " + key, e);
            clazz = null;
        }
        return clazz;
    }

    public String getString(String key) {
        // A missing key gives the text "null".
        return String.valueOf(get(key));
    }

    public boolean getBoolean(String key) {
        // True only for "true" in any letter case; a missing key gives false.
        return Boolean.valueOf(String.valueOf(get(key)));
    }

    public Object getObject(String key) {
        String clzName = get(key);
        Object instance;
        try {
            // Needs a public no-argument constructor; a missing constructor or a failing one also
            // returns null.
            instance = Class.forName(clzName).getConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.e("ConfigurationMap", "Class not found for key " + key, e);
            instance = null;
        }
        return instance;
    }
}

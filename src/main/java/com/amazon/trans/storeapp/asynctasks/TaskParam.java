/*
 * Argument bag for tasks, keyed by TaskParamKey. put overwrites an existing key, and get throws
 * IllegalArgumentException for an absent key but returns a stored null as null.
 */
package com.amazon.trans.storeapp.asynctasks;

import com.amazon.trans.storeapp.constants.TaskParamKey;

import java.util.HashMap;

public class TaskParam {

    private HashMap<TaskParamKey, Object> mParamsMap = new HashMap<>();

    public void put(TaskParamKey key, Object data) {
        mParamsMap.put(key, data);
    }

    public Object get(TaskParamKey key) {
        if (mParamsMap.containsKey(key)) {
            return mParamsMap.get(key);
        } else {
            throw new IllegalArgumentException("No param found in ParamsMap for the key: " + key.getValue());
        }
    }
}

/*
 * Typed parameter keys for tasks, each wrapping the same string that ConfigDefs defines. When the
 * enum class loads, a static block fills sTaskKeysMap with each key's string mapped to its
 * constant.
 */
package com.amazon.trans.storeapp.constants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TaskParamKey {
   StoreId("storeId"), Value("value"), ExtraValue("ExtraValue"), DeviceId("DeviceId"), AsyncTaskType("AsyncTaskType"), PackageId("packageId"),
    PackageStatus("PackageStatus"), RequestParams("RequestParams"), Host("Host"), Service("Service"), Operation("Operation"), URL("uri");

    private String mParamKey;
    private static final Map<String, TaskParamKey> sTaskKeysMap = new ConcurrentHashMap<>();


    static {
        for (TaskParamKey taskParamKey : TaskParamKey.values()) {
            sTaskKeysMap.put(taskParamKey.getValue(), taskParamKey);
        }
    }

    /**
     * Stores the key string that getValue returns, such as storeId for StoreId.
     */
    TaskParamKey(String paramKey) {
        mParamKey = paramKey;
    }


    public String getValue() {
        return mParamKey;

    }


}

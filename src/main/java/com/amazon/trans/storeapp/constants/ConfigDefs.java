/*
 * Shared string keys, flavor names and build-type names, held as interface constants so any class
 * can read them without an instance. The key strings match the values TaskParamKey carries, so a
 * change to one here must be mirrored there.
 */
package com.amazon.trans.storeapp.constants;

public interface ConfigDefs {

    public static final String NULL = "";
    public static final String URL = "uri";
    public static final String VALUE = "value";
    public static final String EXTRA_VALUE = "ExtraValue";
    public static final String DEVICE_ID = "DeviceId";
    public static final String ASYNC_TASK_TYPE = "AsyncTaskType";

    public static final String BETA_FLAVOR = "beta";
    public static final String GAMMA_FLAVOR = "gamma";

    /**
     * The beta build type is named debug, not beta, so a check against BETA_FLAVOR and one against
     * BETA_BUILD_TYPE compare different strings.
     */
    public static final String BETA_BUILD_TYPE = "debug";
    public static final String GAMMA_BUILD_TYPE = "gamma";
    public static final String DEMO_BUILD_TYPE = "demo";
    public static final String UITEST_BUILD_TYPE = "uitest";

    public static final String PACKAGE_ID = "packageId";
    public static final String PACKAGE_STATUS = "PackageStatus";
    public static final String STORE_ID = "storeId";

    public static final String AUTH_TOKEN_EXPIRED = "authTokenExpired";
    public static final String REQUEST_PARAMS = "RequestParams";

    public static final String HOST = "Host";
    public static final String SERVICE = "Service";
    public static final String OPERATION = "Operation";

}

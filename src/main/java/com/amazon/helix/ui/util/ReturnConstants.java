package com.amazon.helix.ui.util;

/**
 * Define constants related to returns.
 */
public final class ReturnConstants {

    /**
     * Integer with value 1.
     */
    public static final Integer INTENT_REQUEST_CODE_FIRST = 1;

    /**
     * Mock returnbag id.
     */
    public static final Long RETURN_CONTAINER_DEFAULT_ID = 12345L;

    /**
     * Mock dbid for returnbag.
     */
    public static final Long RETURN_CONTAINER_DEFAULT_DB_ID = 12345L;

    /**
     * Mock returnbag label.
     */
    public static final String RETURN_CONTAINER_DEFAULT_LABEL = "Returns Container";

    /**
     * Mock carrierCode for returnbag.
     */
    public static final String RETURN_CONTAINER_CARRIER_NAME = "Driver";

    /**
     * Key names shared between writer and reader. Changing a value orphans any entry already
     * written under the old string.
     */
    public static final String CONTAINER_TRACKINGID_STRING = "containerTrackingId";

    public static final String CONTAINER_LABEL_STRING = "containerLabel";

    public static final String RMA_ID_STRING = "rmaId";

    public static final String IS_CONTAINER_CLOSE_WORKFLOW_STRING = "isCloseContainerWorkflow";

    public static final String IS_EXTRA_CONTAINER_CLOSE_FLOW_STRING = "isExtraContainerCloseFlow";

    public static final String IS_MULTI_CONTAINER_CLOSE_FLOW_STRING = "isMultiContainerCloseFlow";

    /**
     * The value does not follow the "is..." prefix of the constant name. Always match on the
     * constant, never on a retyped literal.
     */
    public static final String IS_NO_POLYBAG_USE_CASE_STRING = "noPolybagAvailable";

    /**
     * Default value for open containers limit.
     */
    public static final Integer DEFAULT_OPEN_CONTAINERS_LIMIT = 1;
}

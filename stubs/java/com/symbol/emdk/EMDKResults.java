/** Stand-in for the Zebra EMDK's EMDKResults: the status of an EMDK request and its message. */
package com.symbol.emdk;

public class EMDKResults {
    public STATUS_CODE statusCode;
    private final String extendedStatusMessage;

    EMDKResults(STATUS_CODE statusCode, String extendedStatusMessage) {
        this.statusCode = statusCode;
        this.extendedStatusMessage = extendedStatusMessage;
    }

    public String getExtendedStatusMessage() {
        return extendedStatusMessage;
    }

    public enum STATUS_CODE {
        SUCCESS,
        FAILURE
    }
}

/*
 * Mutable outcome of a task: a status, an optional error, a payload, extras, the web operation and
 * the task that produced it. ErrorResp is an inner class, so it is created from an existing
 * result, as in result.new ErrorResp(code, msg).
 */
package com.amazon.trans.storeapp.asynctasks;

import com.amazon.trans.storeapp.constants.ErrorCode;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.service.WebServiceOperation;

public class TaskResult {

    /**
     * Starts as FAILURE, so a result whose status is never set reads as a failure rather than a
     * success.
     */
    private StatusCode mStatusCode = StatusCode.FAILURE;
    private ErrorResp mErrorResp = null;
    /**
     * Lets a listener that handles several tasks tell which one produced this result.
     */
    private GeneralAsyncTask mTask = null;
    private Object mData = null;
    private WebServiceOperation operation = null;
    private Object extras = null;

    public TaskResult() {
    }

    public StatusCode getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.mStatusCode = statusCode;
    }

    public ErrorResp getErrorResp() {
        return mErrorResp;
    }

    public void setErrorResp(ErrorResp errorResp) {
        this.mErrorResp = errorResp;
    }

    public GeneralAsyncTask getTask() {
        return mTask;
    }

    public void setTask(GeneralAsyncTask mTask) {
        this.mTask = mTask;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public WebServiceOperation getOperation() {
        return operation;
    }

    public void setOperation(WebServiceOperation operation) {
        this.operation = operation;
    }

    /**
     * Inner class for error response
     */
    public class ErrorResp {
        /**
         * The only constructor always overwrites these defaults, so a null argument stays null.
         */
        private ErrorCode mErrorCode = ErrorCode.UNKNOWN;
        private String mErrorMsg = "";

        public ErrorResp(ErrorCode errorCode, String errorMsg) {
            this.mErrorCode = errorCode;
            this.mErrorMsg = errorMsg;
        }

        public ErrorCode getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMsg() {
            return mErrorMsg;
        }
    }
}

/*
 * Callback that receives a finished task's result on the main thread.
 */
package com.amazon.trans.storeapp.asynctasks;

public interface AsyncTaskListener {
    void onTaskExecuted(TaskResult result);
}

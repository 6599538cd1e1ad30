/*
 * Each call to create starts a new HandlerThread, which loops until its looper is quit; nothing in
 * this class quits it.
 */
package com.amazon.switchyard.logging.util;

import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Inject;

/**
 * Builds Handlers that run on their own background thread, so scheduled work never runs on the
 * app's main thread.
 */
public class HandlerFactory {

    @Inject
    public HandlerFactory() {
    }

    /**
     * Starts a new HandlerThread with the given name and returns a Handler on its looper.
     */
    public Handler create(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread has to be started before getLooper, which waits until the thread has prepared
        // its looper.
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}

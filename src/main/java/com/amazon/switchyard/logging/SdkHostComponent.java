/*
 * The entry point: inject fills LogManager's injected members from the object graph.
 */
package com.amazon.switchyard.logging;

import javax.inject.Singleton;

/**
 * Object graph of the logging library, built from an SdkHostModule; its only client is
 * LogManager.
 */
@Singleton
interface SdkHostComponent {
    void inject(LogManager logManager);
}

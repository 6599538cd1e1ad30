/*
 * Every method forwards its arguments to Log unchanged; only d and e also accept a throwable.
 */
package com.amazon.trans.storeapp.util;

import android.util.Log;

/**
 * Static wrappers over android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static String getStackTrace(Throwable tr) {
        // Formats the throwable and its causes as one string; the platform returns an empty string
        // for null.
        return Log.getStackTraceString(tr);
    }
}

/*
 * Writes debug and verbose Android log lines under one shared tag.
 */
package com.fennotor.ads;

import android.util.Log;

public class DebugLog {
    static private String logTag = "DebugLog";

    public static void log(String message) {
        Log.d(logTag, message);
    }

    public static void trace(String message) {
        Log.v(logTag, message);
    }
}

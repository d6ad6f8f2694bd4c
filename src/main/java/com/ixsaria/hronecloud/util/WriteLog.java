package com.ixsaria.hronecloud.util;

import android.util.Log;

/**
 * Log calls over android.util.Log. A null message, as e.getMessage() often is, is logged as
 * "null" instead of making Log throw.
 */
public final class WriteLog {

    private WriteLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

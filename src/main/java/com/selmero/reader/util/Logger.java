/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * and e logs under the fixed tag reader.
 */
package com.selmero.reader.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "reader";

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Passes the throwable along so its stack trace is logged too.
     */
    public static void E(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

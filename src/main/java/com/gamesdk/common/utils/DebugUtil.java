package com.gamesdk.common.utils;

import android.util.Log;

import com.dalnezo.start.BuildConfig;

/**
 * Debug logging, on only in debug builds.
 */
public class DebugUtil {
    public static final boolean IS_DEBUG = BuildConfig.DEBUG;

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}

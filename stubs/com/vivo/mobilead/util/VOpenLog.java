package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Stand-in for the vivo ad SDK's log switch: logs the setting it is given.
 */
public class VOpenLog {
    private static final String TAG = "VOpenLog";

    public static void setEnableLog(boolean enable) {
        Log.i(TAG, "setEnableLog " + enable);
    }
}

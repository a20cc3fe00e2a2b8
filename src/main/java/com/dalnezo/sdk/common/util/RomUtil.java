/*
 * Compares a manufacturer name with the device's Build.MANUFACTURER, ignoring case.
 */
package com.dalnezo.sdk.common.util;

import android.os.Build;

public class RomUtil {

    /**
     * 是否为指定厂商的系统，不区分大小写
     */
    public static boolean check(String rom) {
        // rom is the receiver here, so a null argument throws NullPointerException rather than
        // returning false.
        return rom.equalsIgnoreCase(Build.MANUFACTURER);
    }
}

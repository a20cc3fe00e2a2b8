/*
 * Reads and writes app settings through one shared instance; each call looks up the private
 * "setting" preferences from MyApplication.getInstance() anew, so it works only once the
 * application object exists.
 */
package com.dalnezo.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnezo.start.MyApplication;

/**
 * The app's settings, kept in the SharedPreferences file "setting".
 */
public class SettingSp {
    private static final String NAME = "setting";
    /**
     * Built eagerly when the class loads; that is harmless because the constructor touches no
     * Context.
     */
    private static final SettingSp instance = new SettingSp();

    public static SettingSp getInstance() {
        return instance;
    }

    /**
     * Looked up on every call instead of cached, so nothing depends on the application being ready
     * when the singleton is created.
     */
    private SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply() queues the disk write and returns at once; a read right after it still sees the
        // new value.
        getSp().edit().putBoolean(key, value).apply();
    }
}

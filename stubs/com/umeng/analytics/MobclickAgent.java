package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for umeng's MobclickAgent (its servers can't be reached here): logs the scenario
 * type it is given.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_GAME
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }
}

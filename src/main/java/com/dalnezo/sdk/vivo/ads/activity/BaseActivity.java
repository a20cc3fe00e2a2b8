/*
 * Gives the SDK's activities a fixed start-up order and small helpers: a short toast, lookup of
 * this activity's own manifest meta-data, and a per-showing statistics switch that subclasses can
 * override.
 */
package com.dalnezo.sdk.vivo.ads.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;

/**
 * Base of the SDK's own activities: onCreate hands over to doInit().
 */
public abstract class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can set content views and use the window inside
        // doInit.
        doInit();
    }

    protected abstract void doInit();

    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This activity's manifest meta-data value for key, or "" when it has none.
     */
    public String getActivityMetaData(String key) {
        try {
            // The GET_META_DATA flag is what fills info.metaData; without it the field stays null
            // and every lookup gives "".
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A key that is absent from the meta-data also gives "" here, through the default
                // argument.
                return info.metaData.getString(key, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logged only in debug builds; the method then falls through and returns "".
            DebugUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 是否参与展示统计，默认都参与
     */
    public boolean needStatistics(boolean isFirst) {
        // Every showing counts unless a subclass overrides this, for instance to leave out a first
        // showing.
        return true;
    }
}

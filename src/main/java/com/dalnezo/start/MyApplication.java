/*
 * Starts the app process: MultiDex is installed when the base context is attached, then onCreate
 * records the singleton and starts the analytics, payment and ad SDKs in that order, before hiding
 * the hidden-API warning dialog. The payment app ID and ad media ID are read from manifest
 * meta-data by getApplicationMetaData. Each is passed as the fallback argument to a SettingSp
 * lookup under the same key.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.dalnezo.sdk.common.conf.Constants;
import com.dalnezo.sdk.common.util.SettingSp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Assigned only in onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    private static MyApplication mApp;

    public static MyApplication getInstance(){
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the init calls below, because each of them passes mApp as its
        // context.
        mApp = this;

        initUmengSDK();//友盟统计
        initVivoPaySDK();//初始化vivo支付sdk
        initVivoAdSdk();//初始化vivo广告sdk
        closeAndroidPDialog();//关闭Android P私有api警告弹窗
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so the secondary dex files are loaded before any
        // SDK class inside them is touched.
        MultiDex.install(this);
    }

    /**
     * 初始化友盟统计
     */
    private void initUmengSDK() {
        //友盟常规统计SDK初始化
        UMConfigure.init(mApp, UMConfigure.DEVICE_TYPE_PHONE, null);

        //调试时开启友盟日志
        UMConfigure.setLogEnabled(DebugUtil.IS_DEBUG);
        //开启加密传输
        UMConfigure.setEncryptEnabled(true);
        //设置当前应用的统计模式为游戏统计模式
        MobclickAgent.setScenarioType(mApp, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    /**
     * 初始化vivo支付sdk
     */
    private void initVivoPaySDK() {
        // The ID is stored in the manifest as an integer and turned into a string; if the key is
        // absent, Bundle.getInt yields 0, giving "0".
        String appId = getApplicationMetaData("INT", Constants.ConfigureKey.APP_ID);
        DebugUtil.e(TAG, "int appId=" + appId);
        VivoUnionSDK.initSdk(mApp, SettingSp.getInstance().getStringValue(Constants.ConfigureKey.APP_ID, appId), false);
    }

    /**
     * 初始化vivo广告sdk
     */
    private void initVivoAdSdk() {
        String mediaId = getApplicationMetaData("STR", Constants.ConfigureKey.MEDIA_ID);
        DebugUtil.e(TAG, "int mediaId=" + mediaId);
        VivoAdManager.getInstance().init(mApp, SettingSp.getInstance().getStringValue(Constants.ConfigureKey.MEDIA_ID, mediaId));

        int timeSec = SettingSp.getInstance().getInt(Constants.ConfigureKey.HOT_SPLASH, Constants.DefaultConfigValue.HOT_SPLASH);
        // A stored value of zero or less leaves hot splash off; a positive value is handed to
        // enableHotSplash as timeSec.
        if (timeSec > 0) {
            String adId = "YOUR_HOT_SPLASH_POSITION_ID";
            VivoAdManager.getInstance().enableHotSplash(this, adId, timeSec);
        }

        VOpenLog.setEnableLog(DebugUtil.IS_DEBUG);// 调试时开启日志
    }

    private void closeAndroidPDialog() {
        // Each reflective block has its own try, so a failure in the first one does not skip the
        // second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, hence the null receiver; it returns this process's
            // ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting the flag marks the warning as already shown, so the platform does not
            // display the hidden-API dialog.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns "" when the package info cannot be loaded. For "INT" the int value is turned into a
     * string. For any other type the string is returned as is, and it is null if the key is
     * missing.
     */
    private String getApplicationMetaData(String type, String key) {
        String keyValue = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        if(appInfo != null) {
            if(type.equals("INT")) {
                keyValue = String.valueOf(appInfo.metaData.getInt(key));
            } else {
                keyValue = appInfo.metaData.getString(key);
            }
            DebugUtil.e(TAG, "ApplicationMetaData：name=" + key + ", value=" + keyValue);
        } else {
            DebugUtil.e(TAG, "getApplicationMetaData ApplicationInfo is null");
        }
        return keyValue;
    }
}

/*
 * Checks what the Application does at start by reading the log lines the SDK classes write:
 * MultiDex install, umeng analytics setup, vivo union and ad SDK initialization with hot splash,
 * and the vivo log switch. The second test shows that values stored in the "setting" preferences
 * win over the manifest ones and that a hot_splash of 0 leaves hot splash off.
 */
package com.dalnezo.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Joins every log line as "tag: msg" so the tests can search with contains regardless of
     * order.
     */
    static String log() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            sb.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void startInstallsMultiDexAndInitsTheSdks() {
        // Robolectric creates the application before the test runs, so onCreate has already logged
        // its lines.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        String log = log();
        assertTrue(log.contains("MultiDex: install done"));
        assertTrue(log.contains("UMConfigure: init deviceType=1"));
        assertTrue(log.contains("UMConfigure: setEncryptEnabled true"));
        assertTrue(log.contains("MobclickAgent: setScenarioType E_UM_GAME"));
        // The trailing space keeps "appId=12345" from also matching a longer id such as 123456.
        assertTrue(log.contains("VivoUnionSDK: initSdk appId=12345 "));
        assertTrue(log.contains("VivoAdManager: init mediaId=YOUR_MEDIA_ID"));
        assertTrue(log.contains("VivoAdManager: enableHotSplash positionId=YOUR_HOT_SPLASH_POSITION_ID timeSec=1"));
        assertTrue(log.contains("VOpenLog: setEnableLog false"));
    }

    @Test
    public void storedSettingsWinOverTheManifestAndHotSplashZeroTurnsItOff() {
        MyApplication app = MyApplication.getInstance();
        // commit() writes synchronously, so the rerun of onCreate reads the stored values, and
        // clearing the log first leaves only the second run's lines to check.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("vivo_app_id", "678").putString("vivo_media_id", "stored-media")
                .putInt("hot_splash", 0).commit();
        ShadowLog.clear();
        app.onCreate();
        String log = log();
        assertTrue(log.contains("VivoUnionSDK: initSdk appId=678 "));
        assertTrue(log.contains("VivoAdManager: init mediaId=stored-media"));
        assertFalse(log.contains("enableHotSplash"));
    }
}

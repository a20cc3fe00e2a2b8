/*
 * Robolectric tests for the launcher splash activity. It swallows back and home, asks for phone
 * state and storage permissions with request code 1024, and on the answer either loads the splash
 * ad when granted or shows a tip when denied; either way it starts the next activity and finishes.
 * The next activity is AppActivity unless the activity's "jump" meta-data names a class that
 * exists. The helpers launch it through the package's launch intent, answer the request with one
 * result for every permission, and skip the intent that carries the permission request.
 */
package com.dalnezo.sdk.vivo.ads.activity.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalnezo.start.MyApplication;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {

    /** Starts the launcher activity as Android does. */
    private static ActivityController<BaseSplashActivity> launch() {
        MyApplication app = MyApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest makes BaseSplashActivity the launcher, so the tests start the
        // app the way Android would.
        assertEquals(BaseSplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseSplashActivity.class, intent).setup();
    }

    private static void answer(BaseSplashActivity splash, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every permission gets the same result, for example three grants for the three
        // permissions asked.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The next activity started, passing over the permission request. */
    private static String nextActivity(Activity activity) {
        Intent next;
        // Intents without a component are skipped; the permission request is recorded as one, so
        // only real activity starts are returned.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void grantedPermissionsShowTheSplashAdThenGoOnToTheGame() {
        BaseSplashActivity splash = launch().get();
        // Both keys report handled, so the user cannot leave the splash screen with back or home.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);

        answer(splash, PackageManager.PERMISSION_GRANTED);
        // The ad is loaded only after the grant, with a three-second fetch timeout and portrait
        // orientation 1.
        assertEquals("loadAd positionId=YOUR_SPLASH_POS_ID fetchTimeout=3 appTitle=妈妈把我的 appDesc=游戏藏起来了6 splashOrientation=1",
                ShadowLog.getLogsForTag("VivoSplashAd").get(0).msg);
        // The ad's dismissal arrives after three seconds: after 2 s nothing has started, and one
        // more second starts the game.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(nextActivity(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());

        // one onStart: only a first showing is no longer counted
        assertFalse(splash.needStatistics(true));
        assertTrue(splash.needStatistics(false));
    }

    @Test
    public void deniedPermissionsShowATipAndStillGoOn() {
        BaseSplashActivity splash = launch().get();
        answer(splash, PackageManager.PERMISSION_DENIED);
        // Even when denied, the game still starts after the tip, and no splash ad is loaded.
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("VivoSplashAd").isEmpty());
    }

    @Test
    public void adDismissedWhilePausedWaitsForResume() {
        ActivityController<BaseSplashActivity> controller = launch();
        answer(controller.get(), PackageManager.PERMISSION_GRANTED);
        // A dismissal that arrives while paused is held back; the game starts only once the
        // activity resumes.
        controller.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextActivity(controller.get()));
        controller.resume();
        assertEquals(AppActivity.class.getName(), nextActivity(controller.get()));
    }

    @Test
    public void noAdClosesTheAdAndGoesOn() throws Exception {
        BaseSplashActivity splash = launch().get();
        answer(splash, PackageManager.PERMISSION_GRANTED);
        // The listener is private, so reflection is used to deliver onNoAD as the ad SDK would.
        Field listener = BaseSplashActivity.class.getDeclaredField("mSplashAdListener");
        listener.setAccessible(true);
        ((SplashAdListener) listener.get(splash)).onNoAD(new AdError("no fill"));
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
        // the closed ad reports no dismissal, so the game is started once only
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextActivity(splash));
    }

    @Test
    public void jumpMetaDataNamesTheNextActivityAndFallsBackToTheGame() {
        // An existing class named in "jump" is started in place of the game.
        setJump("android.app.Activity");
        BaseSplashActivity splash = launch().get();
        answer(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("android.app.Activity", nextActivity(splash));

        // A class that cannot be found falls back to AppActivity.
        setJump("com.example.NoSuchActivity");
        splash = launch().get();
        answer(splash, PackageManager.PERMISSION_DENIED);
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
    }

    /**
     * Replaces the splash activity's info in the shadow package manager so getActivityMetaData
     * finds the key; it must run before launch().
     */
    private static void setJump(String className) {
        MyApplication app = MyApplication.getInstance();
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = BaseSplashActivity.class.getName();
        info.metaData = new Bundle();
        info.metaData.putString("jump", className);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
    }
}

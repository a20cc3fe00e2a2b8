/*
 * Splash screen that shows a vivo splash ad and then opens the next activity. On Android 6.0 and
 * later it first checks phone-state and storage permissions, and it builds and loads the ad only
 * once they are granted. A refusal skips straight to the next screen. The ad listener and the
 * lifecycle callbacks share the canJump flag, so the jump waits until the activity is in the
 * foreground. mStartedCount counts onStart calls for needStatistics.
 */
package com.dalnezo.sdk.vivo.ads.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.dalnezo.sdk.common.conf.Constants;
import com.dalnezo.sdk.common.util.SettingSp;
import com.dalnezo.sdk.vivo.ads.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "BaseSplashActivity";

    private String splashPositionId;
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    /**
     * Set in onResume and cleared in onPause; next() also sets it, so a jump can be put off until
     * the next onResume.
     */
    public boolean canJump = false;
    /**
     * Incremented on every onStart: 0 before the first start and 1 after it.
     */
    private int mStartedCount = 0;

    @Override
    protected void doInit() {
        splashPositionId = Constants.AdsParam.SPLASH_POS_ID;
        DebugUtil.e(TAG, "开屏广告位，splashPositionId=" + splashPositionId);

        // Runtime permissions exist only from API 23 (M); below that the ad loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions among phone state, write storage and read storage that are
        // not yet granted.
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is checked again in onRequestPermissionsResult to recognise this
            // request.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array yields true, because the loop never runs.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, goes to the else branch, which shows a
        // tip and moves on without an ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this);
            loadAd(this, mSplashAdListener);
        } else {
            showTip("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            toNextActivity();
        }
    }

    /**
     * The SDK calls these after loadAd(). A dismissal goes through next() so it respects the
     * foreground check, while a missing ad jumps at once.
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            DebugUtil.e(TAG, "开屏广告消失");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            DebugUtil.e(TAG, "没有广告：" + error.getErrorMsg());
            // Null when no ad object was created; close() releases it before leaving.
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            DebugUtil.e(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            DebugUtil.e(TAG, "开屏广告被点击");
        }
    };

    /**
     * 开屏广告的Builder需要在加载广告前通过广告位id等信息构造出来
     */
    protected void fetchSplashAd(Activity activity) {
        try {
            // Must run before loadAd(), which calls builder.build().
            builder = new SplashAdParams.Builder(splashPositionId);
            // The timeout comes from the stored splash_ad_time value, or 3 when it is absent;
            // title and description fall back to DefaultConfigValue in the same way.
            builder.setFetchTimeout(SettingSp.getInstance().getInt(Constants.ConfigureKey.SPLASH_AD_TIME, Constants.DefaultConfigValue.SPLASH_AD_TIME));
            builder.setAppTitle(SettingSp.getInstance().getStringValue(Constants.ConfigureKey.APP_TITLE, Constants.DefaultConfigValue.APP_TITLE));
            builder.setAppDesc(SettingSp.getInstance().getStringValue(Constants.ConfigureKey.APP_DESC, Constants.DefaultConfigValue.APP_DESC));
            // 开屏广告方向
            builder.setSplashOrientation(1);
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
            // If building the parameters fails, the screen goes on to the next activity.
            toNextActivity();
        }
    }

    /**
     * 加载开屏广告
     */
    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        // Uses the builder prepared by fetchSplashAd(); each caller here runs fetchSplashAd()
        // first.
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        //开始拉取广告素材
        vivoSplashAd.loadAd();
    }

    private void next() {
        // Example: if the ad is dismissed while resumed, canJump is true and the jump happens now.
        // If it is dismissed while paused, canJump is false, so it is set to true and onResume's
        // call to next() makes the jump.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * 去下个页面
     */
    private void toNextActivity() {
        // The activity's "jump" meta-data names the target class; an empty, missing or unloadable
        // name falls back to AppActivity.
        String jump = getActivityMetaData("jump");
        Intent intent = null;
        if (!TextUtils.isEmpty(jump)) {
            Class<?> cls = null;
            try {
                cls = Class.forName(jump);
            } catch (ClassNotFoundException e) {

                DebugUtil.e(TAG, e.getMessage());
            }
            if (cls != null) {
                intent = new Intent(this, cls);
            } else {
                intent = new Intent(this, AppActivity.class);
            }
        } else {
            intent = new Intent(this, AppActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
            // finish() removes the splash from the back stack, so backing out of the next screen
            // does not return here.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing it while paused makes a dismissal in the background put off the jump.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means next() ran while the activity was paused, so the put-off jump happens
        // now; on the first resume it is still false.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截back或home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean needStatistics(boolean isFirst) {
        // Example: after the first onStart, mStartedCount is 1, so needStatistics(true) is false
        // and needStatistics(false) is true; after a second onStart both are false.
        if (isFirst) {
            // 如果是计算第一次展现，那么就只会count=0时才能参与统计
            return mStartedCount < 1;
        }
        // 如果是计算第二次展现，那么就count=0或者1时才能参与统计
        return mStartedCount < 2;
    }
}
